/* Stand-in for the PrivacySentry library (not served): where a cached privacy value is kept. */
package com.yl.lib.sentry.hook.cache;

public enum PrivacyCacheType {
    MEMORY
}
