/*
 * Mutable pair of account and password, as read back from AccountDao rows.
 */
package com.weldatra.paysdk.dao;

/**
 * 登录过的账号
 */
public class AccountRecord {
    public String account;
    public String password;

    public AccountRecord(String account, String password) {
        this.account = account;
        this.password = password;
    }
}
