/*
 * Checks ComponentLoader when the plugin config asset is missing or malformed, using an activity
 * whose assets come from a temporary zip. Both singletons are cleared by reflection before each
 * test so init starts fresh. A missing file yields no components and is read again on the next
 * init. A malformed file makes SDKManager.init show a toast and also yields no components.
 */
package com.rennotia.supersdk.manager;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.res.AssetManager;

import com.rennotia.bridgexigu.DKPAuth;
import com.rennotia.bridgexigu.DKPOther;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * ComponentLoader with a missing or bad yl_plugin_config.json: no components, a toast while an
 * activity is set, and the file is read again on the next init.
 */
@RunWith(RobolectricTestRunner.class)
public class ComponentLoaderTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Before
	public void setUp() throws Exception {
		// Each class keeps its singleton in a static field named instance; clearing both stops
		// state leaking between tests.
		for (Class<?> c : new Class<?>[]{ComponentLoader.class, SDKManager.class}) {
			Field f = c.getDeclaredField("instance");
			f.setAccessible(true);
			f.set(null, null);
		}
	}

	@Test
	public void missingPluginFileGivesNoComponentsUntilReadAgain() throws Exception {
		Activity empty = activityWithAssets(null);
		ComponentLoader.getInstance().init(empty);
		assertNull(ComponentLoader.getInstance().createComponent(1));

		Activity real = Robolectric.buildActivity(Activity.class).setup().get();
		// A second init on an activity whose assets hold the config reads it again. Type 1 then
		// maps to DKPAuth, 6 to DKPOther, and 7 to nothing.
		ComponentLoader.getInstance().init(real);
		assertTrue(ComponentLoader.getInstance().createComponent(1) instanceof DKPAuth);
		assertTrue(ComponentLoader.getInstance().createComponent(6) instanceof DKPOther);
		assertNull(ComponentLoader.getInstance().createComponent(7));
	}

	@Test
	public void badPluginFileShowsToast() throws Exception {
		// Truncated JSON, so parsing the config fails.
		Activity bad = activityWithAssets("[{\"type\": 1, \"plugnName\": ");
		SDKManager.getInstance().init(bad, new HashMap<String, String>());

		// The toast text must match exactly.
		assertTrue(ShadowToast.showedToast("assets/yl_plugin_config.json 文件内容格式不正确，请检查后重试"));
		assertNull(ComponentLoader.getInstance().createComponent(1));
	}

	/** An activity whose assets hold only the given plugin file (none when null). */
	private Activity activityWithAssets(String pluginJson) throws Exception {
		File apk = tmp.newFile();
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
			// With no JSON given, the zip still holds one unrelated asset, so the asset path is
			// valid but lacks the config file.
			zip.putNextEntry(new ZipEntry(pluginJson == null ? "assets/other.txt" : "assets/yl_plugin_config.json"));
			zip.write((pluginJson == null ? "-" : pluginJson).getBytes());
			zip.closeEntry();
		}
		// AssetManager has no public constructor and addAssetPath is hidden, so both are reached
		// by reflection.
		AssetManager am = AssetManager.class.newInstance();
		AssetManager.class.getMethod("addAssetPath", String.class).invoke(am, apk.getPath());
		// with() runs after setup(), so the activity's lifecycle callbacks used its normal assets,
		// and only later getAssets calls return the zip's.
		return Robolectric.buildActivity(AssetsActivity.class).setup().get().with(am);
	}

	public static class AssetsActivity extends Activity {
		private AssetManager assets;

		AssetsActivity with(AssetManager am) {
			assets = am;
			return this;
		}

		@Override
		public AssetManager getAssets() {
			// Falls back to the normal assets when no replacement is set.
			return assets != null ? assets : super.getAssets();
		}
	}
}
