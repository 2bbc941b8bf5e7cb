package com.baidu.searchbox.feed.model;

/**
 * The item data of a news-style ad that carries a video (the "video" key); an ad without one is a
 * plain FeedItemDataNews.
 */
public class NewsAdItemData extends FeedItemDataVideo {
}
