// Stand-in for the old Sina Weibo share SDK (com.sina.weibo.sdk v3, which no registry serves): a shared web page.
package com.sina.weibo.sdk.api;

public class WebpageObject extends BaseMediaObject {
}
