/*
 * Runs Android runtime permission requests for an Activity or support Fragment and reports the
 * outcome through a PermissionResultCallBack. requestPermission stores the request code, callback
 * and application context in static fields, then either asks the system or reports success at
 * once. The host must forward its own onRequestPermissionsResult to the method of that name here,
 * which matches the stored code and sorts refused permissions by whether a rationale may still be
 * shown. Because this state is static, a new request overwrites a pending one.
 */
package com.fendanex.acorn.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {

    private static volatile PermissionUtils instance;

    /**
     * Code of the latest request; a result arriving with any other code is ignored.
     */
    private static int mRequestCode;

    private static PermissionResultCallBack mCallBack;

    private static Context mContext;

    /**
     * The volatile field lets a thread that skips the lock still see a fully built instance, and
     * the lock is only taken while the field is null.
     */
    public static PermissionUtils getInstance() {
        if (instance == null) {
            synchronized (PermissionUtils.class) {
                if (instance == null) {
                    instance = new PermissionUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 申请权限
     *
     * @param target      Fragment或者Activity
     * @param permissions 申请的权限
     * @param requestCode 请求码
     * @param callBack    申请后结果回调
     */
    public static void requestPermission(Object target, String[] permissions, int requestCode, PermissionResultCallBack callBack) {
        // A null or empty array returns before any callback, so the caller hears nothing back.
        if (permissions == null || permissions.length == 0) {
            return;
        }
        mRequestCode = requestCode;
        mCallBack = callBack;
        // Before API 23 permissions are granted at install time, so success is reported without
        // asking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (target instanceof Activity) {
                Activity activity = (Activity) target;
                mContext = activity.getApplicationContext();
                // checkSelfPermission returns true when at least one permission is still missing;
                // only then is the system dialog shown, otherwise success is reported at once.
                if (checkSelfPermission(mContext, permissions)) {
                    ActivityCompat.requestPermissions(activity, permissions, requestCode);
                } else {
                    mCallBack.onPermissionGranted();
                }
            } else if (target instanceof Fragment) {
                Fragment fragment = (Fragment) target;
                // The Fragment must be attached, since getContext returns null otherwise.
                mContext = fragment.getContext().getApplicationContext();
                if (checkSelfPermission(mContext, permissions)) {
                    // The result arrives in the Fragment's own onRequestPermissionsResult, which
                    // has to pass it on to this class.
                    fragment.requestPermissions(permissions, requestCode);
                } else {
                    mCallBack.onPermissionGranted();
                }
            }
        } else {
            if (mCallBack != null) {
                mCallBack.onPermissionGranted();
            }
        }
    }

    /**
     * 检测是否缺少指定的权限
     *
     * @return 有任一权限未授予时返回true
     */
    public static boolean checkSelfPermission(Context context, String[] permissions) {
        // Stops at the first missing permission. Example: CAMERA granted and READ_CONTACTS not
        // gives true at READ_CONTACTS; an empty array gives false.
        boolean isRequest = false;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                isRequest = true;
                break;
            }
        }
        return isRequest;
    }

    /**
     * 申请权限结果返回处理
     */
    public static void onRequestPermissionsResult(Object target, int requestCode, String[] permissions, int[] grantResults) {
        // The two calls partition the refused permissions: the first list holds those whose
        // rationale may still be shown, the second those where it may not.
        List<String> deniedPermissions = getNoGrantedPermission(target, permissions, grantResults, true);
        List<String> mapPermissions = getNoGrantedPermission(target, permissions, grantResults, false);
        if (requestCode == mRequestCode) {
            // Any refusal with a rationale wins and goes to onPermissionDenied; only if there is
            // none do the other refusals go to onRationalShow; with no refusal, or empty arrays,
            // onPermissionGranted fires. Example: {GRANTED, DENIED} with a rationale for the
            // second reports just the second as denied.
            if (deniedPermissions != null && deniedPermissions.size() > 0) {
                String[] deniedArray = new String[deniedPermissions.size()];
                deniedPermissions.toArray(deniedArray);
                mCallBack.onPermissionDenied(deniedArray, requestCode);
            } else if (mapPermissions != null && mapPermissions.size() > 0) {
                String[] rationalArray = new String[mapPermissions.size()];
                mapPermissions.toArray(rationalArray);
                mCallBack.onRationalShow(rationalArray);
            } else {
                mCallBack.onPermissionGranted();
            }
        }
    }

    /**
     * 获取未授予的权限集合
     *
     * @param permissions  权限数组
     * @param grantResults 申请权限结果数组
     * @param isDenied     true表示返回仍可显示申请说明的未授予权限，false表示返回不再显示申请说明的未授予权限
     */
    private static ArrayList<String> getNoGrantedPermission(Object target, String[] permissions, int[] grantResults, boolean isDenied) {
        ArrayList<String> requestList = new ArrayList<>();
        // permissions[i] is paired with grantResults[i], so grantResults must be at least as long
        // as permissions.
        for (int i = 0; i < permissions.length; i++) {
            String permission = permissions[i];
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                // Each refused permission lands in exactly one of the two lists, picked by the
                // rationale check and isDenied; a target of any other type adds nothing.
                if (target instanceof Activity) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale((Activity)target, permission)) {
                        if (isDenied) {
                            requestList.add(permission);
                        }
                    } else {
                        if (!isDenied) {
                            requestList.add(permission);
                        }
                    }
                } else if (target instanceof Fragment) {
                    Fragment fragment = (Fragment) target;
                    if (fragment.shouldShowRequestPermissionRationale(permission)) {
                        if (isDenied) {
                            requestList.add(permission);
                        }
                    } else {
                        if (!isDenied) {
                            requestList.add(permission);
                        }
                    }
                }
            }
        }
        return requestList;
    }

    /**
     * 获取权限说明
     */
    public static String permissionString(String[] permissions) {
        StringBuilder sb = new StringBuilder();
        // Unknown permissions add no label; coarse and fine location each add the location label,
        // so asking for both repeats it.
        for (String permission : permissions) {
            if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
                sb.append("存储权限、");
            } else if (Manifest.permission.ACCESS_COARSE_LOCATION.equals(permission) ||
                    Manifest.permission.ACCESS_FINE_LOCATION.equals(permission)) {
                sb.append("定位权限、");
            } else if (Manifest.permission.CAMERA.equals(permission)) {
                sb.append("相机权限、");
            } else if (Manifest.permission.READ_CONTACTS.equals(permission)) {
                sb.append("联系人权限、");
            } else if (Manifest.permission.READ_SMS.equals(permission)) {
                sb.append("短信权限、");
            }else if (Manifest.permission.READ_PHONE_STATE.equals(permission)) {
                sb.append("手机状态权限、");
            }
        }
        // With no known permission the builder is empty and an empty string is returned.
        if (sb == null || sb.length() == 0) {
            return "";
        }
        // Drops the trailing 、 separator; for CAMERA then READ_SMS the result is 相机权限、短信权限.
        sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }

    /**
     * 跳转到权限设置界面
     */
    public static void gotoSettings(Activity activity, int requestCode) {
        try {//获取当前应用的包管理器
            PackageManager pm = activity.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(activity.getPackageName(), 0);
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The package URI opens this app's details page in system settings; the result comes
            // back to onActivityResult under requestCode, and a lookup failure is only logged.
            intent.setData(Uri.parse("package:" + packageInfo.packageName));
            activity.startActivityForResult(intent, requestCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转到权限设置界面
     */
    public static void gotoSettings(Fragment fragment, int requestCode) {
        try {//获取当前应用的包管理器
            PackageManager pm = fragment.getActivity().getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(fragment.getActivity().getPackageName(), 0);
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + packageInfo.packageName));
            fragment.startActivityForResult(intent, requestCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Outcome of a request; onPermissionGranted may also be called straight from requestPermission
     * without any system dialog.
     */
    public interface PermissionResultCallBack {

        /**
         * 未被允许的权限
         */
        void onPermissionDenied(String[] permissions, int requestCode);

        /**
         * 权限申请成功
         */
        void onPermissionGranted();

        /**
         * 申请权限时不予授权，弹出申请说明框或者明示权限
         */
        void onRationalShow(String[] permissions);
    }
}
