/*
 * Picks one color at random from a fixed RGB table and returns it twice as ARGB: first fully
 * opaque, then partly transparent.
 */
package com.fendanex.acorn.widget.image.tag.hide;

import java.util.Random;

/**
 * 颜色工厂类
 */
public final class ColorsFactory {

    private static final int[] COLORS = {
            0xe51c23, 0xe91e63, 0x9c27b0,
            0x673ab7, 0x3f51b5, 0x5677fc,
            0x03a9f4, 0x00bcd4, 0x009688,
            0x259b24, 0x8bc34a, 0x607d8b,
            0xffc107, 0xff9800, 0xff5722,
            0x795548, 0x9e9e9e
    };

    private static Random sRandom = new Random();

    private ColorsFactory() {
        throw new AssertionError();
    }

    public static int[] provideColor() {
        int index = sRandom.nextInt(COLORS.length);
        // Each entry is below 0x1000000, so the subtractions wrap into the alpha byte: 0xe51c23
        // becomes 0xFFe51c23 and 0x88e51c23.
        return new int[]{COLORS[index] - 0x1000000, COLORS[index] - 0x78000000};
    }
}
