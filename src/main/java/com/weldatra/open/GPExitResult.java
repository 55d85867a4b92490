/*
 * Carries an exit code to IGPExitObsv. MCApi.exitDialog sends -2 when the user confirms.
 */
package com.weldatra.open;

/**
 * 退出结果: -2 退出游戏, -4 个人中心注销
 */
public class GPExitResult {
    public int mResultCode;

    public GPExitResult(int resultCode) {
        this.mResultCode = resultCode;
    }
}
