package com.zenvolix.lib.common.pm;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The box's Xposed settings: the global switch and each module package's enabled state. Parcelled
 * as the switch, the number of modules, then each package name and its state. Both may be read
 * without a lock while another thread changes them.
 */
public final class XposedConfig implements Parcelable {
    private volatile boolean enable;
    private final ConcurrentHashMap<String, Boolean> moduleState = new ConcurrentHashMap<>();

    public XposedConfig() {
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public Map<String, Boolean> getModuleState() {
        return moduleState;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(enable ? 1 : 0);
        Map<String, Boolean> snapshot = new HashMap<>(moduleState);
        dest.writeInt(snapshot.size());
        for (Map.Entry<String, Boolean> entry : snapshot.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeInt(entry.getValue() ? 1 : 0);
        }
    }

    public static final Creator<XposedConfig> CREATOR = new Creator<XposedConfig>() {
        @Override
        public XposedConfig createFromParcel(Parcel source) {
            XposedConfig config = new XposedConfig();
            config.enable = source.readInt() != 0;
            for (int count = source.readInt(); count > 0; count--) {
                String packageName = source.readString();
                config.moduleState.put(packageName, source.readInt() != 0);
            }
            return config;
        }

        @Override
        public XposedConfig[] newArray(int size) {
            return new XposedConfig[size];
        }
    };
}
