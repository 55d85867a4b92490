/*
 * Shows a full-screen splash with a background, an optional logo and a row of four dots that light
 * up one at a time, all set up from an asset ini file. After a fixed number of timer ticks it
 * starts the channel auth through AuthDelegate. Either auth result cancels the timer, closes the
 * screen and passes the result to the backup callback from AuthCallbackHolder. onCreate prepares
 * the window, reads the config with initGuideConfig and only then binds the views with initView,
 * which starts the one tick timer. Each Timer tick posts to a main-thread Handler, which moves the
 * lit dot, counts ticks and starts the auth only once, as guarded by isRunChannelAuth.
 */
package com.rennotia.supersdk.view.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.rennotia.supersdk.api.ZalvoFenSDK;
import com.rennotia.supersdk.callback.YLAuthCallBack;
import com.rennotia.supersdk.delegate.AuthDelegate;
import com.rennotia.supersdk.manager.AuthCallbackHolder;
import com.rennotia.supersdk.model.params.ScreenType;
import com.rennotia.supersdk.utils.LogUtil;
import com.rennotia.supersdk.utils.ScreenUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.Timer;
import java.util.TimerTask;

public class YLAuthActivity extends Activity {

	private LinearLayout layoutTip;
	private LinearLayout layoutBottomTip;
	private LinearLayout layoutLogo;
	private RelativeLayout layoutRoot;

	private ImageView imgLogo;
	private ImageView imgTip1;
	private ImageView imgTip2;
	private ImageView imgTip3;
	private ImageView imgTip4;
	private ImageView imgBottomTip1;
	private ImageView imgBottomTip2;
	private ImageView imgBottomTip3;
	private ImageView imgBottomTip4;

	private View contentView;
	private String backGroundDrawableName;
	private String tipLayoutGravity;
	private boolean isShowLogoLayout;
	private boolean isShowLogoView;
	private boolean isShowTipLayout;
	private int logoViewWidth;
	private int logoViewHeight;

	/**
	 * Number of ticks before auth starts: with the first tick at 0 ms and one every 200 ms, the
	 * fifth tick lands at 800 ms.
	 */
	private static final int animRefreshSum = 5;
	/**
	 * Index of the lit dot; it cycles 0, 1, 2, 3, 0 and is not reset by initGuideConfig.
	 */
	private int animPosition = 0;
	private int animSize = 0;
	/**
	 * Keeps the auth to a single call, because ticks keep arriving after it starts until a
	 * callback cancels the timer.
	 */
	private boolean isRunChannelAuth = false;
	/**
	 * Holds the one timer; each path in initView calls starTipAnim once, so it is assigned once
	 * per screen.
	 */
	private Timer timer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// set full screen
		boolean fullScreen = ZalvoFenSDK.getFullScreen();
		if (fullScreen) {
			Window win = getWindow();
			win.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}

