/*
 * Mutable holder for one comment thread: a parent Comment, its list of children, a paging flag, a
 * count and several identifying strings. Every method first asks the static interception hook:
 * setters skip the assignment when the hook returns any non-null result, and getters return the
 * hook's value instead of the field. All fields are public, so code that reads or writes them
 * directly bypasses the hook entirely.
 */
package com.baidu.searchbox.sociality.bdcomment.data;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.List;

public class CommentDetailData {
    /**
     * Shared across all instances; while it is null, every method runs its own body.
     */
    public static Interceptable $ic;
    public String commentId;
    public Comment parent;
    public List<Comment> children;
    /**
     * Only hasMore, parent and children have getters; the remaining fields are read directly.
     */
    public boolean hasMore;
    /**
     * Boxed, so it is null until set, unlike the int count, which starts at 0.
     */
    public Long createTime;
    public int count;
    public String source;
    public String userId;
    public String mTopicId;

    public void setTopicId(String topicId) {
        Interceptable interceptable = $ic;
        // A non-null hook result means the call was handled by the hook, so the field keeps its
        // earlier value.
        if (interceptable != null && interceptable.invokeL(47292, this, topicId) != null) {
            return;
        }
        this.mTopicId = topicId;
    }

    public void setCommentId(String commentId) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(47293, this, commentId) != null) {
            return;
        }
        this.commentId = commentId;
    }

    /**
     * Returns the hook's booleanValue when the hook answers, otherwise the stored flag, which is
     * false until setHasMore runs.
     */
    public boolean isHasMore() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(47285, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeZ(47290, this, hasMore) != null) {
            return;
        }
        this.hasMore = hasMore;
    }

    public void setCount(int count) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(47291, this, count) != null) {
            return;
        }
        this.count = count;
    }

    public void setSource(String source) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(47294, this, source) != null) {
            return;
        }
        this.source = source;
    }

    public Comment getParent() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(47284, this);
            if (result != null) {
                return (Comment) result.objValue;
            }
        }
        return parent;
    }

    public void setParent(Comment parent) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(47288, this, parent) != null) {
            return;
        }
        this.parent = parent;
    }

    /**
     * The hook's objValue is untyped, so this cast to List<Comment> is unchecked, and a list of
     * some other element type would only fail later, when its elements are used as Comment.
     */
    @SuppressWarnings("unchecked")
    public List<Comment> getChildren() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(47286, this);
            if (result != null) {
                return (List<Comment>) result.objValue;
            }
        }
        return children;
    }

    /**
     * Stores the caller's list reference, not a copy, so later changes the caller makes to that
     * list are visible through getChildren.
     */
    public void setChildren(List<Comment> children) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(47287, this, children) != null) {
            return;
        }
        this.children = children;
    }

    public void setUserId(String userId) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(47295, this, userId) != null) {
            return;
        }
        this.userId = userId;
    }

    public void setCreateTime(Long createTime) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(47289, this, createTime) != null) {
            return;
        }
        this.createTime = createTime;
    }
}
