/*
 * Single-method callback that hands the host's located LocationInfo to its listener.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.model.location;

/**
 * 宿主定位完成后的回调
 */
public interface ILocationInfoCallBack {
    void onLocationInfoReceived(LocationInfo info);
}
