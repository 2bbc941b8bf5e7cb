/*
 * Defines how callers register for events from a wake-up agent: init success or failure of the
 * wake engine, a recognised wake word, and completion or failure of the warning sound.
 * SimpleWakeUpAgentListener implements every callback with an empty body, so a caller can subclass
 * it and override only the events it needs.
 */
package com.baidu.duer.dcs.api.wakeup;

import com.baidu.duer.dcs.api.player.IMediaPlayer;
import com.baidu.titan.runtime.Interceptable;

/**
 * 语音助手唤醒代理接口
 */

public interface IWakeupAgent {
    /**
     * 注册语音唤醒监听器.
     *
     * @param wakeupAgentListener 语音助手唤醒代理监听器
     */
    void addWakeupAgentListener(IWakeupAgentListener wakeupAgentListener);

    /**
     * 取消注册语音唤醒监听器.
     *
     * @param wakeupAgentListener 语音助手唤醒代理监听器
     */
    void removeWakeupAgentListener(IWakeupAgentListener wakeupAgentListener);

    /**
     * 语音助手唤醒代理监听器.
     */
    interface IWakeupAgentListener {
        /**
         * 语音唤醒引擎初始化成功事件.
         */
        void onInitWakeUpSucceed();

        /**
         * 语音唤醒引擎初始化失败事件.
         */
        void onInitWakeUpFailed(String error);

        /**
         * 语音唤醒事件.
         */
        void onWakeupSucceed(WakeUpWord keyword);

        /**
         * 语音唤醒提示音完成事件.
         */
        void onWarningCompleted();

        /**
         * 语音唤醒提示音播放失败事件.
         */
        void onWarningError(String error, IMediaPlayer.ErrorType errorType);
    }

    /**
     * 语音唤醒代理简单实现监听器
     */
    class SimpleWakeUpAgentListener implements IWakeupAgentListener {
        /**
         * Static hook consulted by each callback below; whatever it returns, the callback has no
         * other effect.
         */
        public static Interceptable $ic;

        /**
         * Each override only offers the call to the hook and then returns, so the default reaction
         * to every event is to ignore it.
         */
        @Override
        public void onInitWakeUpSucceed() {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeV(19333, this) == null) {
                return;
            }
        }

        @Override
        public void onInitWakeUpFailed(String error) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeL(19332, this, error) == null) {
                return;
            }
        }

        @Override
        public void onWakeupSucceed(WakeUpWord keyword) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeL(19334, this, keyword) == null) {
                return;
            }
        }

        @Override
        public void onWarningCompleted() {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeV(19335, this) == null) {
                return;
            }
        }

        @Override
        public void onWarningError(String error, IMediaPlayer.ErrorType errorType) {
            Interceptable interceptable = $ic;
            // invokeLL is the two-argument form, passing both error and errorType to the hook.
            if (interceptable == null || interceptable.invokeLL(19336, this, error, errorType) == null) {
                return;
            }
        }
    }
}
