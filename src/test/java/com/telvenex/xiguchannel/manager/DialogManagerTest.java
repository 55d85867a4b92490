package com.telvenex.xiguchannel.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.telvenex.xiguchannel.common.FileConstants;
import com.telvenex.xiguchannel.resource.ReflectResource;
import com.telvenex.xiguchannel.utils.FileUtil;
import com.telvenex.xiguchannel.widget.LoadingDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** The channel's loading dialog: a new one is not closed by the one it replaces. */
@RunWith(RobolectricTestRunner.class)
public class DialogManagerTest {

    @Test
    public void replacedDialogsDoNotCloseTheirSuccessors() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The resource file has to be in place before LoadingDialog is built.
        FileUtil.assetFile2sd(activity, FileConstants.YD_RES_NAME,
                new File(activity.getFilesDir(), FileConstants.YD_RES_URI).getPath());
        DialogManager manager = DialogManager.getInstance();

        // a message set before the first show is shown
        LoadingDialog early = new LoadingDialog(activity);
        // The message is set before the dialog has any views and must still appear once it shows.
        early.setMessage("稍候");
        early.show();
        TextView hint = (TextView) ReflectResource.getInstance(activity).getWidgetView(early.getWindow().getDecorView(), "loading_tv_hint");
        assertEquals("稍候", hint.getText().toString());
        early.dismiss();

        // closed and shown again at once
        manager.showLoadingDialog(activity, "登录中...");
        // A close followed at once by a show. After the looper has run its pending work, the new
        // dialog must still be showing.
        manager.closeLoadingDialog();
        LoadingDialog second = manager.showLoadingDialog(activity, "登录中...");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(second.isShowing());

        // its activity ends while it shows: the next show is a new dialog on the new activity
        activity.finish();
        Activity next = Robolectric.buildActivity(Activity.class).setup().get();
        LoadingDialog third = manager.showLoadingDialog(next, "创建订单中...");
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(second, third);
        assertFalse(second.isShowing());
        assertTrue(third.isShowing());
        // Closes the manager's dialog so no showing dialog is left behind.
        manager.closeLoadingDialog();
    }
}
