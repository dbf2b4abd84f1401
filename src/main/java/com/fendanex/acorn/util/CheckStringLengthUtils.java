package com.fendanex.acorn.util;

/**
 * 文字长度：汉字（及其他非 ASCII 字符）算 2，ASCII 字符算 1。
 */
public class CheckStringLengthUtils {

    public static int getStringLength(String text) {
        if (text == null) return 0;
        int length = 0;
        for (int i = 0; i < text.length(); i++) {
            // Each UTF-16 unit below 0x80 counts 1 and any other counts 2. For example, "ab中"
            // gives 4.
            length += text.charAt(i) < 0x80 ? 1 : 2;
        }
        return length;
    }
}
