/*
 * Maps four network-layer status codes to user messages and shows them as a toast. Any other
 * status falls through to default and returns false without showing anything.
 */
package com.fendanex.acorn.util;

import android.os.Bundle;

import com.fendanex.acorn.MLApplication;

/**
 * 请求失败的统一处理：网络层的错误码（NetStateUtils.NET_ERROR_CODE）在这里提示，
 * 返回 true 表示已处理，调用方不再处理；其余错误码交还调用方。
 */
public class ErrorUtils {

    public static boolean handleError(long handlerId, Bundle param, int status, String message) {
        String text;
        switch (status) {
            case NetStateUtils.NET_ERROR_CODE.NO_NET:
                text = "网络不可用，请检查网络设置";
                break;
            case NetStateUtils.NET_ERROR_CODE.TIME_OUT:
                text = "网络连接超时，请稍后重试";
                break;
            case NetStateUtils.NET_ERROR_CODE.SOCKET_EX:
                text = "网络连接异常，请稍后重试";
                break;
            case NetStateUtils.NET_ERROR_CODE.SERVER_EX:
                text = "服务器繁忙，请稍后重试";
                break;
            default:
                return false;
        }
        // Shown with the application context, so no activity is needed to display the message.
        NetStateUtils.toastError(MLApplication.getInstance(), text);
        return true;
    }
}
