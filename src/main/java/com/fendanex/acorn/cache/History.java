/*
 * Keeps saved reading positions by category, plus one entry without a category. The whole object
 * is saved and loaded through ObjectCacheManager under one file name. HistoryStore hands out one
 * shared instance, read from disk on first use; changes stay in memory until persistenceToDisk is
 * called.
 */
package com.fendanex.acorn.cache;

import com.fendanex.acorn.util.ObjectCacheManager;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 列表阅读历史：按类别保存 ReadHistoryEntry，另有一条不分类别的（搜索列表用）。
 * 整个对象以对象缓存存盘（文件 read_history），启动后由 loadFromDisk 读回。
 */
public class History implements Serializable {

    private static final String CACHE_FILE = "read_history";

    /** 需要在阅读历史就绪时得到通知的界面 */
    public interface HistoryCallback {
    }

    /** 关心阅读历史变化的界面 */
    public interface HistoryObserver {
    }

    /**
     * 进程内共用的一份阅读历史，第一次取时从磁盘读。
     */
    public static class HistoryStore {
        private static History instance;

        /**
         * Synchronized so that two threads asking at the same time do not both read the file and
         * create separate instances.
         */
        public static synchronized History getInstance() {
            if (instance == null) {
                instance = loadFromDisk();
            }
            return instance;
        }
    }

    private final HashMap<String, ReadHistoryEntry> entries = new HashMap<>();
    private ReadHistoryEntry historyEntry;

    /**
     * 读不到（没有文件、缓存未初始化、内容不对）时得到一份空的历史。
     */
    public static History loadFromDisk() {
        ObjectCacheManager manager = ObjectCacheManager.getInstance();
        if (manager != null) {
            ObjectCacheManager.ObjectFile file = manager.loadFromDisk(CACHE_FILE);
            // File content that is not a History is ignored, and an empty history is returned
            // instead.
            if (file != null && file.obj instanceof History) {
                return (History) file.obj;
            }
        }
        return new History();
    }

    public boolean persistenceToDisk() {
        ObjectCacheManager manager = ObjectCacheManager.getInstance();
        // Returns false when no cache manager is available, and also when cacheOnDisk reports
        // failure.
        return manager != null && manager.cacheOnDisk(this, CACHE_FILE);
    }

    /** 按条目的类别保存（同类别覆盖） */
    public void putHistoryEntry(ReadHistoryEntry entry) {
        // Keyed by the entry's category, so a later entry of the same category replaces the
        // earlier one.
        entries.put(entry.getCategory(), entry);
    }

    public ReadHistoryEntry getHistoryEntry(String category) {
        return entries.get(category);
    }

    public void setHistoryEntry(ReadHistoryEntry entry) {
        this.historyEntry = entry;
    }

    public ReadHistoryEntry getHistoryEntry() {
        return historyEntry;
    }
}
