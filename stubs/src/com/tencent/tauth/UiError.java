// Stand-in for the QQ sign-in SDK (com.tencent.tauth): an error report.
package com.tencent.tauth;

public class UiError {
    public int errorCode;
    public String errorMessage;
    public String errorDetail;
}
