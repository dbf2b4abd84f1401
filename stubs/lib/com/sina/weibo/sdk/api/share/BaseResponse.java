// Stand-in for the old Sina Weibo share SDK (com.sina.weibo.sdk v3, which no registry serves): the Weibo app's answer to a request (errCode 0 ok, 1 cancelled, 2 failed).
package com.sina.weibo.sdk.api.share;

public class BaseResponse {
    public int errCode;
    public String errMsg;
}
