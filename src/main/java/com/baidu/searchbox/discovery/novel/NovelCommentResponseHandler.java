/*
 * Takes the result of a comment-list request and merges it into the comment screen's state on the
 * activity: the loaded-id set, the highest numeric id seen, the comment list, the total count and
 * the load-more footer. On success it drops duplicates, records new ids, appends the rest and
 * updates the footer. When the list is empty or this page added something, it sorts the list and
 * posts a message with what 0 to the activity's handler. On no response or a network error the
 * footer stays open for more, and a message with what 2 is posted if nothing is shown yet.
 */
package com.baidu.searchbox.discovery.novel;

import android.os.Message;

import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.net.request.ResponseCallback2.ResponseCallbackAdapter;
import com.baidu.searchbox.story.data.Comment;
import com.baidu.searchbox.story.data.CommentListResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.Collections;
import java.util.List;

public class NovelCommentResponseHandler extends ResponseCallbackAdapter {
    // Titan hotfix hook; a non-null result from it replaces the method body
    public static Interceptable $ic;
    public final DiscoveryNovelCommentActivity activity;

    public NovelCommentResponseHandler(DiscoveryNovelCommentActivity discoveryNovelCommentActivity) {
        this.activity = discoveryNovelCommentActivity;
    }

    /**
     * The untyped callback casts and forwards here; a result object of any other type throws
     * ClassCastException.
     */
    @Override
    public void handleResponse(int i, List list, Object obj) {
        handleCommentResponse(i, list, (CommentListResult) obj);
    }

    public void handleCommentResponse(int i, List<ParamPair<String>> list, CommentListResult commentListResult) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] objects = new Object[4];
            objects[0] = i;
            objects[1] = list;
            objects[2] = commentListResult;
            if (interceptable.invokeCommon(48501, this, objects) != null) {
                return;
            }
        }
        // A null result or a null comment list returns without touching the footer, so the
        // load-more state is left as it was.
        if (commentListResult != null) {
            List<Comment> commentList = commentListResult.getCommentList();
            if (commentList != null) {
                // The count is taken before duplicates are removed, so the checks below see the
                // page as sent: 20 comments of which 5 were already loaded give size 20 and
                // hasMore true, though only 15 are appended.
                int size = commentList.size();
                // The bound is re-read on each pass because removals shrink the list.
                for (int index = 0; index < commentList.size(); index++) {
                    String commentId = commentList.get(index).getCommentId();
                    // Each kept id is added to the loaded set, so a second copy inside the same
                    // page is removed too.
                    if (DiscoveryNovelCommentActivity.getLoadedCommentIds(this.activity).contains(commentId)) {
                        commentList.remove(index);
                        // stay on this index, the next comment has moved into it
                        index--;
                    } else {
                        try {
                            // A non-numeric id throws NumberFormatException, which is printed; the
                            // comment is still kept and its id recorded, and the maximum id stays
                            // unchanged.
                            int parseInt = Integer.parseInt(commentId);
                            if (parseInt > DiscoveryNovelCommentActivity.getMaxCommentId(this.activity)) {
                                DiscoveryNovelCommentActivity.setMaxCommentId(this.activity, parseInt);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        DiscoveryNovelCommentActivity.getLoadedCommentIds(this.activity).add(commentId);
                    }
                }
                DiscoveryNovelCommentActivity.getCommentList(this.activity).addAll(commentList);
                DiscoveryNovelCommentActivity.setTotalNum(this.activity, commentListResult.getTotalNum());
                DiscoveryNovelCommentActivity.updateCommentCount(this.activity);
                if (size > 0) {
                    DiscoveryNovelCommentActivity.onCommentsReceived(this.activity);
                }
                // A raw page of fewer than 20 comments is taken as the last one, so loading more
                // is turned off and the footer hidden.
                if (size < 20) {
                    DiscoveryNovelCommentActivity.setHasMore(this.activity, DiscoveryNovelCommentActivity.getLoadMoreView(this.activity), false);
                    DiscoveryNovelCommentActivity.setLoadMoreVisible(this.activity, DiscoveryNovelCommentActivity.getLoadMoreView(this.activity), false);
                } else {
                    DiscoveryNovelCommentActivity.setHasMore(this.activity, DiscoveryNovelCommentActivity.getLoadMoreView(this.activity), true);
                }
                DiscoveryNovelCommentActivity.finishLoadMore(this.activity, DiscoveryNovelCommentActivity.getLoadMoreView(this.activity));
                // Sorting and the refresh message are skipped only when the activity already holds
                // comments and this page added none.
                if (DiscoveryNovelCommentActivity.getCommentList(this.activity).size() <= 0 || commentList.size() != 0) {
                    Collections.sort(DiscoveryNovelCommentActivity.getCommentList(this.activity), DiscoveryNovelCommentActivity.getCommentComparator(this.activity));
                    Message obtain = Message.obtain();
                    obtain.what = 0;
                    DiscoveryNovelCommentActivity.getHandler(this.activity).sendMessage(obtain);
                }
            }
        }
    }

    /**
     * A missing response leaves hasMore true so the footer can try again, ends the load-more
     * state, and posts what 2 only when no comment is shown yet.
     */
    @Override
    public void handleNoResponse(int i, List list) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeIL(48503, this, i, list) == null) {
            DiscoveryNovelCommentActivity.setHasMore(this.activity, DiscoveryNovelCommentActivity.getLoadMoreView(this.activity), true);
            DiscoveryNovelCommentActivity.finishLoadMore(this.activity, DiscoveryNovelCommentActivity.getLoadMoreView(this.activity));
            if (DiscoveryNovelCommentActivity.getCommentList(this.activity).size() <= 0) {
                Message obtain = Message.obtain();
                obtain.what = 2;
                DiscoveryNovelCommentActivity.getHandler(this.activity).sendMessage(obtain);
            }
        }
    }

    /**
     * Handled the same way as a missing response.
     */
    @Override
    public void handleNetException(int i) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(48502, this, i) == null) {
            DiscoveryNovelCommentActivity.setHasMore(this.activity, DiscoveryNovelCommentActivity.getLoadMoreView(this.activity), true);
            DiscoveryNovelCommentActivity.finishLoadMore(this.activity, DiscoveryNovelCommentActivity.getLoadMoreView(this.activity));
            if (DiscoveryNovelCommentActivity.getCommentList(this.activity).size() <= 0) {
                Message obtain = Message.obtain();
                obtain.what = 2;
                DiscoveryNovelCommentActivity.getHandler(this.activity).sendMessage(obtain);
            }
        }
    }
}
