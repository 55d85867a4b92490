/*
 * Runs the channel's login, role and order controls against StubServer's game stub, checking both
 * the form each request carried and the result that comes back. Callbacks append to results: an
 * ActionCallBack adds a code followed by an object, and a LoginCallBack adds one entry. await
 * idles the main looper until the expected count arrives. setUp resets the stub and the static
 * PID, PKEY and user, so each test starts with no one logged in.
 */
package com.telvenex.xiguchannel.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvenex.xiguchannel.bean.PayOrderInfo;
import com.telvenex.xiguchannel.bean.UserInfoBean;
import com.telvenex.xiguchannel.callback.ActionCallBack;
import com.telvenex.xiguchannel.callback.LoginCallBack;
import com.telvenex.xiguchannel.common.FileConstants;
import com.telvenex.xiguchannel.common.UserHelper;
import com.telvenex.xiguchannel.common.YDContants;
import com.telvenex.xiguchannel.resource.ReflectResource;
import com.telvenex.xiguchannel.utils.FileUtil;
import com.telvenex.xiguchannel.widget.LoadingDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class GameServerControlTest {

    /**
     * A plain Robolectric Activity is the context and window owner for the controls and their
     * dialogs.
     */
    private Activity activity;
    private final List<Object> results = new ArrayList<>();

    /**
     * Each action result adds two entries, so after n results the codes sit at even indexes with
     * their objects right after.
     */
    private final ActionCallBack collect = new ActionCallBack() {
        @Override
        public void onActionResult(int code, Object object) {
            results.add(code);
            results.add(object);
        }
    };

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        StubServer.GAME.reset();
        // YDContants and UserHelper hold static state shared by every test in the run, so it is
        // set again before each one.
        YDContants.PID = "p1";
        YDContants.PKEY = "k1";
        UserHelper.setUserInfo(null);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Polls up to 250 times with 20 ms sleeps, about 5 s in all, idling the main looper so posted
     * callbacks run; the exact-size assert then fails on an extra callback as well as on a missing
     * one.
     */
    private void await(int size) throws InterruptedException {
        for (int i = 0; i < 250 && results.size() < size; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(size, results.size());
    }

    private LoginCallBack loginCallBack() {
        return new LoginCallBack() {
            @Override
            public void loginSuccess(UserInfoBean bean) {
                results.add(bean);
            }

            @Override
            public void loginFaild(String status) {
                results.add("faild");
            }

            @Override
            public void loginCancel() {
                results.add("cancel");
            }
        };
    }

    @Test
    public void loginShowsChannelLoadingDialogAndStoresServerUser() throws Exception {
        // Copies the channel resource asset into the files directory first; the dialog checks
        // below read its views through ReflectResource.
        FileUtil.assetFile2sd(activity, FileConstants.YD_RES_NAME,
                new File(activity.getFilesDir(), FileConstants.YD_RES_URI).getPath());
        new SimpleLoginCtol(activity, loginCallBack()).login("u1", "pt1");

        // The dialog is checked as soon as login() returns, before the looper has run, so it has
        // to be shown at once.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LoadingDialog);
        assertTrue(dialog.isShowing());
        ReflectResource res = ReflectResource.getInstance(activity);
        View root = dialog.getWindow().getDecorView();
        assertEquals("登录中...", ((TextView) res.getWidgetView(root, "loading_tv_hint")).getText().toString());
        AnimationDrawable anim = (AnimationDrawable) ((ImageView) res.getWidgetView(root, "loading_img")).getBackground();
        // The loading image's background is expected to be a four-frame animation.
        assertEquals(4, anim.getNumberOfFrames());

        // After the server replies, the one login result must be the user, and the dialog must be
        // closed.
        await(1);
        UserInfoBean user = (UserInfoBean) results.get(0);
        assertEquals("xg_u1", user.getUsername());
        assertTrue(user.getToken().length() > 0);
        assertTrue(UserHelper.isLogin());
        assertFalse(dialog.isShowing());
        // last() gives the most recent recorded request to that path; its https field shows
        // whether it came over TLS.
        assertTrue("login over TLS", StubServer.GAME.last("/api/login").https);
        Map<String, String> form = StubServer.GAME.last("/api/login").form;
        assertEquals("u1", form.get("openid"));
        assertEquals("pt1", form.get("token"));
        assertEquals(YDContants.DEEP_CHANNEL, form.get("channel"));
        assertEquals("p1", form.get("pid"));
        // The imei is only checked for presence, not for a value.
        assertNotNull(form.get("imei"));
    }

    @Test
    public void emptyLoginFieldIsRefusedWithServerMessage() throws Exception {
        // An empty token is refused with code 2, and the message passed on is the server's text.
        new DeepLoginControl(activity).deepLogin("u1", "", "imei", collect);
        await(2);
        assertEquals(2, results.get(0));
        assertEquals("参数token不能为空", results.get(1));
    }

    @Test
    public void submitRoleReachesGameServer() throws Exception {
        new DeepSubmitRoleControl(activity).submitRoleData("xg_u1", "12", "战士", "s1", "一区", collect);
        await(2);
        assertEquals(1, results.get(0));
        Map<String, String> form = StubServer.GAME.last("/api/getRole").form;
        assertEquals("战士", form.get("role"));
        assertEquals("一区", form.get("serverName"));
        assertEquals("12", form.get("level"));

        // An empty level is refused as well; this result lands at indexes 2 and 3 because the
        // first submit filled 0 and 1.
        new DeepSubmitRoleControl(activity).submitRoleData("xg_u1", "", "战士", "s1", "一区", collect);
        await(4);
        assertEquals(2, results.get(2));
    }

    @Test
    public void refusedOrderGivesServerMessage() throws Exception {
        // Makes the stub refuse order creation with this text, which the test expects back as the
        // object, alongside code 2.
        StubServer.GAME.refuseOrders("充值暂停");
        PayOrderInfo info = new PayOrderInfo();
        info.setAmount(6);
        info.setUserName("xg_u1");
        info.setOrder("o1");
        info.setServerName("一区");
        info.setPlayerName("战士");
        new DeepCreateOrderControl(activity).deepCreateOrder(info, collect);
        await(2);
        assertEquals(2, results.get(0));
        assertEquals("充值暂停", results.get(1));
    }
}
