/*
 * Stand-in for Tencent's MMKV (its AAR holds only Android native libraries, which the JVM can't load).
 * A real key-value store: each id is a java.util.Properties file under <filesDir>/mmkv (the root of the
 * latest initialize), written on every change and read again when another process has changed it. Byte
 * arrays are kept in Base64. Only the members the app calls.
 */
package com.tencent.mmkv;

import android.content.Context;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class MMKV {
    public static final int MULTI_PROCESS_MODE = 2;

    private static String rootDir;
    private static final Map<String, MMKV> instances = new HashMap<>();

    private final String mmapID;
    private final Properties values = new Properties();
    private File loadedFile;
    private long loadedAt = -1;

    private MMKV(String mmapID) {
        this.mmapID = mmapID;
    }

    public static String initialize(Context context) {
        synchronized (instances) {
            rootDir = new File(context.getFilesDir(), "mmkv").getAbsolutePath();
            new File(rootDir).mkdirs();
            return rootDir;
        }
    }

    /**
     * The mode argument is ignored in this stub; real MMKV uses it to choose single or
     * multi-process locking, while here each instance re-reads its file whenever that file's
     * modification time has changed.
     */
    public static MMKV mmkvWithID(String mmapID, int mode) {
        synchronized (instances) {
            if (rootDir == null) {
                throw new IllegalStateException("You should Call MMKV.initialize() first.");
            }
            MMKV kv = instances.get(mmapID);
            if (kv == null) {
                kv = new MMKV(mmapID);
                instances.put(mmapID, kv);
            }
            return kv;
        }
    }

    private synchronized Properties read() {
        File file = new File(rootDir, mmapID);
        if (!file.equals(loadedFile) || file.lastModified() != loadedAt) {
            values.clear();
            if (file.exists()) {
                try (InputStream in = new FileInputStream(file)) {
                    values.load(in);
                } catch (IOException e) {
                    throw new IllegalStateException("can't read " + file, e);
                }
            }
            loadedFile = file;
            loadedAt = file.lastModified();
        }
        return values;
    }

    private synchronized boolean write(String key, String value) {
        Properties p = read();
        if (key == null) {
            p.clear();
        } else if (value == null) {
            p.remove(key);
        } else {
            p.setProperty(key, value);
        }
        try (OutputStream out = new FileOutputStream(loadedFile)) {
            p.store(out, null);
        } catch (IOException e) {
            return false;
        }
        loadedAt = loadedFile.lastModified();
        return true;
    }

    private String get(String key) {
        return read().getProperty(key);
    }

    public boolean encode(String key, boolean value) {
        return write(key, String.valueOf(value));
    }

    public boolean encode(String key, int value) {
        return write(key, String.valueOf(value));
    }

    public boolean encode(String key, long value) {
        return write(key, String.valueOf(value));
    }

    public boolean encode(String key, float value) {
        return write(key, String.valueOf(value));
    }

    public boolean encode(String key, String value) {
        return write(key, value);
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        String v = get(key);
        return v == null ? defaultValue : Boolean.parseBoolean(v);
    }

    public int decodeInt(String key, int defaultValue) {
        String v = get(key);
        return v == null ? defaultValue : Integer.parseInt(v);
    }

    public long decodeLong(String key, long defaultValue) {
        String v = get(key);
        return v == null ? defaultValue : Long.parseLong(v);
    }

    public float decodeFloat(String key, float defaultValue) {
        String v = get(key);
        return v == null ? defaultValue : Float.parseFloat(v);
    }

    public String decodeString(String key, String defaultValue) {
        String v = get(key);
        return v == null ? defaultValue : v;
    }

    public MMKV putString(String key, String value) {
        write(key, value);
        return this;
    }

    public MMKV putBytes(String key, byte[] value) {
        write(key, value == null ? null : Base64.encodeToString(value, Base64.NO_WRAP));
        return this;
    }

    public byte[] getBytes(String key, byte[] defaultValue) {
        String v = get(key);
        return v == null ? defaultValue : Base64.decode(v, Base64.NO_WRAP);
    }

    public synchronized String[] allKeys() {
        return read().stringPropertyNames().toArray(new String[0]);
    }

    public void removeValueForKey(String key) {
        write(key, null);
    }

    public void clearAll() {
        write(null, null);
    }
}
