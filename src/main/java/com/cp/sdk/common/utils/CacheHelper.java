package com.cp.sdk.common.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * A small key-value store on the device: open(name, version) picks the store, each key is kept in its own
 * file in the app's files, as a serialized object. Another version of a store starts empty.
 */
public class CacheHelper {
    private final Context context;
    private File dir;

    public CacheHelper(Context context) {
        this.context = context;
    }

    /**
     * Must run before get, put or remove, because dir is null until then. The version is part of
     * the folder name, so a new version starts in an empty folder. Older folders are left on disk.
     */
    public void open(String name, int version) {
        dir = new File(context.getFilesDir(), "cache_" + name + "_" + version);
        dir.mkdirs();
    }

    /** The object stored under the key, or null when there is none or it can't be read. */
    public Object get(String key) {
        File file = new File(dir, key);
        if (!file.exists()) return null;
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (Exception e) {
            return null;
        }
    }

    public void put(String key, Serializable value) {
        File file = new File(dir, key);
        // Writes to key.tmp and then renames it over the file, so a failed write keeps the earlier
        // value readable.
        File temp = new File(dir, key + ".tmp");
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(temp))) {
            out.writeObject(value);
        } catch (Exception e) {
            temp.delete();
            return;
        }
        temp.renameTo(file);
    }

    public long getLong(String key, long defaultValue) {
        Object value = get(key);
        // A stored value of another type reads as the default, the same as a missing one.
        return value instanceof Long ? (Long) value : defaultValue;
    }

    public void remove(String key) {
        new File(dir, key).delete();
    }
}
