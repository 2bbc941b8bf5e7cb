/*
 * Tracks activity hash codes in a synchronized Vector in the order they were added; an activity
 * counts as top only if it was the last one added and is still present.
 */
package com.baidu.mms.voicesearch.voice.utils

import com.baidu.mms.voicesearch.voice.common.AppLogger
import java.util.Vector

/**
 * Activity栈管理，主要用来判断当前activity是否显示在最前面
 */

object ActivityTaskManager {
    private val TAG = "ActivityTask"
    private val activities = Vector<Int>()

    fun addActivity(`object`: Int) {
        AppLogger.v(TAG, "addActivityIntoTask")
        activities.add(`object`)
    }

    fun removeActivity(`object`: Int) {
        AppLogger.v(TAG, "removeActivityFromTask")
        if (activities.contains(`object`)) {
            // Removes only the first matching occurrence, so a hash code added twice stays listed
            // once.
            activities.remove(`object`)
        }
    }

    fun isActivityTop(hashCode: Int): Boolean {
        var result = false
        if (activities.size > 0 && activities.lastElement() == hashCode) {
            result = true
        }
        AppLogger.v(TAG, "activityIsTop = $result")
        return result
    }
}
