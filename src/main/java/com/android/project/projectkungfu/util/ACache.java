/*
 * Stores strings and serialized objects in files under an ACache subfolder of the app cache
 * directory, one file per key, named after the key's hash code. write and read share one layout:
 * an 8-byte deadline in epoch milliseconds, then the raw payload bytes, where a deadline of 0
 * means no expiry. The put methods turn values into bytes and call write. The get methods call
 * read and turn the bytes back, so a missing, expired or unreadable entry comes back as null. get
 * must run first, since it creates the folder and the instance.
 */
package com.android.project.projectkungfu.util;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;

/**
 * 本地缓存：每个key一个文件，放在应用缓存目录的ACache下。
 * 文件开头是过期时间（毫秒，0为不过期），后面是内容；过期的key读出来是null，并删掉文件
 */
public class ACache {

    private final File cacheDir;

    private ACache(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    public static ACache get(Context context) {
        File dir = new File(context.getCacheDir(), "ACache");
        // mkdirs returns false when the folder already exists; the result is ignored, so calling
        // get many times is fine.
        dir.mkdirs();
        return new ACache(dir);
    }

    public void put(String key, String value) {
        put(key, value, 0);
    }

    /**
     * @param saveTime 保存时间，单位秒；value为null时删除该key，之后读到的也是null
     */
    public void put(String key, String value, int saveTime) {
        if (value == null) {
            remove(key);
            return;
        }
        write(key, value.getBytes(StandardCharsets.UTF_8), saveTime);
    }

    /**
     * Serialized entries never expire, because saveTime is fixed at 0. If serialization fails,
     * nothing is written and any old entry for the key stays.
     */
    public void put(String key, Serializable value) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(value);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        write(key, bytes.toByteArray(), 0);
    }

    public String getAsString(String key) {
        byte[] data = read(key);
        return data == null ? null : new String(data, StandardCharsets.UTF_8);
    }

    public Object getAsObject(String key) {
        byte[] data = read(key);
        if (data == null) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data))) {
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public boolean remove(String key) {
        return file(key).delete();
    }

    private File file(String key) {
        return new File(cacheDir, String.valueOf(key.hashCode()));
    }

    private void write(String key, byte[] data, int saveTime) {
        // Seconds become an absolute deadline: saveTime 60 at now=1000 gives 61000. The 1000L
        // keeps the product in long. A saveTime of 0 or below stores 0, so the entry never
        // expires.
        long deadline = saveTime > 0 ? System.currentTimeMillis() + saveTime * 1000L : 0;
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file(key)))) {
            out.writeLong(deadline);
            out.write(data);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private byte[] read(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            long deadline = in.readLong();
            if (deadline > 0 && System.currentTimeMillis() > deadline) {
                in.close();
                file.delete();
                return null;
            }
            // The payload size is the file length minus the 8-byte deadline header.
            byte[] data = new byte[(int) file.length() - 8];
            in.readFully(data);
            return data;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
