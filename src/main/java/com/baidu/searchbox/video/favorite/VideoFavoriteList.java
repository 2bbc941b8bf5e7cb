/*
 * Wraps a list of favorite items and prints the items' strings between brackets with no
 * separators, skipping null items. A null or empty list prints "[];".
 */
package com.baidu.searchbox.video.favorite;

import java.util.List;

public class VideoFavoriteList {

	public List<VideoFavoriteItem> videoList = null;

	public void setVideoList(List<VideoFavoriteItem> videoList) {
		this.videoList = videoList;
	}

	@Override
	public String toString(){
		StringBuilder builder = new StringBuilder();
		builder.append("[");
		if (videoList != null) {
			for (VideoFavoriteItem item : videoList) {
				if (item != null) {
					builder.append(item.toString());
				}
			}
		}
		builder.append("];");

		return builder.toString();
	}

}
