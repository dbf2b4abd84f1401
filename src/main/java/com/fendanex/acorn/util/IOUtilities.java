/*
 * Stores and loads objects on disk through Java serialization, deletes files, and reads a whole
 * file into a ByteBuffer. Each method opens and closes its own streams and no state is shared;
 * writeOnDisk and readOnDisk pair up only through the path.
 */
package com.fendanex.acorn.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.ByteBuffer;

/**
 * 文件读写：对象序列化存取、文件读成字节。
 */
public class IOUtilities {

    /**
     * 删除文件；文件不存在也算成功。
     */
    public static boolean cleanOnDisk(String path) {
        File file = new File(path);
        // A missing file counts as success, so false means an existing file could not be deleted.
        return !file.exists() || file.delete();
    }

    /**
     * 把对象序列化写到 path，必要时建上级目录。
     */
    public static void writeOnDisk(Object object, String path) throws IOException {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            // The mkdirs result is not checked; if it fails, the FileOutputStream below throws
            // instead.
            parent.mkdirs();
        }
        ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file));
        try {
            out.writeObject(object);
        } finally {
            out.close();
        }
    }

    public static Object readOnDisk(String path) throws IOException, ClassNotFoundException {
        FileInputStream fileIn = new FileInputStream(path);
        ObjectInputStream in;
        try {
            in = new ObjectInputStream(fileIn);
        } catch (IOException e) {
            // When the stream header cannot be read, for example from an empty file, no
            // ObjectInputStream exists to close fileIn, so it is closed here before rethrowing.
            fileIn.close();
            throw e;
        }
        try {
            return in.readObject();
        } finally {
            // Closing the ObjectInputStream also closes the FileInputStream under it.
            in.close();
        }
    }

    /**
     * 整个文件读进内存。读不了时抛出未检查异常。
     */
    public static ByteBuffer fileToByteArray(File file) {
        try {
            InputStream in = new FileInputStream(file);
            try {
                // Presizes the buffer to the file length, with 32 as a floor for empty files, so
                // the loop normally fills it without regrowing.
                ByteArrayOutputStream out = new ByteArrayOutputStream((int) Math.max(file.length(), 32));
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                return ByteBuffer.wrap(out.toByteArray());
            } finally {
                in.close();
            }
        } catch (IOException e) {
            // Turns IOException into an unchecked exception that keeps the original as its cause.
            throw new RuntimeException("read " + file + " failed", e);
        }
    }
}
