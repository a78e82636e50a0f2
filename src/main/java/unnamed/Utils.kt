package unnamed

import android.content.pm.ApplicationInfo
import com.zenvolix.mirror.android.content.pm.ApplicationInfoNContext
import top.niunaijun.blackreflection.BlackReflection

/**
 * Mirrors of framework objects.
 */
object Utils {
    /** The data-dir fields an ApplicationInfo has had since Android N. */
    fun applicationInfoN(info: ApplicationInfo): ApplicationInfoNContext =
        BlackReflection.create(ApplicationInfoNContext::class.java, info, false)
}
