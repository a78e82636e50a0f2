package unnamed

import com.tencent.mmkv.MMKV

/**
 * Display names of the box users: the remark the user gave a box user (kept in the app's settings), or a
 * plain "User N".
 */
object CaptureFormatter {
    val mmkv: MMKV
        get() = KvStore.mmkv()

    /** The box user shown last, kept so the app opens on it again. */
    @JvmStatic
    var userId: Int
        get() = mmkv.decodeInt("current_user_id", 0)
        set(value) {
            mmkv.encode("current_user_id", value)
        }

    /** Whether to show the tips after a shortcut is made (until the user turns them off). */
    var allowPrompt: Boolean
        get() = mmkv.decodeBool("allow_prompt", true)
        set(value) {
            mmkv.encode("allow_prompt", value)
        }

    @JvmStatic
    fun format(userId: Int): String = mmkv.decodeString("UserRemark$userId", null) ?: "User $userId"
}
