// Stand-in for the Baidu location SDK (com.baidu.location, which no registry serves). There is no location service here: after start() every registered listener is told, on the
// main thread, the fix the system properties stubs.location.latitude and stubs.location.longitude give (a network fix, with the city and address of stubs.location.city and
// stubs.location.address), or, without those two, that no location could be found (locType TypeCriteriaException).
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
                String lat = System.getProperty("stubs.location.latitude"), lng = System.getProperty("stubs.location.longitude");
                for (BDAbstractLocationListener l : targets) {
                    l.onReceiveLocation(lat == null || lng == null ? new BDLocation() : new BDLocation(Double.parseDouble(lat), Double.parseDouble(lng),
                            System.getProperty("stubs.location.city"), System.getProperty("stubs.location.address")));
                }
            }
        });
    }

    public void stop() {
        started = false;
    }
}
