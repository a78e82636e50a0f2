/*
 * Returns true only when BuildCompat.isS() holds and ClassUtil.classReady returns non-null for the
 * AttributionSourceContext class.
 */
package unnamed

import com.zenvolix.lib.utils.compat.BuildCompat
import com.zenvolix.mirror.android.content.AttributionSourceContext
import top.niunaijun.blackreflection.utils.ClassUtil

object AttributionSourceSupport: () -> Boolean {
    override fun invoke(): Boolean {
        return BuildCompat.isS() && ClassUtil.classReady(AttributionSourceContext::class.java) != null
    }
}
