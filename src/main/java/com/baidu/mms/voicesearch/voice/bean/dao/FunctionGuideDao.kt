/*
 * Decides whether the function guide button may appear and schedules when it may appear next,
 * keeping all of its state in shared preferences. isShowGuideView needs a remaining exit count of
 * at least one, a stored next-show time that has already passed, and a skin-configured button type
 * that matches the current wake-up switch state. saveGuideViewExitAndShowTime uses up one exit
 * count and stores now plus the stored duration as the next-show time. When no count remains, it
 * stores -1, which blocks display from then on.
 */
package com.baidu.mms.voicesearch.voice.bean.dao

import com.baidu.mms.voicesearch.api.VoiceSearchManager
import com.baidu.mms.voicesearch.mmsvoicesearchv2.uikit.FunctionGuideView
import com.baidu.mms.voicesearch.voice.common.AppLogger
import com.baidu.mms.voicesearch.voice.common.SharedPreferenceUtil
import com.baidu.mms.voicesearch.voice.utils.TakeSampleUtil
import com.baidu.mms.voicesearch.voice.utils.SkinManager

object FunctionGuideDao {
    private val TAG = "FunctionGuideDao"
    val KEY_GUIDE_VIEW_EXIT_COUNT = "KEY_GUIDE_VIEW_EXIT_COUNT"
    val KEY_GUIDE_VIEW_DISPLAY_DURATION = "KEY_GUIDE_VIEW_DISPLAY_DURATION"
    private const val KEY_GUIDE_VIEW_NEXT_SHOW_TIME = "KEY_GUIDE_VIEW_NEXT_SHOW_TIME"

    /**
     * Interval added to System.currentTimeMillis(), so it is read as milliseconds; it is -1 when
     * unset, which would schedule one millisecond in the past.
     */
    private val duration: Long
        get() = SharedPreferenceUtil.getDataFromSharedPreference(VoiceSearchManager.getApplicationContext(), KEY_GUIDE_VIEW_DISPLAY_DURATION, -1L)

    private val nextShowGuideViewTime: Long
        get() {
            val time = SharedPreferenceUtil.getDataFromSharedPreference(VoiceSearchManager.getApplicationContext(), KEY_GUIDE_VIEW_NEXT_SHOW_TIME, -1L)
            AppLogger.i(TAG, "getNextShowGuideViewTime" + time)
            return time
        }

    private val skinKeyFunctionGuideViewPath = "SmallUpScreenSkin/SmallUpScreenRootView/SmallUpScreenView/FunctionGuideView/"

    /**
     * A stored -1 means unset or exits exhausted and always yields false; for example, next-show
     * time 1000 and current time 1500 yields true, while current time 900 yields false.
     */
    private val isCurrentTimeCanShowGuideView: Boolean
        get() {
            var ret = false
            val nextShowTime = nextShowGuideViewTime
            if (nextShowTime == -1L) {
                return ret
            }
            AppLogger.i(TAG, "isCurrentTimeCanShowTips-->nextShowTime:" + nextShowTime)
            if (System.currentTimeMillis() >= nextShowTime) {
                AppLogger.i(TAG, "isCurrentTimeCanShowTips-->true 时间已过期")
                ret = true
            } else {
                AppLogger.i(TAG, "isCurrentTimeCanShowTips-->false 时间未过期")
            }
            return ret
        }

    /**
     * 从皮肤中获取是否展示guideBtn的配置
     */
    private fun showGuideBtn(entry: String): String {
        // Looks up the skin value for this entry under the FunctionGuideView path plus
        // "setShowGuideBtn".
        val skinKeyHeader = skinKeyFunctionGuideViewPath + "setShowGuideBtn"
        return SkinManager.getInstance().getValueWithKey(entry, skinKeyHeader)
    }

