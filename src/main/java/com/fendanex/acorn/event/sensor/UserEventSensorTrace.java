/*
 * Sends events to the Sensors Data SDK. trace pairs the event type's parameter names with the
 * given values by position and adds common properties about the device, user and channel. It then
 * converts the map to JSON and tracks it under the type's id. Any exception, including a length
 * mismatch, is caught and printed, so the event is dropped without the caller being told.
 */
package com.fendanex.acorn.event.sensor;

import android.content.Context;
import android.content.SharedPreferences;

import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.util.DataConvertUtil;
import com.fendanex.acorn.util.SystemUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.HashMap;

public class UserEventSensorTrace {
    private static UserEventSensorTrace instance;

    public enum GlobalProp {
        IMEI,
        userID,
        userCity,
        token,
        appChannel,
        BTag
    }

    /**
     * Creates the shared instance on the first call and returns that same instance afterwards.
     */
    public static UserEventSensorTrace getInstance() {
        if (null == instance) {
            synchronized (UserEventSensorTrace.class) {
                instance = new UserEventSensorTrace();
            }
        }
        return instance;
    }

    public void trace(UserEventSensorType userEventSensorType, Object... propValues) {
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        try {
            putProps(userEventSensorType.getParameterName(), hashMap, propValues);
            // Common properties are added after the event's own, so an event key with the same
            // name as a common one is overwritten.
            addCommonProps(hashMap);
            SensorsDataAPI.sharedInstance(MLApplication.getInstance()).track(userEventSensorType.getId(), DataConvertUtil.hashMapToJSON(hashMap));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addCommonProps(HashMap hashMap) {
        if (hashMap != null) {
            int userId = UserSession.getInstance().getUser().getUserId();
            // A negative id such as -1 is sent as 0.
            if (userId < 0) userId = 0;
            hashMap.put(GlobalProp.IMEI.toString(), SystemUtils.getDeviceId(MLApplication.getInstance()));
            hashMap.put(GlobalProp.userID.toString(), userId);
            hashMap.put(GlobalProp.userCity.toString(), UserSession.getInstance().getUser().getUserCityName());
            hashMap.put(GlobalProp.token.toString(), MLApplication.token);
            SharedPreferences preferences = MLApplication.getInstance().getSharedPreferences("shared", Context.MODE_PRIVATE);
            // The channel saved under reg_channel in the "shared" preferences is used when
            // present; otherwise the application's current channel is sent.
            hashMap.put(GlobalProp.appChannel.toString(), preferences.getString("reg_channel", MLApplication.channel));//appChannel
            hashMap.put(GlobalProp.BTag.toString(), false);
        }
    }

    private void putProps(String[] keys, HashMap<String, Object> props, Object[] propValues) throws SensorException {
        // Two keys with one value throw here, and trace catches the exception, so nothing is
        // tracked.
        if (keys.length != propValues.length) {
            throw new SensorException("事件属性键值长度不匹配");
        }
        for(int i = 0 ; i < propValues.length ; i++){
            props.put(keys[i], propValues[i]);
        }
    }

    class SensorException extends Exception{
        public SensorException(String msg){
            super(msg);
        }
    }

}
