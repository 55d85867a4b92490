package com.rennotia.supersdk.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import com.rennotia.supersdk.constants.ZalvoFenConstants;
import com.rennotia.supersdk.model.bean.BundleInfo;
import com.rennotia.supersdk.utils.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Downloads a hot-fix zip into the bundle's folder, checks its md5 and unzips the patch and res
 * APKs there. Tells the handler 3 on success, 4 when the download fails, 5 when the md5 or the
 * zip is wrong.
 */
public class PatchDownloadTask extends AsyncTask<Void, Void, Integer> {

    private BundleInfo bundleInfo;
    private Handler mHandler;

    public PatchDownloadTask(Context context, BundleInfo bundleInfo, Handler handler) {
        this.bundleInfo = bundleInfo;
        this.mHandler = handler;
    }

    @Override
    protected Integer doInBackground(Void... params) {
        File dir = new File(bundleInfo.getPath());
        File zip = new File(dir, ZalvoFenConstants.YD_FIX_ZIP_NAME);
        try {
            dir.mkdirs();
            download(bundleInfo.getDownLoadUrl(), zip);
        } catch (Exception e) {
            LogUtil.e("patch download failed: " + e.getMessage());
            zip.delete();
            return 4;
        }
        try {
            if (!fileMd5(zip).equalsIgnoreCase(String.valueOf(bundleInfo.getMd5()))) {
                LogUtil.e("patch md5 does not match");
                return 5;
            }
            unzip(zip, dir);
            return new File(dir, ZalvoFenConstants.YD_FIX_NAME).exists() ? 3 : 5;
        } catch (Exception e) {
            LogUtil.e("patch unzip failed: " + e.getMessage());
            return 5;
        } finally {
            zip.delete();
        }
    }

    @Override
    protected void onPostExecute(Integer what) {
        mHandler.sendEmptyMessage(what);
    }

    private static void download(String url, File out) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(15000);
        try {
            if (conn.getResponseCode() != 200) {
                throw new Exception("http " + conn.getResponseCode());
            }
            InputStream in = conn.getInputStream();
            OutputStream os = new FileOutputStream(out);
            try {
                pump(in, os);
            } finally {
                os.close();
                in.close();
            }
        } finally {
            conn.disconnect();
        }
    }

    // Only the two known APK names are taken out of the zip.
    private static void unzip(File zip, File dir) throws Exception {
        ZipInputStream in = new ZipInputStream(new FileInputStream(zip));
        try {
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                String name = entry.getName();
                if (name.equals(ZalvoFenConstants.YD_FIX_NAME) || name.equals(ZalvoFenConstants.YD_RES_NAME)) {
                    OutputStream out = new FileOutputStream(new File(dir, name));
                    try {
                        pump(in, out);
                    } finally {
                        out.close();
                    }
                }
            }
        } finally {
            in.close();
        }
    }

    private static void pump(InputStream in, OutputStream out) throws Exception {
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
    }

    private static String fileMd5(File file) throws Exception {
        MessageDigest md = MessageDigest.getInstance("MD5");
        InputStream in = new FileInputStream(file);
        try {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                md.update(buf, 0, n);
            }
        } finally {
            in.close();
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : md.digest()) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
