package unnamed

import android.app.Application

/**
 * Sets the app's context (AppUtils.appContext) once the Application is created.
 */
object AppContext {
    @JvmStatic
    fun init(application: Application) {
        AppUtils.appContext = application
    }
}
