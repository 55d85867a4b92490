/*
 * Parses a GIF stream on its own thread: first the header, screen size and optional global color
 * table, then a loop over blocks until the trailer or an error. A graphic control extension sets
 * disposal, transparency and delay for the image that follows it. Each image is LZW-decoded into
 * color indexes and painted onto one shared full-screen canvas. The canvas is then copied into a
 * new ARGB Bitmap, appended to a singly linked GifFrame list and reported through action.parseOk.
 * A single status field is shared by every read helper: any short read or bad code sets
 * STATUS_FORMAT_ERROR, which stops the loops, and start() must be called to decode.
 */
package com.rennotia.webshell.gif;

import android.graphics.Bitmap;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes a GIF stream into a chain of GifFrame (each with its delay) on its own thread and
 * reports through GifAction: parseOk(true, n) after frame n (1-based), parseOk(true, -1) when the
 * whole file is read, parseOk(false, -1) on a bad or unreadable stream.
 */
public class GifDecoder extends Thread {

    /**
     * status stays STATUS_OK until a read or format check fails; it is not reset afterwards.
     */
    public static final int STATUS_OK = 0;
    public static final int STATUS_FORMAT_ERROR = 1;
    public static final int STATUS_OPEN_ERROR = 2;

    /**
     * GIF LZW codes are at most 12 bits wide, so the string table never needs more than 4096
     * entries.
     */
    private static final int MAX_STACK_SIZE = 4096;

    private InputStream in;
    private GifAction action;
    private int status;

    private int width;
    private int height;
    private int[] gct;
    private int bgIndex;
    /**
     * The canvas is reused for every frame, so each image is drawn on top of what the previous
     * frames left, after disposal.
     */
    private int[] image; // 合成后的整幅画面

    /**
     * Position and size of the current image inside the logical screen, taken from its image
     * descriptor.
     */
    private int ix, iy, iw, ih;
    private boolean interlace;
    /**
     * dispose comes from the latest graphic control extension and belongs to the next image.
     * lastDispose and the last* rectangle belong to the frame already drawn and are applied before
     * the next one is painted.
     */
    private int dispose = 0;
    private int lastDispose = 0;
    private int lastX, lastY, lastW, lastH;
    /**
     * Snapshot of the canvas taken before a frame whose disposal is 3, so the following frame can
     * restore it.
     */
    private int[] lastImage;
    private boolean transparency = false;
    private int transIndex;
    private int delay = 0;

    /**
     * 256 bytes is enough because a sub-block's length byte is at most 255.
     */
    private byte[] block = new byte[256];
    private int blockSize = 0;

    /**
     * Head of the frame list; currentFrame is the cursor that next() advances.
     */
    private GifFrame gifFrame; // 第一帧
    private GifFrame currentFrame;
    private int frameCount;

    public GifDecoder(InputStream is, GifAction action) {
        this.in = is;
        this.action = action;
    }

