/*
 * Builds toasts centred on screen: a standard text toast, and custom ones whose view is inflated
 * from a large-text or an image layout. showToast builds the large text toast on the application
 * instance and shows it for the long duration, so it needs no caller context.
 */
package com.fendanex.acorn.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;

public class ToastUtils {
    public static Toast getCenterToast(Context context, String text, int duration) {
        Toast toast = Toast.makeText(context, text, duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        return toast;
    }

    public static Toast getCenterLargeToast(Context context, String text, int duration) {
        Toast toast = new Toast(context);
        toast.setDuration(duration);
        // Inflated with no parent. The layout's root must be a TextView, or the cast throws
        // ClassCastException.
        TextView view = (TextView) LayoutInflater.from(context).inflate(R.layout.ui_large_toast, null);
        view.setText(text);
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        return toast;
    }

    /**
     * Resolves the string resource through context, then delegates to the String overload.
     */
    public static Toast getCenterLargeToast(Context context, int textResId, int duration) {
        return getCenterLargeToast(context, context.getString(textResId), duration);
    }

    public static void showToast(String text) {
        Toast toast = getCenterLargeToast(MLApplication.getInstance(), text, Toast.LENGTH_LONG);
        toast.show();
    }

    public static Toast getCenterImageToast(Context context, int resId, int duration) {
        Toast toast = new Toast(context);
        toast.setDuration(duration);
        // The layout's root must be an ImageView for this cast to succeed.
        ImageView view = (ImageView) LayoutInflater.from(context).inflate(R.layout.ui_image_toast, null);
        view.setImageResource(resId);
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        return toast;
    }
}
