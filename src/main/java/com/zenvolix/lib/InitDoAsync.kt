/*
 * Starts ProcessHolder.instance when run as an AsyncScope block over FCore.
 */
package com.zenvolix.lib

import unnamed.AsyncScope
import unnamed.ProcessHolder

object InitDoAsync : (AsyncScope<FCore>) -> Unit {
    override fun invoke(p1: AsyncScope<FCore>) {
        ProcessHolder.instance.start()
    }
}
