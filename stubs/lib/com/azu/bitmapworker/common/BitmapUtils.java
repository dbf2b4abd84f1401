// Stand-in for the com.azu.bitmapworker image loader (no published artifact): sample-size helper.
package com.azu.bitmapworker.common;

public final class BitmapUtils {
    private BitmapUtils() {
    }

    /**
     * Google's calculateInSampleSize: the smaller of the two side ratios (rounded), raised until the
     * decoded image has at most twice the requested pixels. 1 when the image already fits.
     */
    public static int calculateInSampleSizeFromGoogle(int width, int height, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        if (reqWidth <= 0 || reqHeight <= 0) {
            return inSampleSize;
        }
        if (height > reqHeight || width > reqWidth) {
            int heightRatio = Math.round((float) height / (float) reqHeight);
            int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = Math.max(1, Math.min(heightRatio, widthRatio));
            float totalPixels = (float) width * height;
            float totalReqPixelsCap = (float) reqWidth * reqHeight * 2;
            while (totalPixels / ((float) inSampleSize * inSampleSize) > totalReqPixelsCap) {
                inSampleSize++;
            }
        }
        return inSampleSize;
    }
}
