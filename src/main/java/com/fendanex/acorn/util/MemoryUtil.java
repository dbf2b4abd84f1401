/*
 * Reports JVM heap figures and reads Android system properties through reflection. On first use
 * the static block reads dalvik.vm.heapminfree and converts it to bytes with parseSize, falling
 * back to 2 MiB. The heap getters read Runtime values and narrow them to int, and
 * getTotalFreeMemory combines them into the room still available to allocate.
 */
package com.fendanex.acorn.util;

import android.content.Context;

import com.fendanex.acorn.MLApplication;

import java.lang.reflect.Method;

// 堆内存查询类
public class MemoryUtil {

    /**
     * Initialised before the static block runs, so parseSize can fall back to 2 MiB when the
     * property cannot be parsed.
     */
    static int heapMinFreeSize = 2 * 1024 * 1024;

    static {
        // If the application instance is null, the call fails inside get, which returns "2m",
        // giving 2 MiB.
        heapMinFreeSize = parseSize(get(MLApplication.getInstance(), "dalvik.vm.heapminfree", "2m"));
        System.out.println("heapMinFreeSize : " + heapMinFreeSize + "");
    }

    /**
     * 获取虚拟机可用的最大可分配堆内存
     */
    public static int getMaxMemory() {
        return (int) Runtime.getRuntime().maxMemory();
    }

    /**
     * 获取已经分配的堆内存，但是这部分堆内存中可能只使用了一部分
     */
    public static int getTotalMemory() {
        return (int) Runtime.getRuntime().totalMemory();
    }

    /**
     * 获取当前当前还处于空余堆内存
     */
    public static int getFreeMemory() {
        return (int) Runtime.getRuntime().freeMemory();
    }

    /**
     * 能够分配的堆内存空间
     */
    public static int getTotalFreeMemory() {
        // Maximum minus used, where used is allocated minus free: max 256 MiB, allocated 64 MiB,
        // free 16 MiB gives 256 − 48 = 208 MiB.
        return getMaxMemory() - (getTotalMemory() - getFreeMemory());
    }

    public static int getTotalFreeMemoryWithMegabyte(int byteSize) {
        // Integer division, so 3.5 MiB in bytes yields 3.
        return byteSize / (1024 * 1024);
    }

    // 转换大小字符串
    private static int parseSize(String sizeStr) {
        // Keeps the current value unless the suffix is M, m, K or k and the number parses: "8m"
        // gives 8388608, "512k" gives 524288, "64" or "xm" keeps 2 MiB.
        int size = heapMinFreeSize;
        try {
            if (sizeStr.endsWith("M") || sizeStr.endsWith("m")) { // 按M计算
                System.out.println("heapMinFreeParseSizeM : " + sizeStr.substring(0, sizeStr.length() - 1));
                size = Integer.parseInt(sizeStr.substring(0, sizeStr.length() - 1)) * 1024 * 1024;
            } else { // 按K计算
                if (sizeStr.endsWith("K") || sizeStr.endsWith("k")) {
                    System.out.println("heapMinFreeParseSizeK : " + sizeStr.substring(0, sizeStr.length() - 1));
                    size = Integer.parseInt(sizeStr.substring(0, sizeStr.length() - 1)) * 1024;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 获取系统属性
     *
     */
    public static String get(Context context, String key, String defaultValue)
            throws IllegalArgumentException {
        // Calls the static SystemProperties.get(key, default) by reflection; any failure,
        // including a null context, returns defaultValue.
        String value = defaultValue;
        try {
            ClassLoader cl = context.getClassLoader();
            @SuppressWarnings("rawtypes")
            Class SystemProperties = cl.loadClass("android.os.SystemProperties");
            //参数类型
            @SuppressWarnings("rawtypes")
            Class[] paramTypes = new Class[2];
            paramTypes[0] = String.class;
            paramTypes[1] = String.class;
            Method get = SystemProperties.getMethod("get", paramTypes);
            //参数
            Object[] params = new Object[2];
            params[0] = new String(key);
            params[1] = new String(defaultValue);
            value = (String) (get.invoke(SystemProperties, params));
        } catch (Exception e) {
            // 失败时使用默认值
            value = defaultValue;
        }
        return value;
    }

    public static Integer getInt(Context context, String key, int defaultValue)
            throws IllegalArgumentException {
        // Same reflective lookup through SystemProperties.getInt; any failure returns defaultValue
        // boxed.
        Integer value = defaultValue;
        try {
            ClassLoader cl = context.getClassLoader();
            @SuppressWarnings("rawtypes")
            Class SystemProperties = cl.loadClass("android.os.SystemProperties");
            //参数类型
            @SuppressWarnings("rawtypes")
            Class[] paramTypes = new Class[2];
            paramTypes[0] = String.class;
            paramTypes[1] = int.class;
            Method get = SystemProperties.getMethod("getInt", paramTypes);
            //参数
            Object[] params = new Object[2];
            params[0] = new String(key);
            params[1] = new Integer(defaultValue);
            value = (Integer) (get.invoke(SystemProperties, params));
        } catch (Exception e) {
            // 失败时使用默认值
            value = defaultValue;
        }
        return value;
    }
}
