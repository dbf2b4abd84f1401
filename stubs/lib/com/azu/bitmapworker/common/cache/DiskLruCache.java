// Stand-in for the DiskLruCache bundled in the com.azu.bitmapworker image loader (no published
// artifact). A simple file cache: each entry is valueCount files "<key>.<index>" in the directory;
// an edit writes to ".tmp" files that commit() renames; when the total size passes maxSize the
// least recently used entries are deleted.
package com.azu.bitmapworker.common.cache;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;

/**
 * Keeps each entry as plain files, with no journal, and uses file modification times as the
 * recency order, so both size and eviction order are read back from the directory on every call.
 */
public final class DiskLruCache implements Closeable {
    private final File directory;
    private final int valueCount;
    private final long maxSize;
    private final Set<String> editing = new HashSet<>();
    private boolean closed;

    private DiskLruCache(File directory, int valueCount, long maxSize) {
        this.directory = directory;
        this.valueCount = valueCount;
        this.maxSize = maxSize;
    }

    /**
     * appVersion is ignored in this stub; in the DiskLruCache it stands in for, the version is
     * stored in the journal, and a mismatch on open discards the existing cache.
     */
    public static DiskLruCache open(File directory, int appVersion, int valueCount, long maxSize) throws IOException {
        if (maxSize <= 0 || valueCount <= 0) {
            throw new IllegalArgumentException("maxSize <= 0 or valueCount <= 0");
        }
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("cannot create " + directory);
        }
        for (File f : listFiles(directory)) {
            if (f.getName().endsWith(".tmp")) {
                f.delete(); // edits left over from an earlier run
            }
        }
        return new DiskLruCache(directory, valueCount, maxSize);
    }

    private static File[] listFiles(File dir) {
        File[] files = dir.listFiles();
        return files == null ? new File[0] : files;
    }

    private File file(String key, int index) {
        return new File(directory, key + "." + index);
    }

    private void checkNotClosed() {
        if (closed) {
            throw new IllegalStateException("cache is closed");
        }
    }

    /** The entry's values, or null when it is absent or being created. */
    public synchronized Snapshot get(String key) throws IOException {
        checkNotClosed();
        InputStream[] ins = new InputStream[valueCount];
        long now = System.currentTimeMillis();
        try {
            for (int i = 0; i < valueCount; i++) {
                File f = file(key, i);
                ins[i] = new FileInputStream(f);
                f.setLastModified(now);
            }
        } catch (FileNotFoundException e) {
            for (InputStream in : ins) {
                if (in != null) {
                    in.close();
                }
            }
            return null;
        }
        return new Snapshot(ins);
    }

    /** An editor for the entry, or null when another edit of it is in progress. */
    public synchronized Editor edit(String key) throws IOException {
        checkNotClosed();
        if (!editing.add(key)) {
            return null;
        }
        return new Editor(key);
    }

    public synchronized boolean remove(String key) throws IOException {
        checkNotClosed();
        boolean removed = false;
        for (int i = 0; i < valueCount; i++) {
            removed |= file(key, i).delete();
        }
        return removed;
    }

    /** Total bytes of the stored entries. */
    public synchronized long size() {
        long size = 0;
        for (File f : listFiles(directory)) {
            if (!f.getName().endsWith(".tmp")) {
                size += f.length();
            }
        }
        return size;
    }

    public synchronized boolean isClosed() {
        return closed;
    }

    public synchronized void flush() throws IOException {
        checkNotClosed();
        trimToSize();
    }

    @Override
    public synchronized void close() throws IOException {
        // Only sets the flag here; the DiskLruCache this stands in for also aborts edits in
        // progress, trims to size and closes its journal.
        closed = true;
    }

    /** Closes the cache and deletes everything in its directory. */
    public synchronized void delete() throws IOException {
        close();
        for (File f : listFiles(directory)) {
            f.delete();
        }
    }

    private void trimToSize() {
        long size = size();
        if (size <= maxSize) {
            return;
        }
        File[] files = listFiles(directory);
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        for (File f : files) {
            if (size <= maxSize) {
                break;
            }
            String name = f.getName();
            if (name.endsWith(".tmp")) {
                continue;
            }
            int dot = name.lastIndexOf('.');
            String key = dot > 0 ? name.substring(0, dot) : name;
            if (editing.contains(key)) {
                continue;
            }
            for (int i = 0; i < valueCount; i++) {
                File v = file(key, i);
                long len = v.length();
                if (v.delete()) {
                    size -= len;
                }
            }
        }
    }

    /** The values of one entry, as streams the caller closes. */
    public final class Snapshot implements Closeable {
        private final InputStream[] ins;

        Snapshot(InputStream[] ins) {
            this.ins = ins;
        }

        public InputStream getInputStream(int index) {
            return ins[index];
        }

        @Override
        public void close() throws IOException {
            for (InputStream in : ins) {
                in.close();
            }
        }
    }

    /** Writes the values of one entry; commit() publishes them, abort() drops them. */
    public final class Editor {
        private final String key;
        private boolean done;

        Editor(String key) {
            this.key = key;
        }

        private File tmp(int index) {
            return new File(directory, key + "." + index + ".tmp");
        }

        public OutputStream newOutputStream(int index) throws IOException {
            return new FileOutputStream(tmp(index));
        }

        public void commit() throws IOException {
            synchronized (DiskLruCache.this) {
                if (done) {
                    return;
                }
                done = true;
                editing.remove(key);
                boolean complete = true;
                for (int i = 0; i < valueCount; i++) {
                    complete &= tmp(i).exists();
                }
                for (int i = 0; i < valueCount; i++) {
                    if (complete) {
                        File dst = file(key, i);
                        dst.delete();
                        if (!tmp(i).renameTo(dst)) {
                            throw new IOException("cannot write " + dst);
                        }
                    } else {
                        tmp(i).delete();
                    }
                }
                // Trimming runs synchronously inside commit() here, whereas DiskLruCache hands it
                // to its own background executor when the size goes over maxSize.
                trimToSize();
            }
        }

        public void abort() {
            synchronized (DiskLruCache.this) {
                if (done) {
                    return;
                }
                done = true;
                editing.remove(key);
                for (int i = 0; i < valueCount; i++) {
                    tmp(i).delete();
                }
            }
        }
    }
}