    /**
     * 从皮肤中获取guideBtn类型
     */
    fun guideBtnType(entry: String): String {
        // The string template builds the same path plus "setGuideBtnType" as plain concatenation
        // would.
        val skinKeyHeader = "$skinKeyFunctionGuideViewPath${"setGuideBtnType"}"
        return SkinManager.getInstance().getValueWithKey(entry, skinKeyHeader)
    }

    /**
     * 判断功能引导按钮是否展示
     */
    fun isShowGuideView(entry: String): Boolean {
        var ret = false
        // Defaults to 0, so the guide stays hidden until some positive exit count has been stored
        // under this public key.
        val guideExitCount = SharedPreferenceUtil.getDataFromSharedPreference(VoiceSearchManager.getApplicationContext(), KEY_GUIDE_VIEW_EXIT_COUNT, 0)
        AppLogger.e(TAG, "isShowGuideView 验证退场次数--> $guideExitCount")
        if (guideExitCount < 1) {
            AppLogger.d(TAG, "isShowGuideView 验证退场次数--> false")
            return false
        }
        if (!isCurrentTimeCanShowGuideView) {
            AppLogger.d(TAG, "isShowGuideView 验证展示间隔时间--> false")
            return false
        }

        val guideBtnType = guideBtnType(entry)
        AppLogger.e(TAG, "isShowGuideView  guideBtnType--> $guideBtnType")
        val isWakeSwitchOpen = TakeSampleUtil.isWakeupSwitchOn()
        // The open-wake-up type shows only while the wake-up switch is off, and the close-wake-up
        // type only while it is on; any other skin value, including an empty one, leaves ret
        // false.
        when (guideBtnType) {
            FunctionGuideView.getOpenWakeUp() -> {
                ret = !isWakeSwitchOpen
                if (ret) {
                    AppLogger.d(TAG, "isShowGuideView--> $ret")
                }
            }
            FunctionGuideView.getCloseWakeUp() -> {
                ret = isWakeSwitchOpen
                if (ret) {
                    AppLogger.e(TAG, "isShowGuideView--> $ret")
                }
            }
            else -> {
            }
        }
        if (!ret) {
            AppLogger.e(TAG, "isShowGuideView--> $ret")
        }
        return ret
    }

    /**
     * 保存退场和下次开场时间
     */
    fun saveGuideViewExitAndShowTime() {
        // Example: a stored count of 2 saves 1 and schedules now plus duration; a count of 0
        // stores -1 and leaves the count untouched.
        var guideExitCount = SharedPreferenceUtil.getDataFromSharedPreference(VoiceSearchManager.getApplicationContext(), KEY_GUIDE_VIEW_EXIT_COUNT, 0)
        val nextShowGuideViewTime: Long = if (guideExitCount < 1) {
            -1
        } else {
            // The prefix decrement saves the reduced value; when the count was 1, it saves 0 but
            // still schedules a time, and isShowGuideView then fails on the count check anyway.
            SharedPreferenceUtil.saveDataToSharedPreference(VoiceSearchManager.getApplicationContext(), KEY_GUIDE_VIEW_EXIT_COUNT, --guideExitCount)
            System.currentTimeMillis() + duration
        }
        AppLogger.i(TAG, "saveGuideViewExitAndShowTime--> savedTime :$nextShowGuideViewTime")
        SharedPreferenceUtil.saveDataToSharedPreference(VoiceSearchManager.getApplicationContext(), KEY_GUIDE_VIEW_NEXT_SHOW_TIME, nextShowGuideViewTime)
    }


    /**
     * 保存下次guideView弹出时间
     * @param time
     */
    fun saveNextShowGuideViewTime(time: Long) {
        AppLogger.i(TAG, "saveNextShowGuideViewTime-->time:$time")
        // Overwrites the schedule directly without touching the exit count; passing -1 hides the
        // guide until a later time is saved.
        SharedPreferenceUtil.saveDataToSharedPreference(VoiceSearchManager.getApplicationContext(), KEY_GUIDE_VIEW_NEXT_SHOW_TIME, time)
    }
}
