/*
 * Holds one page of loaded comments. It has the comment list, a topic list, paging state (start,
 * nextCursor, lastCommentId, hasMore, finished), a total count, a timestamp, error text and a link
 * block. Fields are public and start at Java defaults (null, false, 0). Each accessor first defers
 * to the static $ic hook, which can supply a getter's result or stop a setter from writing.
 */
package com.baidu.searchbox.sociality.bdcomment.data;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.List;

public class CommentPage {
    public static Interceptable $ic;
    public CommentLinkInfo attachment;
    /**
     * Kept by reference: setCommentList stores the caller's list and getCommentList hands back the
     * same one, so changes through either reference show in this page.
     */
    public List<Comment> commentList;
    public String errorText;
    /**
     * hasMore and finished are separate flags with separate setters; this class does not derive
     * one from the other.
     */
    public boolean finished;
    public boolean hasMore;
    public String lastCommentId;
    public String nextCursor;
    public int start;
    public List<CommentContent> topicList;
    public String mTopicId;
    /**
     * A boxed Long, so it stays null until setTimestamp is called, unlike the int and boolean
     * fields, which start at 0 and false.
     */
    public Long timestamp;
    public int mTotalCount;

    public String getTopicId() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(47177, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return this.mTopicId;
    }

    public void setTopicId(String topicId) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(47184, this, topicId) == null) {
            this.mTopicId = topicId;
        }
    }

    /**
     * lastCommentId has a setter here but no getter, so it is read through the public field.
     */
    public void setLastCommentId(String lastCommentId) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(47185, this, lastCommentId) == null) {
            this.lastCommentId = lastCommentId;
        }
    }

    public boolean isHasMore() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(47167, this);
            if (result != null) {
                // Boolean getters take the hook's booleanValue.
                return result.booleanValue;
            }
        }
        return this.hasMore;
    }

    public void setHasMore(boolean hasMore) {
        Interceptable interceptable = $ic;
        // invokeZ passes the boolean argument; a non-null return from the hook leaves hasMore
        // unchanged.
        if (interceptable == null || interceptable.invokeZ(47179, this, hasMore) == null) {
            this.hasMore = hasMore;
        }
    }

    public int getStart() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(47176, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return this.start;
    }

    public void setStart(int start) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(47181, this, start) == null) {
            this.start = start;
        }
    }

    /**
     * mTotalCount is set on its own and not computed from commentList, so it can differ from the
     * number of comments held in this page.
     */
    public int getTotalCount() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(47168, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return this.mTotalCount;
    }

    public void setTotalCount(int totalCount) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(47182, this, totalCount) == null) {
            this.mTotalCount = totalCount;
        }
    }

    public CommentLinkInfo getAttachment() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(47169, this);
            if (result != null) {
                return (CommentLinkInfo) result.objValue;
            }
        }
        return this.attachment;
    }

    public void setAttachment(CommentLinkInfo attachment) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(47166, this, attachment) == null) {
            this.attachment = attachment;
        }
    }

    public String getErrorText() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(47170, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return this.errorText;
    }

    public void setErrorText(String errorText) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(47186, this, errorText) == null) {
            this.errorText = errorText;
        }
    }

    /**
     * The cast is unchecked because the hook returns Object. A list with other element types would
     * pass the cast and fail only when an element is read as a Comment.
     */
    @SuppressWarnings("unchecked")
    public List<Comment> getCommentList() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(47175, this);
            if (result != null) {
                return (List<Comment>) result.objValue;
            }
        }
        return this.commentList;
    }

    /**
     * Passing null is accepted, after which getCommentList returns null; callers must check before
     * iterating.
     */
    public void setCommentList(List<Comment> commentList) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(47183, this, commentList) == null) {
            this.commentList = commentList;
        }
    }

    public String getNextCursor() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(47171, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return this.nextCursor;
    }

    public void setNextCursor(String nextCursor) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(47187, this, nextCursor) == null) {
            this.nextCursor = nextCursor;
        }
    }

    /**
     * No getter for timestamp exists here; the stored value is read through the public field.
     */
    public void setTimestamp(Long timestamp) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(47178, this, timestamp) == null) {
            this.timestamp = timestamp;
        }
    }

    @SuppressWarnings("unchecked")
    public List<CommentContent> getTopicList() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(47172, this);
            if (result != null) {
                return (List<CommentContent>) result.objValue;
            }
        }
        return this.topicList;
    }

    public void setTopicList(List<CommentContent> topicList) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(47174, this, topicList) == null) {
            this.topicList = topicList;
        }
    }

    public boolean isFinished() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(47173, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return this.finished;
    }

    public void setFinished(boolean finished) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(47180, this, finished) == null) {
            this.finished = finished;
        }
    }

    /**
     * A non-static inner class, so creating one needs an enclosing page, for example page.new
     * CommentLinkInfo(). It has no accessors and no hook, so its fields are read and written
     * directly and start as null.
     */
    public class CommentLinkInfo {
        public String iconUrl;
        public String jumpUrl;
        public String subtitle;
        public String title;
        /** The texts the list's tips give: empty-list message and the placeholders of the bar and box. */
        public String emptyMsg;
        /**
         * Placeholder text is kept in three separate fields, so setting one does not fill the
         * others.
         */
        public String toolbarPlaceholderList;
        public String commentBoxPlaceholderList;
        public String toolbarPlaceholderDetail;
    }
}
