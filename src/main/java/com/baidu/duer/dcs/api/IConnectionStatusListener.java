package com.baidu.duer.dcs.api;

/**
 * Register with IDcsSdk.addConnectionStatusListener to receive ConnectionStatus changes.
 */
public interface IConnectionStatusListener {
    enum ConnectionStatus {
        DISCONNECTED,//连接断开状态
        PENDING,     //连接中
        CONNECTED    //连接上
    }

    /**
     * 连接状态通知
     *
     * @param status ConnectionStatus
     */
    void onConnectStatus(ConnectionStatus status);

}
