package com.rennotia.webshell;

import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.StubServer;

/**
 * The README's start command (not a test: surefire runs it only when named): starts the stub
 * server and MainActivity under Robolectric, does the host's part and prints what each screen
 * shows. With -Daccount and -Dpassword it types them into the platform's login screen and logs in.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		StubServer.start();
		String account = System.getProperty("account");
		// The password defaults to empty. The account has no default, so without -Daccount nothing
		// is typed.
		String password = System.getProperty("password", "");
		// -Dseconds bounds the whole run. The default of 40 gives 40000 ms.
		long end = System.currentTimeMillis() + Long.getLong("seconds", 40) * 1000;
		Host host = new Host();
		MainActivity main = host.startMain();
		String lastScreen = "";
		String url = null;
		int toasts = 0;
		boolean typed = false;
		// The run stops once the game view loads a URL or the time runs out.
		while (System.currentTimeMillis() < end && url == null) {
			host.step();
			String screen = (host.front() == null ? "none" : host.front().getClass().getSimpleName())
					+ (Host.dialog() == null ? "" : " + dialog") + " shows " + host.texts();
			// A screen is printed only when it changes, so a steady screen prints once.
			if (!screen.equals(lastScreen)) {
				System.out.println("[screen] " + screen);
				lastScreen = screen;
			}
			if (ShadowToast.shownToastCount() > toasts) {
				toasts = ShadowToast.shownToastCount();
				System.out.println("[toast] " + ShadowToast.getTextOfLatestToast());
			}
			View accountField = host.find("edt_mc_platform_login_account");
			// The field must be shown, not just present. It is typed into only once, even if the
			// login screen comes back.
			if (account != null && !typed && accountField != null && accountField.isShown()) {
				((EditText) accountField).setText(account);
				((EditText) host.find("edt_mc_platform_login_password")).setText(password);
				System.out.println("[player] types account " + account + " and presses login");
				host.find("btn_mc_platform_login").performClick();
				typed = true;
			}
			url = Host.gameUrl(main);
			Thread.sleep(20);
		}
		System.out.println(url == null ? "[game view] nothing loaded" : "[game view] loads " + url);
	}
}
