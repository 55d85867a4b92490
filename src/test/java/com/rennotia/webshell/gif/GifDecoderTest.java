/*
 * Runs GifDecoder on the test thread over the bundled asset and over bytes that are not a GIF.
 * Each parseOk call is collected through a GifAction, and the test then checks the frame count,
 * how the frames chain, their delay, their width and their colours.
 */
package com.rennotia.webshell.gif;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The loading GIF's decoder: two frames of different colours with their delays, chained and
 * looped; a stream that is no GIF reports failure.
 */
@RunWith(RobolectricTestRunner.class)
public class GifDecoderTest {

	/**
	 * reports keeps every frameIndex in call order, while ok holds only the status from the most
	 * recent call.
	 */
	private final List<Integer> reports = new ArrayList<>();
	private boolean ok;

	private final GifAction action = new GifAction() {
		@Override
		public void parseOk(boolean parseStatus, int frameIndex) {
			ok = parseStatus;
			reports.add(frameIndex);
		}
	};

	@Test
	public void decodesTwoFrameGif() throws Exception {
		GifDecoder decoder = new GifDecoder(RuntimeEnvironment.getApplication().getAssets().open("H5Loading.gif"), action);
		// run() is called directly rather than on a thread, so decoding is over before the
		// asserts.
		decoder.run();

		assertTrue(ok);
		// One report for each decoded frame (1 and 2), then -1 as the closing call.
		assertEquals(List.of(1, 2, -1), reports);
		assertEquals(2, decoder.getFrameCount());
		GifFrame first = decoder.next();
		GifFrame second = decoder.next();
		assertSame(first.image, decoder.getImage());
		assertSame(second, first.nextFrame);
		// A third next() gives the first frame again, so the frame chain loops.
		assertSame(first, decoder.next());
		assertEquals(200, first.delay);
		assertEquals(16, first.image.getWidth());
		int c1 = first.image.getPixel(8, 8);
		int c2 = second.image.getPixel(8, 8);
		assertNotEquals(c1, c2);
		// Channels are compared instead of exact colours: the first frame has more red than blue,
		// the second more blue than red.
		assertTrue(Color.red(c1) > Color.blue(c1));
		assertTrue(Color.blue(c2) > Color.red(c2));
	}

	@Test
	public void reportsFailureForNoGif() {
		GifDecoder decoder = new GifDecoder(new ByteArrayInputStream("PNG not a gif".getBytes()), action);
		decoder.run();

		assertFalse(ok);
		// For bytes that are not a GIF, the only report is -1 with status false, and no frames are
		// counted.
		assertEquals(List.of(-1), reports);
		assertEquals(0, decoder.getFrameCount());
	}
}
