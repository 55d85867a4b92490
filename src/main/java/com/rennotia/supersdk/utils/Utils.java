package com.rennotia.supersdk.utils;

import android.content.Context;
import android.os.Build;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * SDK工具
 */
public class Utils {

	/**
	 * 渠道信息文件，打包时写入apk的 META-INF 目录 (properties: introduction, sourceid, other)
	 */
	public static final String CHANNEL_ENTRY = "META-INF/ylchannel.properties";

	public static boolean hasHoneycomb() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
	}

	/**
	 * Reads introduction, sourceid and other from the channel entry of the installed apk.
	 *
	 * @return the values found; an empty map without an apk or entry
	 */
	public static Map<String, String> getChannelFromApk(Context context) {
		Map<String, String> map = new HashMap<>();
		ZipFile zipFile = null;
		try {
			zipFile = new ZipFile(context.getApplicationInfo().sourceDir);
			ZipEntry entry = zipFile.getEntry(CHANNEL_ENTRY);
			if (entry != null) {
				Properties p = new Properties();
				InputStream in = zipFile.getInputStream(entry);
				p.load(in);
				in.close();
				for (String key : new String[]{"introduction", "sourceid", "other"}) {
					if (p.getProperty(key) != null) {
						map.put(key, p.getProperty(key));
					}
				}
			}
		} catch (Exception e) {
			LogUtil.e("getChannelFromApk: " + e.getMessage());
		} finally {
			if (zipFile != null) {
				try {
					zipFile.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return map;
	}
}
