/*
 * Login dialog that cannot be cancelled. It prefills account and password from SpUtils, saves them
 * again on each login attempt, and calls LoginManager. On success it stores the pair in
 * AccountDao, sets FlagControl.isLogin and reports success through SessionManager. On failure it
 * shows LoginRequest.getFailReason as a toast. The close button reports -1, the history button
 * opens a HistoryDropdown over the two inputs, and four third-party buttons start
 * ThirdLoginActivity with a logintype.
 */
package com.weldatra.paysdk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.weldatra.open.FlagControl;
import com.weldatra.open.GPUserResult;
import com.weldatra.open.ToastUtil;
import com.weldatra.paysdk.a.LoginManager;
import com.weldatra.paysdk.a.SessionManager;
import com.weldatra.paysdk.a.UserManager;
import com.weldatra.paysdk.activity.ThirdLoginActivity;
import com.weldatra.paysdk.dao.AccountDao;
import com.weldatra.paysdk.f.c.LoginRequest;
import com.weldatra.paysdk.numberhistory.HistoryDropdown;
import com.weldatra.paysdk.utils.ResourceHelper;
import com.weldatra.paysdk.utils.SpUtils;

/**
 * 平台账号登录界面
 */
public class MCLoginDialog extends Dialog {
    /**
     * Host activity, used for resources, preferences, the account store and starting activities.
     */
    private final Activity activity;
    private EditText edtAccount;
    private EditText edtPassword;

    public MCLoginDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back presses and outside taps do not close the dialog, so it is closed when report
        // dismisses it.
        setCancelable(false);
        setContentView(ResourceHelper.getResourceId(activity, "layout", "dialog_mch_platform_login"));
        edtAccount = (EditText) findViewById(id("edt_mc_platform_login_account"));
        edtPassword = (EditText) findViewById(id("edt_mc_platform_login_password"));
        // Prefills the values saved by the last login attempt.
        edtAccount.setText(SpUtils.getString("account", activity));
        edtPassword.setText(SpUtils.getString("password", activity));

        findViewById(id("btn_mc_platform_login")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
        findViewById(id("iv_mch_login_switch_account")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dropdown is made on each tap and given the activity and both inputs before
                // showHistory.
                HistoryDropdown dropdown = new HistoryDropdown();
                dropdown.activity = MCLoginDialog.this.activity;
                dropdown.accountInput = edtAccount;
                dropdown.passwordInput = edtPassword;
                dropdown.showHistory();
            }
        });
        findViewById(id("mch_tv_login_close")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports failure -1 with null id and token. report also dismisses this dialog and
                // clears the session.
                SessionManager.getInstance().report(new GPUserResult(-1, null, null));
            }
        });
        // The four buttons share one handler, and each passes its own type string to
        // ThirdLoginActivity.
        thirdLogin("ll_mch_qqlogin", "qqlogin");
        thirdLogin("ll_mch_wblogin", "wblogin");
        thirdLogin("ll_mch_bdlogin", "bdlogin");
        thirdLogin("ll_mch_wxlogin", "wxlogin");
    }

    private void login() {
        // Trimmed before saving, so surrounding spaces are not stored.
        final String account = edtAccount.getText().toString().trim();
        final String password = edtPassword.getText().toString().trim();
        // Saved before login starts, so the next dialog prefills them even if this attempt fails.
        SpUtils.putString("account", account, activity);
        SpUtils.putString("password", password, activity);
        new LoginManager(activity).login(new LoginManager.LoginCallback() {
            @Override
            public void onLoginResult(boolean successful) {
                if (!successful) {
                    // On failure the dialog stays open and the session stays set, so the user can
                    // try again.
                    ToastUtil.show(activity, LoginRequest.getFailReason());
                    return;
                }
                // Stored only after success. save moves an account that is already there to the
                // newest position.
                AccountDao dao = new AccountDao(activity);
                dao.open();
                dao.save(account, password);
                dao.close();
                FlagControl.isLogin = true;
                // report dismisses this dialog, clears the session and then calls the observer.
                SessionManager.getInstance().report(new GPUserResult(1, UserManager.getInstance().getUserId(),
                        UserManager.getInstance().getToken()));
            }
        });
    }

    // 第三方登录入口
    private void thirdLogin(String viewName, final String loginType) {
        findViewById(id(viewName)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays open and registered while the third-party activity runs, so a
                // later report can still dismiss it.
                Intent intent = new Intent(activity, ThirdLoginActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("logintype", loginType);
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        });
    }

    /**
     * Resolves a view id by name against the host activity's resources.
     */
    private int id(String name) {
        return ResourceHelper.getResourceId(activity, "id", name);
    }
}
