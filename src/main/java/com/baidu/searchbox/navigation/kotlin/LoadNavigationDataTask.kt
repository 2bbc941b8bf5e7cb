/*
 * Runs on a worker thread to pick a navigation config, parse it into the activity's
 * NavigationList, and post a refresh so the adapter is set on the main thread. A readable local
 * file wins over the bundled asset, and the "from" preference records which of the two was used.
 */
package com.baidu.searchbox.navigation.kotlin

import android.os.Message
import android.text.TextUtils
import com.baidu.searchbox.database.OemConfig
import com.baidu.searchbox.navigation.b.NavigationPrefs
import com.baidu.searchbox.navigation.kotlin.list.NavigationList

/**
 * load navigation asset or local cache file
 */
class LoadNavigationDataTask internal constructor(private val activity: NSNavigationActivity) : Runnable {

    override fun run() {
        var navigationConfig = ""
        val hasLocal = NavigationConfigLoader.hasLocalConfig(activity)
        if (hasLocal) {
            navigationConfig = NavigationConfigLoader.readLocalConfig(activity)
            if (TextUtils.isEmpty(navigationConfig)) {
                navigationConfig = NavigationConfigLoader.readAssetConfig(activity)
                NavigationPrefs.getInstance().putString("from", "default")
            } else {
                NavigationPrefs.getInstance().putString("from", "recommend")
            }
        } else {
            navigationConfig = NavigationConfigLoader.readAssetConfig(activity)
            NavigationPrefs.getInstance().putString("from", "default")
        }

        if (!TextUtils.isEmpty(navigationConfig)) {
            activity.mNSNavigationDatas = NavigationList(navigationConfig)
            activity.mNSNavigationDatas.parseItems()
            // Pruning runs only when no local file exists, so a local file that read as empty
            // skips it even though the asset was used.
            if (!hasLocal) {
                //去掉apps/finance两项icon
                val oemConfig = OemConfig.getInstance(activity.applicationContext)
                if (oemConfig.isGoogleMarket) {
                    activity.removeExcludedItems()
                }
            }

            // Posted only when the config is non-empty; the handler then calls setupAdapter on the
            // main looper.
            val message = Message.obtain(activity.mHandler, NSNavigationActivity.Config.refreshMessage)
            activity.mHandler.sendMessage(message)
        }
    }
}
