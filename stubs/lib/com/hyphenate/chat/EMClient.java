// Stand-in for the Hyphenate (Easemob) chat SDK (com.hyphenate.chat, not served): no chat service
// is reached; the chat manager keeps the messages asked for in memory (none arrive from outside).
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.Map;

public final class EMClient {
    private static final EMClient INSTANCE = new EMClient();
    private final EMChatManager chatManager = new EMChatManager();

    private EMClient() {
    }

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public static final class EMChatManager {
        private final Map<String, EMMessage> messages = new HashMap<>();

        /** The message with this id; an unknown id gives a new empty message (never null). */
        public synchronized EMMessage getMessage(String msgId) {
            EMMessage message = messages.get(msgId);
            if (message == null) {
                message = new EMMessage(msgId, "");
                messages.put(msgId, message);
            }
            return message;
        }
    }
}
