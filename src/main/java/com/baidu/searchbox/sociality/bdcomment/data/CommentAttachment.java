/*
 * Holds the extra data sent with a comment list: action info, hot info, tip info, a reply draft, a
 * base type and paging fields. The fields are public and some also have accessors. Each accessor
 * first consults the static $ic hook. When the hook is set and returns a non-null result, that
 * result replaces the field read or cancels the field write; otherwise the plain field is used.
 */
package com.baidu.searchbox.sociality.bdcomment.data;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class CommentAttachment {
    /**
     * Shared by every instance; while it is null, each accessor behaves as a plain field read or
     * write.
     */
    public static Interceptable $ic;
    public DataHolder actionInfo = null;
    /**
     * baseType and pageIndex start at -1 and mCode starts at 0, while hint and pageToken start as
     * empty strings, so a fresh instance never yields null for those two strings.
     */
    public int baseType = -1;
    public CommentHotInfo hotInfo = null;
    public String hint = "";
    public ReplyDraft guideInfo = null;
    public CommentTipInfo tipInfo = null;
    public int pageIndex = -1;
    public int mCode = 0;
    public String pageToken = "";

    public CommentTipInfo getTipInfo() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // Only a non-null result short-circuits the getter, and its objValue is cast to
            // CommentTipInfo, so a hook returning another type would throw ClassCastException
            // here.
            InterceptResult result = interceptable.invokeV(47159, this);
            if (result != null) {
                return (CommentTipInfo) result.objValue;
            }
        }
        return this.tipInfo;
    }

    public void setTipInfo(CommentTipInfo tipInfo) {
        Interceptable interceptable = $ic;
        // Because of the short-circuit, the hook is called only when it is set, and tipInfo is
        // written only if the hook returns null; a hook that handles the call leaves the field
        // unchanged.
        if (interceptable == null || interceptable.invokeL(47158, this, tipInfo) == null) {
            this.tipInfo = tipInfo;
        }
    }

    public void setGuideInfo(ReplyDraft guideInfo) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(47156, this, guideInfo) == null) {
            this.guideInfo = guideInfo;
        }
    }

    public CommentHotInfo getHotInfo() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(47160, this);
            if (result != null) {
                return (CommentHotInfo) result.objValue;
            }
        }
        return this.hotInfo;
    }

    public void setHotInfo(CommentHotInfo hotInfo) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(47157, this, hotInfo) == null) {
            this.hotInfo = hotInfo;
        }
    }

    public DataHolder getActionInfo() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(47161, this);
            if (result != null) {
                return (DataHolder) result.objValue;
            }
        }
        return this.actionInfo;
    }

    public void setActionInfo(DataHolder actionInfo) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(47155, this, actionInfo) == null) {
            this.actionInfo = actionInfo;
        }
    }

    public int getBaseType() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(47162, this);
            if (result != null) {
                // Int getters take the hook's intValue rather than objValue.
                return result.intValue;
            }
        }
        return this.baseType;
    }

    public void setBaseType(int baseType) {
        Interceptable interceptable = $ic;
        // invokeI passes the int argument to the hook; as with the object setters, a non-null
        // return skips the assignment.
        if (interceptable == null || interceptable.invokeI(47163, this, baseType) == null) {
            this.baseType = baseType;
        }
    }
}