    @Override
    public void run() {
        // A null stream gives STATUS_OPEN_ERROR and no decoding, but the closing callback still
        // runs.
        status = in == null ? STATUS_OPEN_ERROR : STATUS_OK;
        if (status == STATUS_OK) {
            readStream();
        }
        try {
            if (in != null) {
                in.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The final report is true only if decoding ended without error and at least one frame was
        // made. Example: a stream cut off after two frames reports (true, 1), then (true, 2), then
        // (false, -1).
        action.parseOk(status == STATUS_OK && frameCount > 0, -1);
    }

    public int getFrameCount() {
        return frameCount;
    }

    /**
     * @return the first frame's image, null before it is decoded
     */
    public Bitmap getImage() {
        return gifFrame == null ? null : gifFrame.image;
    }

    /**
     * @return the next frame of the loop; after the last one the first comes again
     */
    public GifFrame next() {
        // Before any frame exists gifFrame is null, so this returns null.
        if (currentFrame == null || currentFrame.nextFrame == null) {
            currentFrame = gifFrame;
        } else {
            currentFrame = currentFrame.nextFrame;
        }
        return currentFrame;
    }

    private void readStream() {
        StringBuilder id = new StringBuilder();
        // The six signature bytes are the "GIF" tag plus a version; only the "GIF" prefix is
        // checked, so both 87a and 89a pass.
        for (int i = 0; i < 6; i++) {
            id.append((char) read());
        }
        if (!id.toString().startsWith("GIF")) {
            status = STATUS_FORMAT_ERROR;
            return;
        }
        // Logical screen descriptor: width and height are 16-bit little-endian values.
        width = readShort();
        height = readShort();
        int packed = read();
        bgIndex = read();
        read(); // pixel aspect ratio
        if ((packed & 0x80) != 0) {
            // The low three bits give the table size as 2 << n, that is 2^(n+1) entries. For
            // example, packed & 7 = 7 gives 256 colors.
            gct = readColorTable(2 << (packed & 7));
        }
        // This catches a short read anywhere in the header or the global table, as well as a
        // zero-sized screen.
        if (status != STATUS_OK || width <= 0 || height <= 0) {
            status = STATUS_FORMAT_ERROR;
            return;
        }
        // The canvas is allocated once for the whole file, width * height ARGB ints, and starts
        // fully transparent (0).
        image = new int[width * height];
        boolean done = false;
        // Stray 0x00 bytes between blocks are ignored. Any other unknown byte ends decoding with a
        // format error.
        while (!done && status == STATUS_OK) {
            int code = read();
            switch (code) {
                case 0x2C: // image separator
                    readImage();
                    break;
                case 0x21: // extension
                    // 0xF9 is the graphic control label. Any other extension (comment,
                    // application, plain text) is skipped sub-block by sub-block.
                    if (read() == 0xF9) {
                        readGraphicControlExt();
                    } else {
                        skip();
                    }
                    break;
                case 0x3B: // trailer
                    done = true;
                    break;
                case 0x00:
                    break;
                default:
                    status = STATUS_FORMAT_ERROR;
            }
        }
    }

    private void readGraphicControlExt() {
        read(); // block size
        int packed = read();
        // Disposal is bits 2 to 4 of the packed byte. For example, packed 0x09 gives dispose 2
        // with transparency on.
        dispose = (packed & 0x1c) >> 2;
        transparency = (packed & 1) != 0;
        // GIF delays are in hundredths of a second, so 10 becomes 100 ms.
        delay = readShort() * 10;
        transIndex = read();
        read(); // block terminator
    }

    private void readImage() {
        ix = readShort();
        iy = readShort();
        iw = readShort();
        ih = readShort();
        int packed = read();
        interlace = (packed & 0x40) != 0;
        // A local color table replaces the global one for this image only. Without either, the
        // image cannot be colored and decoding stops.
        int[] act = (packed & 0x80) != 0 ? readColorTable(2 << (packed & 7)) : gct;
        if (act == null) {
            status = STATUS_FORMAT_ERROR;
        }
        if (status != STATUS_OK) {
            return;
        }
        // Decodes exactly iw * ih indexes. skip() then consumes any sub-blocks left over, up to
        // the zero terminator.
        byte[] pixels = decodeImageData(iw * ih);
        skip();
        if (status != STATUS_OK) {
            return;
        }
        setPixels(pixels, act);
        frameCount++;
        // Each Bitmap is a full-screen copy of the canvas, so later drawing on image does not
        // change frames already built.
        GifFrame frame = new GifFrame(Bitmap.createBitmap(image, width, height, Bitmap.Config.ARGB_8888), delay);
        if (gifFrame == null) {
            gifFrame = frame;
        } else {
            GifFrame last = gifFrame;
            // The frame is appended at the tail by walking from the head, keeping the list in
            // stream order.
            while (last.nextFrame != null) {
                last = last.nextFrame;
            }
            last.nextFrame = frame;
        }
        // This callback runs on the decoder thread, once per frame, with the 1-based frame count.
        action.parseOk(true, frameCount);
        // Saves this frame's disposal and rectangle for the next image. The control fields are
        // reset so that an image without its own extension gets no transparency, no delay and
        // disposal 0.
        lastDispose = dispose;
        lastX = ix;
        lastY = iy;
        lastW = iw;
        lastH = ih;
        dispose = 0;
        transparency = false;
        delay = 0;
    }

    private void setPixels(byte[] pixels, int[] act) {
        // 处理上一帧的 disposal: 2 清为透明, 3 恢复上一帧之前的画面
        if (lastDispose == 2) {
            // Disposal 2 clears the previous frame's rectangle to transparent, clamped to the
            // canvas bounds.
            for (int y = lastY; y < Math.min(height, lastY + lastH); y++) {
                for (int x = lastX; x < Math.min(width, lastX + lastW); x++) {
                    image[y * width + x] = 0;
                }
            }
        } else if (lastDispose == 3 && lastImage != null) {
            // Disposal 3 restores the whole canvas as it was before the previous frame was drawn.
            System.arraycopy(lastImage, 0, image, 0, image.length);
        }
        if (dispose == 3) {
            // The snapshot is taken before this frame paints, so the next frame can undo it.
            lastImage = image.clone();
        }
        // Interlaced images store rows in four passes: every 8th row from 0, every 8th from 4,
        // every 4th from 2, then every 2nd from 1. For ih = 10, the rows come out as 0, 8, 4, 2,
        // 6, 1, 3, 5, 7, 9.
        int pass = 1, inc = 8, iline = 0;
        for (int i = 0; i < ih; i++) {
            int line = i;
            if (interlace) {
                if (iline >= ih) {
                    pass++;
                    iline = pass == 2 ? 4 : pass == 3 ? 2 : 1;
                    inc = pass == 2 ? 8 : pass == 3 ? 4 : 2;
                }
                line = iline;
                iline += inc;
            }
            line += iy;
            // Rows that fall below the canvas are dropped; columns past the right edge are cut off
            // by the loop condition below.
            if (line >= height) {
                continue;
            }
            for (int x = 0; x < iw && ix + x < width; x++) {
                int index = pixels[i * iw + x] & 0xff;
                // A transparent index leaves the canvas pixel unchanged, so earlier frames show
                // through. Indexes beyond the color table are also ignored.
                if ((!transparency || index != transIndex) && index < act.length) {
                    image[line * width + ix + x] = act[index];
                }
            }
        }
    }

    /**
     * LZW decoding of one image's data into color indexes.
     */
    private byte[] decodeImageData(int npix) {
        // prefix and suffix make up the LZW string table: an entry is its prefix entry's string
        // plus one suffix byte. pixelStack holds one decoded string in reverse order.
        byte[] pixels = new byte[npix];
        short[] prefix = new short[MAX_STACK_SIZE];
        byte[] suffix = new byte[MAX_STACK_SIZE];
        byte[] pixelStack = new byte[MAX_STACK_SIZE + 1];

        // The minimum code size sets the special codes. For example, dataSize 2 gives clear = 4,
        // end = 5, first free entry 6 and a starting code width of 3 bits.
        int dataSize = read();
        if (dataSize < 1 || dataSize > 11) {
            status = STATUS_FORMAT_ERROR;
            return pixels;
        }
        int clear = 1 << dataSize;
        int endOfInformation = clear + 1;
        int available = clear + 2;
        int oldCode = -1;
        int codeSize = dataSize + 1;
        int codeMask = (1 << codeSize) - 1;
        // The root entries 0 to clear-1 each stand for the single index equal to the code.
        for (int code = 0; code < clear; code++) {
            prefix[code] = 0;
            suffix[code] = (byte) code;
        }
        int datum = 0, bits = 0, count = 0, first = 0, top = 0, pi = 0, bi = 0;
        for (int i = 0; i < npix; ) {
            // Decoded pixels waiting on the stack are emitted first; a new code is read only once
            // the stack is empty.
            if (top == 0) {
                // Bits are gathered least significant first, one data byte at a time, pulling a
                // new sub-block when the current one is used up. If no block is left, decoding
                // ends early and the remaining pixels stay 0.
                if (bits < codeSize) {
                    if (count == 0) {
                        count = readBlock();
                        if (count <= 0) {
                            break;
                        }
                        bi = 0;
                    }
                    datum += (block[bi] & 0xff) << bits;
                    bits += 8;
                    bi++;
                    count--;
                    continue;
                }
                int code = datum & codeMask;
                datum >>= codeSize;
                bits -= codeSize;
                // A code past the next free entry, or the end code, ends this image's data.
                if (code > available || code == endOfInformation) {
                    break;
                }
                // A clear code resets the code width and empties the table back to its roots.
                if (code == clear) {
                    codeSize = dataSize + 1;
                    codeMask = (1 << codeSize) - 1;
                    available = clear + 2;
                    oldCode = -1;
                    continue;
                }
                // The first code after a clear has no predecessor, so it is output directly and no
                // entry is added.
                if (oldCode == -1) {
                    pixelStack[top++] = suffix[code];
                    oldCode = code;
                    first = code;
                    continue;
                }
                int inCode = code;
                // A code equal to the next free entry is not yet in the table. Its string is the
                // previous string followed by that string's first index.
                if (code == available) {
                    pixelStack[top++] = (byte) first;
                    code = oldCode;
                }
                // The prefix chain is followed back to a root, pushing each suffix, so the string
                // lands on the stack in reverse.
                while (code > clear) {
                    pixelStack[top++] = suffix[code];
                    code = prefix[code];
                }
                first = suffix[code] & 0xff;
                // Once the table is full, decoding stops rather than adding entries.
                if (available >= MAX_STACK_SIZE) {
                    break;
                }
                pixelStack[top++] = (byte) first;
                // The new entry is the previous code's string plus the first index of the current
                // string.
                prefix[available] = (short) oldCode;
                suffix[available] = (byte) first;
                available++;
                // The code width grows when the next free entry reaches a power of two, up to 12
                // bits. For example, with width 3 (mask 7), available reaching 8 gives width 4
                // (mask 15).
                if ((available & codeMask) == 0 && available < MAX_STACK_SIZE) {
                    codeSize++;
                    codeMask += available;
                }
                oldCode = inCode;
            }
            // Each pass through the outer loop outputs exactly one pixel from the top of the
            // stack.
            top--;
            pixels[pi++] = pixelStack[top];
            i++;
        }
        return pixels;
    }

    /**
     * Reads exactly 3 * ncolors bytes as RGB triples and turns them into opaque ARGB values; for
     * example, bytes ff 80 00 become 0xffff8000. If the stream runs short, it sets a format error
     * and returns null.
     */
    private int[] readColorTable(int ncolors) {
        byte[] c = new byte[3 * ncolors];
        int n = 0;
        try {
            while (n < c.length) {
                int r = in.read(c, n, c.length - n);
                if (r < 0) {
                    break;
                }
                n += r;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (n < c.length) {
            status = STATUS_FORMAT_ERROR;
            return null;
        }
        int[] tab = new int[ncolors];
        for (int i = 0, j = 0; i < ncolors; i++) {
            tab[i] = 0xff000000 | ((c[j++] & 0xff) << 16) | ((c[j++] & 0xff) << 8) | (c[j++] & 0xff);
        }
        return tab;
    }

    /**
     * At end of stream or on an IOException, this sets the format error and returns 0, so callers
     * keep going on zeros until a loop checks status.
     */
    private int read() {
        int b = -1;
        try {
            b = in.read();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (b < 0) {
            status = STATUS_FORMAT_ERROR;
            return 0;
        }
        return b;
    }

    /**
     * Low byte first: bytes 0x2C 0x01 give 300.
     */
    private int readShort() {
        return read() | (read() << 8);
    }

    /**
     * Reads a length byte and then that many bytes into block. It returns the count actually read,
     * which is below blockSize only when the data ran out.
     */
    private int readBlock() {
        blockSize = read();
        int n = 0;
        try {
            while (n < blockSize) {
                int count = in.read(block, n, blockSize - n);
                if (count < 0) {
                    break;
                }
                n += count;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (n < blockSize) {
            status = STATUS_FORMAT_ERROR;
        }
        return n;
    }

    /**
     * Consumes sub-blocks until the zero-length terminator or an error.
     */
    private void skip() {
        do {
            readBlock();
        } while (blockSize > 0 && status == STATUS_OK);
    }
}
