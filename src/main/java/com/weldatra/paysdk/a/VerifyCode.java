/*
 * Holds a code and a result; only code can be set, so toString prints result as null.
 */
package com.weldatra.paysdk.a;

public class VerifyCode {
    private String code;
    private String result;
    public void setCode(String code) {
        this.code = code;
    }
    @Override
    public String toString() {
        return "VerifyCode [code=" + code + ", result=" + result + "]";
    }

}
