/*
 * Blurs a bitmap in two separable passes over an ARGB int array. The horizontal pass reads pixels
 * and writes temp; the vertical pass reads temp and writes back into pixels. The result is a new
 * ARGB_8888 bitmap.
 */
package com.android.sexycat.util;

import android.graphics.Bitmap;

public class BitmapUtils {

	/**
	 * Returns a blurred copy (box blur, one horizontal and one vertical pass); the source is not
	 * changed. radius is in pixels.
	 */
	public static Bitmap blur(Bitmap source, int radius) {
		int w = source.getWidth();
		int h = source.getHeight();
		int[] pixels = new int[w * h];
		source.getPixels(pixels, 0, w, 0, 0, w, h);
		int[] temp = new int[w * h];
		boxBlur(pixels, temp, w, h, radius, 1, w);
		// Swapping length and lines and using step w makes each column a line of h pixels, with
		// lines one index apart.
		boxBlur(temp, pixels, h, w, radius, w, 1);
		Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		result.setPixels(pixels, 0, w, 0, 0, w, h);
		return result;
	}

	/**
	 * Averages each pixel with its neighbours within radius along one direction. step is the index
	 * distance between neighbours, lineStep the distance between lines.
	 */
	private static void boxBlur(int[] in, int[] out, int length, int lines, int radius, int step, int lineStep) {
		for (int line = 0; line < lines; line++) {
			int start = line * lineStep;
			for (int i = 0; i < length; i++) {
				int a = 0, r = 0, g = 0, b = 0;
				// Near the edges the window is cut short rather than padded: with radius 2 at i =
				// 0 it spans 0 to 2 and divides by 3.
				int from = Math.max(0, i - radius);
				int to = Math.min(length - 1, i + radius);
				for (int j = from; j <= to; j++) {
					int p = in[start + j * step];
					// The unsigned shift keeps alpha in 0..255; a signed shift would make it
					// negative when alpha is above 127.
					a += p >>> 24;
					r += (p >> 16) & 0xff;
					g += (p >> 8) & 0xff;
					b += p & 0xff;
				}
				int n = to - from + 1;
				// Integer division truncates each average. Every channel stays within 0..255, so
				// repacking never spills into a neighbouring channel.
				out[start + i * step] = ((a / n) << 24) | ((r / n) << 16) | ((g / n) << 8) | (b / n);
			}
		}
	}
}
