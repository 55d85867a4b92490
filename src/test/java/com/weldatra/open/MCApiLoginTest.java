/*
 * Robolectric tests drive the SDK's login side through the MCApi from MCApiFactory.getMCApi(): the
 * password dialog, saved account history, the third-party login entries, floating-ball logout, the
 * exit dialog and role upload, all against StubServer. Each test starts StubServer, sets the
 * channel parameters, builds a fresh Activity and gives UserManager a new UserInfo2, so every test
 * starts logged out. The helpers chain openLogin, then submit, then login: open the dialog, fill
 * its fields by resource name, click, and poll until the observer has an answer. Login answers
 * reach the test only through obsv, which appends each GPUserResult to results in arrival order.
 */
package com.weldatra.open;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tencent.tauth.Tencent;
import com.weldatra.paysdk.a.UserManager;
import com.weldatra.paysdk.activity.MCControlResActivity;
import com.weldatra.paysdk.activity.ThirdLoginActivity;
import com.weldatra.paysdk.numberhistory.HistoryDropdown;
import com.weldatra.paysdk.dao.AccountDao;
import com.weldatra.paysdk.e.UserInfo2;
import com.weldatra.paysdk.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.StubServer;

/** The platform SDK's login side, driven through MCApiFactory.getMCApi() as the channel calls it. */
@RunWith(RobolectricTestRunner.class)
public class MCApiLoginTest {

	/**
	 * Every test calls the SDK through the MCApi the factory hands out, the same way a channel
	 * would.
	 */
	private final MCApi api = MCApiFactory.getMCApi();
	private final List<GPUserResult> results = new ArrayList<>();
	/**
	 * The observer passed to startlogin; login answers are read from results by index, so tests
	 * clear it before a login they check.
	 */
	private final IGPUserObsv obsv = results::add;
	private Activity activity;

	@Before
	public void setUp() throws Exception {
		StubServer.start();
		api.setParams("c1", "client", "g1", "game", "app1", "key", "http://pay.platform.example/");
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// A fresh UserInfo2 drops any user id or token a previous test left, so code that needs a
		// login sees none until a test logs in.
		UserManager.getInstance().userInfo = new UserInfo2();
	}

	/**
	 * Polls cond up to 200 times, about 5 seconds in all. Each round idles the main looper first,
	 * so that work posted back to the UI thread (observer calls, toasts) can run, then sleeps 25
	 * ms. It returns the final check, so on timeout the caller's assertTrue fails instead of
	 * hanging.
	 */
	private static boolean await(BooleanSupplier cond) throws InterruptedException {
		for (int i = 0; i < 200 && !cond.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(25);
		}
		return cond.getAsBoolean();
	}

	private Dialog openLogin() {
		api.startlogin(activity, obsv);
		// The login dialog is taken to be the latest dialog shown, so nothing else may show a
		// dialog between startlogin and this line.
		return ShadowDialog.getLatestDialog();
	}

	private static View view(Dialog d, String name) {
		// Views are looked up by resource name at runtime; a name that is not a known id gives 0
		// from getIdentifier.
		return d.findViewById(d.getContext().getResources().getIdentifier(name, "id", d.getContext().getPackageName()));
	}

	/**
	 * Each call opens a new dialog and returns it, so a test can check whether the dialog stays
	 * shown after the click.
	 */
	private Dialog submit(String account, String password) {
		Dialog d = openLogin();
		((EditText) view(d, "edt_mc_platform_login_account")).setText(account);
		((EditText) view(d, "edt_mc_platform_login_password")).setText(password);
		view(d, "btn_mc_platform_login").performClick();
		return d;
	}

	private GPUserResult login(String account, String password) throws Exception {
		// Clearing results first makes results.get(0) the answer to this submit and not to an
		// earlier one.
		results.clear();
		submit(account, password);
		assertTrue(await(() -> !results.isEmpty()));
		return results.get(0);
	}

	@Test
	public void loginRegistersNewAccountAndReportsUserIdAndToken() throws Exception {
		SpUtils.putString("account", "saved", activity);
		SpUtils.putString("password", "savedpw", activity);
		// With an account and password saved in SpUtils, opening the dialog must prefill both
		// fields.
		Dialog d = openLogin();
		assertEquals("saved", ((EditText) view(d, "edt_mc_platform_login_account")).getText().toString());
		assertEquals("savedpw", ((EditText) view(d, "edt_mc_platform_login_password")).getText().toString());
		// Dismissed so that the dialog login() opens next is the latest one, and this one does not
		// linger.
		d.dismiss();

		GPUserResult r = login("alice", "pw1");
		// An error code of 1 means success here, and the account number reported is the user id
		// that UserManager now holds.
		assertEquals(1, r.getmErrCode());
		assertEquals(UserManager.getInstance().getUserId(), r.getAccountNo());
		assertFalse(r.getAccountNo().isEmpty());
		assertFalse(r.getToken().isEmpty());
		assertFalse(UserManager.getInstance().getLoginToken().isEmpty());
		// On success the login dialog closes by itself.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// The account is remembered in SpUtils, and its password in AccountDao.
		assertEquals("alice", SpUtils.getString("account", activity));
		AccountDao dao = new AccountDao(activity);
		dao.open();
		assertEquals("pw1", dao.queryByAccount("alice").password);
		dao.close();
	}

