/*
 * Runs the web shell game end to end under Robolectric against the stub game and platform servers.
 * setUp starts MainActivity through Host, logs in on the platform login screen and waits until the
 * game view has a URL, so every test starts inside the game. Tests then call the page's
 * YLH5Interface bridge, drive the pay, back-key and floating-ball screens through Host, and check
 * toasts, started activities and the requests the stub servers recorded.
 */
package com.rennotia.webshell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.rennotia.supersdk.api.ZalvoFenSDK;
import com.telvenex.xiguchannel.main.MainSDK;
import com.weldatra.paysdk.activity.MCChoosePayActivity;
import com.weldatra.paysdk.activity.MCWapPayActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Properties;

import stubs.StubServer;

/** The game end to end: MainActivity started as the launcher, every other screen built by the host. */
@RunWith(RobolectricTestRunner.class)
public class GameFlowTest {

	private Host host;
	private MainActivity main;

	@Before
	public void setUp() throws Exception {
		StubServer.start();
		// The game server is reset each test, because tests read its last request and payRefusals
		// changes how it answers orders.
		StubServer.GAME.reset();
		host = new Host();
		main = host.startMain();
		// Each wait in setUp allows 20 seconds and fails with its own message if the screen never
		// appears.
		assertTrue("login screen", host.until(() -> shown("edt_mc_platform_login_account"), 20000));
		((EditText) host.find("edt_mc_platform_login_account")).setText("gamer1");
		((EditText) host.find("edt_mc_platform_login_password")).setText("pw1");
		host.find("btn_mc_platform_login").performClick();
		assertTrue("game view", host.until(() -> Host.gameUrl(main) != null, 20000));
	}

	private boolean shown(String name) {
		View v = host.find(name);
		return v != null && v.isShown();
	}

	private WebView web() {
		return (WebView) Host.gameView(main).getView();
	}

	private MainActivity.InJavaScriptYLH5Interface bridge() {
		return (MainActivity.InJavaScriptYLH5Interface) shadowOf(web()).getJavascriptInterface("YLH5Interface");
	}

	private boolean toasted(String text) {
		return ShadowToast.showedToast(text);
	}

	private String asset(String name) throws Exception {
		try (InputStream in = main.getAssets().open(name)) {
			return new String(in.readAllBytes(), "UTF-8");
		}
	}

	private static String md5(String s) throws Exception {
		byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
		// Formats the digest as 32 hex digits so that leading zero bytes are kept.
		return String.format("%032x", new BigInteger(1, d));
	}

	@Test
	public void startToGame() throws Exception {
		Uri url = Uri.parse(Host.gameUrl(main));
		Properties setting = new Properties();
		setting.load(main.getAssets().open("H5Setting.ini"));
		// The game URL is GameURL from H5Setting.ini followed by a query whose first parameter is
		// username.
		assertTrue(url.toString().startsWith(setting.getProperty("GameURL") + "?username="));
		assertEquals(ZalvoFenSDK.getUserName(), url.getQueryParameter("username"));
		assertEquals(ZalvoFenSDK.getToken(), url.getQueryParameter("token"));
		assertEquals("android", url.getQueryParameter("os"));
		String key = new JSONObject(asset("yl_game_config.json")).getString("PKey");
		// The sign is the MD5 of "android", the time, the user name and the PKey from
		// yl_game_config.json, joined with no separators.
		assertEquals(md5("android" + url.getQueryParameter("time") + ZalvoFenSDK.getUserName() + key), url.getQueryParameter("sign"));
		assertEquals(View.VISIBLE, main.findViewById(R.id.layout_loading).getVisibility());
		// The loading layout stays until the page finishes; calling onPageFinished by hand hides
		// it and shows the web layout.
		shadowOf(web()).getWebViewClient().onPageFinished(web(), url.toString());
		assertEquals(View.GONE, main.findViewById(R.id.layout_loading).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.layout_web).getVisibility());

