/*
 * Keeps the ten most recent search keywords in a bounded queue and mirrors them into the private
 * "shared" preferences under one key, stored as the queue's toString() text. The constructor loads
 * that text through updateHistory. putKeyword and remove change the queue first, then rewrite the
 * stored string with a synchronous commit.
 */
package com.fendanex.acorn.widget.search;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import org.apache.commons.collections4.queue.CircularFifoQueue;

public class SearchKeywordHistoryModel {
    private SharedPreferences sharedPreferences;
    /**
     * Holds at most 10 entries; offering an eleventh drops the oldest one.
     */
    private CircularFifoQueue<String> history = new CircularFifoQueue<String>(10);

    public SearchKeywordHistoryModel(Context content) {
        sharedPreferences = content.getSharedPreferences("shared", Context.MODE_PRIVATE);
        updateHistory();
    }

    public void putKeyword(String keyword) {
        if (!TextUtils.isEmpty(keyword)) {
            // Removing before offering moves a repeated keyword to the newest end instead of
            // storing it twice, e.g. [a, b, c] plus b gives [a, c, b].
            if (history.contains(keyword))
                history.remove(keyword);
            history.offer(keyword);
            sharedPreferences.edit().putString("search_keyword_history", history.toString()).commit();
        }
    }

    public void remove(String keyword) {
        if (history.contains(keyword)) {
            history.remove(keyword);
            sharedPreferences.edit().putString("search_keyword_history", history.toString()).commit();
        }
        // An emptied queue is written as "[]", which updateHistory would read back as one empty
        // entry, so the key is dropped instead.
        if (history.isEmpty())
            sharedPreferences.edit().remove("search_keyword_history").commit();
    }

    public CircularFifoQueue<String> getHistory() {
        return history;
    }

    public void updateHistory() {
        String content = sharedPreferences.getString("search_keyword_history", null);
        if (!TextUtils.isEmpty(content)) {
            history.clear();
            // stored as the queue's toString(): strip the surrounding brackets
            content = content.substring(1, content.length() - 1);
            // Example: "[a, b]" becomes "a, b", splits into "a" and " b", and trim yields a and b.
            String[] entries = content.split(",");
            for (int i = 0; i < entries.length; i++) {
                history.offer(entries[i].trim());
            }
        } else {
            history.clear();
        }
    }
}
