/*
 * Debug logging helpers over Android Log and standard output, silent while DEBUG_MODE is false; e
 * is the only one that always writes, and it splits long text into 2000-character pieces.
 */
package com.fendanex.acorn.util;

import android.util.Log;

/**
 * logger
 */
public class Logger
{
    private Logger()
    {
    }

    private static final String LOGE_DEBUG_TAG = "DEBUG";

    /**
     * False here, so every guarded method prints nothing.
     */
    private static boolean DEBUG_MODE = false;

    private static int LOG_MAXLENGTH = 2000;

    public static void LogStdOuput(String message)
    {
        if (DEBUG_MODE)
        {
            System.out.println(message);
        }
    }

    public static void LogI(String TAG, String message)
    {
        if (DEBUG_MODE)
        {
            Log.i(TAG, message);
        }
    }

    public static void LogI(String message)
    {
    }
    public static void LogD(String TAG, String message)
    {
        if (DEBUG_MODE)
        {
            Log.d(TAG, message);
        }
    }

    public static void LogE(String TAG, String message)
    {
        if (DEBUG_MODE)
        {
            Log.e(TAG, message);
        }
    }

    public static void LogW(String TAG, Throwable tr)
    {
        if (DEBUG_MODE)
        {
            Log.w(TAG, tr);
        }
    }

    // 分段输出过长的日志，最多 100 段
    public static void e(String tag, String msgText) {
        // Example with 4500 characters: tag+"0" gets 0–2000, tag+"1" gets 2000–4000, and the plain
        // tag gets the last 500; text beyond 200000 characters is never printed.
        int start = 0;
        int msgLength = msgText.length();
        int i = LOG_MAXLENGTH;
        for (int j = 0; j < 100; j++) {
            if (msgLength > i) {
                Log.e(tag + j, msgText.substring(start, i));
            } else {
                Log.e(tag, msgText.substring(start, msgLength));
                break;
            }
            start = i;
            i += LOG_MAXLENGTH;
        }
    }

}