		// a link to an outside site opens outside the game view and its bridge; the game's own pages load in it
		assertTrue(shadowOf(web()).getWebViewClient().shouldOverrideUrlLoading(web(), "http://other.example/page"));
		// A true result means the client took the link and opened it with an activity start, so
		// the game view's URL is unchanged.
		assertEquals("http://other.example/page", shadowOf(main).getNextStartedActivity().getDataString());
		assertEquals(url.toString(), Host.gameUrl(main));
		// A link on the game's own host is loaded into the game view instead.
		shadowOf(web()).getWebViewClient().shouldOverrideUrlLoading(web(), "http://game.h5.example/next.html");
		assertEquals("http://game.h5.example/next.html", Host.gameUrl(main));
	}

	@Test
	public void gameBridgeGivesUserNameAndToken() {
		assertEquals(ZalvoFenSDK.getUserName(), bridge().getUserName());
		assertEquals(ZalvoFenSDK.getToken(), bridge().getToken());
		assertNotNull(bridge().getToken());
	}

	@Test
	public void roleReportReachesGameServerAndPlatform() {
		bridge().submitUserRole("gamer1", "r1", "Hero", "s1", "Server1", "12");
		// The role report reaches both the game server's /api/getRole, with the role name in its
		// form, and the platform's /user/role.
		assertTrue(host.until(() -> StubServer.GAME.last("/api/getRole") != null, 10000));
		assertEquals("Hero", StubServer.GAME.last("/api/getRole").form.get("role"));
		assertTrue(host.until(() -> StubServer.PLATFORM.lastUser("/user/role") != null, 10000));
	}

	@Test
	public void roleReportFieldErrors() {
		String[] args = {"gamer1", "r1", "Hero", "s1", "Server1", "12"};
		String[] toasts = {"角色采集账号不得为空", "请输入正确的角色ID", "请输入正确的角色名称", "请输入正确的区服id", "请输入正确的区服名称", "请输入正确的等级信息"};
		for (int i = 0; i < args.length; i++) {
			String[] a = args.clone();
			// Each round blanks one argument in turn, and the toast for that argument must show,
			// checked in argument order.
			a[i] = "";
			bridge().submitUserRole(a[0], a[1], a[2], a[3], a[4], a[5]);
			host.step();
			assertTrue(toasts[i], toasted(toasts[i]));
		}
		// A non-numeric level gets its own toast, and none of these reports reached the game
		// server.
		bridge().submitUserRole("gamer1", "r1", "Hero", "s1", "Server1", "high");
		host.step();
		assertTrue(toasted("等级信息必须为数字类型"));
		assertNull(StubServer.GAME.last("/api/getRole"));
	}

	private void pay(String amount, String sign) throws Exception {
		String user = ZalvoFenSDK.getUserName();
		String key = new JSONObject(asset("yl_game_config.json")).getString("PKey");
		// A null sign is replaced by a valid one: the MD5 of the amount, order "o1", time
		// "1700000000", the user name and PKey.
		String s = sign != null ? sign : md5(amount + "o1" + "1700000000" + user + key);
		bridge().pay(user, amount, "o1", "game", "r1", "Hero", "s1", "Server1", "Gems", "60 gems", "1700000000", "x", s);
	}

	@Test
	public void payCreatesOrderAndPaysOnPlatform() throws Exception {
		pay("19.99", null);
		assertTrue(host.until(() -> host.front() instanceof MCChoosePayActivity, 10000));
		// The order reached the game server as "o1" before the choose-pay screen showed the
		// amount.
		assertEquals("o1", StubServer.GAME.last("/api/buildOrder").form.get("order"));
		assertTrue(host.texts().toString(), host.texts().toString().contains("19.99"));
		host.find("imgbtn_mch_sel_wx").performClick();
		assertTrue(host.until(() -> host.front() instanceof MCWapPayActivity, 10000));
		WebView page = (WebView) host.find("mch_webview");
		// The pay page's JS interface is called by reflection with "succeed", and one step lets
		// the success toast show.
		Object js = shadowOf(page).getJavascriptInterface("mengchuang");
		Method result = js.getClass().getMethod("getPayResult", String.class);
		result.setAccessible(true);
		result.invoke(js, "succeed");
		host.step();
		assertTrue(toasted("支付成功"));
	}

	@Test
	public void payRefusals() throws Exception {
		pay("19.99", "bad");
		// A bad sign and an empty amount are both refused at once with a toast, before any order
		// is made.
		assertTrue(toasted("签名信息不合法, 取消支付"));
		pay("", null);
		assertTrue(toasted("请输入正确的充值金额"));
		StubServer.GAME.refuseOrders("订单重复");
		pay("6", null);
		// With orders refused, the failure toast only appears after the server answers; passing
		// null restores normal answers.
		assertTrue(host.until(() -> toasted("支付失败"), 10000));
		StubServer.GAME.refuseOrders(null);
		pay("6", null);
		// Two pays in a row: the second gets the two-second limit toast, while the first still
		// opens the choose-pay screen, whose back button returns to main.
		pay("6", null);
		assertTrue(toasted("2秒内只能产生一笔订单!"));
		assertTrue(host.until(() -> host.front() instanceof MCChoosePayActivity, 10000));
		host.find("iv_mch_pay_back").performClick();
		assertTrue(host.until(() -> host.front() == main, 5000));
	}

	@Test
	public void logoutFromPageAndFromFloatingBallShowsLoginAgain() {
		bridge().logout();
		assertTrue(host.until(() -> shown("edt_mc_platform_login_account"), 10000));
		assertEquals(View.VISIBLE, main.findViewById(R.id.iv_background).getVisibility());
		// After logout the game view is gone and the background shows until the player logs in
		// again.
		assertNull(Host.gameView(main));
		host.find("btn_mc_platform_login").performClick();
		assertTrue(host.until(() -> Host.gameUrl(main) != null, 20000));
		// Pausing and resuming the top screen brings up the floating ball, whose logout needs
		// confirming with ok.
		host.stack.peek().pause().resume();
		host.find("ll_mch_floating_logout").performClick();
		host.find("ok").performClick();
		assertTrue(host.until(() -> shown("edt_mc_platform_login_account"), 10000));
		assertNull(Host.gameView(main));
		// A logout from the floating ball also clears the channel's login.
		assertFalse("channel user cleared", MainSDK.isLogin());
	}

	@Test
	public void backKeyAsksAndExitReachesCallback() {
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Back shows a confirm dialog and cancel keeps the game; ZalvoFenSDK.exit then asks again,
		// and ok runs its callback.
		assertTrue(shown("ok"));
		host.find("cancel").performClick();
		boolean[] exited = {false};
		ZalvoFenSDK.exit(main, () -> exited[0] = true);
		host.find("ok").performClick();
		assertTrue(host.until(() -> exited[0], 5000));
	}

	@Test
	public void pauseHidesAndResumeShowsFloatingBall() {
		// The ball shows after a resume and hides on pause.
		host.stack.peek().pause().resume();
		assertTrue(shown("ll_mch_floating_logout"));
		host.stack.peek().pause();
		assertFalse(shown("ll_mch_floating_logout"));
		host.stack.peek().resume();
		assertTrue(shown("ll_mch_floating_logout"));
	}
}
