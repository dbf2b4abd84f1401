// Stand-in for the old Sina Weibo share SDK (com.sina.weibo.sdk v3, which no registry serves): one share of text, image and page.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public TextObject textObject;
    public ImageObject imageObject;
    public BaseMediaObject mediaObject;
}
