/*
 * Declares the single callback that reports a GIF parse status and frame index.
 */
package com.rennotia.webshell.gif;

public interface GifAction {
    // gif解析结果回调
    public void parseOk(boolean parseStatus, int frameIndex);
}
