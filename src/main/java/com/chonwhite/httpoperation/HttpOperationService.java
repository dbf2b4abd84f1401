package com.chonwhite.httpoperation;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service that hosts the request workers: its pool size is the number of operations
 * {@link HttpRequestManager} runs at once.
 */
public class HttpOperationService extends Service {

    public HttpOperationService() {
    }

    protected void setThreadPoolSize(int size) {
        HttpRequestManager.getInstance().setThreadPoolSize(size);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
