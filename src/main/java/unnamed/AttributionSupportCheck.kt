/*
 * Reports whether attribution-source handling can run: the result is true only when
 * BuildCompat.isS() holds and ClassUtil.classReady returns non-null for AttributionSourceContext.
 */
package unnamed

import com.zenvolix.lib.utils.compat.BuildCompat
import com.zenvolix.mirror.android.content.AttributionSourceContext
import kotlin.jvm.functions.Function0
import top.niunaijun.blackreflection.utils.ClassUtil

// 从Android S开始出现AttributionSource，之前一律不处理
internal object AttributionSupportCheck : Function0<Boolean> {
    override fun invoke(): Boolean {
        return BuildCompat.isS() && ClassUtil.classReady(AttributionSourceContext::class.java) != null
    }
}
