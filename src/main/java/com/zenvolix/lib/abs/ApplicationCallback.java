package com.zenvolix.lib.abs;

import android.app.Application;

/**
 * Called in a box app's process around the creation of its Application.
 */
public interface ApplicationCallback {
    void beforeCreateApplication(String packageName, String processName, int userId);

    void afterCreatedApplication(Application application, String packageName, String processName, int userId);
}
