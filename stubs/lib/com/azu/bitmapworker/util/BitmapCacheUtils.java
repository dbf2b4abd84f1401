// Stand-in for the com.azu.bitmapworker image loader (no published artifact): cache directory and
// disk-key helpers.
package com.azu.bitmapworker.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class BitmapCacheUtils {
    private BitmapCacheUtils() {
    }

    /** A folder named uniqueName in the external cache dir when storage is mounted, else in the internal one. */
    public static File getDiskCacheDir(Context context, String uniqueName) {
        File base = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            base = context.getExternalCacheDir();
        }
        if (base == null) {
            base = context.getCacheDir();
        }
        return new File(base, uniqueName);
    }

    /** The MD5 hex of key, a safe file name for any URL or path. */
    public static String hashKeyForDisk(String key) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(d.length * 2);
            for (byte b : d) {
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return String.valueOf(key.hashCode());
        }
    }
}
