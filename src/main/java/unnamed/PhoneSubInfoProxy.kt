package unnamed

/**
 * Hooks of com.android.internal.telephony.IPhoneSubInfo in a box app: none yet, so each call goes to the real service.
 */
@ClassMarker("com.android.internal.telephony.IPhoneSubInfo")
class PhoneSubInfoProxy : HookManager()
