// Stand-in for the Umeng feedback SDK (com.umeng.fb, a closed service SDK): one message of a
// feedback thread.
package com.umeng.fb.model;

public class Reply {
    public final String content;
    public final long created_at;

    public Reply(String content) {
        this.content = content;
        this.created_at = System.currentTimeMillis();
    }
}
