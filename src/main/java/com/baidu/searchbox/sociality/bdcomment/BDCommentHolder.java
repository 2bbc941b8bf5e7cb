/*
 * Declares a class whose only member is a static Interceptable hook field.
 */
package com.baidu.searchbox.sociality.bdcomment;

import com.baidu.titan.runtime.Interceptable;

public class BDCommentHolder {
    public static Interceptable $ic;
}
