package com.baidu.duer.dcs.systeminterface;

/**
 * Handler相关接口类
 */
public interface IHandler {

    /**
     * 添加消息到队列的尾部
     *
     * @param runnable 消息
     * @return false if the Runnable was not posted to the message queue because
     * the looper is quitting, true otherwise
     */
    boolean post(Runnable runnable);

    /**
     * 定时执行消息
     *
     * @param runnable    消息
     * @param delayMillis 延时多长时间（单位：毫秒）
     * @return false if the Runnable was not posted to the message queue because
     * the looper is quitting, true otherwise
     */
    boolean postDelay(Runnable runnable, long delayMillis);

    /**
     * 删除特定消息
     *
     * @param runnable 消息
     */
    void removeCallbacks(Runnable runnable);

    /**
     * Remove all pending posts of callbacks and sent messages.
     */
    void removeCallbacksAndMessages();

}
