// Stand-in for the old Sina Weibo share SDK (com.sina.weibo.sdk v3, which no registry serves): an access token with its lifetime ("expires_in" seconds).
package com.sina.weibo.sdk.auth;

import android.text.TextUtils;

public class Oauth2AccessToken {
    private final String token;
    private final long expiresTime;

    public Oauth2AccessToken(String token, String expiresIn) {
        this.token = token;
        long seconds = 0;
        try {
            seconds = expiresIn == null ? 0 : Long.parseLong(expiresIn);
        } catch (NumberFormatException e) {
            seconds = 0;
        }
        this.expiresTime = seconds == 0 ? 0 : System.currentTimeMillis() + seconds * 1000;
    }

    public String getToken() {
        return token;
    }

    /** When the token expires (System.currentTimeMillis() time), 0 when no lifetime was given. */
    public long getExpiresTime() {
        return expiresTime;
    }

    /** A token is valid while it is non-empty and not expired. */
    public boolean isSessionValid() {
        return !TextUtils.isEmpty(token) && expiresTime != 0 && System.currentTimeMillis() < expiresTime;
    }
}
