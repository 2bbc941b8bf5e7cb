/*
 * One-method controller the host calls when the small microphone is tapped.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.controller.api;

/**
 * 小麦克风入口的controller接口, 点击时发起语音搜索
 */
public interface ISmallMicController {
    void onClick();
}
