/*
 * Run as an AsyncScope block, it holds its thread for 300 ms and then sends the intent as a
 * broadcast for the given user through ActivityManagerHolder.
 */
package com.zenvolix.lib

import android.content.Intent

import unnamed.ActivityManagerHolder
import unnamed.AsyncScope

class LaunchIntentAsync(private val intent:Intent,private val userId:Int) : (AsyncScope<FCore>) -> Unit {
    override fun invoke(p1: AsyncScope<FCore>) {
        Thread.sleep(300);
        ActivityManagerHolder.get().sendBroadcastIntent(intent,userId)
    }
}
