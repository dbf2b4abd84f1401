/*
 * Checks phone numbers, passwords and mail addresses against precompiled patterns, pulls the first
 * phone number out of free text, and opens the dialer. Every method is a stateless static; null
 * input gives false, an empty string or no action rather than an exception.
 */
package com.fendanex.acorn.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 手机号、密码、邮箱的校验与拨号
 */
public class PhoneUtils {

    /** 中国大陆手机号：1 开头的 11 位数字 */
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
    /** 文本中出现的手机号或带区号的座机号 */
    private static final Pattern PHONE_IN_TEXT = Pattern.compile("(?<!\\d)(1\\d{10}|0\\d{2,3}-?\\d{7,8})(?!\\d)");
    /** 密码：6-16 位字母或数字 */
    private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9]{6,16}$");
    /**
     * The local part allows word characters, dot, plus and minus, and the domain needs at least
     * one dot-separated label after the first, so a domain without a dot fails.
     */
    private static final Pattern MAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    /**
     * 打开拨号界面并填好号码。
     */
    public static void DialPhone(Context context, String phone) {
        // A null context or an empty number opens no dialer.
        if (context == null || TextUtils.isEmpty(phone)) return;
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // NEW_TASK lets a non-Activity context, such as the application, start the dialer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static boolean ValidatePhoneNum(String phone) {
        // Surrounding spaces are trimmed before matching, while the password check below does not
        // trim.
        return phone != null && PHONE.matcher(phone.trim()).matches();
    }

    public static boolean ValidatePassword(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }

    /**
     * 文本中第一个电话号码；没有时返回空串。
     */
    public static String checkNum(String content) {
        if (content == null) return "";
        Matcher matcher = PHONE_IN_TEXT.matcher(content);
        // The lookarounds stop a match inside a longer digit run, so a 12-digit string yields no
        // number; text such as "call 010-12345678" yields "010-12345678".
        return matcher.find() ? matcher.group(1) : "";
    }

    public static boolean regexMail(String mail) {
        return mail != null && MAIL.matcher(mail.trim()).matches();
    }
}
