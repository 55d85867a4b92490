/*
 * Holds SDK-wide state: the activity passed to init, its application context, the merged game
 * configuration and channel values read from the APK. init fills the component loader's map and
 * initialises each delegate, then reads yl_game_config.json, publishes the package name, Pid and
 * PKey into ZalvoFenConstants, and lets caller params overwrite selected keys. The getters read
 * that configuration, loading it on demand when init has not stored one, and return fixed defaults
 * when a key is absent or cannot be parsed. mainHandler posts work to the main looper for callers
 * on other threads.
 */
package com.rennotia.supersdk.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.rennotia.fixpatch.AntilazyLoad;
import com.rennotia.supersdk.constants.ZalvoFenConstants;
import com.rennotia.supersdk.delegate.AuthDelegate;
import com.rennotia.supersdk.delegate.GetInfoDelegate;
import com.rennotia.supersdk.delegate.LifeCycleDelegate;
import com.rennotia.supersdk.delegate.LoginDelegate;
import com.rennotia.supersdk.delegate.OtherDelegate;
import com.rennotia.supersdk.delegate.PayDelegate;
import com.rennotia.supersdk.model.SDKConfigData;
import com.rennotia.supersdk.utils.LogUtil;
import com.rennotia.supersdk.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class SDKManager {

	private static SDKManager instance;
	/**
	 * Also read by ComponentLoader, which prefers it over any context passed to its readers.
	 */
	private Activity activity;
	private Context mContext;
	private SDKConfigData configData;
	private String introduction;
	private String sourceId;
	private String other;
	public Handler mainHandler;

	private SDKManager() {
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		// Bound to the main looper at construction, so runOnMainThread posts there from any
		// thread.
		mainHandler = new Handler(Looper.getMainLooper());
	}

	public static SDKManager getInstance() {
		if (instance == null) {
			instance = new SDKManager();
		}
		return instance;
	}

	public void init(Activity activity, HashMap<String, String> params) {
		this.activity = activity;
		// Runs outside the try block, so a null activity throws from init instead of being logged.
		this.mContext = activity.getApplicationContext();
		try {
			// The plugin map is filled first, then each delegate is initialised, then the game
			// config is read; an exception at any step is logged and skips the remaining steps,
			// leaving configData null if it came before the read.
			ComponentLoader.getInstance().init(activity);
			AuthDelegate.getInstance().init();
			LoginDelegate.getInstance().init();
			PayDelegate.getInstance().init();
			GetInfoDelegate.getInstance().init();
			LifeCycleDelegate.getInstance().init();
			OtherDelegate.getInstance().init();
			this.configData = ComponentLoader.getInstance().getSdkConfigData(activity);
			applyConfig(activity, configData);
			applyParams(params);
		} catch (Exception e) {
			LogUtil.e("ZalvoFenSDKManager.init: " + e.getMessage());
			e.printStackTrace();
		}
	}

	private void applyConfig(Context context, SDKConfigData configData) {
		// Stores the string "null" when no context is given; Pid and PKey here come from the file
		// only, because applyParams runs afterwards and changes configData, not these constants.
		ZalvoFenConstants.PACKAGE_NAME = context != null ? context.getPackageName() : "null";
		if (configData != null) {
			ZalvoFenConstants.PID = configData.getString("Pid");
			ZalvoFenConstants.PKEY = configData.getString("PKey");
		}
	}

	private void applyParams(HashMap<String, String> params) {
		// Null or empty params leave the file values unchanged.
		if (params == null || params.size() == 0) {
			return;
		}
		// Each listed key that is present in params replaces the file value and any other key is
		// ignored; for example params {GameId: "7", Foo: "x"} changes only GameId.
		if (params.containsKey("GameName")) {
			this.configData.remove("GameName");
			this.configData.put("GameName", params.get("GameName"));
		}
		if (params.containsKey("GameId")) {
			this.configData.remove("GameId");
			this.configData.put("GameId", params.get("GameId"));
		}
		if (params.containsKey("Param")) {
			this.configData.remove("Param");
			this.configData.put("Param", params.get("Param"));
		}
		if (params.containsKey("FullScreen")) {
			this.configData.remove("FullScreen");
			this.configData.put("FullScreen", params.get("FullScreen"));
		}
		if (params.containsKey("Switch")) {
			this.configData.remove("Switch");
			this.configData.put("Switch", params.get("Switch"));
		}
		if (params.containsKey("ScreenType")) {
			this.configData.remove("ScreenType");
			this.configData.put("ScreenType", params.get("ScreenType"));
		}
		if (params.containsKey("AppVersion")) {
			this.configData.remove("AppVersion");
			this.configData.put("AppVersion", params.get("AppVersion"));
		}
		if (params.containsKey("Pid")) {
			this.configData.remove("Pid");
			this.configData.put("Pid", params.get("Pid"));
		}
		if (params.containsKey("PKey")) {
			this.configData.remove("PKey");
			this.configData.put("PKey", params.get("PKey"));
		}
		if (params.containsKey("DeepChannel")) {
			this.configData.remove("DeepChannel");
			this.configData.put("DeepChannel", params.get("DeepChannel"));
		}
		if (params.containsKey("ChannelKey")) {
			this.configData.remove("ChannelKey");
			this.configData.put("ChannelKey", params.get("ChannelKey"));
		}
	}

	public Activity getActivity() {
		return activity;
	}

	public void runOnMainThread(Runnable runnable) {
		// mainHandler is set in the constructor, so the activity fallback is reached only if the
		// public field has been cleared.
		if (mainHandler != null) {
			mainHandler.post(runnable);
		} else if (activity != null) {
			activity.runOnUiThread(runnable);
		}
	}

	public String getDeepChannel() {
		if (this.configData == null) {
			// Without init the config is read through the null-context path, which works only once
			// an activity is set; whatever comes back is cached in configData, so later calls do
			// not read the file again.
			configData = ComponentLoader.getInstance().getSdkConfigData(null);
		}
		return (this.configData == null || !this.configData.contains("DeepChannel")) ? "" : this.configData.getString("DeepChannel");
	}

	public String getNextChannel() {
		if (this.configData == null) {
			configData = ComponentLoader.getInstance().getSdkConfigData(null);
		}
		return (this.configData == null || !this.configData.contains("ChannelKey")) ? "" : this.configData.getString("ChannelKey");
	}

	public String getIntroduction() {
		// Without init there is no context, so "0" is returned and nothing is cached.
		if (mContext == null) {
			return "0";
		}
		// All three channel fields are filled from one APK read; while this field stays empty
		// every call reads the APK again, and the result falls back to "0".
		if (TextUtils.isEmpty(this.introduction)) {
			Map<String, String> channelFromApk = Utils.getChannelFromApk(mContext);
			this.introduction = channelFromApk.get("introduction");
			this.sourceId = channelFromApk.get("sourceid");
			this.other = channelFromApk.get("other");
		}
		return TextUtils.isEmpty(introduction) ? "0" : introduction;
	}

	public String getSourceId() {
		if (mContext == null) {
			return "0";
		}
		// Same shared reload as getIntroduction, triggered here by an empty sourceId.
		if (TextUtils.isEmpty(this.sourceId)) {
			Map<String, String> channelFromApk = Utils.getChannelFromApk(mContext);
			this.introduction = channelFromApk.get("introduction");
			this.sourceId = channelFromApk.get("sourceid");
			this.other = channelFromApk.get("other");
		}
		return TextUtils.isEmpty(sourceId) ? "0" : sourceId;
	}

	public String getOther() {
		if (mContext == null) {
			return "0";
		}
		// Same shared reload, triggered by an empty other.
		if (TextUtils.isEmpty(this.other)) {
			Map<String, String> channelFromApk = Utils.getChannelFromApk(mContext);
			this.introduction = channelFromApk.get("introduction");
			this.sourceId = channelFromApk.get("sourceid");
			this.other = channelFromApk.get("other");
		}
		return TextUtils.isEmpty(other) ? "0" : other;
	}

	public String getGameName() {
		if (this.configData == null) {
			configData = ComponentLoader.getInstance().getSdkConfigData(null);
		}
		return (this.configData == null || !this.configData.contains("GameName")) ? "" : this.configData.getString("GameName");
	}

	/**
	 * Reads configData, so a Pid passed in the init params wins here, while ZalvoFenConstants.PID
	 * keeps the file value.
	 */
	public String getPid() {
		if (this.configData == null) {
			configData = ComponentLoader.getInstance().getSdkConfigData(null);
		}
		return (this.configData == null || !this.configData.contains("Pid")) ? "" : this.configData.getString("Pid");
	}

	public String getPKey() {
		if (this.configData == null) {
			configData = ComponentLoader.getInstance().getSdkConfigData(null);
		}
		return (this.configData == null || !this.configData.contains("PKey")) ? "" : this.configData.getString("PKey");
	}

	public String getAppVersion() {
		if (this.configData == null) {
			configData = ComponentLoader.getInstance().getSdkConfigData(null);
		}
		return (this.configData == null || !this.configData.contains("AppVersion")) ? "" : this.configData.getString("AppVersion");
	}

	public int getScreenType() {
		int screenType;
		try {
			if (this.configData == null) {
				configData = ComponentLoader.getInstance().getSdkConfigData(null);
			}
			// Defaults to 1 when the key is missing or not an integer; for example "2" gives 2 and
			// "landscape" gives 1.
			screenType = (this.configData == null || !this.configData.contains("ScreenType")) ? 1 : Integer.parseInt(this.configData.getString("ScreenType"));
		} catch (Exception e) {
			screenType = 1;
		}
		return screenType;
	}

	public boolean getFullScreen() {
		try {
			if (this.configData == null) {
				configData = ComponentLoader.getInstance().getSdkConfigData(null);
			}
			// A missing key or any failure gives true; otherwise Boolean.parseBoolean applies, so
			// only "true" in any letter case gives true and "yes" gives false.
			if (this.configData == null || !this.configData.contains("FullScreen")) {
				return true;
			}
			return Boolean.parseBoolean(this.configData.getString("FullScreen"));
		} catch (Exception e) {
			return true;
		}
	}

	public boolean getAccountSwitch() {
		try {
			if (this.configData == null) {
				configData = ComponentLoader.getInstance().getSdkConfigData(null);
			}
			// Same rule as getFullScreen, applied to the "Switch" key.
			if (this.configData == null || !this.configData.contains("Switch")) {
				return true;
			}
			return Boolean.parseBoolean(this.configData.getString("Switch"));
		} catch (Exception e) {
			return true;
		}
	}

	public String getParam() {
		if (this.configData == null) {
			configData = ComponentLoader.getInstance().getSdkConfigData(null);
		}
		return (this.configData == null || !this.configData.contains("Param")) ? "" : this.configData.getString("Param");
	}
}
