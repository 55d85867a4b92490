/*
 * Robolectric tests of what ZalvoFenSDK's application hooks leave behind and how they treat the
 * stored patch keys. The first test checks state from startup itself: DEBUG off, AuthDelegate's
 * service a DKPAuth, build "13" stored, and SdkInitializer installed as the default uncaught
 * handler that writes a crash file. The others seed YLFixSharedPreferences and call
 * appAttachBaseContext again. They check the key reset for another build, the patch install for
 * build 13, and the fix-dir getters.
 */
package com.rennotia.supersdk.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.rennotia.bridgexigu.DKPAuth;
import com.rennotia.supersdk.delegate.AuthDelegate;
import com.rennotia.supersdk.initializer.SdkInitializer;
import com.rennotia.supersdk.utils.YLFixSharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

/**
 * The Application's hooks (WebShellApplication → appAttachBaseContext, appOnCreate): Debug from the
 * config, the components, the patch build "13" and its reset, the stored patch, the fix dirs, and
 * SdkInitializer's crash file.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHooksTest {

	private Application app;
	/**
	 * Same preferences store the SDK reads, so keys saved here are what appAttachBaseContext sees.
	 */
	private YLFixSharedPreferences prefs;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		prefs = YLFixSharedPreferences.getInstance(app);
	}

	@Test
	public void startHooksSetUpSdkAndKeepCrashes() throws Exception {
		// attachBaseContext ran at start: Debug off, components loaded, first run stores build 13
		Field debug = ZalvoFenSDK.class.getDeclaredField("DEBUG");
		debug.setAccessible(true);
		assertFalse((Boolean) debug.get(null));
		Field service = AuthDelegate.class.getDeclaredField("authService");
		service.setAccessible(true);
		assertTrue(service.get(AuthDelegate.getInstance()) instanceof DKPAuth);
		assertEquals("13", prefs.loadKey("patch_version_build"));

		// onCreate ran SdkInitializer (Debug off): an uncaught exception leaves a crash file
		Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
		assertTrue(handler instanceof SdkInitializer);
		// The stored previous handler is nulled for this one call and restored in finally. The
		// call therefore runs with no previous handler, and the process-wide handler is left as it
		// was found for later tests.
		Field previous = SdkInitializer.class.getDeclaredField("defaultHandler");
		previous.setAccessible(true);
		Object saved = previous.get(handler);
		previous.set(handler, null);
		try {
			handler.uncaughtException(Thread.currentThread(), new IllegalStateException("boom in game"));
		} finally {
			previous.set(handler, saved);
		}
		File[] crashes = new File(app.getFilesDir(), "ZalvoFenSDK/Crash").listFiles();
		// Exactly one file is expected, which relies on each test starting with an empty files
		// directory.
		assertEquals(1, crashes.length);
		String text = new String(Files.readAllBytes(crashes[0].toPath()));
		assertTrue(text.contains("IllegalStateException: boom in game"));
		// The test class name appears only through the stack trace, so this checks that the trace
		// is written, not just the message.
		assertTrue(text.contains("AppHooksTest"));
	}

	@Test
	public void otherBuildResetsPatchKeys() {
		// A stored build other than 13 must reset the four patch keys to empty strings and store
		// 13 again.
		prefs.saveKey("patch_version_build", "12");
		prefs.saveKey("patch_path_now", "/data/old");
		prefs.saveKey("patch_path_updata_status", "3");
		prefs.saveKey("patch_version_super_updata", "3.3");
		prefs.saveKey("patch_version_sdk_updata", "2.0");
		ZalvoFenSDK.appAttachBaseContext(app, app);

		assertEquals("13", prefs.loadKey("patch_version_build"));
		assertEquals("", prefs.loadKey("patch_path_now"));
		assertEquals("", prefs.loadKey("patch_path_updata_status"));
		assertEquals("", prefs.loadKey("patch_version_super_updata"));
		assertEquals("", prefs.loadKey("patch_version_sdk_updata"));
		// After the reset, no "installPatch" line may appear under the DroidFix tag, so no patch
		// is installed.
		assertTrue(ShadowLog.getLogsForTag("DroidFix").stream().noneMatch(l -> l.msg.startsWith("installPatch")));
	}

	@Test
	public void build13InstallsStoredPatch() throws Exception {
		File dir = new File(app.getFilesDir(), "ZalvoFenSDK/YLFixPatch/3.5/2.1");
		dir.mkdirs();
		File patch = new File(dir, "YLFixPatch.apk");
		// Only the file's existence matters to these asserts; its bytes are not checked.
		Files.write(patch.toPath(), "dex".getBytes());
		prefs.saveKey("patch_path_now", dir.getPath());
		// The build is already 13 from startup, so the stored path is kept and the patch file in
		// it is installed.
		ZalvoFenSDK.appAttachBaseContext(app, app);

		assertEquals(dir.getPath(), prefs.loadKey("patch_path_now"));
		// The expected log line is "installPatch " followed by the patch file's path.
		assertTrue(ShadowLog.getLogsForTag("DroidFix").stream().anyMatch(l -> l.msg.equals("installPatch " + patch)));
	}

	@Test
	public void fixDirsFollowStoredStatus() throws Exception {
		// With nothing stored, both getters return null.
		assertNull(ZalvoFenSDK.getFixPatchDir(app));
		assertNull(ZalvoFenSDK.getFixResDir(app));

		File dir = new File(app.getFilesDir(), "fix");
		dir.mkdirs();
		prefs.saveKey("patch_path_now", dir.getPath());
		// The patch path is the stored directory plus "/YLFixPatch.apk", returned even though no
		// such file was created.
		assertEquals(dir.getPath() + "/YLFixPatch.apk", ZalvoFenSDK.getFixPatchDir(app));
		// no status: null
		assertNull(ZalvoFenSDK.getFixResDir(app));
		// For the resource path, the status must be "3" and YLResApk.apk must exist in the stored
		// directory. Once the status becomes "2", null comes back again even though the file is
		// still there.
		prefs.saveKey("patch_path_updata_status", "3");
		// status 3 but no resource file: null
		assertNull(ZalvoFenSDK.getFixResDir(app));
		File res = new File(dir, "YLResApk.apk");
		Files.write(res.toPath(), "res".getBytes());
		assertEquals(res.getPath(), ZalvoFenSDK.getFixResDir(app));
		prefs.saveKey("patch_path_updata_status", "2");
		assertNull(ZalvoFenSDK.getFixResDir(app));
	}
}
