package unnamed

/**
 * Content provider authorities of the platform, which box apps reach as the host does.
 */
object FIActivityCommonHolder {
    val systemProviders: Collection<String> = setOf(
        "settings", "media", "contacts", "call_log", "telephony", "sms", "mms", "mms-sms",
        "downloads", "user_dictionary", "icc", "browser"
    )
}
