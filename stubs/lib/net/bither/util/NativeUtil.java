// Stand-in for bither's NativeUtil (net.bither.util, a native libjpeg helper no registry serves):
// real JPEG compression through Bitmap.compress. The image is decoded no larger than 1920 px a
// side, then saved as JPEG at the highest quality (90 down to 10) that fits in maxKb, into a new
// temporary file. If it cannot be decoded or written, the original file is returned.
package net.bither.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class NativeUtil {
    private static final int MAX_SIDE = 1920;

    private NativeUtil() {
    }

    public static File compressCombination(int maxKb, String path) {
        try {
            return compress(maxKb, path);
        } catch (IOException e) {
            return new File(path);
        }
    }

    private static File compress(int maxKb, String path) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("cannot decode " + path);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() / 1024 > maxKb && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        bitmap.recycle();
        File file = File.createTempFile("compressed_", ".jpg");
        try (FileOutputStream fos = new FileOutputStream(file)) {
            out.writeTo(fos);
        }
        return file;
    }
}
