/*
 * Holds two file helpers. One copies an asset from the app's assets to a path on storage. The
 * other appends log lines to a text file per name under external storage, and only does so while
 * the log switch is on.
 */
package com.telvenex.xiguchannel.utils;

import android.content.Context;
import android.os.Environment;

import com.telvenex.xiguchannel.common.FileConstants;
import com.telvenex.xiguchannel.common.SwitchConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {

	/**
	 * 把assets中的文件复制到path，缺少的目录一并建立
	 */
	public static void assetFile2sd(Context context, String assetName, String path) throws IOException {
		File file = new File(path);
		// getParentFile is null for a bare file name, and then no directory is made.
		if (file.getParentFile() != null) {
			file.getParentFile().mkdirs();
		}
		InputStream in = context.getAssets().open(assetName);
		OutputStream out = new FileOutputStream(file);
		try {
			byte[] buffer = new byte[8192];
			int len;
			// read returns -1 at end of stream, and only the len bytes actually read are written,
			// so a short last chunk is copied exactly.
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
		} finally {
			in.close();
			out.close();
		}
	}

	/**
	 * 日志开关打开时，把一行文字追加到 外部存储/YD_FOLDER_PATH/YD_LOG_PATH/name.txt
	 */
	public static void writeCharToLogFile(String name, String text) {
		// Returns before touching storage when logging is off, so the method can be called
		// unconditionally.
		if (!SwitchConstants.LOG_SWITCH) {
			return;
		}
		try {
			File dir = new File(Environment.getExternalStorageDirectory(), FileConstants.YD_FOLDER_PATH + File.separator + FileConstants.YD_LOG_PATH);
			dir.mkdirs();
			// The true flag opens the file in append mode, so each call adds a line after the
			// existing text instead of replacing the file.
			FileWriter writer = new FileWriter(new File(dir, name + ".txt"), true);
			writer.write(text + "\n");
			writer.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
