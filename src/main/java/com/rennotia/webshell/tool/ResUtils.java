/*
 * Opens files from the app's assets by name. One method decodes the file straight into a Drawable
 * and closes the stream itself; the other hands back the raw open stream for the caller to read.
 */
package com.rennotia.webshell.tool;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;

public class ResUtils {



    /**
     * 获取assets下的图片
     *
     * @param ctx 上下文
     * @param fileName 图片名称，包含后缀名
     * @return 图片，失败时为null
     */
    public static Drawable getAssetsDrawable(Context ctx, String fileName) {
        // IOException, OutOfMemoryError and any other exception during opening or decoding are
        // printed and swallowed, so callers see only a null result.
        InputStream istr = null;
        Drawable drawable = null;
        try {
            AssetManager am = ctx.getResources().getAssets();
            istr = am.open(fileName);
            drawable = Drawable.createFromStream(istr, null);
        } catch (IOException e) {
            if (e != null) {
                e.printStackTrace();
            }
        } catch (OutOfMemoryError e) {
            if (e != null) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            if (e != null) {
                e.printStackTrace();
            }
        } finally {
            // The stream is closed whether or not decoding succeeded; a failure while closing is
            // only printed.
            if (istr != null) {
                try {
                    istr.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return drawable;
    }

    /**
     * Returns the open stream, or null if opening fails; the caller must close a non-null result.
     */
    public static InputStream getAssetsInputStream(Context ctx, String fileName) {
        InputStream istr = null;
        try {
            AssetManager am = ctx.getResources().getAssets();
            istr = am.open(fileName);
        } catch (Exception e) {
            if (e != null) {
                e.printStackTrace();
            }
        }

        return istr;
    }
}
