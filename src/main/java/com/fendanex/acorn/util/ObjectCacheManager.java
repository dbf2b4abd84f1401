/*
 * Persists Serializable objects as files under one root directory, each wrapped in an ObjectFile
 * that records when it was saved. initInstance must run first to set the root; getInstance returns
 * null until then, and each later call replaces the instance. Writes and deletions are
 * synchronized on the instance; reads are not.
 */
package com.fendanex.acorn.util;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;

public class ObjectCacheManager {

    private static ObjectCacheManager mInstance;

    private String path;

    public static ObjectCacheManager initInstance(String rootPath) {
        mInstance = new ObjectCacheManager();
        // A trailing slash is added, so file names are given relative to the root.
        mInstance.path = rootPath + "/";
        return mInstance;
    }

    public static ObjectCacheManager getInstance() {
        return mInstance;
    }

    public String getPath() {
        return path;
    }

    public synchronized boolean cleanOnDisk(String fileName) {
        return IOUtilities.cleanOnDisk(path + fileName);
    }

    /**
     * Returns false without writing for a null object, and false when the write throws
     * IOException.
     */
    public synchronized boolean cacheOnDisk(Serializable object, String fileName) {
        boolean cached = false;
        if (null != object) {
            ObjectFile objectFile = new ObjectFile(object);
            try {
                IOUtilities.writeOnDisk(objectFile, path + fileName);
                cached = true;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return cached;
    }

    /**
     * Returns null when the file is missing, and null when reading or the cast to ObjectFile
     * fails.
     */
    public ObjectFile loadFromDisk(String fileName) {
        ObjectFile objectFile = null;
        try {
            if (new File(path + fileName).exists()) {
                objectFile = (ObjectFile) IOUtilities.readOnDisk(path + fileName);
            }
        } catch (Exception e) {
            e.printStackTrace();
            objectFile = null;
        }
        return objectFile;
    }

    public static class ObjectFile implements Serializable {

        /**
         * Fixed so files written earlier still deserialize while this value stays the same.
         */
        private static final long serialVersionUID = -8012832261870667247L;

        public Object obj;
        public long stamp;

        public ObjectFile() {
        }

        public ObjectFile(Object obj) {
            this.obj = obj;
            // Save time in epoch milliseconds, taken when the wrapper is built, before the write.
            stamp = System.currentTimeMillis();
        }

    }




}
