/*
 * Holds a third-party search callback together with the url it is mapped to, the on-screen texts,
 * a source tag and two string flags for one registration. ThirdPartyRegistry looks holders up by
 * url and may later replace the callback, so callback and url are var while the rest are val. The
 * take-over flags are strings that default to "0" for wake-up and "1" for the recognition result.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.model.jsvoice

import com.baidu.mms.voicesearch.api.IVoiceSearchCallback

/**
 * @param [callback] 第三方Callback
 * @param [url] 当前mapping的url
 * @param [titleListeningContent] 上屏文字
 * @param [titleGuideContent] 引导文字
 * @param [titleGuideWakeUpContent] 引导唤醒文字
 * @param [titleGuideErrorContent] 报错文字
 * @param [titleGuideErrorWakeUpContent] 引导唤醒错误文字
 * @param [jsVoiceFrom] 语音来源
 * @param [shouldTakeOverWakeUp] 是否接管弱唤醒
 * @param [shouldTakeOverVoiceRecognitionResult] 是否接管语音识别结果
 *
 */
class ThirdPartyCallbackHolder constructor(
    var callback: IVoiceSearchCallback.IThirdPartSearchCallBack? = null,
    var url: String = "",
    val titleListeningContent: String = "",
    val titleGuideContent: String = "",
    val titleGuideWakeUpContent: String = "",
    val titleGuideErrorContent: String = "",
    val titleGuideErrorWakeUpContent: String = "",
    val jsVoiceFrom: String = "",
    val shouldTakeOverWakeUp: String = "0",
    val shouldTakeOverVoiceRecognitionResult: String = "1"
) {

    override fun equals(other: Any?): Boolean {
        // A String argument is compared with url alone, so holder.equals("x") is true when url is
        // "x". Any other argument, including another holder with identical fields, falls back to
        // reference identity.
        return when (other) {
            is String -> {
                other == url
            }

            else -> super.equals(other)
        }
    }

    override fun hashCode(): Int {
        // callback is nullable, and Kotlin's Any?.hashCode() gives 0 for null; each later field is
        // then folded in with the usual 31 multiplier.
        var result = callback.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + titleListeningContent.hashCode()
        result = 31 * result + titleGuideContent.hashCode()
        result = 31 * result + titleGuideWakeUpContent.hashCode()
        result = 31 * result + titleGuideErrorContent.hashCode()
        result = 31 * result + titleGuideErrorWakeUpContent.hashCode()
        result = 31 * result + jsVoiceFrom.hashCode()
        result = 31 * result + shouldTakeOverWakeUp.hashCode()
        result = 31 * result + shouldTakeOverVoiceRecognitionResult.hashCode()
        return result
    }

    override fun toString(): String {
        return "JsMappingBean(iThirdPartSearchCallBack=$callback, url=$url," +
                " titleListeningContent=$titleListeningContent, " +
                "titleGuideContent=$titleGuideContent, " +
                "titleGuideWakeUpContent=$titleGuideWakeUpContent, " +
                "titleGuideErrorContent=$titleGuideErrorContent, " +
                "titleGuideErrorWakeUpContent=$titleGuideErrorWakeUpContent, " +
                "jsVoiceFrom=$jsVoiceFrom, " +
                "shouldTakeOverWakeUp=$shouldTakeOverWakeUp, " +
                "shouldTakeOverVoiceRecognitionResult=$shouldTakeOverVoiceRecognitionResult)"
    }

}
