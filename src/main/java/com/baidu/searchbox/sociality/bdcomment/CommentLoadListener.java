/*
 * Callback for one comment page load, giving the success flag, the raw list, the page index and
 * whether more pages remain.
 */
package com.baidu.searchbox.sociality.bdcomment;

import java.util.List;

public interface CommentLoadListener {
    void onCommentsLoaded(boolean success, List comments, int currentPage, boolean hasMore);
}