		// set screen dir
		int type = ZalvoFenSDK.getScreenType();
		// Any screen type other than SCREEN_LAND gets portrait.
		if (type == ScreenType.SCREEN_LAND) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		// The layout and the view ids are looked up by name at runtime rather than through R, so
		// they must exist under these names in the app package.
		int view_layout = getResources().getIdentifier("ydsdk_auth_layout", "layout", getPackageName());
		contentView = LayoutInflater.from(this).inflate(view_layout, null);
		setContentView(contentView);
		// Must come before initView, which reads the background name, show flags, gravity and logo
		// size set here.
		initGuideConfig();
		initView();
	}

	private void initView() {
		int layoutRootId = getResources().getIdentifier("ydsdk_auth_rootlayout", "id", getPackageName());
		layoutRoot = (RelativeLayout) contentView.findViewById(layoutRootId);
		int layoutLogoId = getResources().getIdentifier("ydsdk_auth_logolayout", "id", getPackageName());
		layoutLogo = (LinearLayout) contentView.findViewById(layoutLogoId);
		int imgLogoId = getResources().getIdentifier("ydsdk_auth_logo", "id", getPackageName());
		imgLogo = (ImageView) contentView.findViewById(imgLogoId);
		int layoutTipId = getResources().getIdentifier("ydsdk_auth_tiplayout", "id", getPackageName());
		layoutTip = (LinearLayout) contentView.findViewById(layoutTipId);

		int imgTip1Id = getResources().getIdentifier("ydsdk_auth_tip1", "id", getPackageName());
		imgTip1 = (ImageView) contentView.findViewById(imgTip1Id);
		int imgTip2Id = getResources().getIdentifier("ydsdk_auth_tip2", "id", getPackageName());
		imgTip2 = (ImageView) contentView.findViewById(imgTip2Id);
		int imgTip3Id = getResources().getIdentifier("ydsdk_auth_tip3", "id", getPackageName());
		imgTip3 = (ImageView) contentView.findViewById(imgTip3Id);
		int imgTip4Id = getResources().getIdentifier("ydsdk_auth_tip4", "id", getPackageName());
		imgTip4 = (ImageView) contentView.findViewById(imgTip4Id);

		int layoutBottomTipId = getResources().getIdentifier("ydsdk_auth_tiplayout_bottom", "id", getPackageName());
		layoutBottomTip = (LinearLayout) contentView.findViewById(layoutBottomTipId);

		int imgBottomTip1Id = getResources().getIdentifier("ydsdk_auth_bottom_tip1", "id", getPackageName());
		imgBottomTip1 = (ImageView) contentView.findViewById(imgBottomTip1Id);
		int imgBottomTip2Id = getResources().getIdentifier("ydsdk_auth_bottom_tip2", "id", getPackageName());
		imgBottomTip2 = (ImageView) contentView.findViewById(imgBottomTip2Id);
		int imgBottomTip3Id = getResources().getIdentifier("ydsdk_auth_bottom_tip3", "id", getPackageName());
		imgBottomTip3 = (ImageView) contentView.findViewById(imgBottomTip3Id);
		int imgBottomTip4Id = getResources().getIdentifier("ydsdk_auth_bottom_tip4", "id", getPackageName());
		imgBottomTip4 = (ImageView) contentView.findViewById(imgBottomTip4Id);

		// If the config failed to load, the name is null, the asset open fails inside
		// getAssetsDrawable, and the background is set to null.
		layoutRoot.setBackgroundDrawable(getAssetsDrawable(backGroundDrawableName));

		// A config that failed to load leaves every flag false, so this falls to the hidden-logo
		// branch.
		if (isShowLogoLayout) {
			layoutLogo.setVisibility(View.VISIBLE);
			if (isShowLogoView) {
				imgLogo.setVisibility(View.VISIBLE);
				// The cast needs imgLogo to sit in a LinearLayout; the sizes are already in pixels
				// from initGuideConfig.
				LinearLayout.LayoutParams ps = (LinearLayout.LayoutParams) imgLogo.getLayoutParams();
				ps.width = logoViewWidth;
				ps.height = logoViewHeight;
				imgLogo.setLayoutParams(ps);
				imgLogo.setImageDrawable(getAssetsDrawable("ydsdk_auth_logo.png"));
			} else {
				imgLogo.setVisibility(View.INVISIBLE);
			}
			if (isShowTipLayout) {
				// Any gravity other than exactly "bottom", null included, uses the top row.
				if ("bottom".equals(tipLayoutGravity)) {
					layoutBottomTip.setVisibility(View.VISIBLE);
					layoutTip.setVisibility(View.GONE);
					starTipAnim(layoutBottomTip);
				} else {
					layoutTip.setVisibility(View.VISIBLE);
					layoutBottomTip.setVisibility(View.GONE);
					starTipAnim(layoutTip);
				}
			} else {
				layoutTip.setVisibility(View.INVISIBLE);
				layoutBottomTip.setVisibility(View.INVISIBLE);
				// the hidden row still times the auth
				starTipAnim(layoutTip);
			}
		} else {
			// When the logo layout is hidden, the tip rows stay as the layout file sets them; the
			// hidden top row still times the auth.
			layoutLogo.setVisibility(View.INVISIBLE);
			starTipAnim(layoutTip);
		}
	}

	private void initGuideConfig() {
		// Clears the tick count and the auth guard before the config is read.
		animSize = 0;
		isRunChannelAuth = false;
		InputStream is = null;
		try {
			Properties p = new Properties();
			is = getResources().getAssets().open("ydsdk_guide_res/ydsdk_guide_config.ini");
			p.load(is);
			// A missing key makes get return null and toString throw, so loading stops at that key
			// and the fields after it keep their earlier values.
			backGroundDrawableName = p.get("BackGroundDrawable").toString();
			isShowLogoLayout = Boolean.parseBoolean(p.get("IsShowLogoLayout").toString());
			isShowLogoView = Boolean.parseBoolean(p.get("IsShowLogoView").toString());
			isShowTipLayout = Boolean.parseBoolean(p.get("IsShowTipLayout").toString());
			tipLayoutGravity = p.get("TipLayoutGravity").toString();
			// The ini gives width and height in dp; they are converted to pixels here for the
			// layout params.
			logoViewWidth = ScreenUtil.dip2px(this, Integer.parseInt(p.get("LogoViewWidth").toString()));
			logoViewHeight = ScreenUtil.dip2px(this, Integer.parseInt(p.get("LogoViewHeight").toString()));
		} catch (Exception e1) {
			// Also catches NumberFormatException from a non-numeric size; the screen still opens
			// and uses whatever fields were set.
			LogUtil.e(e1.getMessage());
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Returns null on any failure, an OutOfMemoryError included; callers pass that null straight
	 * on to the views.
	 */
	private Drawable getAssetsDrawable(String fileName) {
		InputStream is = null;
		Drawable drawable = null;
		try {
			is = getResources().getAssets().open("ydsdk_guide_res/" + fileName);
			drawable = Drawable.createFromStream(is, null);
		} catch (IOException e) {
			if (e != null) {
				e.printStackTrace();
			}
		} catch (OutOfMemoryError e) {
			if (e != null) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			if (e != null) {
				e.printStackTrace();
			}
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return drawable;
	}

	private void starTipAnim(View layout) {
		// The row id picks which dots the handler updates; the tick counting and auth start run
		// whatever the id is, so a hidden row still drives the auth.
		final int viewId = layout.getId();
		timer = new Timer();
		// Built on the main thread in onCreate, so handleMessage runs on the UI thread and may
		// change views; the Timer thread only posts messages.
		final Handler mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// Both dot images are decoded from assets again on every tick.
				Drawable darkDrawable = getAssetsDrawable("ydsdk_auth_tip_dark.png");
				Drawable orangeDrawable = getAssetsDrawable("ydsdk_auth_tip_orange.png");
				if (viewId == layoutTip.getId()) {
					if (animPosition == 0) {
						imgTip1.setImageDrawable(orangeDrawable);
						imgTip2.setImageDrawable(darkDrawable);
						imgTip3.setImageDrawable(darkDrawable);
						imgTip4.setImageDrawable(darkDrawable);
					} else if (animPosition == 1) {
						imgTip1.setImageDrawable(darkDrawable);
						imgTip2.setImageDrawable(orangeDrawable);
						imgTip3.setImageDrawable(darkDrawable);
						imgTip4.setImageDrawable(darkDrawable);
					} else if (animPosition == 2) {
						imgTip1.setImageDrawable(darkDrawable);
						imgTip2.setImageDrawable(darkDrawable);
						imgTip3.setImageDrawable(orangeDrawable);
						imgTip4.setImageDrawable(darkDrawable);
					} else if (animPosition == 3) {
						imgTip1.setImageDrawable(darkDrawable);
						imgTip2.setImageDrawable(darkDrawable);
						imgTip3.setImageDrawable(darkDrawable);
						imgTip4.setImageDrawable(orangeDrawable);
					}
				} else if (viewId == layoutBottomTip.getId()) {
					if (animPosition == 0) {
						imgBottomTip1.setImageDrawable(orangeDrawable);
						imgBottomTip2.setImageDrawable(darkDrawable);
						imgBottomTip3.setImageDrawable(darkDrawable);
						imgBottomTip4.setImageDrawable(darkDrawable);
					} else if (animPosition == 1) {
						imgBottomTip1.setImageDrawable(darkDrawable);
						imgBottomTip2.setImageDrawable(orangeDrawable);
						imgBottomTip3.setImageDrawable(darkDrawable);
						imgBottomTip4.setImageDrawable(darkDrawable);
					} else if (animPosition == 2) {
						imgBottomTip1.setImageDrawable(darkDrawable);
						imgBottomTip2.setImageDrawable(darkDrawable);
						imgBottomTip3.setImageDrawable(orangeDrawable);
						imgBottomTip4.setImageDrawable(darkDrawable);
					} else if (animPosition == 3) {
						imgBottomTip1.setImageDrawable(darkDrawable);
						imgBottomTip2.setImageDrawable(darkDrawable);
						imgBottomTip3.setImageDrawable(darkDrawable);
						imgBottomTip4.setImageDrawable(orangeDrawable);
					}
				}
				// Example: ticks 1 to 4 raise animSize to 4 and move the dot; on tick 5 animSize
				// reaches 5 and animPosition wraps from 3 to 0 on the fourth tick, then goes on to
				// 1.
				animSize++;
				if (animPosition >= 3) {
					animPosition = 0;
				} else {
					animPosition++;
				}
				LogUtil.debugOut("animSize:" + animSize + "      animRefreshSum:" + animRefreshSum + "      isRunChannelAuth:" + isRunChannelAuth);
				if (animSize >= animRefreshSum) {
					if (!isRunChannelAuth) {
						// Both callbacks stop the timer, close this screen and then report to the
						// backup callback, so the caller learns of the result after finish is
						// requested.
						AuthDelegate.getInstance().auth(YLAuthActivity.this, new YLAuthCallBack() {
							
							@Override
							public void onAuthSuccess() {
								// Cancel stops new ticks, but messages already queued may still
								// run; isRunChannelAuth keeps them from starting auth again.
								timer.cancel();
								timer.purge();
								YLAuthActivity.this.finish();
								AuthCallbackHolder.getInstance().getBackupAuthCallback().onAuthSuccess();
							}
							
							@Override
							public void onAuthFailed() {
								timer.cancel();
								timer.purge();
								YLAuthActivity.this.finish();
								AuthCallbackHolder.getInstance().getBackupAuthCallback().onAuthFailed();
							}
						});
						isRunChannelAuth=true;
					}
				}
			};
		};
		TimerTask task = new TimerTask() {
			@Override
			public void run() {
				// Runs on the Timer thread and touches no views, only posting to the handler.
				mHandler.sendEmptyMessage(0);
			}
		};
		// The first tick fires at once, then one follows every 200 ms until an auth callback, or
		// the end of this screen, cancels the timer.
		timer.schedule(task, 0, 200);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops ticks if the screen ends before any auth callback; null only if onCreate never
		// reached starTipAnim.
		if (timer != null) {
			timer.cancel();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns false without calling super, so the activity's default back handling on key-down
		// is skipped while auth runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

}
