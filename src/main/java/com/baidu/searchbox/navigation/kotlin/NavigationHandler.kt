/*
 * Runs on the looper it is given and, for the refresh message only, calls the activity's
 * setupAdapter; other messages are ignored before the base handling.
 */
package com.baidu.searchbox.navigation.kotlin

import android.os.Handler
import android.os.Looper
import android.os.Message

class NavigationHandler internal constructor(private val activity: NSNavigationActivity, looper: Looper) : Handler(looper) {

    override fun handleMessage(msg: Message) {

        when (msg.what) {
            NSNavigationActivity.Config.refreshMessage -> activity.setupAdapter()
            else -> {
            }
        }
        super.handleMessage(msg)
    }

}
