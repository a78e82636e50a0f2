package com.zenvolix.lib.client.proxy.record

import android.content.Intent

/**
 * What a pending-intent proxy (activity or service) carries: the box app's intent and the box user.
 */
class ProxyPendingRecord(@JvmField val mUserId: Int, @JvmField val mTarget: Intent?) {
    override fun toString() = "ProxyPendingRecord{userId=$mUserId, target=$mTarget}"

    companion object {
        private const val USER_ID = "_pending_user_id_"
        private const val TARGET = "_pending_target_"

        @JvmStatic
        fun saveStub(stub: Intent, target: Intent, userId: Int) {
            stub.putExtra(USER_ID, userId)
            stub.putExtra(TARGET, target)
        }

        @JvmStatic
        fun create(stub: Intent) = ProxyPendingRecord(stub.getIntExtra(USER_ID, 0), stub.getParcelableExtra(TARGET))
    }
}
