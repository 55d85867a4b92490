/*
 * Exercises MainSDK's static entry points against the stub game server. It covers initSdk's
 * handling of stored config values and of the resource APK, then pay's path from an order at the
 * game server to the platform's choose-pay activity, and the mapping of platform result codes onto
 * PayCallBack. Values that init writes to YDContants are static and carry over between calls
 * within a test.
 */
package com.telvenex.xiguchannel.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.telvenex.xiguchannel.bean.PayOrderInfo;
import com.telvenex.xiguchannel.bean.UserInfoBean;
import com.telvenex.xiguchannel.bean.response.DeepCreateResponse;
import com.telvenex.xiguchannel.callback.InitCallBack;
import com.telvenex.xiguchannel.callback.PayCallBack;
import com.telvenex.xiguchannel.common.FileConstants;
import com.telvenex.xiguchannel.common.UserHelper;
import com.telvenex.xiguchannel.common.YDContants;
import com.weldatra.open.OrderInfo;
import com.weldatra.paysdk.a.PayManager;
import com.weldatra.paysdk.a.UserManager;
import com.weldatra.paysdk.activity.MCChoosePayActivity;
import com.weldatra.paysdk.e.UserInfo2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import stubs.GameServerStub;
import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MainSDKTest {

    private Activity activity;
    /**
     * Each callback appends one string, so the list order is the call order.
     */
    private final List<String> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        StubServer.GAME.reset();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Pid, PKey and FullScreen are always the same; only Introduction, SourceId and Other change
     * from call to call.
     */
    private void init(String introduction, String sourceId, String other) {
        HashMap<String, String> data = new HashMap<>();
        data.put("Pid", "p1");
        data.put("PKey", "k1");
        data.put("FullScreen", "true");
        data.put("Introduction", introduction);
        data.put("SourceId", sourceId);
        data.put("Other", other);
        MainSDK.initSdk(activity, data, new InitCallBack() {
            @Override
            public void initSuccess() {
                results.add("initSuccess");
            }

            @Override
            public void initFaild(String status, String msg) {
                results.add("initFaild " + msg);
            }
        });
    }

    @Test
    public void initSdkKeepsStoredIntroductionWhenZeroIsPassed() {
        init("首充双倍", "s1", "o1");
        // Passing "0" as Introduction keeps the stored one, and the test expects this call to also
        // leave SourceId and Other at s1 and o1 rather than s2 and o2.
        init("0", "s2", "o2");
        assertEquals("[initSuccess, initSuccess]", results.toString());
        assertEquals("首充双倍", YDContants.INTRODUCTION);
        assertEquals("s1", YDContants.SOURCEID);
        assertEquals("o1", YDContants.OTHER);
        // SCREEN_TYPE is expected to be 1, although the map passed in has no key for it.
        assertEquals(1, YDContants.SCREEN_TYPE);

        // a new introduction replaces the stored one
        init("月卡", "s3", "o3");
        assertEquals("月卡", YDContants.INTRODUCTION);
        assertEquals("s3", YDContants.SOURCEID);
    }

    @Test
    public void initSdkExtractsResourceApkAgainWhenItsMd5Differs() throws Exception {
        // Writes "stale" bytes where the resource APK is kept, so its MD5 differs from the asset's
        // and init has to copy the asset over it.
        File apk = new File(activity.getFilesDir(), FileConstants.YD_RES_URI);
        apk.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write("stale".getBytes());
        }
        init("", "", "");
        assertEquals("[initSuccess]", results.toString());
        byte[] asset;
        try (InputStream in = activity.getAssets().open(FileConstants.YD_RES_NAME)) {
            asset = in.readAllBytes();
        }
        assertArrayEquals(asset, Files.readAllBytes(apk.toPath()));
    }

    @Test
    public void payCreatesOrderAtGameServerAndMapsPlatformResult() throws Exception {
        init("", "", "");
        MainSDK.onCreate(activity);
        UserInfoBean user = new UserInfoBean();
        user.setUsername("xg_u1");
        user.setToken("t1");
        UserHelper.setUserInfo(user);
        // pay needs a logged-in channel user and a platform login token, so both are set directly
        // instead of going through login.
        UserManager.getInstance().userInfo = new UserInfo2();
        UserManager.getInstance().userInfo.setLoginToken("lt1");

        PayOrderInfo info = new PayOrderInfo();
        // 19.99 goes to the game server as the string "19.99", while the platform order holds
        // 1999, the amount times 100.
        info.setAmount(19.99);
        info.setProductName("60元宝");
        info.setOrder("game-order-1");
        info.setUserName("xg_u1");
        info.setServerNum("s1");
        info.setServerName("一区");
        info.setPlayerName("战士");
        info.setExtra("ext");
        MainSDK.pay(activity, info, new PayCallBack() {
            @Override
            public void paySuccess() {
                results.add("success");
            }

            @Override
            public void payFail() {
                results.add("fail");
            }

            @Override
            public void payCancel() {
                results.add("cancel");
            }

            @Override
            public void payChecking() {
                results.add("checking");
            }
        });
        Intent started = null;
        // Up to 250 rounds of 20 ms, idling the main looper and checking for a started activity;
        // the platform activity only opens once the buildOrder reply has come back.
        for (int i = 0; i < 250 && started == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(activity).getNextStartedActivity();
            Thread.sleep(20);
        }
        assertEquals(MCChoosePayActivity.class.getName(), started.getComponent().getClassName());

        GameServerStub.Request req = StubServer.GAME.last("/api/buildOrder");
        assertEquals("game-order-1", req.form.get("order"));
        assertEquals("19.99", req.form.get("amount"));
        assertEquals("战士", req.form.get("role"));
        OrderInfo order = PayManager.getInstance().getOrderInfo();
        assertEquals(1999, order.getAmount());
        // The order id in the stub's reply must reach the platform order as its extend info.
        String orderId = new Gson().fromJson(req.reply, DeepCreateResponse.class).getOrderid();
        assertEquals(orderId, order.getExtendInfo());
        assertTrue(orderId.length() > 0);

        // Five codes are fed to the platform callback: "0" gives success, "1" and "2" give
        // checking, "-1" gives fail, and "" adds nothing, which makes four entries; subList(1,
        // ...) skips the initSuccess left by init.
        for (String code : new String[]{"0", "1", "2", "-1", ""}) {
            PayManager.getInstance().getCallback().callback(code);
        }
        assertEquals("[success, checking, checking, fail]", results.subList(1, results.size()).toString());
    }
}
