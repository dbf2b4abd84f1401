/*
 * Static helpers that each take a Bitmap and return a cropped, scaled, converted, blurred or
 * masked one, or PNG bytes. The only shared state is the RenderScript context and blur script,
 * created on the first blur and reused after that. blurBitmap recycles its input whenever it
 * produced a new bitmap, and bmpToByteArray does so on request, so callers must not use the passed
 * bitmap afterwards.
 */
package com.fendanex.acorn.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.Log;

import com.fendanex.acorn.MLApplication;

import java.io.ByteArrayOutputStream;

public class BitmapUtils {
    /**
     * Shared RenderScript context and blur kernel, created together in blurBitmap on first use
     * from the application context.
     */
    private static RenderScript renderScript;
    private static ScriptIntrinsicBlur blurScript;

    /**
     * Compares source and target aspect ratios and cuts a centered strip out of bitmap, whose size
     * must cover dwidth by dheight. Example: swidth 100 and sheight 200 give sRatio 0.5, and
     * dwidth 400 and dheight 200 give dRatio 2.0, so h = 100 and the strip starts at x = 150 with
     * size 100 by 200. Equal ratios return bitmap itself.
     */
    public static Bitmap centerCropBitmap(Bitmap bitmap, int swidth, int sheight, int dwidth, int dheight) {
        float dRatio = dwidth * 1.0f / dheight;
        float sRatio = swidth * 1.0f / sheight;
        Bitmap rect = bitmap;
        if (sRatio < dRatio) {
            int h = (int) (sRatio * dheight);
            rect = Bitmap.createBitmap(bitmap, (dwidth - h) / 2, 0, h, dheight);
        } else if (sRatio > dRatio) {
            int h = (int) (dwidth / sRatio);
            rect = Bitmap.createBitmap(bitmap, 0, (dheight - h) / 2, dwidth, h);
        }
        return rect;
    }

    public static Bitmap cropBitmap(Bitmap resource, int startX, int startY, int reqWidth, int reqHeight) {
        Log.d("bitmap", "startX:" + startX + " startY: " + startY + " reqWidth: " + reqWidth + " reqHeight: " + reqHeight);
        Log.d("bitmap", "resource.width :" + resource.getWidth() + " resource.height: " + resource.getHeight());
        // A zero or oversized request means take everything up to the right edge, e.g. width 100,
        // startX 20 and reqWidth 0 give reqWidth 80; the same rule applies to height below.
        if (reqWidth >= resource.getWidth() || reqWidth == 0) {
            reqWidth = resource.getWidth() - startX;
        }

        if (reqHeight >= resource.getHeight() || reqHeight == 0) {
            reqHeight = resource.getHeight() - startY;
        }
        // A non-positive size or a negative start returns the input bitmap unchanged instead of
        // cropping.
        if (reqWidth > 0 && reqHeight > 0 && startX >= 0 && startY >= 0) {
            return Bitmap.createBitmap(resource, startX, startY, reqWidth, reqHeight);
        } else {
            return resource;
        }
    }

    /**
     * Create thumb bitmap bitmap.
     *
     * @param bitmap     the bitmap
     * @param w          the width
     * @param h          the height
     * @param sumMemSize not used
     * @return the bitmap
     */
    public static Bitmap createThumbBitmap(Bitmap bitmap, int w, int h,
                                           int sumMemSize) {
        int perW = w * h
                * bytesPerPixel(Bitmap.Config.ARGB_8888);
        // Scales to exactly w by h with filtering off, so the aspect ratio is not kept and pixels
        // are sampled without smoothing.
        return Bitmap.createScaledBitmap(bitmap, w, h, false);
    }

    @SuppressWarnings("MagicNumber")
    private static int bytesPerPixel(Bitmap.Config config) {
        // Gives 4 bytes per pixel for ARGB_8888, 2 for RGB_565 and ARGB_4444, and 1 for any other
        // config, including null.
        int bytesPerPixel = 2;
        if (config == Bitmap.Config.ARGB_8888) {
            bytesPerPixel = 4;
        } else if (config == Bitmap.Config.RGB_565 || config == Bitmap.Config.ARGB_4444) {
            bytesPerPixel = 2;
        } else {
            bytesPerPixel = 1;
        }
        return bytesPerPixel;

    }

