/*
 * Sizes thumbnails, reads image bounds and EXIF rotation, and decodes, scales, compresses and
 * saves bitmaps. An upload takes the bounds from decodeSizeOfBitmap, picks a power-of-two decode
 * step with sampleSize, decodes, then lets fitAndRotate apply the exact scale and the EXIF
 * rotation before wrapping the result in UploadImageInfo. Path and Uri overloads follow the same
 * steps. The Uri version opens the content stream anew for each read (bounds, pixels, EXIF), since
 * a stream cannot be rewound. The only shared value is the JPEG quality constant.
 */
package com.fendanex.acorn.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.ViewGroup;

import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.convert.UploadImageInfo;
import com.fendanex.acorn.image.CustomDisplayConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * 图片的尺寸计算、读取、压缩与保存。
 */
public class ImageUtils {

    /** 上传、保存用的 JPEG 质量 */
    private static final int JPEG_QUALITY = 80;

    /**
     * 缩略图的显示尺寸：长边为 maxSide，短边按比例缩放但不小于 minSide；宽高未知时为 maxSide 的正方形。
     */
    public static ViewGroup.LayoutParams calculateImageViewSize(int width, int height, int maxSide, int minSide) {
        int[] size = thumbnailSize(width, height, maxSide, minSide);
        return new ViewGroup.LayoutParams(size[0], size[1]);
    }

    /**
     * 按 calculateImageViewSize 的尺寸解码图片的显示配置。
     */
    public static CustomDisplayConfig calculateDisplayConfig(int width, int height, int maxSide, int minSide) {
        int[] size = thumbnailSize(width, height, maxSide, minSide);
        CustomDisplayConfig config = new CustomDisplayConfig();
        config.setBitmapWidth(size[0]);
        config.setBitmapHeight(size[1]);
        return config;
    }

    /**
     * Example: 400x200 with maxSide 300 and minSide 100 gives {300, 150}, and 1000x100 gives 30
     * for the short side, raised to {300, 100}. The long multiply keeps maxSide times height from
     * overflowing int before the division.
     */
    private static int[] thumbnailSize(int width, int height, int maxSide, int minSide) {
        if (width <= 0 || height <= 0) {
            return new int[]{maxSide, maxSide};
        }
        if (width >= height) {
            return new int[]{maxSide, Math.max(minSide, (int) ((long) maxSide * height / width))};
        }
        return new int[]{Math.max(minSide, (int) ((long) maxSide * width / height)), maxSide};
    }

    /**
     * 只读图片文件的宽高（outWidth/outHeight），不解码像素。
     */
    public static BitmapFactory.Options decodeSizeOfBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // In bounds-only mode the decode returns no bitmap and fills only outWidth and outHeight,
        // which BitmapFactory sets to -1 when the file cannot be decoded.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options;
    }

    public static BitmapFactory.Options decodeSizeOfBitmap(Context context, Uri uri) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream in = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            // A failed open is only logged, and the options come back without valid bounds;
            // sampleSize then yields 1 for them.
            e.printStackTrace();
        } finally {
            closeQuietly(in);
        }
        return options;
    }

    /**
     * 照片按 EXIF 方向摆正后的 {宽, 高}：旋转 90/270 度的照片宽高互换。
     */
    public static int[] getPhotoRotateWidthAndHeightByPath(String path, int width, int height) {
        int degree = readPictureDegree(path);
        // A 180-degree turn keeps width and height, so only 90 and 270 swap them.
        if (degree == 90 || degree == 270) {
            return new int[]{height, width};
        }
        return new int[]{width, height};
    }

    private static int readPictureDegree(String path) {
        try {
            // An unreadable file counts as unrotated (0).
            return readPictureDegree(new ExifInterface(path));
        } catch (IOException e) {
            return 0;
        }
    }

    private static int readPictureDegree(Context context, Uri uri) {
        // ExifInterface can read an InputStream only from API 24, so on older systems Uri images
        // count as unrotated.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return 0;
        }
        InputStream in = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return 0;
            }
            return readPictureDegree(new ExifInterface(in));
        } catch (IOException e) {
            return 0;
        } finally {
            closeQuietly(in);
        }
    }

    private static int readPictureDegree(ExifInterface exif) {
        // A missing tag defaults to normal, and flipped or transposed orientations fall to the
        // default branch, so both give 0.
        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            default:
                return 0;
        }
    }

    /**
     * 读出要上传的图：按 EXIF 摆正，长边缩到不超过 maxSide。读不了时为 null。
     */
    public static UploadImageInfo getUploadImageInfo(String path, int maxSide) {
        BitmapFactory.Options options = decodeSizeOfBitmap(path);
        // Clears the bounds-only flag set by decodeSizeOfBitmap, so the same options now decode
        // pixels at the sample step chosen next.
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize(options.outWidth, options.outHeight, maxSide);
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        // The rotation comes from EXIF separately, because the decoded bitmap is not turned by it.
        return new UploadImageInfo(fitAndRotate(bitmap, maxSide, readPictureDegree(path)));
    }

    public static UploadImageInfo getUploadImageInfo(Context context, Uri uri, int maxSide) {
        BitmapFactory.Options options = decodeSizeOfBitmap(context, uri);
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize(options.outWidth, options.outHeight, maxSide);
        InputStream in = null;
        Bitmap bitmap = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            bitmap = BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(in);
        }
        if (bitmap == null) {
            return null;
        }
        // The Uri is opened a third time here, to read EXIF.
        return new UploadImageInfo(fitAndRotate(bitmap, maxSide, readPictureDegree(context, uri)));
    }

    /**
     * Largest power of two that keeps the long side at or above maxSide, so fitAndRotate only ever
     * scales down. Example: 4000x3000 with maxSide 1280 gives 4000/2 = 2000, which is at least
     * 1280, then 4000/4 = 1000, which is below it, so sample is 2 and the decode is 2000x1500.
     */
    private static int sampleSize(int width, int height, int maxSide) {
        int sample = 1;
        while (Math.max(width, height) / (sample * 2) >= maxSide) {
            sample *= 2;
        }
        return sample;
    }

    private static Bitmap fitAndRotate(Bitmap bitmap, int maxSide, int degree) {
        int longSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
        // Continuing the example, a 2000x1500 decode with maxSide 1280 gives scale 0.64 and a
        // 1280x960 output before rotation.
        float scale = longSide > maxSide ? maxSide / (float) longSide : 1f;
        // Returns the decoded bitmap itself when nothing changes, which avoids a copy.
        if (scale == 1f && degree == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        matrix.postRotate(degree);
        // Scale is applied before rotation, so a 90-degree turn swaps the output's width and
        // height; filtering smooths the scaled pixels.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 压成 JPEG 字节。
     */
    public static ByteBuffer compressJPEG(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG keeps no alpha channel, so transparent areas lose their transparency.
        bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        return ByteBuffer.wrap(out.toByteArray());
    }

    /**
     * 存进系统相册目录（Pictures/acorn）并通知媒体库；失败时为 null。
     */
    public static File saveBitmapToGallery(Bitmap bitmap) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "acorn");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            closeQuietly(out);
        }
        // The media-scanner broadcast lets gallery apps list the new file without waiting for a
        // rescan.
        MLApplication.getInstance().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return file;
    }

    /**
     * Accepts null and swallows close errors, so a finally block cannot replace the result already
     * computed.
     */
    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