	@Test
	public void refusedLoginShowsServerReasonAndStays() throws Exception {
		// Bob logs in once with "right" first, so the later wrong password is refused by the
		// server for an existing account and is not a new registration.
		assertEquals(1, login("bob", "right").getmErrCode());
		results.clear();
		// Each case holds the account, the password and the exact toast text expected; the last
		// two are refused before any request, because a field is empty.
		String[][] cases = {{"bob", "wrong", "密码错误"}, {"", "pw", "账号不能为空"}, {"carol", "", "密码不能为空"}};
		for (String[] c : cases) {
			Dialog d = submit(c[0], c[1]);
			// The expected text doubles as the assertion message, so a failing case names itself.
			assertTrue(c[2], await(() -> c[2].equals(ShadowToast.getTextOfLatestToast())));
			assertTrue(d.isShowing());
			d.dismiss();
		}
		// No refusal may reach the observer, and none may store an account or change bob's saved
		// password.
		assertTrue(results.isEmpty());
		AccountDao dao = new AccountDao(activity);
		dao.open();
		assertNull(dao.queryByAccount(""));
		assertNull(dao.queryByAccount("carol"));
		assertEquals("right", dao.queryByAccount("bob").password);
		dao.close();
	}

	@Test
	public void closeReportsFailure() {
		Dialog d = openLogin();
		view(d, "mch_tv_login_close").performClick();
		// Close reports -1 during the click itself; there is no await, so the callback must be
		// synchronous.
		assertEquals(-1, results.get(0).getmErrCode());
		assertFalse(d.isShowing());
	}

	@Test
	public void historyListsNewestFirstPicksAndDeletes() {
		AccountDao dao = new AccountDao(activity);
		dao.open();
		dao.save("h1", "p1");
		dao.save("h2", "p2");
		// h1 is saved again with a new password; the list below still shows h1 only once and puts
		// it first, as the most recently saved.
		dao.save("h1", "p1b");
		dao.close();
		Dialog d = openLogin();
		view(d, "iv_mch_login_switch_account").performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView lv = (ListView) popup.getContentView();
		assertEquals("h1", lv.getAdapter().getItem(0));
		assertEquals("h2", lv.getAdapter().getItem(1));
		// Position 1 is h2; picking it fills in both the account and its stored password.
		lv.performItemClick(null, 1, 1);
		assertEquals("h2", ((EditText) view(d, "edt_mc_platform_login_account")).getText().toString());
		assertEquals("p2", ((EditText) view(d, "edt_mc_platform_login_password")).getText().toString());

		view(d, "iv_mch_login_switch_account").performClick();
		lv = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		// Row 0 (h1) is built through the adapter so that its ib_delete button can be clicked.
		View row = lv.getAdapter().getView(0, null, lv);
		row.findViewById(activity.getResources().getIdentifier("ib_delete", "id", activity.getPackageName())).performClick();
		// Deleting removes the row from the adapter and from AccountDao.
		assertEquals(1, lv.getAdapter().getCount());
		assertEquals("h2", lv.getAdapter().getItem(0));
		dao.open();
		assertNull(dao.queryByAccount("h1"));
		dao.close();

		// one dropdown shown twice lists each account once
		HistoryDropdown dropdown = new HistoryDropdown();
		// The dropdown's fields are set directly, without going through the login dialog.
		dropdown.activity = activity;
		dropdown.accountInput = (EditText) view(d, "edt_mc_platform_login_account");
		dropdown.passwordInput = (EditText) view(d, "edt_mc_platform_login_password");
		dropdown.showHistory();
		dropdown.showHistory();
		lv = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		// After the deletion only h2 is stored, so a count of 1 shows the second showHistory did
		// not append the list again.
		assertEquals(1, lv.getAdapter().getCount());
	}

