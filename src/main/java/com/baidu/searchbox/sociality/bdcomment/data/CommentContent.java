/*
 * Holds one piece of comment text and its id. setId and setContent write their field only when the
 * static $ic hook is absent or returns null, and getContent returns the hook's objValue when it
 * gives a result; the id has no getter, so it is read through the public mId field.
 */
package com.baidu.searchbox.sociality.bdcomment.data;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class CommentContent {
    // Hot-patch hook set by the Titan runtime.
    public static Interceptable $ic;
    public String mContent;
    public String mId;

    public void setId(String id) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(47247, this, id) == null) {
            this.mId = id;
        }
    }

    public String getContent() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(47245, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return this.mContent;
    }

    public void setContent(String content) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(47246, this, content) == null) {
            this.mContent = content;
        }
    }
}
