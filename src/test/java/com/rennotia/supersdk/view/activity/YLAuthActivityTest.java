package com.rennotia.supersdk.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.rennotia.supersdk.api.ZalvoFenSDK;
import com.rennotia.supersdk.callback.YLAuthCallBack;
import com.rennotia.supersdk.delegate.AuthDelegate;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Guide screen: ZalvoFenSDK.auth starts YLAuthActivity (no YLBackDoor.ini), which shows the guide
 * config's background and logo, lights the four tips in turn and, on the fifth tick, calls
 * AuthDelegate.auth once; its result finishes the screen and reaches the game's callback.
 */
@RunWith(RobolectricTestRunner.class)
public class YLAuthActivityTest {

	private final List<String> game = new ArrayList<>();
	/** For each AuthDelegate.auth call: the tick count and the lit tip at that moment. */
	private final List<List<Integer>> authCalls = new ArrayList<>();

	@After
	public void tearDown() throws Exception {
		// Clears the swapped-in AuthDelegate singleton so it does not reach later tests.
		delegate().set(null, null);
	}

	@Test
	public void tipsRunThenAuthAfterFiveTicks() throws Exception {
		Activity gameActivity = Robolectric.buildActivity(Activity.class).setup().get();
		ZalvoFenSDK.auth(gameActivity, null, new YLAuthCallBack() {
			@Override
			public void onAuthSuccess() {
				game.add("success");
			}

			@Override
			public void onAuthFailed() {
				game.add("failed");
			}
		});
		// AuthDelegate.auth as the guide screen calls it: recorded, and it succeeds.
		delegate().set(null, new AuthDelegate() {
			@Override
			public void auth(Context context, YLAuthCallBack callBack) {
				try {
					// animSize is read at the moment of the call and serves as the tick count.
					Field ticks = YLAuthActivity.class.getDeclaredField("animSize");
					ticks.setAccessible(true);
					// The context is the guide screen itself, so its fields and views can be read.
					authCalls.add(List.of(ticks.getInt(context), litTip((Activity) context)));
				} catch (ReflectiveOperationException e) {
					throw new IllegalStateException(e);
				}
				callBack.onAuthSuccess();
			}
		});
		Intent intent = shadowOf(gameActivity).getNextStartedActivity();
		assertEquals(YLAuthActivity.class.getName(), intent.getComponent().getClassName());
		YLAuthActivity auth = Robolectric.buildActivity(YLAuthActivity.class, intent).setup().get();

		// background and logo from ydsdk_guide_res
		assertEquals(0xFFFFFFFF, pixel(view(auth, "ydsdk_auth_rootlayout").getBackground()));
		ImageView logo = (ImageView) view(auth, "ydsdk_auth_logo");
		assertEquals(View.VISIBLE, logo.getVisibility());
		assertEquals(0xFF1565C0, pixel(logo.getDrawable()));
		assertEquals(View.VISIBLE, view(auth, "ydsdk_auth_tiplayout").getVisibility());
		assertEquals(View.GONE, view(auth, "ydsdk_auth_tiplayout_bottom").getVisibility());

		// Each tick lights the next tip orange: 1, 2, 3, 4, 1, ... (one per 200 ms)
		List<Integer> lit = new ArrayList<>();
		// Samples are taken every 20 ms against 200 ms ticks. A run of the same lit tip is
		// recorded once.
		long end = System.currentTimeMillis() + 10000;
		while (!auth.isFinishing() && System.currentTimeMillis() < end) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
			int tip = litTip(auth);
			if (tip > 0 && (lit.isEmpty() || lit.get(lit.size() - 1) != tip)) {
				lit.add(tip);
			}
		}
		assertTrue(auth.isFinishing());
		// the lit tip moved (ticks are sampled, so one may be missed)
		assertTrue(lit.toString(), new HashSet<>(lit).size() >= 3);
		// auth ran once, on the fifth tick (which lights tip 1 again), and its result reached the game
		assertEquals(List.of(List.of(5, 1)), authCalls);
		assertEquals(List.of("success"), game);

