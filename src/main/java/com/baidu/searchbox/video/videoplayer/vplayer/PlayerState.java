package com.baidu.searchbox.video.videoplayer.vplayer;

/**
 * 播放器在每一种状态的状态信息
 */
public class PlayerState {
    /**状态下一个动作是否可用*/
    public boolean enabled = false;
    /**状态下一个动作的提示字*/
    public String text = "";
    /**当前状态的文字提示是否可见*/
    public boolean visible = false;
}
