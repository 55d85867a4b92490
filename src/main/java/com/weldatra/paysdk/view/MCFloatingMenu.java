/*
 * Keeps at most one floating menu, inflated from a named layout and added to the activity's
 * content frame at the left edge, vertically centred. FlagControl.isFloatingOpen is set by show()
 * and cleared by hide(). The logout entry asks UserManager to log out. Its result goes to the
 * game's logout callback, then the menu is removed and exit code -4 is reported to the
 * personal-info exit observer.
 */
package com.weldatra.paysdk.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.weldatra.open.FlagControl;
import com.weldatra.open.GPExitResult;
import com.weldatra.open.IGPExitObsv;
import com.weldatra.open.LogoutCallback;
import com.weldatra.open.MCApiFactory;
import com.weldatra.paysdk.a.UserManager;
import com.weldatra.paysdk.utils.ResourceHelper;

/**
 * 悬浮球菜单，显示在游戏界面之上
 */
public class MCFloatingMenu {
    /**
     * Static and shared across activities; it holds a reference to the view, and so to its
     * activity, until hide() clears it.
     */
    private static View menu;

    public static void show(final Activity activity) {
        // Removes any earlier menu first, so calling show() twice never stacks two menus.
        hide();
        // Inflated with no parent, so the root's XML layout params are not used; the params given
        // to addView below decide size and placement.
        menu = LayoutInflater.from(activity).inflate(
                ResourceHelper.getResourceId(activity, "layout", "floating_mch_menu"), null);
        menu.findViewById(ResourceHelper.getResourceId(activity, "id", "ll_mch_floating_logout"))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserManager.getInstance().logout(activity, new LogoutCallback() {
                            @Override
                            public void logoutResult(String result) {
                                // Callbacks are looked up at click time, not when the menu is
                                // shown, so ones registered after show() are still reached.
                                LogoutCallback callback = MCApiFactory.getMCApi().getLogoutCallback();
                                if (callback != null) {
                                    callback.logoutResult(result);
                                }
                                // Runs after the game's logout callback, so the menu is still
                                // attached while that callback executes.
                                hide();
                                IGPExitObsv obsv = MCApiFactory.getMCApi().getPersonInfoExitObsv();
                                if (obsv != null) {
                                    obsv.onExitFinish(new GPExitResult(-4));
                                }
                            }
                        });
                    }
                });
        // The content view is a FrameLayout, which is why FrameLayout.LayoutParams with a gravity
        // can place the menu.
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        content.addView(menu, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.LEFT | Gravity.CENTER_VERTICAL));
        FlagControl.isFloatingOpen = true;
    }

    public static void hide() {
        // The parent check covers a menu whose view was already detached, for example along with a
        // finished activity.
        if (menu != null && menu.getParent() != null) {
            ((ViewGroup) menu.getParent()).removeView(menu);
        }
        // Clearing the static reference lets the old activity be freed, and makes a second hide()
        // do nothing but reset the flag.
        menu = null;
        FlagControl.isFloatingOpen = false;
    }
}
