package unnamed

/**
 * Process settings, kept in the engine's config store: whether box apps are started ahead of use, how many,
 * and how many slot processes are initialised at start.
 */
object SettingsHolder {
    val enablePreload: Boolean
        get() = ConfigStore.store.decodeBool("enable_preload", false)

    val preloadLimit: Int
        get() = ConfigStore.store.decodeInt("preload_limit", 3)

    val processCount: Int
        get() = ConfigStore.store.decodeInt("process_count", 0)
}
