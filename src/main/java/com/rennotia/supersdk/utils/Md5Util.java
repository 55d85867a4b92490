package com.rennotia.supersdk.utils;

import java.security.MessageDigest;

/**
 * MD5签名
 */
public class Md5Util {

	/**
	 * @return the upper-case hex MD5 of the UTF-8 bytes, null on failure
	 */
	public static String MD5(String s) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(String.format("%02X", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
