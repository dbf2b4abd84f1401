// Stand-in for the Baidu location SDK (com.baidu.location, which no registry serves). There is no location service here: after start() every registered listener is told, on the
// main thread, that no location could be found (locType TypeCriteriaException).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private LocationClientOption option;
    private boolean started;

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public synchronized void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        main.post(new Runnable() {
            @Override
            public void run() {
                List<BDAbstractLocationListener> targets;
                synchronized (LocationClient.this) {
                    if (!started) {
                        return;
                    }
                    targets = new ArrayList<>(listeners);
                }
                for (BDAbstractLocationListener l : targets) {
                    l.onReceiveLocation(new BDLocation());
                }
            }
        });
    }

    public void stop() {
        started = false;
    }
}
