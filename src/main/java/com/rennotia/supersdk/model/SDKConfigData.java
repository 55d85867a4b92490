package com.rennotia.supersdk.model;

import java.util.HashMap;
import java.util.Map;

/**
 * yl_game_config.json 的键值表，值均以字符串保存
 */
public class SDKConfigData {

	private Map<String, String> configs = new HashMap<>();

	public void setConfigs(Map<String, String> configs) {
		this.configs = configs == null ? new HashMap<String, String>() : configs;
	}

	public boolean contains(String key) {
		return configs.containsKey(key);
	}

	public String getString(String key) {
		return configs.get(key);
	}

	public void put(String key, String value) {
		configs.put(key, value);
	}

	public void remove(String key) {
		configs.remove(key);
	}
}
