/*
 * Passed through MCApi.uploadRole to RoleUploader, and receives the upload result string.
 */
package com.weldatra.open;

public interface UploadRoleCallBack {
    void onUploadComplete(String result);
}
