/*
 * Saves a ResBean.ISControl into shared preferences and reads each setting back through getters
 * that fall back to defaults. saveIsControl writes all six values at once. Before anything is
 * saved, the getters return a count of 20, before-press-up enabled, confirm-all disabled, touch
 * and VAD mode times of 200, and pre-search enabled. Flags are stored as integers, and only the
 * value 1 reads as enabled.
 */
package com.baidu.mms.voicesearch.voice.utils

import android.content.Context
import com.baidu.mms.voicesearch.api.VoiceSearchManager
import com.baidu.mms.voicesearch.voice.bean.ResBean
import com.baidu.mms.voicesearch.voice.common.AppLogger
import com.baidu.mms.voicesearch.voice.common.SharedPreferenceUtil

object ISControlManager {
    private val TAG = "ISControlManager"

    private val countKey = "IS_count"
    private val beforePressUpKey = "IS_before_press_up"
    private val confirmAllKey = "IS_confirm_all"
    private val touchModeTimeKey = "touch_mode_time"
    private val vadModeTimeKey = "vad_mode_time"
    private val preSearchEnableKey = "pre_search_enable"

    private val ivcCmKey = "ivc_cm"
    private val ivcKey = "ivc"

    /**
     * Exposes the ivc key names read-only; this object itself stores nothing under either key.
     */
    val ivcCMKey: String
        get() = ivcCmKey

    val ivcKey2: String
        get() = ivcKey

    /**
     * Writes each field separately, so a reader running concurrently may see a mix of old and new
     * values.
     */
    fun saveIsControl(isControlBean: ResBean.ISControl) {
        AppLogger.v(TAG, "saveIsControl")
        val applicationContext: Context = VoiceSearchManager.getApplicationContext()
        SharedPreferenceUtil.saveDataToSharedPreference(applicationContext, countKey, isControlBean.isCount)
        SharedPreferenceUtil.saveDataToSharedPreference(applicationContext, beforePressUpKey, isControlBean.isBeforePressUp)
        SharedPreferenceUtil.saveDataToSharedPreference(applicationContext, confirmAllKey, isControlBean.isConfirmAll)
        SharedPreferenceUtil.saveDataToSharedPreference(applicationContext, touchModeTimeKey, isControlBean.toucnModeTime)
        SharedPreferenceUtil.saveDataToSharedPreference(applicationContext, vadModeTimeKey, isControlBean.vadModeTime)
        SharedPreferenceUtil.saveDataToSharedPreference(applicationContext, preSearchEnableKey, isControlBean.preSearchEnable)
    }

    val isCount: Int
        get() {
            // Defaults to 20 when nothing has been saved.
            val result = SharedPreferenceUtil.getDataFromSharedPreference(VoiceSearchManager.getApplicationContext(), countKey, 20)
            AppLogger.v(TAG, "getTouchModeTime = $result")
            return result
        }

    val isEnableISBeforePressUp: Boolean
        get() {
            // Defaults to 1, so this is enabled until a saved value says otherwise; any stored
            // value other than 1 reads as disabled.
            val result = SharedPreferenceUtil.getDataFromSharedPreference(VoiceSearchManager.getApplicationContext(), beforePressUpKey, 1) == 1
            AppLogger.v(TAG, "isEnableISBeforePressUp = $result")
            return result
        }

    val isEnableISConfirmAll: Boolean
        get() {
            // Defaults to 0, so this stays disabled until a 1 is saved.
            val result = SharedPreferenceUtil.getDataFromSharedPreference(VoiceSearchManager.getApplicationContext(), confirmAllKey, 0) == 1
            AppLogger.v(TAG, "isEnableISConfirmAll = $result")
            return result
        }

    val touchModeTime: Int
        get() {
            // Defaults to 200 when nothing has been saved.
            val result = SharedPreferenceUtil.getDataFromSharedPreference(VoiceSearchManager.getApplicationContext(), touchModeTimeKey, 200)
            AppLogger.v(TAG, "getTouchModeTime = $result")
            return result
        }

    val vadModeTime: Int
        get() {
            // Defaults to 200, the same as the touch mode time.
            val result = SharedPreferenceUtil.getDataFromSharedPreference(VoiceSearchManager.getApplicationContext(), vadModeTimeKey, 200)
            AppLogger.v(TAG, "getVadModeTime = $result")
            return result
        }

    val isEnablePreSearch: Boolean
        get() {
            // Defaults to 1, so pre-search is on until a different value is saved.
            val result = SharedPreferenceUtil.getDataFromSharedPreference(VoiceSearchManager.getApplicationContext(), preSearchEnableKey, 1) == 1
            AppLogger.v(TAG, "isEnablePreSearch = $result")
            return result
        }
}
