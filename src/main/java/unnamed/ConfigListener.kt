package unnamed

/** The store behind a [SettingItem] switch: whether [type] is on, and the switch's changes. */
interface ConfigListener<T, V> {
    fun onConfigChanged(type: T, config: V)

    fun hasConfig(type: T): Boolean
}
