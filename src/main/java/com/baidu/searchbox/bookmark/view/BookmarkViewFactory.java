/*
 * Static factory that inflates a bookmark item layout for a template type: 0 gives simple, 1 gives
 * one image on the left, and 3 gives a directory. Any other value, 2 included, returns null, so
 * callers must check. Views are inflated without a parent, so the root's layout attributes are not
 * applied here.
 */
package com.baidu.searchbox.bookmark.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.baidu.searchbox.R;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class BookmarkViewFactory {
    public static Interceptable $ic;

    public static View createItemView(Context context, int tplType) {
        Interceptable interceptable = $ic;
        InterceptResult invokeLI = interceptable == null ? null : interceptable.invokeLI(41152, null, context, tplType);
        if (invokeLI != null) {
            return (View) invokeLI.objValue;
        }
        View view = null;
        if (tplType == 0) {
            view = LayoutInflater.from(context).inflate(R.layout.bookmark_tpl_simple, null, false);
        } else if (tplType == 3) {
            view = LayoutInflater.from(context).inflate(R.layout.bookmark_tpl_dir, null, false);
        } else if (tplType == 1) {
            view = LayoutInflater.from(context).inflate(R.layout.bookmark_tpl_one_img_left, null, false);
        }
        return view;
    }
}
