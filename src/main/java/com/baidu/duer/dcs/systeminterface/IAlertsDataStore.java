package com.baidu.duer.dcs.systeminterface;

import com.baidu.duer.dcs.devicemodule.alerts.message.Alert;

import java.util.List;

/**
 * alert数据写入/读出外部存储接口类
 */

public interface IAlertsDataStore {

    /**
     * 写入数据结果监听
     */
    public interface WriteResultListener {
        /**
         * 写入成功
         */
        void onSucceed();

        /**
         * 写入失败
         *
         * @param message 错误信息
         */
        void onFailed(String message);
    }

    /**
     * 读出数据结果监听
     */
    public interface ReadResultListener {
        /**
         * 读出成功
         *
         * @param alerts 读出的数据
         */
        void onSucceed(List<Alert> alerts);

        /**
         * 读出失败
         *
         * @param message 错误信息
         */
        void onFailed(String message);
    }

    /**
     * 写入数据到外部存储
     *
     * @param alerts   要写入的数据
     * @param listener 写入之后的回调
     */
    void writeToDisk(List<Alert> alerts, WriteResultListener listener);

    /**
     * 从外部存储读出数据
     *
     * @param listener 读出的回调
     */
    void readFromDisk(ReadResultListener listener);
}
