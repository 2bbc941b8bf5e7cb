/*
 * Plain mutable holder for one video lottery config, passed along as a command-parser function
 * code source. parseData sets mVersion from the command, and executeCommand stores mContent and
 * mVersion.
 */
package com.baidu.searchbox.home.feed.video.lottery;

import com.baidu.searchbox.net.CommandParser.FunctionCodeSource;

public class VideoLotteryData implements FunctionCodeSource {
	public String mContent;
	public String mVersion;
	public String statId;
    public long startTime;
    public long endTime;
    public String title;
    public String subtitle;
    public String buttonText;
    public long duration;
    public long interval;
    //图标地址
    public String iconUrl;
    //图片地址
    public String imageUrl;
    public String jumpUrl;
    public String actionUrl;
}
