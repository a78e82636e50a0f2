/*
 * Packs a box app's activity launch into the extras of a stub intent and unpacks it on the far
 * side. saveStub writes the box user id, the activity info and the target intent under fixed keys,
 * and create reads them back under the same keys.
 */
package com.zenvolix.lib.client.proxy.record

import android.content.Intent
import android.content.pm.ActivityInfo

/**
 * What a proxy activity's intent carries: the box app's activity to start, its info and the box user.
 */
class ProxyActivityRecord(
    @JvmField val mUserId: Int,
    @JvmField val mActivityInfo: ActivityInfo?,
    @JvmField val mTarget: Intent?
) {
    companion object {
        private const val USER_ID = "_proxy_user_id_"
        private const val ACTIVITY_INFO = "_proxy_activity_info_"
        private const val TARGET = "_proxy_target_"

        @JvmStatic
        fun saveStub(stub: Intent, target: Intent, activityInfo: ActivityInfo, userId: Int) {
            stub.putExtra(USER_ID, userId)
            stub.putExtra(ACTIVITY_INFO, activityInfo)
            stub.putExtra(TARGET, target)
        }

        /**
         * A stub without these extras yields user 0 with a null activity info and a null target.
         */
        @JvmStatic
        fun create(stub: Intent) = ProxyActivityRecord(
            stub.getIntExtra(USER_ID, 0),
            stub.getParcelableExtra(ACTIVITY_INFO),
            stub.getParcelableExtra(TARGET)
        )
    }
}
