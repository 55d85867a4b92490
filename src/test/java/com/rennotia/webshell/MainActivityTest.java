/*
 * Checks MainActivity right after it starts: the window flags, the requested orientation, the
 * background image, the hidden web layout, and that starting the activity also starts the auth
 * activity.
 */
package com.rennotia.webshell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.rennotia.supersdk.view.activity.YLAuthActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * App start: MainActivity opens full screen with H5Background.png, turned as yl_game_config.json's
 * ScreenType says, and its auth starts the guide screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void startsFullScreenWithBackgroundInConfiguredOrientation() {
		// setup() runs create, start and resume, so the asserts below see the state after
		// onResume, along with any activity started along the way.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

		// FLAG_FULLSCREEN is a single bit in the flags mask, so only that bit is tested and other
		// window flags may be set as well.
		assertTrue((main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		// ScreenType 1 in the shipped config: landscape
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, main.getRequestedOrientation());
		ImageView background = main.findViewById(R.id.iv_background);
		assertEquals(View.VISIBLE, background.getVisibility());
		// H5Background.png: a green field
		assertEquals(0xFF2E7D32, ((BitmapDrawable) background.getDrawable()).getBitmap().getPixel(0, 0));
		// Only the background may be visible at start; the web layout has to be GONE.
		assertEquals(View.GONE, main.findViewById(R.id.layout_web).getVisibility());

		// getNextStartedActivity takes the first start intent recorded on this activity's shadow,
		// which is the one the auth flow sent during setup.
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(YLAuthActivity.class.getName(), next.getComponent().getClassName());
	}
}
