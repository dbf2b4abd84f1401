// Stand-in for the old Sina Weibo share SDK (com.sina.weibo.sdk v3, which no registry serves): shared text.
package com.sina.weibo.sdk.api;

public class TextObject extends BaseMediaObject {
    public String text;
}
