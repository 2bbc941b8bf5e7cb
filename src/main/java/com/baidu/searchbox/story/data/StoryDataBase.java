package com.baidu.searchbox.story.data;

/**
 * Adds no fields or behavior beyond BaseBookInfo.
 */
public class StoryDataBase extends BaseBookInfo {

    public StoryDataBase() {
    }

}
