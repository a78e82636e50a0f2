package unnamed

import kotlin.reflect.KClass

/**
 * Classes whose nested hooks a HookManager also registers.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class ProxyTarget(vararg val value: KClass<*>)
