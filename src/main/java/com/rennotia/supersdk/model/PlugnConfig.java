package com.rennotia.supersdk.model;

/**
 * yl_plugin_config.json 中的一个组件：type 对应 ZalvoFenConstants.TYPE_*，plugnName 为实现类全名
 */
public class PlugnConfig {

	private int type;
	private String plugnName;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getPlugnName() {
		return plugnName;
	}

	public void setPlugnName(String plugnName) {
		this.plugnName = plugnName;
	}
}
