// Stand-in for Tencent MMKV (served only with Android native code, which cannot load on the JVM):
// a typed key-value store kept in memory and written to one file under the app's files folder.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;

public class MMKV {
    private static File rootDir;
    private static MMKV defaultInstance;

    private final File file;
    private final HashMap<String, Object> values;

    @SuppressWarnings("unchecked")
    private MMKV(File file) {
        this.file = file;
        HashMap<String, Object> read = new HashMap<>();
        if (file.exists()) {
            // The store is one Java-serialized HashMap, not MMKV's own file format; an unreadable
            // file starts the store empty.
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                read = (HashMap<String, Object>) in.readObject();
            } catch (IOException | ClassNotFoundException e) {
                read = new HashMap<>();
            }
        }
        values = read;
    }

    public static String initialize(Context context) {
        rootDir = new File(context.getFilesDir(), "mmkv");
        rootDir.mkdirs();
        defaultInstance = null;
        return rootDir.getAbsolutePath();
    }

    /**
     * Gives null before initialize has set the folder, where the MMKV library throws an
     * IllegalStateException instead.
     */
    public static synchronized MMKV defaultMMKV() {
        if (rootDir == null) {
            return null;
        }
        if (defaultInstance == null) {
            defaultInstance = new MMKV(new File(rootDir, "mmkv.default"));
        }
        return defaultInstance;
    }

    public int importFromSharedPreferences(SharedPreferences preferences) {
        Map<String, ?> all = preferences.getAll();
        for (Map.Entry<String, ?> entry : all.entrySet()) {
            if (entry.getValue() != null) {
                values.put(entry.getKey(), entry.getValue());
            }
        }
        save();
        return all.size();
    }

    private Object get(String key, Class<?> type) {
        Object value = values.get(key);
        return type.isInstance(value) ? value : null;
    }

    public int getInt(String key, int defaultValue) {
        Object value = get(key, Integer.class);
        return value == null ? defaultValue : (Integer) value;
    }

    public long getLong(String key, long defaultValue) {
        Object value = get(key, Long.class);
        return value == null ? defaultValue : (Long) value;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        Object value = get(key, Boolean.class);
        return value == null ? defaultValue : (Boolean) value;
    }

    public String getString(String key, String defaultValue) {
        Object value = get(key, String.class);
        return value == null ? defaultValue : (String) value;
    }

    public MMKV putInt(String key, int value) {
        return put(key, value);
    }

    public MMKV putLong(String key, long value) {
        return put(key, value);
    }

    public MMKV putBoolean(String key, boolean value) {
        return put(key, value);
    }

    public MMKV putString(String key, String value) {
        return put(key, value);
    }

    private synchronized MMKV put(String key, Object value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
        save();
        return this;
    }

    /**
     * Rewrites the whole map on every put or import rather than appending as MMKV does, and a
     * failed write throws.
     */
    private void save() {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(values);
        } catch (IOException e) {
            throw new IllegalStateException("MMKV file not writable: " + file, e);
        }
    }
}
