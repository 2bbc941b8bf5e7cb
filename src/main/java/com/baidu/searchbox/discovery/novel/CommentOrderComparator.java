/*
 * Orders comments by their comment ID parsed as a number, with the largest ID first, for the novel
 * comment activity.
 */
package com.baidu.searchbox.discovery.novel;

import com.baidu.searchbox.story.data.Comment;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.Comparator;

/**
 * comment order list
 */
public class CommentOrderComparator implements Comparator {
    public static Interceptable $ic;
    public final DiscoveryNovelCommentActivity activity;

    public CommentOrderComparator(final DiscoveryNovelCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(final Object o1, final Object o2) {
        // The raw Comparator casts both arguments, so sorting anything other than Comment objects
        // throws ClassCastException.
        return compareCommentIds((Comment) o1, (Comment) o2);
    }

    /**
     * Sorts in descending order. For example, IDs "12" and "7" give -1, so 12 sorts ahead of 7. If
     * either ID fails to parse, the exception is caught and 0 is returned, and the pair counts as
     * equal.
     */
    public int compareCommentIds(Comment item1, Comment item2) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeLL(48827, this, item1, item2);
            if (interceptResult != null) {
                return interceptResult.intValue;
            }
        }
        // Stays 0 when the IDs are equal or parsing fails.
        int result = 0;
        long chapterId1 = 0L;
        long chapterId2 = 0L;
        try {
            chapterId1 = Long.parseLong(item1.getCommentId());
            chapterId2 = Long.parseLong(item2.getCommentId());
            if (chapterId1 > chapterId2) {
                result = -1;
            } else if (chapterId1 < chapterId2) {
                result = 1;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
