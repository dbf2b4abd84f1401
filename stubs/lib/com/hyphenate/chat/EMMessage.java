// Stand-in for the Hyphenate (Easemob) chat SDK (com.hyphenate.chat, not served): a chat message
// with its body and delivered flag.
package com.hyphenate.chat;

public class EMMessage {
    private final String msgId;
    private final Object body;
    private boolean delivered;

    public EMMessage(String msgId, Object body) {
        this.msgId = msgId;
        this.body = body;
    }

    public Object getBody() {
        return body;
    }

    public void setDelivered(boolean delivered) {
        this.delivered = delivered;
    }
}