		// the timer is cancelled: no more ticks
		Thread.sleep(500);
		// Half a second would hold two more ticks if the timer were still running.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(List.of(List.of(5, 1)), authCalls);
	}

	/** AuthDelegate.auth records each call and leaves it unanswered. */
	private void authNeverAnswers() throws Exception {
		delegate().set(null, new AuthDelegate() {
			@Override
			public void auth(Context context, YLAuthCallBack callBack) {
				authCalls.add(List.of());
			}
		});
	}

	@Test
	public void endedScreenTicksNoMore() throws Exception {
		authNeverAnswers();
		// Auth never answers here, so only the end of the lifecycle can stop the timer.
		YLAuthActivity screen = Robolectric.buildActivity(YLAuthActivity.class).setup().pause().stop().destroy().get();
		Field ticks = YLAuthActivity.class.getDeclaredField("animSize");
		ticks.setAccessible(true);
		int atEnd = ticks.getInt(screen);
		// 1.5 s holds seven ticks of 200 ms. A timer still running would go far past the allowance
		// of one.
		Thread.sleep(1500);
		shadowOf(Looper.getMainLooper()).idle();
		// a tick already under way when the timer was cancelled may still land; no more follow
		assertTrue(ticks.getInt(screen) <= atEnd + 1);
	}

	/** The guide screen on a guide config that hides the logo layout and lacks the later keys. */
	public static class HiddenLogoGuide extends YLAuthActivity {
		private Resources resources;

		@Override
		public Resources getResources() {
			// Built once and cached, since getResources is called many times while the screen is
			// laid out.
			if (resources == null) {
				try {
					File apk = File.createTempFile("guide", ".apk");
					try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
						zip.putNextEntry(new ZipEntry("assets/ydsdk_guide_res/ydsdk_guide_config.ini"));
						// The config sets only the background and hides the logo layout. Every
						// later key is absent.
						zip.write("BackGroundDrawable=ydsdk_auth_background.png\nIsShowLogoLayout=false\n".getBytes());
					}
					// the app's own apks, then the guide apk, whose assets come first
					Resources base = super.getResources();
					// The no-arg constructor, addAssetPath and getApkPaths are hidden APIs, so
					// they are reached by reflection.
					AssetManager guide = AssetManager.class.getDeclaredConstructor().newInstance();
					Method add = AssetManager.class.getMethod("addAssetPath", String.class);
					for (String path : (String[]) AssetManager.class.getMethod("getApkPaths").invoke(base.getAssets())) {
						add.invoke(guide, path);
					}
					add.invoke(guide, apk.getPath());
					resources = new Resources(guide, base.getDisplayMetrics(), base.getConfiguration());
				} catch (Exception e) {
					throw new IllegalStateException(e);
				}
			}
			return resources;
		}
	}

	@Test
	public void hiddenLogoStillStartsAuth() throws Exception {
		authNeverAnswers();
		ActivityController<HiddenLogoGuide> screen = Robolectric.buildActivity(HiddenLogoGuide.class).setup();
		// The logo layout is INVISIBLE rather than GONE, so it still takes up its space.
		assertEquals(View.INVISIBLE, view(screen.get(), "ydsdk_auth_logolayout").getVisibility());
		long end = System.currentTimeMillis() + 10000;
		while (authCalls.isEmpty() && System.currentTimeMillis() < end) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Exactly one call: with the logo hidden, the timer must still start auth, and only once.
		assertEquals(1, authCalls.size());
		// Ended so that the timer stops and does not run on past the test.
		screen.pause().stop().destroy();
	}

	private static Field delegate() throws NoSuchFieldException {
		Field f = AuthDelegate.class.getDeclaredField("instance");
		f.setAccessible(true);
		return f;
	}

	/** The tip (1..4) whose image is the orange one, 0 before the first tick. */
	private static int litTip(Activity auth) {
		for (int i = 1; i <= 4; i++) {
			Drawable d = ((ImageView) view(auth, "ydsdk_auth_tip" + i)).getDrawable();
			if (d != null && pixel(d) == 0xFFFF8C00) {
				return i;
			}
		}
		return 0;
	}

	private static View view(Activity a, String name) {
		return a.findViewById(a.getResources().getIdentifier(name, "id", a.getPackageName()));
	}

	private static int pixel(Drawable d) {
		android.graphics.Bitmap b = ((BitmapDrawable) d).getBitmap();
		// The centre pixel stands for the whole image, since these are solid-colour drawables.
		return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
	}
}
