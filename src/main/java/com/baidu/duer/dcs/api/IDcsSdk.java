package com.baidu.duer.dcs.api;

/**
 * IDcsSdk实例化，由DcsSdkBuilder创建
 */
public interface IDcsSdk {

    /**
     * 获取IVoiceRequest,语音交互
     */
    IVoiceRequest getVoiceRequest();

    /**
     * run an instance of IDcsSdk
     */
    void run();

    /**
     * Be called when close IDcsSdk
     */
    void release();

    /**
     * 发布BaseDeviceModule，发布后，才能收到云端下发的数据
     */
    void putDeviceModule(BaseDeviceModule module);

    /**
     * 连接状态listener
     */
    void addConnectionStatusListener(IConnectionStatusListener listener);

    /**
     * 删除连接状态listener
     */
    void removeConnectionStatusListener(IConnectionStatusListener listener);
}
