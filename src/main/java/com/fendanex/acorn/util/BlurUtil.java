package com.fendanex.acorn.util;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Blurs a bitmap in Java (no RenderScript): two passes of a horizontal and a vertical box blur of
 * the given radius over the ARGB pixels. The source bitmap stays as it is; a blurred copy is
 * returned.
 */
public class BlurUtil {

    public static Bitmap fastblur(Context context, Bitmap sentBitmap, int radius) {
        Bitmap bitmap = sentBitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (radius < 1) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pix = new int[w * h];
        int[] tmp = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);
        for (int pass = 0; pass < 2; pass++) {
            boxBlur(pix, tmp, w, h, radius, 1, w);   // rows
            boxBlur(tmp, pix, h, w, radius, w, 1);   // columns
        }
        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * Blurs lines of length len (lines many), reading element i of line l at l*lineStep+i*step:
     * each output pixel is the mean of the 2*radius+1 pixels around it (edges repeat).
     */
    private static void boxBlur(int[] in, int[] out, int len, int lines, int radius, int step, int lineStep) {
        int div = 2 * radius + 1;
        for (int l = 0; l < lines; l++) {
            int base = l * lineStep;
            int a = 0, r = 0, g = 0, b = 0;
            for (int i = -radius; i <= radius; i++) {
                int p = in[base + clamp(i, len) * step];
                a += p >>> 24; r += (p >> 16) & 0xff; g += (p >> 8) & 0xff; b += p & 0xff;
            }
            for (int i = 0; i < len; i++) {
                out[base + i * step] = ((a / div) << 24) | ((r / div) << 16) | ((g / div) << 8) | (b / div);
                int pOut = in[base + clamp(i - radius, len) * step];
                int pIn = in[base + clamp(i + radius + 1, len) * step];
                a += (pIn >>> 24) - (pOut >>> 24);
                r += ((pIn >> 16) & 0xff) - ((pOut >> 16) & 0xff);
                g += ((pIn >> 8) & 0xff) - ((pOut >> 8) & 0xff);
                b += (pIn & 0xff) - (pOut & 0xff);
            }
        }
    }

    private static int clamp(int i, int len) {
        return i < 0 ? 0 : (i >= len ? len - 1 : i);
    }
}