    public static Bitmap RGB565toARGB888(Bitmap img) {
        int numPixels = img.getWidth() * img.getHeight();
        int[] pixels = new int[numPixels];
        //Get pixels.  Each int is the color values for one pixel.
        img.getPixels(pixels, 0, img.getWidth(), 0, 0, img.getWidth(), img.getHeight());
        //Create a Bitmap of the appropriate format.
        Bitmap result = Bitmap.createBitmap(img.getWidth(), img.getHeight(), Bitmap.Config.ARGB_8888);
        //Set RGB pixels.
        result.setPixels(pixels, 0, result.getWidth(), 0, 0, result.getWidth(), result.getHeight());
        return result;
    }

    public static Bitmap blurBitmap(Bitmap bitmap, float radius, boolean mirror) {
        if (renderScript == null) {
            renderScript = RenderScript.create(MLApplication.getInstance().getApplicationContext());
            blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        }
        Bitmap outBitmap;
        // Mirror mode scales by -0.5 horizontally and 0.5 vertically, then rotates 180 degrees.
        // The two combine into a half-size top-to-bottom flip, e.g. 400 by 300 becomes 200 by 150.
        // Otherwise the bitmap is only halved.
        if (mirror) {
            Matrix matrix = new Matrix();
            matrix.postScale(-0.5f, 0.5f);
            matrix.postRotate(180f);
            outBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } else {
            outBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2, false);
        }

        if (bitmap != outBitmap) {
            bitmap.recycle();
        }

        // Blurs in place: the input allocation wraps outBitmap, the output has the same type, and
        // the result is copied back into outBitmap before both allocations are destroyed.
        Allocation tmpIn = Allocation.createFromBitmap(renderScript, outBitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
        Allocation tmpOut = Allocation.createTyped(renderScript, tmpIn.getType());

        // ScriptIntrinsicBlur accepts radii greater than 0 and at most 25.
        blurScript.setRadius(radius);
        blurScript.setInput(tmpIn);
        blurScript.forEach(tmpOut);

        tmpOut.copyTo(outBitmap);
        tmpIn.destroy();
        tmpOut.destroy();

        return outBitmap;

    }

    public static Bitmap toRoundCorner(Bitmap bitmap, int pixels) {
        Bitmap roundConcerImage = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(roundConcerImage);
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF rectF = new RectF(rect);
        float roundPx = pixels;
        paint.setAntiAlias(true);
        paint.setColor(0xffffffff);
        // Paints an opaque white rounded rectangle, then SRC_IN keeps bitmap pixels only where
        // that mask was drawn, leaving the corners transparent.
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return roundConcerImage;
    }

    public static Bitmap cicular(Bitmap bitmap) {
        // Takes the centered square of the shorter side, e.g. 200 by 100 gives side 100 and source
        // rectangle 50,0 to 150,100, then masks it with a circle of radius 50.
        int squareWidth = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Point startPoint = new Point((bitmap.getWidth() - squareWidth) / 2,
                (bitmap.getHeight() - squareWidth) / 2);
        Bitmap roundConcerImage = Bitmap.createBitmap(squareWidth, squareWidth, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(roundConcerImage);
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, squareWidth, squareWidth);
        Rect srcRect = new Rect(rect);
        srcRect.offset(startPoint.x, startPoint.y);
        paint.setAntiAlias(true);
        paint.setColor(0xffffffff);
        canvas.drawCircle(rect.centerX(), rect.centerY(), rect.width() / 2, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, srcRect, rect, paint);
        return roundConcerImage;
    }

    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 70 has no effect; recycling comes only after
        // compress has read the pixels.
        bmp.compress(Bitmap.CompressFormat.PNG, 70, output);
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 图片的缩放方法
     *
     * @param bgimage   ：源图片资源
     * @param newWidth  ：缩放后宽度
     * @param newHeight ：缩放后高度
     * @return 缩放后的图片
     */
    public static Bitmap zoom(Bitmap bgimage, int newWidth,
                              int newHeight) {
        // 获取这个图片的宽和高
        float width = bgimage.getWidth();
        float height = bgimage.getHeight();
        // 创建操作图片用的matrix对象
        Matrix matrix = new Matrix();
        // 计算宽高缩放率
        float scaleWidth = ((float) newWidth) / width;
        // Each axis gets its own factor, e.g. 400 by 200 to 200 by 200 gives 0.5 and 1.0, so the
        // image is squeezed horizontally rather than cropped.
        float scaleHeight = ((float) newHeight) / height;
        // 缩放图片动作
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap bitmap = Bitmap.createBitmap(bgimage, 0, 0, (int) width,
                (int) height, matrix, true);
        return bitmap;
    }
}