	@Test
	public void thirdPartyLoginEntriesAndResults() throws Exception {
		Dialog d = openLogin();
		for (String type : new String[]{"qqlogin", "wblogin", "bdlogin", "wxlogin"}) {
			view(d, "ll_mch_" + type).performClick();
			// Each click must start exactly one ThirdLoginActivity, tagged with its type in the
			// "logintype" extra.
			Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			assertEquals(ThirdLoginActivity.class.getName(), started.getComponent().getClassName());
			assertEquals(type, started.getStringExtra("logintype"));
		}
		// nobody signed in: the stand-in cancels, MCControlResActivity shows the failure and goes back
		Intent qq = new Intent(activity, ThirdLoginActivity.class).putExtra("logintype", "qqlogin");
		// Robolectric does not launch started activities, so the MCControlResActivity that
		// ThirdLoginActivity asks for is built here from its intent.
		Robolectric.buildActivity(ThirdLoginActivity.class, qq).setup();
		Intent res = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		MCControlResActivity failed = Robolectric.buildActivity(MCControlResActivity.class, res).setup().get();
		assertEquals("第三方登录失败", ShadowToast.getTextOfLatestToast());
		assertTrue(failed.isFinishing());
		assertTrue(results.isEmpty());

		// Puts a signed-in QQ account in place; the finally block clears it, so later tests start
		// with none.
		Tencent.setAccount("qq-openid", "qq-token");
		try {
			Robolectric.buildActivity(ThirdLoginActivity.class, qq).setup();
			res = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			MCControlResActivity ok = Robolectric.buildActivity(MCControlResActivity.class, res).setup().get();
			// Success reaches the observer that openLogin registered at the start of this test,
			// and it closes that login dialog.
			assertTrue(await(() -> !results.isEmpty()));
			assertEquals(1, results.get(0).getmErrCode());
			assertFalse(UserManager.getInstance().getLoginToken().isEmpty());
			assertTrue(ok.isFinishing());
			assertFalse(d.isShowing());

			// the QQ session is still valid: the next QQ login returns its account at once
			ThirdLoginActivity again = Robolectric.buildActivity(ThirdLoginActivity.class, qq).setup().get();
			res = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			// The openId passed on is the account set above, handed over without a new sign-in.
			assertEquals("qq-openid", res.getStringExtra("openId"));
			assertTrue(again.isFinishing());
		} finally {
			Tencent.setAccount(null, null);
		}
	}

	@Test
	public void floatingBallLogoutClearsUserAndTellsEveryone() throws Exception {
		// The user id is kept so it can be checked later against the offline report.
		String userId = login("dave", "pw").getAccountNo();
		List<String> logout = new ArrayList<>();
		List<Integer> exits = new ArrayList<>();
		api.initLogoutCallback(logout::add);
		api.initExitFromPersonInfoParams(r -> exits.add(r.mResultCode));
		int ball = activity.getResources().getIdentifier("ll_mch_floating_logout", "id", activity.getPackageName());
		// onResume adds the floating ball to the activity and stopFloating removes it.
		api.onResume(activity);
		assertNotNull(activity.findViewById(ball));
		api.stopFloating(activity);
		assertNull(activity.findViewById(ball));

		api.onResume(activity);
		activity.findViewById(ball).performClick();
		Dialog ask = ShadowDialog.getLatestDialog();
		assertEquals("您确定要退出当前账号吗？", ((TextView) view(ask, "dialog_message")).getText().toString());
		// Every flag is set opposite to what logout must leave, so the assertions below prove that
		// logout changed each of them.
		FlagControl.flag = false;
		FlagControl.isStart = FlagControl.isJump = FlagControl.isJump2 = FlagControl.isJumpFromBaseToBase = true;
		view(ask, "ok").performClick();
		// Confirming sends "1" to the logout callback and -4 to the exit callback, and clears the
		// token and the user id.
		assertEquals("1", logout.get(0));
		assertEquals(Integer.valueOf(-4), exits.get(0));
		assertEquals("", UserManager.getInstance().getLoginToken());
		assertEquals("", UserManager.getInstance().getUserId());
		assertTrue(FlagControl.flag);
		assertFalse(FlagControl.isLogin || FlagControl.isStart || FlagControl.isJump || FlagControl.isJump2
				|| FlagControl.isJumpFromBaseToBase || FlagControl.isFloatingOpen);
		assertNull(activity.findViewById(ball));
		// The offline report reaches the platform carrying the user id; it is sent asynchronously,
		// hence the await.
		assertTrue(await(() -> userId.equals(StubServer.PLATFORM.lastUser("/user/offline"))));
	}

	@Test
	public void exitDialogConfirmReportsMinusTwoCancelNothing() {
		List<Integer> exits = new ArrayList<>();
		api.exitDialog(activity, r -> exits.add(r.mResultCode));
		view(ShadowDialog.getLatestDialog(), "cancel").performClick();
		// Cancel reports nothing; only ok reports, with -2.
		assertTrue(exits.isEmpty());
		api.exitDialog(activity, r -> exits.add(r.mResultCode));
		view(ShadowDialog.getLatestDialog(), "ok").performClick();
		assertEquals(Integer.valueOf(-2), exits.get(0));
	}

	@Test
	public void roleUploadNeedsLoginAndReportsServerAnswer() throws Exception {
		List<String> got = new ArrayList<>();
		api.uploadRole(activity, "g1", "s1", "server 1", "hero", "3", got::add);
		// There is no condition to wait for, so the test waits a fixed time and idles the looper;
		// an upload before login must still give no callback.
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(got.isEmpty());

		login("erin", "pw");
		api.uploadRole(activity, "g1", "s1", "server 1", "hero", "3", got::add);
		assertTrue(await(() -> got.size() == 1));
		assertEquals("1", got.get(0));
		// An empty server name gets the answer "0" instead of "1".
		api.uploadRole(activity, "g1", "s1", "", "hero", "3", got::add);
		assertTrue(await(() -> got.size() == 2));
		assertEquals("0", got.get(1));
	}
}
