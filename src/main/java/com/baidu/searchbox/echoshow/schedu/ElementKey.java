package com.baidu.searchbox.echoshow.schedu;

/**
 * Keys for ElementManager.setElement. WaveView and ScreenController go to typed fields; the others
 * go into the map by name.
 */
public enum ElementKey {
    /**
     * 屏幕 View
     */
    ScreenView,
    /**
     * 声波 View，通过 setAnimationState 控制动画。
     */
    WaveView,
    /**
     * ScreenController，用于控屏更新 UI。
     */
    ScreenController,
    NoNetworkIcon, //没有网络 layerIcon
    NoHeadsetLayer, //没有耳机 layer
    NoHeadsetIcon, //没有耳机 icon
    NoHeadsetText,  //没有耳机 text
    EchoGuideController // 引导
}
