package com.zenvolix.lib.system.proxy

/**
 * Hooks that IActivityManager shares with the activity task manager, as nested ProxyHook classes: none yet.
 */
class FActivityCommon
