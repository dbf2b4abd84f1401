/*
 * Runs Baidu location requests one at a time from a queue and reports each result to the caller's
 * listener. Callers take the shared instance and call init once, then call location for each
 * request. Each request becomes a LocationTask appended to mTasks, and mLocateJob is posted to
 * start the head of the queue when nothing is running. The one CustomerBDLocationListener takes
 * the fix for the current task, matches the city to a cached CityEntity, calls back, stops the
 * client, drops the task and schedules the next one a second later. mIsExecutingTask keeps two
 * tasks from running at once.
 */
package com.fendanex.acorn.util;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.entity.CityEntity;
import com.fendanex.acorn.page.city.CityCacheKeys;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class LocationUtil {
    /**
     * Coordinate system names passed as coorType to location and then into the client options:
     * GCJ-02, Baidu latitude/longitude and Baidu Mercator.
     */
    public static final String COORDINATE_TYPE_GCJ = "gcj02";
    public static final String COORDINATE_TYPE_BD_LL = "bd09ll";
    public static final String COORDINATE_TYPE_BD_MC = "bd09";
    /**
     * Created by init with the no-argument constructor, so it is bound to the looper of the thread
     * that calls init; that thread must have one.
     */
    private Handler mHandler;
    /**
     * Pending requests in arrival order; the head is the one running while mIsExecutingTask is
     * true, and it is removed only after its result is handled.
     */
    private List<LocationTask> mTasks;
    /**
     * One listener object, reused across tasks; executeTask points it at the task it is serving
     * before each start.
     */
    private BDAbstractLocationListener mBDLocationListener;
    private LocationClient mLocationClient;

    /**
     * Must run before location, which returns at once while the client or task list is null;
     * repeated calls keep the existing objects.
     */
    public void init() {
        if (mTasks == null) {
            mTasks = new ArrayList<LocationTask>();
        }
        if (mHandler == null) {
            mHandler = new Handler();
        }
        if (mLocationClient == null) {
            mLocationClient = new LocationClient(MLApplication.getInstance());
        }
    }

    /**
     * One queued request: the listener to notify, the request kind and the coordinate type used
     * for that run.
     */
    class LocationTask {
        String coorType;
        OnReceiveLocationListener onReceiveLocationListener;
        LocationListenerType locationListenerType;

        LocationTask(OnReceiveLocationListener onReceiveLocationListener, LocationListenerType locationListenerType, String coorType) {
            this.onReceiveLocationListener = onReceiveLocationListener;
            this.locationListenerType = locationListenerType;
            this.coorType = coorType;
        }

        public OnReceiveLocationListener getOnReceiveLocationListener() {
            return onReceiveLocationListener;
        }

        public LocationListenerType getLocationListenerType() {
            return locationListenerType;
        }

        public String getCoorType() {
            return coorType;
        }
    }

    /**
     * No-op implementation of the callbacks that holds its target only through a weak reference,
     * so a task waiting in the queue does not keep that target alive; subclasses override what
     * they need and call checkOuterContext before touching the target.
     */
    public static class LocationListenerAdapter<T> implements OnReceiveLocationListener {

        protected WeakReference<T> mContextWeakReference;

        public LocationListenerAdapter(T context) {
            mContextWeakReference = new WeakReference<T>(context);
        }

        @Override
        public void onReceiveLocation(CityEntity cityEntity, String address) {
        }

        @Override
        public void onReceiveCoordinate(double latitude, double longitude) {
        }

        @Override
        public void onLocationFailed(String msg) {

        }

        /**
         * True only while the referenced object has not been collected.
         */
        protected boolean checkOuterContext() {
            return mContextWeakReference != null && mContextWeakReference.get() != null;
        }
    }

    private LocationListenerType mListenerType;

    /**
     * Does nothing when no task is queued. If a task is running, the listener is first sent a null
     * location, which reports "定位失败" to that task's callback; the client is then stopped and the
     * listener dropped, the pending job is removed and every queued task is discarded.
     */
    public void clearMySelf() {
        if (mTasks == null || mTasks.size() <= 0) return;
        Log.d("DEBUG_ACTIVITY", "clean location util");

        if (mIsExecutingTask && mBDLocationListener != null) {
            mBDLocationListener.onReceiveLocation(null);
            mLocationClient.unRegisterLocationListener(mBDLocationListener);
            mLocationClient.stop();
            mIsExecutingTask = false;
            mBDLocationListener = null;
        }
        mHandler.removeCallbacks(mLocateJob);
        mTasks.clear();

    }

    public enum LocationListenerType {
        TYPE_USER_CITY,
        TYPE_SEARCH_CITY,
        TYPE_SEARCH_COORDINATE
    }

    /**
     * On a matched city, onReceiveLocation is called first and onReceiveCoordinate right after it
     * with the same fix; onLocationFailed is called instead for a failed fix or an unmatched city.
     */
    public interface OnReceiveLocationListener {

        public void onReceiveLocation(CityEntity cityEntity, String address);

        public void onReceiveCoordinate(double latitude, double longitude);

        public void onLocationFailed(String msg);

    }

    /**
     * Handles one fix for the task set through setLocationTask; it must be set before the client
     * is started.
     */
    class CustomerBDLocationListener extends BDAbstractLocationListener {
        LocationTask locationTask;

        public void setLocationTask(LocationTask locationTask) {
            this.locationTask = locationTask;
        }

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Early return path: reports failure and leaves the client and queue as they are,
            // which is what clearMySelf relies on before it stops the client itself.
            if (!mIsExecutingTask || location == null) {
                OnReceiveLocationListener failedListener = locationTask.getOnReceiveLocationListener();
                if (failedListener != null) {
                    failedListener.onLocationFailed("定位失败");
                }
                return;
            }
            OnReceiveLocationListener listener = locationTask.getOnReceiveLocationListener();
            System.out.println("task received location: " + locationTask + "location listener:" + listener + " thread" + Thread.currentThread().getId());


            int errorCode = location.getLocType();
            if (listener != null) {
                // GPS, cached and network fixes count as success; any other location type reports
                // "定位失败".
                if (errorCode == BDLocation.TypeGpsLocation
                        || errorCode == BDLocation.TypeCacheLocation
                        || errorCode == BDLocation.TypeNetWorkLocation) {
                    String city = location.getCity();
                    String addrStr = location.getAddrStr();
                    System.out.println("location get address success,and city :" + city);
                    // With an empty city or a null address no callback is made at all, but the
                    // cleanup below still runs.
                    if (!TextUtils.isEmpty(city) && addrStr != null) {
                        // Drops the last character, so "北京市" becomes "北京" before the lookup by
                        // name.
                        if (city.contains("市")) {
                            city = city.substring(0, city.length() - 1);
                        }
                        // The name must match an entry already in the city cache; otherwise the
                        // listener gets "城市匹配失败".
                        CityEntity cityEntity = CityCacheKeys.getInstance().getItemByName(city);
                        if (listener != null) {
                            if (cityEntity != null) {
                                // The cached entity is updated in place with this fix's latitude,
                                // longitude and address before being handed to the listener.
                                cityEntity.setPositions(new double[]{location.getLatitude(), location.getLongitude()});
                                cityEntity.setAddress(addrStr);
                                listener.onReceiveLocation(cityEntity, addrStr);
                                System.out.println("location get coordinate la: " + location.getLatitude() + "lo " + location.getLongitude());
                                listener.onReceiveCoordinate(location.getLatitude(), location.getLongitude());
                            } else {
                                listener.onLocationFailed("城市匹配失败");
                            }
                        }
                    }

                } else {
                    listener.onLocationFailed("定位失败");
                }
            }
            // Every handled fix, success or failure, ends the run: the client is stopped and the
            // task leaves the queue before the next one may start.
            mLocationClient.unRegisterLocationListener(this);
            mLocationClient.stop();
            mTasks.remove(locationTask);
            mIsExecutingTask = false;
            for (LocationTask task : mTasks) {
                System.out.println("remain task:" + task);
            }
            // The next task starts 1000 ms later on the handler's thread, through the same
            // mLocateJob.
            if (mTasks.size() > 0) {
                mHandler.postDelayed(mLocateJob, 1000);
            }
            System.out.println("mLocationClient stop");
        }


    }

    /**
     * True from executeTask until the result handler finishes or clearMySelf stops the run.
     */
    private boolean mIsExecutingTask;
    private Runnable mLocateJob = new Runnable() {
        @Override
        public void run() {
            try {
                System.out.println("LocationUtil run: " + Thread.currentThread().getId());
                // Guards against starting a second task when the job is posted while one is still
                // running; the finishing task posts the job again.
                if (mTasks.size() > 0 && !mIsExecutingTask) {
                    // Exceptions from starting the client are printed and swallowed, so the task
                    // stays at the head of the queue.
                    executeTask(mTasks.get(0));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Queues the request and posts the job; the result arrives later through the listener, not as
     * a return value.
     */
    public void location(OnReceiveLocationListener locationListener, LocationListenerType locationListenerType, String coorType) {
        if (mLocationClient == null || mTasks == null || mLocateJob == null) {
            System.out.println("LocationUtil location failed: " + mLocationClient + "mTasks: " + mTasks + "mLocateJob: " + mLocateJob);
            return;
        }
        System.out.println("LocationUtil location: " + Thread.currentThread().getId() + "isStarted: " + mLocationClient.isStarted());
        LocationTask locationTask = new LocationTask(locationListener, locationListenerType, coorType);
        mTasks.add(locationTask);
        mHandler.post(mLocateJob);
    }

    /**
     * Applies this task's options, points the shared listener at it, registers and starts the
     * client, then marks a run as active.
     */
    private void executeTask(LocationTask locationTask) {
        System.out.println("location task :" + locationTask + "is executed");
        if (locationTask != null) {
            mListenerType = locationTask.getLocationListenerType();
            initLocation(mLocationClient, locationTask.getCoorType());
            if (mBDLocationListener == null)
                mBDLocationListener = new CustomerBDLocationListener();
            ((CustomerBDLocationListener) mBDLocationListener).setLocationTask(locationTask);
            mLocationClient.registerLocationListener(mBDLocationListener);
            mLocationClient.start();
            mIsExecutingTask = true;
        }
    }

    /**
     * Lazily creates the single shared instance; its state lives for the process.
     */
    public static LocationUtil getInstance() {
        if (instance == null) {
            synchronized (LocationUtil.class) {
                instance = new LocationUtil();
            }
        }
        return instance;
    }

    private static volatile LocationUtil instance = null;

    private LocationUtil() {
    }

    /**
     * Returns a new entity with id 0 and the name "全国", not one from the city cache.
     */
    public CityEntity initDefaultCity() {
        CityEntity sCity = new CityEntity();
        sCity.setId(0L);
        sCity.setName("全国");
        return sCity;
    }

    /**
     * Sets the options on mLocationClient and returns the client it was given; scan span 0 asks
     * for a single fix per start, and address and description data are requested so getCity and
     * getAddrStr are filled.
     */
    private LocationClient initLocation(LocationClient locationClient, String coorType) {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType(coorType);
        option.setScanSpan(0);
        option.setIsNeedAddress(true);
        option.setOpenGps(false);
        option.setLocationNotify(true);
        option.setIgnoreKillProcess(true);
        option.setEnableSimulateGps(false);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        mLocationClient.setLocOption(option);
        return locationClient;
    }
}
