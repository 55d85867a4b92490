/*
 * Computes MD5 digests of a UTF-8 string or of a file's contents, and renders both as 32 uppercase
 * hex characters through the shared toHex.
 */
package com.telvenex.xiguchannel.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {

	/**
	 * 字符串(UTF-8)的MD5，32位大写
	 */
	public static String MD5(String str) {
		try {
			return toHex(MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8")));
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * 文件的MD5，32位大写
	 */
	public static String getMd5ByFile(File file) throws IOException, NoSuchAlgorithmException {
		MessageDigest md = MessageDigest.getInstance("MD5");
		InputStream in = new FileInputStream(file);
		try {
			byte[] buffer = new byte[8192];
			int len;
			// The file is hashed in 8 KB chunks, so memory use does not grow with file size.
			while ((len = in.read(buffer)) != -1) {
				md.update(buffer, 0, len);
			}
		} finally {
			in.close();
		}
		return toHex(md.digest());
	}

	private static String toHex(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		for (byte b : bytes) {
			// b & 0xff turns the signed byte into 0..255, and %02X pads it to two digits: byte -1
			// becomes FF and 10 becomes 0A.
			sb.append(String.format("%02X", b & 0xff));
		}
		return sb.toString();
	}
}
