/*
 * Stand-in for the PrivacySentry privacy-proxy library (not served): the proxies through which the app makes
 * privacy-sensitive system calls. Each passes the call on to the system unchanged.
 */
package com.yl.lib.privacy_proxy;

import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.List;

/**
 * Unlike the library, which records each call and may give an empty or cached value before the
 * policy is accepted, nothing is recorded or withheld.
 */
public class PrivacyProxyCall {
    public static final class Proxy {
        private Proxy() {
        }

        public static List<ApplicationInfo> getInstalledApplications(PackageManager manager, int flags) {
            return manager.getInstalledApplications(flags);
        }

        public static PackageInfo getPackageInfo(PackageManager manager, String packageName, int flags)
                throws PackageManager.NameNotFoundException {
            return manager.getPackageInfo(packageName, flags);
        }

        public static List<ActivityManager.RunningAppProcessInfo> getRunningAppProcesses(ActivityManager manager) {
            return manager.getRunningAppProcesses();
        }

        public static String getMacAddress(WifiInfo info) {
            return info.getMacAddress();
        }

        public static byte[] getHardwareAddress(NetworkInterface networkInterface) throws SocketException {
            return networkInterface.getHardwareAddress();
        }

        public static String getAddress(BluetoothAdapter adapter) {
            return adapter.getAddress();
        }
    }
}
