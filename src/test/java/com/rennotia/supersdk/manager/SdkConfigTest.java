/*
 * Tests ZalvoFenSDK's config getters after SDKManager.init. It covers values from
 * yl_game_config.json, game params overriding them, fallbacks when the config data is empty, and
 * channel fields read from a properties entry inside the APK. The SDKManager singleton is cleared
 * by reflection before each test.
 */
package com.rennotia.supersdk.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.rennotia.supersdk.api.ZalvoFenSDK;
import com.rennotia.supersdk.model.SDKConfigData;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The SDK's configuration getters: yl_game_config.json, then the game's params over it; the
 * fallbacks of a missing key or a bad value; the channel entry of the APK.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkConfigTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private Activity activity;

	@Before
	public void setUp() throws Exception {
		Field f = SDKManager.class.getDeclaredField("instance");
		f.setAccessible(true);
		f.set(null, null);
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@Test
	public void gettersReadGameConfig() {
		// Null params: every value comes from the asset file.
		SDKManager.getInstance().init(activity, null);

		assertEquals("xigu", ZalvoFenSDK.getDeepChannel());
		assertEquals("ylwl", ZalvoFenSDK.getNextChannel());
		assertEquals("H5Demo", ZalvoFenSDK.getGameName());
		assertEquals("1001", ZalvoFenSDK.getPId());
		assertEquals("ylwl_demo_pkey_2f9a", ZalvoFenSDK.getPKey());
		assertEquals("1.0.0", ZalvoFenSDK.getAppVersion());
		assertEquals(1, ZalvoFenSDK.getScreenType());
		assertTrue(ZalvoFenSDK.getFullScreen());
		assertTrue(ZalvoFenSDK.getAccountSwitch());
		assertEquals("", ZalvoFenSDK.getParam());
	}

	@Test
	public void paramsOverrideFileValues() {
		HashMap<String, String> params = new HashMap<>();
		params.put("GameName", "Other Game");
		// A non-numeric ScreenType still gives 1, and FullScreen "yes" gives false, so only a
		// value that parses as true turns full screen on.
		params.put("ScreenType", "abc");
		params.put("FullScreen", "yes");
		params.put("Switch", "false");
		// The param key is "Pid", and it overrides what getPId returns.
		params.put("Pid", "2002");
		SDKManager.getInstance().init(activity, params);

		assertEquals("Other Game", ZalvoFenSDK.getGameName());
		assertEquals(1, ZalvoFenSDK.getScreenType());
		assertFalse(ZalvoFenSDK.getFullScreen());
		assertFalse(ZalvoFenSDK.getAccountSwitch());
		assertEquals("2002", ZalvoFenSDK.getPId());
		// Keys absent from params keep their file values.
		assertEquals("ylwl", ZalvoFenSDK.getNextChannel());

		// init runs again on the same instance with the same map. A valid "2" is then used, so
		// each init re-applies params.
		params.put("ScreenType", "2");
		SDKManager.getInstance().init(activity, params);
		assertEquals(2, ZalvoFenSDK.getScreenType());
	}

	@Test
	public void missingKeysFallBack() throws Exception {
		SDKManager.getInstance().init(activity, null);
		Field f = SDKManager.class.getDeclaredField("configData");
		f.setAccessible(true);
		// An empty SDKConfigData replaces the loaded one. The channel and name strings fall back
		// to empty strings, screen type to 1, and full screen and the account switch to true.
		f.set(SDKManager.getInstance(), new SDKConfigData());

		assertEquals("", ZalvoFenSDK.getDeepChannel());
		assertEquals("", ZalvoFenSDK.getNextChannel());
		assertEquals("", ZalvoFenSDK.getGameName());
		assertEquals(1, ZalvoFenSDK.getScreenType());
		assertTrue(ZalvoFenSDK.getFullScreen());
		assertTrue(ZalvoFenSDK.getAccountSwitch());
	}

	@Test
	public void channelEntryOfApkOrZero() throws Exception {
		SDKManager.getInstance().init(activity, null);
		// Points the app's source file at a path that does not exist, so every channel getter
		// returns "0".
		activity.getApplicationContext().getApplicationInfo().sourceDir = new File(tmp.getRoot(), "none.apk").getPath();
		assertEquals("0", ZalvoFenSDK.getIntroduction());
		assertEquals("0", ZalvoFenSDK.getSourceId());
		assertEquals("0", ZalvoFenSDK.getOther());

		File apk = tmp.newFile("app.apk");
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
			zip.putNextEntry(new ZipEntry("META-INF/ylchannel.properties"));
			// The properties keys are lowercase: introduction, sourceid, other.
			zip.write("introduction=intro1\nsourceid=src7\nother=spring\n".getBytes());
			zip.closeEntry();
		}
		// Changing sourceDir after the first reads changes the results, so the getters read the
		// APK on each call rather than caching.
		activity.getApplicationContext().getApplicationInfo().sourceDir = apk.getPath();
		assertEquals("intro1", ZalvoFenSDK.getIntroduction());
		assertEquals("src7", ZalvoFenSDK.getSourceId());
		assertEquals("spring", ZalvoFenSDK.getOther());
	}
}
