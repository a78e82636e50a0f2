/*
 * Forces the lazy ServiceStubGenerator.classLoader to initialize and logs the loader with how many
 * milliseconds that access took.
 */
package unnamed

object PreloadTimer: (AsyncScope<*>) -> Unit {
    override fun invoke(it: AsyncScope<*>) {
        // If the loader was already initialized, the logged time is close to zero.
        System.currentTimeMillis().let {
            val classLoader = ServiceStubGenerator.classLoader.value
            FLog.debug("ServiceStubGenerate", "preload: $classLoader, ${System.currentTimeMillis() - it}ms")
        }
    }
}
