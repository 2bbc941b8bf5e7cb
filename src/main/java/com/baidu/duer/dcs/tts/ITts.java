package com.baidu.duer.dcs.tts;

/**
 * TTS引擎相关接口类
 */

public interface ITts {

    /**
     * 合成事件回调接口
     */
    public interface TtsSynthesizeListener {
        /**
         * 合成数据到来
         *
         * @param data 合成音频数据
         * @param len  合成音频数据长度
         */
        void onSynthesizeDataArrived(byte[] data, int len);

        /**
         * 合成结束
         */
        void onSynthesizeFinish();

        /**
         * onTtsError
         *
         * @param msg 错误消息
         */
        void onTtsError(String msg);
    }

    /**
     * tts回调接口
     */
    public interface TtsListener {
        /**
         * onTtsStart
         */
        void onTtsStart();

        /**
         * onTtsProgressChanged
         *
         * @param progress 当前tts语音播放进度
         */
        void onTtsProgressChanged(int progress);

        /**
         * onTtsFinish
         */
        void onTtsFinish();

        /**
         * onTtsError
         *
         * @param msg 错误消息
         */
        void onTtsError(String msg);

    }

    /**
     * 合成并播放一段TTS文本
     * @param text       文本
     * @param ttsListener 回调
     */
    void speak(String text, TtsListener ttsListener);

    /**
     * 停止当前合成，一般不用调用
     */
    void stop();

    /**
     * 暂停当前播放，一般不用调用
     */
    void pause();

    /**
     * 继续当前播放，一般不用调用
     */
    void resume();

    /**
     * 释放TTS
     */
    void release();

    /**
     * 调整vol，一般不要调用
     *
     * @param ratio 增益
     */
    void setVolume(float ratio);
}
