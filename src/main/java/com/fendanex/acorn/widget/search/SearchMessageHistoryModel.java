/*
 * Keeps the same ten-entry recent list as the keyword history, under its own preference key. The
 * stored text is parsed only once, in the constructor, and there is no method to reload it later.
 * putKeyword and remove rewrite the key with a synchronous commit after each change.
 */
package com.fendanex.acorn.widget.search;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import org.apache.commons.collections4.queue.CircularFifoQueue;

public class SearchMessageHistoryModel {

    private SharedPreferences sharedPreferences;
    private CircularFifoQueue<String> history = new CircularFifoQueue<String>(10);

    public SearchMessageHistoryModel(Context context) {
        sharedPreferences = context.getSharedPreferences("shared", Context.MODE_PRIVATE);
        String content = sharedPreferences.getString("search_message_history", null);
        if (!TextUtils.isEmpty(content)) {
            // stored as the queue's toString(): strip the surrounding brackets
            content = content.substring(1, content.length() - 1);
            String[] entries = content.split(",");
            for (int i = 0; i < entries.length; i++) {
                history.offer(entries[i].trim());
            }
        }
    }

    public void putKeyword(String keyword) {
        if (!TextUtils.isEmpty(keyword)) {
            // A repeated entry is taken out and offered again, so it moves to the newest end
            // rather than appearing twice.
            if (history.contains(keyword))
                history.remove(keyword);
            history.offer(keyword);
            sharedPreferences.edit().putString("search_message_history", history.toString()).commit();
        }
    }

    public void remove(String keyword) {
        if (history.contains(keyword)) {
            history.remove(keyword);
            sharedPreferences.edit().putString("search_message_history", history.toString()).commit();
        }
        // Dropping the key rather than storing "[]" keeps the next constructor from parsing one
        // empty entry.
        if (history.isEmpty())
            sharedPreferences.edit().remove("search_message_history").commit();
    }

    public CircularFifoQueue<String> getHistory() {
        return history;
    }
}
