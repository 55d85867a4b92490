package com.rennotia.supersdk.initializer;

import android.content.Context;

import com.rennotia.supersdk.constants.ZalvoFenConstants;
import com.rennotia.supersdk.utils.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 非debug状态下的SDK初始化：保存崩溃日志到 files/ZalvoFenSDK/Crash，再交给原有的异常处理器
 */
public class SdkInitializer implements Thread.UncaughtExceptionHandler {

	private static SdkInitializer instance;
	private Context mContext;
	private Thread.UncaughtExceptionHandler defaultHandler;

	public static SdkInitializer getInstance() {
		if (instance == null) {
			instance = new SdkInitializer();
		}
		return instance;
	}

	public void init(Context context) {
		mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
		if (current != this) {
			defaultHandler = current;
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		try {
			File dir = new File(mContext.getFilesDir(), ZalvoFenConstants.YD_FOLDER_PATH + File.separator + ZalvoFenConstants.YD_CRASH_PATH);
			dir.mkdirs();
			String time = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
			PrintWriter pw = new PrintWriter(new FileOutputStream(new File(dir, "crash_" + time + ".log")));
			pw.println("thread: " + thread.getName());
			ex.printStackTrace(pw);
			pw.close();
		} catch (Exception e) {
			LogUtil.e("SdkInitializer: " + e.getMessage());
		}
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		}
	}
}
