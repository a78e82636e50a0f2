/* Stand-in for the PrivacySentry privacy-proxy library (not served): TelephonyManager calls, passed on unchanged. */
package com.yl.lib.privacy_proxy;

import android.telephony.TelephonyManager;

/**
 * Unlike the library, which records each call and may give an empty or cached identifier before
 * the policy is accepted, none of that happens here.
 */
public class PrivacyTelephonyProxy {
    public static final class TelephonyProxy {
        private TelephonyProxy() {
        }

        public static String getMeid(TelephonyManager manager) {
            return manager.getMeid();
        }

        public static String getMeid(TelephonyManager manager, int slotIndex) {
            return manager.getMeid(slotIndex);
        }

        public static String getDeviceId(TelephonyManager manager) {
            return manager.getDeviceId();
        }

        public static String getDeviceId(TelephonyManager manager, int slotIndex) {
            return manager.getDeviceId(slotIndex);
        }

        public static String getSubscriberId(TelephonyManager manager) {
            return manager.getSubscriberId();
        }

        public static String getSubscriberId(TelephonyManager manager, int subId) {
            return manager.getSubscriberId(subId);
        }

        public static String getImei(TelephonyManager manager) {
            return manager.getImei();
        }

        public static String getImei(TelephonyManager manager, int slotIndex) {
            return manager.getImei(slotIndex);
        }

        public static String getSimSerialNumber(TelephonyManager manager) {
            return manager.getSimSerialNumber();
        }

        public static String getSimSerialNumber(TelephonyManager manager, int subId) {
            return manager.getSimSerialNumber(subId);
        }
    }
}
