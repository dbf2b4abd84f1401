/*
 * Shows error messages in one shared centred toast and reports network state through
 * ConnectivityManager. The toast is created on first use from the application instance and reused,
 * so a new message replaces the previous text. toastError maps a few action codes to fixed
 * messages before falling back to the server's text.
 */
package com.fendanex.acorn.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.fendanex.acorn.MLApplication;

public class NetStateUtils {
    /**
     * Lazily created; its view is cast to TextView, so ToastUtils must build it with a TextView as
     * the root view.
     */
    private static Toast centerLargeToast;

    private static void toast(String text) {
        if (centerLargeToast == null) {
            centerLargeToast = ToastUtils.getCenterLargeToast(MLApplication.getInstance(), "", Toast.LENGTH_SHORT);
        }
        TextView textView = (TextView) centerLargeToast.getView();
        textView.setText(text);
        centerLargeToast.setDuration(Toast.LENGTH_SHORT);
        centerLargeToast.show();
    }

    private static void toast(int textResId) {
        if (centerLargeToast == null) {
            centerLargeToast = ToastUtils.getCenterLargeToast(MLApplication.getInstance(), "", Toast.LENGTH_SHORT);
        }
        TextView textView = (TextView) centerLargeToast.getView();
        textView.setText(textResId);
        centerLargeToast.setDuration(Toast.LENGTH_SHORT);
        centerLargeToast.show();
    }

    public static void toastError(Context context, int actionCode, String error) {
        // The context is only a guard; the toast itself always uses the application instance. An
        // empty error shows nothing, whatever the code.
        if (context == null || error == null || TextUtils.isEmpty(error)) return;
        switch (actionCode) {
            // Codes 200–203 show "方案已售罄", 300 and 400 show "创建订单失败", and any other code shows the
            // error text as given.
            case 200:
            case 201:
            case 202:
            case 203:
                toast("方案已售罄");
                break;
            case 300:
            case 400:
                toast("创建订单失败");
                break;
            default:
                toast(error);
                break;
        }
    }

    public static void toastError(Context context, int textResId) {
        if (context == null) return;
        toast(textResId);
    }

    public static void toastError(Context context, String text) {
        if (context == null) return;
        toast(text);
    }

    /**
     * Codes for network failures of no network, timeout, socket error and server error.
     */
    public static interface NET_ERROR_CODE {
        public static final int NO_NET = 9001;
        public static final int TIME_OUT = 9002;
        public static final int SOCKET_EX = 9003;
        public static final int SERVER_EX = 9004;
    }

    /**
     * True only when there is an active network and it reports itself available; false with no
     * application instance.
     */
    public static boolean scanNet() {
        Context context = MLApplication.getInstance();
        if (context == null) return false;
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo info = connectivity.getActiveNetworkInfo();
        if (info != null) {
            if (info.isAvailable()) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }

    }

    /**
     * True only when the active network is Wi-Fi; a connected mobile network gives false.
     */
    public static boolean isWifiActive(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (manager != null) {
            NetworkInfo info = manager.getActiveNetworkInfo();
            if (info != null && info.getType() == ConnectivityManager.TYPE_WIFI) {
                return true;
            }
        }

        return false;
    }
}
