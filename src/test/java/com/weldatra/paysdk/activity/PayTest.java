package com.weldatra.paysdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.rennotia.webshell.Host;
import com.weldatra.open.MCApiFactory;
import com.weldatra.open.OrderInfo;
import com.weldatra.paysdk.a.UserManager;
import com.weldatra.paysdk.e.PayOrderInfo2;
import com.weldatra.paysdk.e.UserInfo2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubs.StubServer;

/** Pay through MCApi.pay as the channel calls it: chooser, pay order, pay page and the result codes. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

	private final Host host = new Host();
	private final List<String> results = new ArrayList<>();

	@Before
	public void setUp() throws Exception {
		StubServer.start();
		MCApiFactory.getMCApi().setParams("c1", "client", "g1", "game", "appid", "key", "http://pay.platform.example/");
		UserManager.getInstance().userInfo = new UserInfo2();
		// A fixed user id and login token let pay pass its login check without running the login
		// flow.
		UserManager.getInstance().userInfo.setUserId("u1");
		UserManager.getInstance().userInfo.setLoginToken("lt1");
		host.stack.push(Robolectric.buildActivity(Activity.class).setup());
	}

	private void pay() {
		OrderInfo order = new OrderInfo();
		order.setProductName("月卡");
		order.setProductDesc("月卡");
		// 600 is in cents: BillingStub formats it as 600 / 100 = 6 and 600 % 100 = 0, giving
		// "6.00", and the chooser shows "6.00元".
		order.setAmount(600);
		order.setExtendInfo("G100");
		order.setServerName("s1");
		order.setRoleName("r1");
		order.setGameServerId("1");
		// Each result code arrives as a string; results.toString() gives the sequence of codes,
		// such as "[0, 1]".
		MCApiFactory.getMCApi().pay(host.front(), order, results::add);
		// After step(), the tests expect the chooser to be at host.front().
		host.step();
	}

	/** Pays, picks a way on the chooser and waits for the pay page. */
	private MCWapPayActivity openPayPage(String button) {
		pay();
		host.find(button).performClick();
		assertTrue(host.until(() -> host.front() instanceof MCWapPayActivity, 5000));
		return (MCWapPayActivity) host.front();
	}

	private static PayOrderInfo2 order(Activity a) {
		// The pay page receives the order the server answered as a PayOrderInfo2 under
		// "WXOrderInfo".
		return (PayOrderInfo2) a.getIntent().getSerializableExtra("WXOrderInfo");
	}

	private void comeBack() {
		// Cycles the top controller through pause, stop, restart and resume, like a user coming
		// back from a payment app; this return is what produces a result.
		host.stack.peek().pause().stop().restart().resume();
		assertTrue(host.until(() -> !results.isEmpty(), 5000));
	}

	@Test
	public void refusesWithoutChannelOrLogin() {
		// An empty pay address gives the channel-error toast, and an empty UserInfo2 gives the
		// not-logged-in toast. Neither refusal may start an activity.
		MCApiFactory.getMCApi().setParams("c1", "client", "g1", "game", "appid", "key", "");
		pay();
		assertEquals("渠道信息异常", ShadowToast.getTextOfLatestToast());
		MCApiFactory.getMCApi().setParams("c1", "client", "g1", "game", "appid", "key", "http://pay.platform.example/");
		UserManager.getInstance().userInfo = new UserInfo2();
		pay();
		assertEquals("用户未登录", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void wechatOpensPayPageAndUnpaidReturnReportsChecking() {
		pay();
		assertTrue(host.front() instanceof MCChoosePayActivity);
		assertTrue(host.texts().contains("月卡"));
		assertTrue(host.texts().contains("6.00元"));
		host.find("imgbtn_mch_sel_wx").performClick();
		assertTrue(host.until(() -> host.front() instanceof MCWapPayActivity, 5000));
		PayOrderInfo2 info = order(host.front());
		assertEquals("wx", info.getPayType());
		assertTrue(info.getPayUrl().startsWith("http://pay.platform.example/pay/"));
		WebView web = (WebView) host.find("mch_webview");
		// The page loads the pay URL with the server's referer sent as the Referer header.
		assertEquals(info.getPayUrl(), shadowOf(web).getLastLoadedUrl());
		assertEquals(info.getReferer(), shadowOf(web).getLastAdditionalHttpHeaders().get("Referer"));
		comeBack();
		// The order is still unpaid on return, so the code is 1 and the pay page goes away.
		assertEquals("[1]", results.toString());
		assertFalse(host.front() instanceof MCWapPayActivity);
	}

	@Test
	public void paidOrderReportsSuccessOnReturn() {
		MCWapPayActivity page = openPayPage("imgbtn_mch_sel_wx");
		// a key other than back leaves the payment going
		page.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		// Once the order is marked paid, the query on return gives 0.
		StubServer.BILLING.markPaid(order(page).getOrderId());
		comeBack();
		assertEquals("[0]", results.toString());
	}

	@Test
	public void pageBridgeMapsResult() {
		MCWapPayActivity page = openPayPage("imgbtn_mch_sel_zfb");
		assertEquals("zfb", order(page).getPayType());
		MCWapPayActivity.JsBridge bridge = (MCWapPayActivity.JsBridge) shadowOf((WebView) host.find("mch_webview")).getJavascriptInterface("mengchuang");
		// "succeed" maps to 0 and finishes the page; "fail" maps to 1.
		bridge.getPayResult("succeed");
		assertTrue(page.isFinishing());
		// Stepping after the finish lets the next openPayPage begin again from pay().
		host.step();
		page = openPayPage("imgbtn_mch_sel_zfb");
		bridge = (MCWapPayActivity.JsBridge) shadowOf((WebView) host.find("mch_webview")).getJavascriptInterface("mengchuang");
		bridge.getPayResult("fail");
		assertEquals("[0, 1]", results.toString());
	}

	@Test
	public void backOnChooserReportsNotPaid() {
		pay();
		host.find("iv_mch_pay_back").performClick();
		// Back on the chooser reports -1 immediately and finishes the chooser.
		assertEquals("[-1]", results.toString());
		assertTrue(host.front().isFinishing());
	}
}
