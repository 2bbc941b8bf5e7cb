/*
 * A RelativeLayout guide panel with a title, a subtitle and one setting button whose texts, colors
 * and backgrounds come from SkinManager lookups keyed by entry and by keys under skinKeyPath.
 * Construction inflates the layout, attaches this view as the button's click and touch listener,
 * decides from a skin value whether the button shows, reads the button type from FunctionGuideDao
 * and logs which panel variant appeared. refreshViews then applies the skin. Touches swap pressed
 * and normal styling, and a click switches voice wake-up on or off by type, hides the panel and
 * calls onFinished.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.uikit

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.vglog.VgLogManager
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.voice.VoiceWakeUpManager
import com.baidu.mms.voicesearch.voice.bean.dao.FunctionGuideDao
import com.baidu.mms.voicesearch.voice.utils.SkinManager
import com.baidu.mms.voicesearch.voice.utils.TakeSampleUtil
import com.baidu.resources.VoiceResources

/**
 * entry keys every SkinManager lookup and the FunctionGuideDao type query; callBack supplies log
 * parameters and is told when the panel closes.
 */
class FunctionGuideView(
        context: Context,
        private val entry: String,
        private val callBack: FunctionGuideViewCallBack
) : RelativeLayout(context), View.OnClickListener, View.OnTouchListener {

    companion object {
        const val TAG = "FunctionGuideView"
        /**
         * These two strings are the only btnType values that make a click change wake-up or log a
         * shown button type.
         */
        private var openWakeUp: String = "open_wake_up"
        private var closeWakeUp: String = "close_wake_up"
        fun getOpenWakeUp(): String = openWakeUp
        fun getCloseWakeUp(): String = closeWakeUp
    }

    /**
     * Set true only by a click on the open-wake-up button; nothing here resets it, so callers
     * clear it through the setter.
     */
    private var wakeUpBtnClicked: Boolean = false
    /**
     * Assigned once in init from FunctionGuideDao.guideBtnType(entry); any value other than the
     * two companion strings makes a click just hide the panel.
     */
    private var btnType: String
    /**
     * Fixed at construction; refreshViews, onTouch and the show log all branch on it.
     */
    private var guideBtnShown: Boolean = false

    fun isWakeUpBtnClicked(): Boolean {
        return wakeUpBtnClicked
    }
    fun setWakeUpBtnClicked(bol:Boolean) {
        wakeUpBtnClicked = bol
    }

    init {
        LayoutInflater.from(context).inflate(VoiceResources.LayoutIds.mms_voice_function_guide_view, this, true)
        findViewById<Button>(VoiceResources.ViewIds.mms_voice_function_guide_setting_bt).setOnClickListener(this)
        findViewById<Button>(VoiceResources.ViewIds.mms_voice_function_guide_setting_bt).setOnTouchListener(this)
        // Only the exact skin value "1" shows the button; any other value hides it.
        guideBtnShown = "1" == showGuideBtn
        btnType = FunctionGuideDao.guideBtnType(entry)
        // Shown-log variants: btn_type=0 hidden, 1 open wake-up, 2 close wake-up; a shown button
        // with an unknown type logs nothing.
        if (!guideBtnShown) {
            VgLogManager.getInstance().addLog("0802", "uishow&btn_type=0", callBack.getLogParams())
        } else if (getOpenWakeUp() == btnType) {
            // 打开语音唤醒
            VgLogManager.getInstance().addLog("0802", "uishow&btn_type=1", callBack.getLogParams())
        } else if (getCloseWakeUp() == btnType) {
            // 关闭语音唤醒
            VgLogManager.getInstance().addLog("0802", "uishow&btn_type=2", callBack.getLogParams())
        }
    }

    /**
     * Must be called after construction to apply the skin, since init sets no texts or colors; a
     * hidden button is set GONE and left unstyled.
     */
    fun refreshViews() {
        updateTitleTextColor()
        updateSubTitleTextColor()
        updateTitleText()
        updateSubTitleText()
        if (guideBtnShown) {
            findViewById<Button>(VoiceResources.ViewIds.mms_voice_function_guide_setting_bt).visibility = View.VISIBLE
            updateGuideBtnBackground()
            updateGuideBtnTextColor()
            updateGuideBtnContent()
        } else {
            findViewById<Button>(VoiceResources.ViewIds.mms_voice_function_guide_setting_bt).visibility = View.GONE
        }
    }

    /**
     * 刷新语音标题字体颜色
     */
    private fun updateTitleTextColor() {
        // Every key is skinKeyPath plus a setter-like suffix, for example
        // ".../FunctionGuideView/setTitleTextColor".
        val titleKey = skinKeyPath + "setTitleTextColor"
        val colorString = SkinManager.getInstance().getSkinColorWithKey(entry, titleKey)
        var colorInt: Int
        try {
            // An empty skin value falls back to the color resource; a malformed value makes
            // parseColor throw, and the early return leaves the title's previous color in place.
            colorInt = if (TextUtils.isEmpty(colorString)) {
                resources.getColor(VoiceResources.ColorIds.mms_voice_error_display_title_text_color)
            } else {
                Color.parseColor(colorString)
            }
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            return
        }

        findViewById<TextView>(VoiceResources.ViewIds.mms_voice_function_guide_title_tv).setTextColor(colorInt)
    }

    /**
     * 是否显示功能引导按钮
     */
    private val showGuideBtn: String
        get() {
            // Queried from SkinManager on each read rather than cached; init reads it once.
            val somKey = skinKeyPath + "setShowGuideBtn"
            val showGuideBtn: String = SkinManager.getInstance().getValueWithKey(entry, somKey)
            return showGuideBtn
        }


    /**
     * 刷新语音副标题字体颜色
     */
    private fun updateSubTitleTextColor() {
        val subTitleKey = skinKeyPath + "setSubTitleTextColor"
        val colorString = SkinManager.getInstance().getSkinColorWithKey(entry, subTitleKey)
        var colorInt: Int
        try {
            // Same fallback and error handling as the title color, with the subtitle's own
            // resource.
            colorInt = if (TextUtils.isEmpty(colorString)) {
                resources.getColor(VoiceResources.ColorIds.mms_voice_error_display_sub_title_text_color)
            } else {
                Color.parseColor(colorString)
            }
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            return
        }

        findViewById<TextView>(VoiceResources.ViewIds.mms_voice_function_guide_sub_title_tv).setTextColor(colorInt)
    }

    /**
     * 更新设置按钮背景
     */
    private fun updateGuideBtnBackground() {
        val bgKey = skinKeyPath + "setGuideBtnBackgroundDrawable"
        // The normal drawable resource is the fallback when the skin gives no background for this
        // key.
        SkinManager.getInstance().setBackgroundDrawable(context, entry,
                findViewById<Button>(VoiceResources.ViewIds.mms_voice_function_guide_setting_bt), bgKey, VoiceResources.DrawableIds.mms_voice_error_display_setting_button_normal, false)
    }

    /**
     * 更新设置按钮按下时的背景
     */
    private fun updateGuideBtnPressedBackground() {
        val bgKey = skinKeyPath + "setGuideBtnPressedBackgroundDrawable"
        // Applied on ACTION_DOWN; onTouch restores the normal background on any later non-move
        // action.
        SkinManager.getInstance().setBackgroundDrawable(context, entry,
                findViewById<Button>(VoiceResources.ViewIds.mms_voice_function_guide_setting_bt), bgKey, VoiceResources.DrawableIds.mms_voice_error_display_setting_button_pressed, false)
    }

    /**
     * 更新设置按钮字体颜色
     */
    private fun updateGuideBtnTextColor() {
        val textKey = skinKeyPath + "setGuideBtnTextColor"
        // Also called from onTouch to undo the pressed text color when the press ends.
        SkinManager.getInstance().setTextColor(getContext(), entry,
                findViewById<Button>(VoiceResources.ViewIds.mms_voice_function_guide_setting_bt), textKey, VoiceResources.ColorIds.mms_voice_error_display_button_text_color)
    }


    /**
     * 更新设置按钮按下时的字体颜色
     */
    private fun updateGuideBtnPressedTextColor() {
        val textColorKey = skinKeyPath + "setGuideBtnPressedTextColor"
        SkinManager.getInstance().setTextColor(context, entry,
                findViewById<Button>(VoiceResources.ViewIds.mms_voice_function_guide_setting_bt), textColorKey, VoiceResources.ColorIds.mms_voice_fuction_guide_view_pressed_text_color)
    }

    /**
     * 更新设置按钮的内容
     */
    private fun updateGuideBtnContent() {
        val textKey = skinKeyPath + "setGuideButtonContent"
        // Falls back to the null-string resource when the skin has no button text.
        SkinManager.getInstance().setTextContent(context, entry, findViewById<Button>(VoiceResources.ViewIds.mms_voice_function_guide_setting_bt), textKey, VoiceResources.StringIds.mms_voice_voice_null_str)
    }

    /**
     * 更新标题文字
     */
    private fun updateTitleText() {
        val titleKey = skinKeyPath + "setTitleTextGuideWords"
        SkinManager.getInstance().setTextContent(context, entry, findViewById<TextView>(VoiceResources.ViewIds.mms_voice_function_guide_title_tv), titleKey, VoiceResources.StringIds.mms_voice_voice_null_str)
    }


    /**
     * 更新副标题的文字
     */
    private fun updateSubTitleText() {
        val subTitleKey = skinKeyPath + "setSubTitleTextGuideWords"
        SkinManager.getInstance().setTextContent(context, entry, findViewById<TextView>(VoiceResources.ViewIds.mms_voice_function_guide_sub_title_tv), subTitleKey, VoiceResources.StringIds.mms_voice_voice_null_str)
    }

    override fun onClick(v: View) {
        // The listener is attached only to the setting button, so this id check filters any other
        // view passed in.
        if (v.id == findViewById<Button>(VoiceResources.ViewIds.mms_voice_function_guide_setting_bt).id) {
            // Opening sets wakeUpBtnClicked, starts wake-up, logs open_wake and records the switch
            // as on; closing mirrors this but leaves wakeUpBtnClicked untouched.
            if (getOpenWakeUp() == btnType) {
                wakeUpBtnClicked = true
                VoiceWakeUpManager.getInstance().startWakeup()
                VgLogManager.getInstance().addLog("0801", "open_wake", callBack.getLogParams())
                TakeSampleUtil.setWakeupSwitch(true)
            } else if (getCloseWakeUp() == btnType) {
                VoiceWakeUpManager.getInstance().stopWakeup()
                VgLogManager.getInstance().addLog("0801", "close_wake", callBack.getLogParams())
                TakeSampleUtil.setWakeupSwitch(false)
            }
            // Runs for every button type, so even an unknown type closes the panel and notifies
            // the host.
            visibility = View.GONE
            callBack.onFinished()
        }
    }

    /**
     * Always returns false so the button still gets its click; touch handling only changes
     * styling.
     */
    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        if (view.id == findViewById<Button>(VoiceResources.ViewIds.mms_voice_function_guide_setting_bt).id) {
            // A hidden button keeps its styling untouched.
            if (!guideBtnShown) {
                return false
            }
            val downFlag: Int
            // ACTION_DOWN selects pressed styling; ACTION_MOVE returns early so dragging does not
            // reset it; UP, CANCEL and other actions restore normal styling.
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> downFlag = 1
                MotionEvent.ACTION_MOVE -> return false
                else -> downFlag = 0
            }
            if (downFlag != 0) {
                updateGuideBtnPressedTextColor()
                updateGuideBtnPressedBackground()
            } else {
                updateGuideBtnTextColor()
                updateGuideBtnBackground()
            }
        }
        return false
    }

    /**
     * Shared prefix for every skin key this view reads.
     */
    val skinKeyPath: String
        get() {
            return "SmallUpScreenSkin/SmallUpScreenRootView/SmallUpScreenView/FunctionGuideView/"
        }
}
