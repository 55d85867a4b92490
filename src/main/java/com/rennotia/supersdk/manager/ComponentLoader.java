/*
 * Reads two JSON asset files and turns them into SDK state: yl_plugin_config.json becomes a map
 * from integer type to class name, and yl_game_config.json becomes a fresh SDKConfigData on each
 * request. init fills the map, and createComponent looks a type up in it and builds a new instance
 * of the named class by reflection, giving null when the type is unknown or the class cannot be
 * loaded or built. Both readers prefer the activity held by SDKManager over the passed context,
 * and report failures through logs and, when an activity exists, a toast, instead of throwing.
 */
package com.rennotia.supersdk.manager;

import android.content.Context;

import com.rennotia.fixpatch.AntilazyLoad;
import com.rennotia.supersdk.model.PlugnConfig;
import com.rennotia.supersdk.model.SDKConfigData;
import com.rennotia.supersdk.utils.JSONHelper;
import com.rennotia.supersdk.utils.LogUtil;
import com.rennotia.supersdk.utils.YLToastUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * 第三方组件管理
 */
public class ComponentLoader {

	private static ComponentLoader instance;
	/**
	 * Maps a type value to a fully qualified class name and is filled only by loadPluginConfig; a
	 * later entry with the same type overwrites the earlier one.
	 */
	private Map<Integer, String> componentNames;

	private ComponentLoader() {
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		componentNames = new HashMap<>();
	}

	public static ComponentLoader getInstance() {
		if (instance == null) {
			instance = new ComponentLoader();
		}
		return instance;
	}

	/**
	 * 初始化插件
	 */
	public void init(Context context) {
		// Loads only while the map is empty, so repeated init calls do not reread the asset, while
		// a missing file or an empty list lets the next init try again.
		if (componentNames == null || componentNames.size() == 0) {
			loadPluginConfig(context);
		}
	}

	/**
	 * 读取SDK配置文件信息
	 */
	public SDKConfigData getSdkConfigData(Context context) {
		// When an activity is set it is used instead of the passed context. That lets
		// getSdkConfigData(null) still work after SDKManager.init.
		if (SDKManager.getInstance().getActivity() != null) {
			context = SDKManager.getInstance().getActivity();
		}
		// Returned even when reading fails, so a failed read gives this object without the file's
		// configs set rather than null.
		SDKConfigData configData = new SDKConfigData();
		try {
			InputStream stream = context.getAssets().open("yl_game_config.json");
			// The buffer is sized from available() and filled by a single read, then decoded as
			// UTF-8.
			int len = stream.available();
			byte[] data = new byte[len];
			stream.read(data);
			stream.close();
			String content = new String(data, "UTF-8");
			configData.setConfigs(JSONHelper.parseObject(content, HashMap.class));
		} catch (JSONException e) {
			if(SDKManager.getInstance().getActivity() != null){
				YLToastUtil.showToast("assets/yl_game_config.json 文件内容格式不正确，请检查后重试", SDKManager.getInstance().getActivity());
			}
			LogUtil.e("ComponentFactory.getSDKConfigData: yl_game_config.json 文件内容格式不正确:   " + e.getMessage());
			e.printStackTrace();
		} catch (IOException e) {
			if(SDKManager.getInstance().getActivity() != null){
				YLToastUtil.showToast("找不到 assets/yl_game_config.json,请检查后重试", SDKManager.getInstance().getActivity());
			}
			LogUtil.e("ComponentFactory.getSDKConfigData: 找不到指定的文件yl_game_config.json:   " + e.getMessage());
			e.printStackTrace();
		} catch (NullPointerException e) {
			LogUtil.e("ComponentFactory.getSDKConfigData: 遍历 assets/yl_game_config.json 时，Context 对象 null:   " + e.getMessage());
			e.printStackTrace();
		} catch (Exception e) {
			if(SDKManager.getInstance().getActivity() != null){
				YLToastUtil.showToast("assets/yl_game_config.json 内容格式错误", SDKManager.getInstance().getActivity());
			}
			LogUtil.e("assets/yl_game_config.json 内容格式错误:   " + e.getMessage());
			e.printStackTrace();
		}
		return configData;
	}


	/**
	 * 根据类型创建组件，该方法每次调用都会去创建一个新的实例
	 * 如果二次调用，最好用instanOf来判断一下，避免多次创建无用对象
	 *
	 * @param type 类型值
	 */
	public Object createComponent(int type) {
		// Stays null when the type has no entry in the map, so callers must handle a null result.
		Object component = null;
		if (hasComponent(type)) {
			Class<?> componentClass;
			String className = getComponentName(type);
			try {
				componentClass = Class.forName(className);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
				LogUtil.e("ComponentFactory.initComponent: 找不到指定的[" + className + "]" + e.getMessage());
				// Returns null at once, skipping the instantiation step below.
				return component;
			}
			try {
				// Needs an accessible no-argument constructor; on an instantiation or access
				// failure the error is logged and null is returned.
				component = componentClass.newInstance();
			} catch (InstantiationException e) {
				LogUtil.e("ComponentFactory.initComponent: " + e.getMessage());
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				LogUtil.e("ComponentFactory.initComponent: " + e.getMessage());
				e.printStackTrace();
			}
		}
		return component;
	}

	private void loadPluginConfig(Context context) {
		InputStream stream;
		String content;
		List<PlugnConfig> plugnConfigList;
		try {
			// Same activity-first choice of context as getSdkConfigData.
			stream = (SDKManager.getInstance().getActivity() != null ? SDKManager.getInstance().getActivity() : context).getAssets().open("yl_plugin_config.json");
			int len = stream.available();
			byte[] data = new byte[len];
			stream.read(data);
			stream.close();
			content = new String(data, "UTF-8");
			plugnConfigList = JSONHelper.parseCollection(content, ArrayList.class, PlugnConfig.class);
			if (!plugnConfigList.isEmpty()) {
				for (int i = 0; i < plugnConfigList.size(); i++) {
					PlugnConfig plugnConfig = plugnConfigList.get(i);
					componentNames.put(plugnConfig.getType(), plugnConfig.getPlugnName());
				}
			}
		} catch (JSONException e) {
			if (SDKManager.getInstance().getActivity() != null) {
				YLToastUtil.showToast("assets/yl_plugin_config.json 文件内容格式不正确，请检查后重试", SDKManager.getInstance().getActivity());
			}
			LogUtil.e("ComponentFactory.loadComponentInfo: yl_plugin_config.json 文件内容格式不正确:   " + e.getMessage());
			e.printStackTrace();
		} catch (IOException e) {
			if (SDKManager.getInstance().getActivity() != null) {
				YLToastUtil.showToast("找不到 assets/yl_plugin_config.json,请检查后重试", SDKManager.getInstance().getActivity());
			}
			LogUtil.e("ComponentFactory.loadComponentInfo: 找不到指定的文件yl_plugin_config.json:   " + e.getMessage());
			e.printStackTrace();
		} catch (Exception e) {
			LogUtil.e("ComponentFactory.loadComponentInfo: " + e.getMessage());
			e.printStackTrace();
		}
	}

	private boolean hasComponent(int type) {
		return componentNames.containsKey(type);
	}

	private String getComponentName(int type) {
		return componentNames.get(type);
	}

}
