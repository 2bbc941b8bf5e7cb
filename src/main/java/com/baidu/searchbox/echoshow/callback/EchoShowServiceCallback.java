package com.baidu.searchbox.echoshow.callback;

import com.baidu.searchbox.echoshow.dueros.model.BoxBasePayload;

/**
 * Receives what the device modules route out of directives. The type and command values are the
 * fixed integer codes each module passes.
 */
public interface EchoShowServiceCallback {

    /**
     * @param type dueros上屏事件类型
     * @param payload 数据载体
     */
    void onDisplay(int type, BoxBasePayload payload);

    /**
     * @param command 按钮事件
     * @param payload 暂时无用
     */
    void onCommand(int command, BoxBasePayload payload);

    /**
     * @param code 错误码
     * @param msg 错误信息
     */
    void onError(int code, String msg);
}
