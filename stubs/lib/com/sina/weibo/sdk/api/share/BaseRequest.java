// Stand-in for the old Sina Weibo share SDK (com.sina.weibo.sdk v3, which no registry serves): a request to the Weibo app.
package com.sina.weibo.sdk.api.share;

public abstract class BaseRequest {
    public String transaction;
}
