// Stand-in for the old Sina Weibo share SDK (com.sina.weibo.sdk v3, which no registry serves).
package com.sina.weibo.sdk.api.share;

public interface IWeiboHandler {
    interface Response {
        void onResponse(BaseResponse response);
    }
}
