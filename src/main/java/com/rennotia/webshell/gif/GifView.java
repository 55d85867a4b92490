/*
 * Shows an animated GIF: setGifImage starts a GifDecoder thread, and its progress callbacks are
 * posted to the main thread. The first frame is drawn as soon as it is decoded. Once the whole
 * file is read and holds more than one frame, a self-reposting runnable steps through the frame
 * list, each frame waiting for its own delay. Drawing is either at the bitmap's size or stretched
 * into the rectangle set by setShowDimension.
 */
package com.rennotia.webshell.gif;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import java.io.InputStream;

/**
 * Plays a GIF: the stream is decoded by GifDecoder, and each frame is drawn for its delay,
 * scaled to the size given by setShowDimension.
 */
public class GifView extends View implements GifAction {

    /**
     * Fallback frame time in ms, used when a frame's delay is 0.
     */
    private static final int DEFAULT_DELAY = 100;

    private GifDecoder gifDecoder;
    private Bitmap currentImage;
    private int showWidth = -1;
    private int showHeight = -1;
    private Rect rect;
    /**
     * Bound to the main looper, so callbacks arriving from the decoder thread change views only on
     * the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Shows the next frame and reposts itself after that frame's delay, so the loop runs until its
     * callbacks are removed.
     */
    private final Runnable nextFrame = new Runnable() {
        @Override
        public void run() {
            if (gifDecoder == null) {
                return;
            }
            GifFrame frame = gifDecoder.next();
            currentImage = frame.image;
            invalidate();
            handler.postDelayed(this, frame.delay > 0 ? frame.delay : DEFAULT_DELAY);
        }
    };

    public GifView(Context context) {
        super(context);
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GifView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Starts decoding the stream; the first frame shows as soon as it is decoded, and the loop
     * starts when the whole file is read.
     */
    public void setGifImage(InputStream is) {
        // Stops the loop of any earlier GIF before replacing the decoder.
        handler.removeCallbacks(nextFrame);
        currentImage = null;
        gifDecoder = new GifDecoder(is, this);
        gifDecoder.start();
    }

    /**
     * @param width  display width in px
     * @param height display height in px
     */
    public void setShowDimension(int width, int height) {
        if (width > 0 && height > 0) {
            showWidth = width;
            showHeight = height;
            rect = new Rect(0, 0, width, height);
            requestLayout();
        }
    }

    @Override
    public void parseOk(final boolean parseStatus, final int frameIndex) {
        // The decoder is captured here so that callbacks from a decoder already replaced by a
        // later setGifImage are ignored.
        final GifDecoder decoder = gifDecoder;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (decoder != gifDecoder || !parseStatus) {
                    return;
                }
                // Only the first frame is shown early; later progress callbacks change nothing
                // until the end-of-file report.
                if (frameIndex == 1 && currentImage == null) {
                    currentImage = decoder.getImage();
                    invalidate();
                } else if (frameIndex == -1 && decoder.getFrameCount() > 1) {
                    handler.removeCallbacks(nextFrame);
                    handler.post(nextFrame);
                }
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Size comes from setShowDimension if it was set, otherwise from the current bitmap,
        // otherwise 1 px, and padding is added on both axes.
        int w = showWidth > 0 ? showWidth : currentImage != null ? currentImage.getWidth() : 1;
        int h = showHeight > 0 ? showHeight : currentImage != null ? currentImage.getHeight() : 1;
        setMeasuredDimension(resolveSize(w + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(h + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (currentImage == null || currentImage.isRecycled()) {
            return;
        }
        int saveCount = canvas.getSaveCount();
        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop());
        // Without a show rectangle the bitmap is drawn at its own size; with one it is scaled to
        // fill width by height.
        if (rect == null) {
            canvas.drawBitmap(currentImage, 0, 0, null);
        } else {
            canvas.drawBitmap(currentImage, null, rect, null);
        }
        canvas.restoreToCount(saveCount);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the frame loop so the handler does not keep posting after the view leaves the
        // window.
        handler.removeCallbacks(nextFrame);
    }
}
