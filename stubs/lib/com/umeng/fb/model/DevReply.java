// Stand-in for the Umeng feedback SDK (com.umeng.fb, a closed service SDK): a developer's reply.
package com.umeng.fb.model;

public class DevReply extends Reply {
    public DevReply(String content) {
        super(content);
    }
}
