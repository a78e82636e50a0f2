package unnamed

/**
 * Run by each proxy activity before it starts its box activity: makes sure the launch hook is in place.
 */
object LaunchHelper {
    fun init() {
        ActivityHook.setup()
    }
}
