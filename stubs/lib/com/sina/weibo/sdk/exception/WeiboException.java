// Stand-in for the old Sina Weibo share SDK (com.sina.weibo.sdk v3, which no registry serves).
package com.sina.weibo.sdk.exception;

public class WeiboException extends RuntimeException {
    public WeiboException(String message) {
        super(message);
    }
}
