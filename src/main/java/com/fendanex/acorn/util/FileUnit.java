package com.fendanex.acorn.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.fendanex.acorn.MLApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.ByteBuffer;

/**
 * Files of picked images: their bytes for an upload, and the file behind a picker's uri.
 */
public class FileUnit {

    /**
     * The whole content of the image at path (a file path, a file:// uri, a content:// uri or an
     * http(s) address, such as a favourite picture's) for an upload; null when it cannot be read.
     * Reads the network, so callers run it off the main thread (the upload actions do).
     */
    public static ByteBuffer file2Byte(String path) {
        InputStream in = null;
        try {
            if (path.startsWith("content://")) {
                in = MLApplication.getInstance().getContentResolver().openInputStream(Uri.parse(path));
            } else if (path.startsWith("http://") || path.startsWith("https://")) {
                in = new URL(path).openStream();
            } else {
                in = new FileInputStream(path.startsWith("file://") ? Uri.parse(path).getPath() : path);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(in, out);
            return ByteBuffer.wrap(out.toByteArray());
        } catch (IOException e) {
            return null;
        } finally {
            close(in);
        }
    }

    /**
     * The file behind uri: the path of a file:// uri, the media store's file of a content:// uri,
     * or else a copy of its content in the cache folder.
     */
    public static File getFileByUri(Uri uri, Context context) {
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).exists()) {
                    return new File(path);
                }
            }
        } catch (RuntimeException e) {
            // no DATA column: copied below
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        File file = new File(context.getCacheDir(), "pick_" + System.currentTimeMillis() + ".jpg");
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            out = new FileOutputStream(file);
            copy(in, out);
        } catch (IOException e) {
            return null;
        } finally {
            close(in);
            close(out);
        }
        return file;
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }

    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                // nothing left to do
            }
        }
    }
}
