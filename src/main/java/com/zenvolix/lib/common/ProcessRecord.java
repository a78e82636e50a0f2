/*
 * Describes one hosted process of a box app and passes it between processes as a parcel. The slot,
 * uids and pid are set after construction. getClientConfig copies the package, process, slot, host
 * uid, box uid and user into an AppConfig for the slot process. Parcelling carries the
 * ApplicationInfo and every int field but not initLock, fActivityThread or appThread. A record
 * read from a parcel therefore has a new, closed lock and null thread handles.
 */
package com.zenvolix.lib.common;

import android.content.pm.ApplicationInfo;
import android.os.ConditionVariable;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.Process;

import com.zenvolix.lib.client.proxy.FManifest;

import unnamed.ActivityThreadInterface;

/**
 * A box app's process: which slot (fpid, the ":scN" process) hosts it, the real pid, the host uid it runs as
 * (uid), its box uid (fuid), the uid of the app that started it (callingFUid) and the box user.
 */
public class ProcessRecord implements Parcelable {
    public final ApplicationInfo info;
    public final String packageName;
    public final String processName;
    public int pid;
    public int fpid;
    public int uid;
    public int fuid;
    public int callingFUid;
    public int userId;
    /** Opened once the slot process has been initialised. */
    public final ConditionVariable initLock = new ConditionVariable();
    public ActivityThreadInterface fActivityThread;
    public IInterface appThread;

    /**
     * packageName is taken from info, so a null info throws here.
     */
    public ProcessRecord(ApplicationInfo info, String processName) {
        this.info = info;
        this.packageName = info.packageName;
        this.processName = processName;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    /** What the slot process is told to host. */
    public AppConfig getClientConfig() {
        AppConfig config = new AppConfig();
        config.packageName = packageName;
        config.processName = processName;
        config.fpid = fpid;
        config.uid = uid;
        config.fuid = fuid;
        config.userId = userId;
        return config;
    }

    public String getProviderAuthority() {
        // The authority depends only on the slot number, so two records with the same fpid get the
        // same authority.
        return FManifest.INSTANCE.getProxyAuthorities(fpid);
    }

    public void kill() {
        // pid stays 0 until it is set, so a record whose process was never started is skipped
        // here.
        if (pid > 0) {
            Process.killProcess(pid);
        }
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Changing one method without
     * the other shifts every later value.
     */
    protected ProcessRecord(Parcel in) {
        info = in.readParcelable(ApplicationInfo.class.getClassLoader());
        packageName = in.readString();
        processName = in.readString();
        pid = in.readInt();
        fpid = in.readInt();
        uid = in.readInt();
        fuid = in.readInt();
        callingFUid = in.readInt();
        userId = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(info, flags);
        dest.writeString(packageName);
        dest.writeString(processName);
        dest.writeInt(pid);
        dest.writeInt(fpid);
        dest.writeInt(uid);
        dest.writeInt(fuid);
        dest.writeInt(callingFUid);
        dest.writeInt(userId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ProcessRecord> CREATOR = new Creator<ProcessRecord>() {
        @Override
        public ProcessRecord createFromParcel(Parcel source) {
            return new ProcessRecord(source);
        }

        @Override
        public ProcessRecord[] newArray(int size) {
            return new ProcessRecord[size];
        }
    };
}
