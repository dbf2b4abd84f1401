/*
 * Loads one of five bundled default portraits at random, passes it through BitmapUtils.cicular and
 * returns the result, or null if the asset can't be read.
 */
package com.fendanex.acorn.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.fendanex.acorn.image.BitmapUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

public class UserAvatarUtils {
    private static Random random = new Random();

    public static Bitmap getDefaultAvatar(Context context) {
        Bitmap oldBitmap;
        Bitmap newBitmap = null;
        try {
            // nextInt(5) gives 0 to 4, so index is 1 to 5; 3, for example, opens
            // portraits/defaultportrait3.png.
            int index = random.nextInt(5) + 1;
            InputStream in = context.getAssets().open(getFileName(index));
            try {
                oldBitmap = BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
            newBitmap = BitmapUtils.cicular(oldBitmap);
            // The source is recycled only when a different bitmap came back, so the returned one
            // stays usable.
            if (newBitmap != oldBitmap) {
                oldBitmap.recycle();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return newBitmap;
    }

    private static String getFileName(int index) {
        return "portraits/defaultportrait" + index + ".png";
    }
}
