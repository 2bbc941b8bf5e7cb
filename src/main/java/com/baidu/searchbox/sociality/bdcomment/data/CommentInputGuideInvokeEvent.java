/*
 * Event carrying a nid, a topic id and the class of its invoker for the comment input guide. Its
 * setters return the event, so it can be built in one chain, for example new
 * CommentInputGuideInvokeEvent().setNid(n).setTopicId(t).setClazzOfInvoker(c). Each getter and
 * setter first gives the static $ic hook a chance to supply the result.
 */
package com.baidu.searchbox.sociality.bdcomment.data;

import com.baidu.searchbox.NoProGuard;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class CommentInputGuideInvokeEvent implements NoProGuard {
    public static Interceptable $ic;
    /**
     * Holds whatever Class is passed to setClazzOfInvoker, null included; all three fields stay
     * null until set.
     */
    public Class<?> mClazzOfInvoker;
    public String mNid;
    public String mTopicId;

    public String getNid() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(47141, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return this.mNid;
    }

    public CommentInputGuideInvokeEvent setNid(String nid) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // A non-null hook result is returned in place of this, cast to the event type, and
            // mNid is not assigned. Any further calls in a chain then act on the object the hook
            // returned.
            InterceptResult result = interceptable.invokeL(47144, this, nid);
            if (result != null) {
                return (CommentInputGuideInvokeEvent) result.objValue;
            }
        }
        this.mNid = nid;
        return this;
    }

    public String getTopicId() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(47142, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return this.mTopicId;
    }

    public CommentInputGuideInvokeEvent setTopicId(String topicId) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(47145, this, topicId);
            if (result != null) {
                return (CommentInputGuideInvokeEvent) result.objValue;
            }
        }
        // Stored as given, without checks; passing null clears an earlier topic id.
        this.mTopicId = topicId;
        return this;
    }

    public Class<?> getClazzOfInvoker() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(47140, this);
            if (result != null) {
                return (Class<?>) result.objValue;
            }
        }
        return this.mClazzOfInvoker;
    }

    public CommentInputGuideInvokeEvent setClazzOfInvoker(Class<?> clzz) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(47143, this, clzz);
            if (result != null) {
                return (CommentInputGuideInvokeEvent) result.objValue;
            }
        }
        // Returning this is what allows the chained setters; the same pattern holds for setNid and
        // setTopicId.
        this.mClazzOfInvoker = clzz;
        return this;
    }
}
