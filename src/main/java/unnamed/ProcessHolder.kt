package unnamed

import com.zenvolix.lib.FCore

/**
 * Brings up the engine's server process from the host: its first service call starts it.
 */
class ProcessHolder {
    fun start() {
        FCore.get().getService("process_manager")
    }

    companion object {
        val instance = ProcessHolder()
    }
}
