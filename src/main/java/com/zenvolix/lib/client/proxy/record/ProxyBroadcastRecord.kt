package com.zenvolix.lib.client.proxy.record

import android.content.Intent

/**
 * What a broadcast to the proxy receiver carries: the box app's broadcast intent and the box user.
 */
class ProxyBroadcastRecord(val mUserId: Int, val mIntent: Intent?) {
    companion object {
        private const val USER_ID = "_broadcast_user_id_"
        private const val INTENT = "_broadcast_intent_"

        @JvmStatic
        fun saveStub(stub: Intent, intent: Intent, userId: Int) {
            stub.putExtra(USER_ID, userId)
            stub.putExtra(INTENT, intent)
        }

        @JvmStatic
        fun create(stub: Intent) = ProxyBroadcastRecord(stub.getIntExtra(USER_ID, 0), stub.getParcelableExtra(INTENT))
    }
}
