package com.baidu.searchbox.echoshow.screen;

/**
 * Picks the hint list InstructHintBuilder shows. showHint with NONE only cancels the running
 * timer.
 */
public enum InstructHintType {
    FIRST_INSERT_HEADSET,//首次插入耳机    等待命中
    TURN_ON_TTS_INSERT_HEADSET, //开启TTS播放   插入耳机
    PLAY_INSERT_CONTENT, //播放插播内容
    PLAY_AUDIO_BOOK_MUSIC, //播放音频类音乐
    DEFINE,
    NONE
}
