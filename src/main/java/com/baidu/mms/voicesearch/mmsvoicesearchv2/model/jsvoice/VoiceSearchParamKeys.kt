/*
 * Defines the string keys and method names exchanged with the JS voice interface, each kept in a
 * private companion property and exposed through a getter that returns it unchanged. The shown
 * code never reassigns these properties, so every getter always returns its initial literal.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.model.jsvoice

class VoiceSearchParamKeys {

    companion object {

        // 事件相关
        private var methodName: String = "method_name"

        private var openSetting: String = "openSetting"

        private var voiceInput: String = "voiceInput"

        private var startRecognition: String = "startRecognition"

        private var stopRecognition: String = "stopRecognition"

        private var cancelRecognition: String = "cancelRecognition"

        /**
         * Spelled "show_voiceUI" with an underscore and mixed case; string comparison is
         * case-sensitive, so callers must match it exactly.
         */
        private var showVoiceUi: String = "show_voiceUI"

        // 透传参数
        private var serverParams: String = "server_params"

        /**
         * Both pass-through keys use snake_case like "method_name", unlike the camelCase title and
         * flag keys below.
         */
        private var boxTransmitParams: String = "box_transmit_params"

        private var url: String = "url"

        // 上屏键title
        private var upScreenTitle: String = "upScreenTitle"

        // 录音界面引导语
        private var upScreenGuideTitle: String = "upScreenGuideTitle"

        // 录音界面弱唤醒引导语
        private var upScreenGuideWakeUpTitle: String = "upScreenGuideWakeUpTitle"

        // 录音界面报错引导语
        private var upScreenGuideErrorTitle: String = "upScreenGuideErrorTitle"

        // 录音界面弱唤醒报错引导语
        private var upScreenGuideErrorWakeUpTitle: String = "upScreenGuideErrorWakeUpTitle"

        // 语音来源
        private var voiceFrom: String = "voiceFrom"

        /**
         * shouldTakeOverWakeUp    是否接管弱唤醒
         */
        private var shouldTakeOverWakeUp: String = "shouldTakeOverWakeUp"

        /**
         * shouldTakeOverRecognitionResult    是否接管语音输入返回结果
         */
        private var shouldTakeOverRecognitionResult: String = "shouldTakeOverRecognitionResult"

        /**
         * shouldUseLongSpeech    是否使用长录
         */
        private var shouldUseLongSpeech: String = "shouldUseLongSpeech"

        /**
         * Each getter simply returns its property; calling these instead of retyping the literals
         * means a renamed key reaches every caller.
         */
        fun getMethodName(): String {
            return methodName
        }

        fun getOpenSetting(): String {
            return openSetting
        }

        fun getVoiceInput(): String {
            return voiceInput
        }

        fun getStartRecognition(): String {
            return startRecognition
        }

        fun getStopRecognition(): String {
            return stopRecognition
        }

        fun getCancelRecognition(): String {
            return cancelRecognition
        }

        fun getShowVoiceUi(): String {
            return showVoiceUi
        }

        fun getServerParams(): String {
            return serverParams
        }

        fun getBoxTransmitParams(): String {
            return boxTransmitParams
        }

        fun getUrl(): String {
            return url
        }

        fun getUpScreenTitle(): String {
            return upScreenTitle
        }

        fun getUpScreenGuideTitle(): String {
            return upScreenGuideTitle
        }

        fun getUpScreenGuideWakeUpTitle(): String {
            return upScreenGuideWakeUpTitle
        }

        fun getUpScreenGuideErrorTitle(): String {
            return upScreenGuideErrorTitle
        }

        fun getUpScreenGuideErrorWakeUpTitle(): String {
            return upScreenGuideErrorWakeUpTitle
        }

        fun getVoiceFrom(): String {
            return voiceFrom
        }

        fun getShouldTakeOverWakeUp(): String {
            return shouldTakeOverWakeUp
        }

        /**
         * The key is "shouldTakeOverRecognitionResult", without "Voice", whereas
         * ThirdPartyCallbackHolder names its similar property
         * shouldTakeOverVoiceRecognitionResult, so a search for one name will not find the other.
         */
        fun getShouldTakeOverRecognitionResult(): String {
            return shouldTakeOverRecognitionResult
        }

        /**
         * ThirdPartyCallbackHolder has no property for this long-recording flag, so its value is
         * not kept in registry entries.
         */
        fun getShouldUseLongSpeech(): String {
            return shouldUseLongSpeech
        }
    }
}
