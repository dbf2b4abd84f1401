/*
 * Reads parameters from the query part of a URL string: openType and containerType as ints with -1
 * on failure, and title as Base64-encoded UTF-8 text with null on failure. All three go through
 * parseUrl, and the enums turn the ints into named constants.
 */
package com.fendanex.acorn.util;

import android.text.TextUtils;
import android.util.Base64;

public class UrlUtil {

    private UrlUtil() {
    }

    public enum OpenType {
        APP(1), BROWSER(3);
        private final int value;

        OpenType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Only 1 and 3 are defined; any other value, including the -1 from a failed parse, gives
         * null.
         */
        public static OpenType findByValue(int value) {
            switch (value) {
                case 1:
                    return APP;
                case 3:
                    return BROWSER;
                default:
                    return null;
            }
        }
    }

    public enum ContainerType {
        BASE(1), HEADER_NO_SHARE(3), FOOTER(4);
        private final int value;

        ContainerType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * 1, 3 and 4 map to constants; 2 or -1 gives null.
         */
        public static ContainerType findByValue(int value) {
            switch (value) {
                case 1:
                    return BASE;
                case 3:
                    return HEADER_NO_SHARE;
                case 4:
                    return FOOTER;
                default:
                    return null;
            }
        }
    }

    /**
     * 从url中解析出openType
     */
    public static int parseUrl2OpenType(String url) {
        String type = parseUrl(url, "openType=");
        int openType = -1;
        try {
            // Integer.valueOf throws for a null or non-numeric value, so a missing key leaves -1.
            openType = Integer.valueOf(type);
        } catch (Exception e) {
        }
        return openType;
    }

    /**
     * 从url中解析出ContainerType
     */
    public static int parseUrl2containerType(String url) {
        if (TextUtils.isEmpty(url)) {
            return -1;
        }
        String type = parseUrl(url, "containerType=");
        int containerType = -1;
        try {
            containerType = Integer.valueOf(type);
        } catch (Exception e) {
        }
        return containerType;
    }

    /**
     * 从url中解析出title
     */
    public static String parseUrl2Title(String url) {
        String strReturn = null;
        if (TextUtils.isEmpty(url)) {
            return strReturn;
        }
        try {
            String strTitle = parseUrl(url, "title=");
            // The value is taken as Base64 of UTF-8 bytes; a missing key or bad encoding throws
            // and the method returns null.
            byte[] bytes = Base64.decode(strTitle, Base64.DEFAULT);
            strReturn = new String(bytes, "UTF-8");
        } catch (Exception ex) {
        }
        return strReturn;
    }

    /**
     * Takes the text after the last '?', then the value after the last occurrence of key up to the
     * next '&'. For "a?x=1&openType=3&b=2" the query is "x=1&openType=3&b=2" and the result for
     * "openType=" is "3"; with no '?' the index becomes 0 and null is returned.
     */
    private static String parseUrl(String url, String key) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        int index = url.lastIndexOf("?") + 1;
        if (index <= 0) {
            return null;
        }
        url = url.substring(index, url.length());
        // The key is found as a plain substring, so "title=" also matches inside "subtitle=".
        if (url.lastIndexOf(key) == -1) {
            return null;
        }
        url = url.substring(url.lastIndexOf(key) + key.length(), url.length());
        // The value ends at the next '&' or runs to the end, and can be empty.
        if (url.indexOf("&") > -1) {
            url = url.substring(0, url.indexOf("&"));
        }
        return url;
    }
}
