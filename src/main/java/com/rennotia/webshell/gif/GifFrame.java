package com.rennotia.webshell.gif;

import android.graphics.Bitmap;

/**
 * One decoded GIF frame; frames chain through nextFrame, which stays null until linked.
 */
public class GifFrame {
    /**
     * 构造器
     *
     * @param im 该帧的图片
     * @param del 该帧的延迟时间
     */
    public GifFrame(Bitmap im, int del) {
        image = im;
        delay = del;
    }

    public Bitmap image; // 该帧的图片
    public int delay; // 该帧延迟的时间
    public GifFrame nextFrame = null; // 下一帧
}
