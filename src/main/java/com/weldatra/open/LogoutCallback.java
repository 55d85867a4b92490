/*
 * Stored by MCApi.initLogoutCallback and read back through getLogoutCallback.
 */
package com.weldatra.open;

public interface LogoutCallback {
    void logoutResult(String result);
}
