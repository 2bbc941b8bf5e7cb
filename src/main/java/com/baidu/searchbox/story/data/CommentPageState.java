/*
 * Wraps one page of comment data received as a StoryProtos.StoryBook. It caches the book's source
 * as uid, its stable flag, and its chapter list as the comment items under pageKey.
 */
package com.baidu.searchbox.story.data;

import java.util.List;

public class CommentPageState {
    public String pageKey;//每一条评论列表page key
    public List<StoryProtos.StoryBook.StoryChapter> commentItems;
    public boolean isStable;
    public StoryProtos.StoryBook commentInfo;
    public String lastCid;
    public String uid;
    /**
     * cInfo must be non-null because it is dereferenced at once. lastCid takes the chapter id of
     * the final item and stays null when the list is empty or null.
     */
    public CommentPageState(String key, StoryProtos.StoryBook cInfo) {
        this.pageKey = key;
        this.commentInfo = cInfo;
        this.uid = cInfo.getSource();
        this.isStable = cInfo.getStable();
        this.commentItems = cInfo.getChaptersList();
        if (commentItems != null && commentItems.size() > 0) {
            lastCid = commentItems.get(commentItems.size() - 1).getChapterId();
        }
    }

    public StoryProtos.StoryBook getCommentInfo() {
        return commentInfo;
    }

    public List<StoryProtos.StoryBook.StoryChapter> getCommentItems() {
        return commentItems;
    }

    public String getPageKey() {
        return pageKey;
    }

    public boolean isStable() {
        return isStable;
    }

    public String getLastCid() {
        return lastCid;
    }

    public int getLength() {
        return commentItems == null ? 0 : commentItems.size();
    }

    public String getUid() {
        return uid;
    }
}
