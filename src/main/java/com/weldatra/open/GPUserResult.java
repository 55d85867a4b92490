/*
 * Login outcome handed to IGPUserObsv, with no setters. On success the login paths fill in the
 * user id and token, and closing the dialog sends -1 with both null.
 */
package com.weldatra.open;

/**
 * 登录结果: 1 成功, -1 失败/关闭
 */
public class GPUserResult {
    private int mErrCode;
    private String accountNo;
    private String token;

    public GPUserResult(int errCode, String accountNo, String token) {
        this.mErrCode = errCode;
        this.accountNo = accountNo;
        this.token = token;
    }

    public int getmErrCode() {
        return mErrCode;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public String getToken() {
        return token;
    }
}
