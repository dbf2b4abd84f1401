package org.elroren.photo.imagepicker;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands large lists (picker folders, selections) from one screen to the next without putting
 * them into an intent: the caller saves under a key, the next screen takes them out once.
 */
public class DataHolder {
    private static final DataHolder INSTANCE = new DataHolder();
    private final Map<String, Object> data = new HashMap<String, Object>();

    public static DataHolder getInstance() {
        return INSTANCE;
    }

    public synchronized void save(String id, Object object) {
        data.put(id, object);
    }

    /** The object saved under id, removed from the holder; null when there is none. */
    public synchronized Object retrieve(String id) {
        return data.remove(id);
    }
}
