/*
 * Maps a list view type to a new message row view: 1 gives a text row, 2 a single image row, 3 a
 * multi image row.
 */
package com.baidu.searchbox.push.action;

import android.content.Context;
import android.view.ViewGroup;

import com.baidu.searchbox.push.message.view.MessageItemBaseView;
import com.baidu.searchbox.push.message.view.MultiImageItemView;
import com.baidu.searchbox.push.message.view.SingleImageItemView;
import com.baidu.searchbox.push.message.view.TextItemView;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public final class MessageItemViewFactory {
    public static Interceptable $ic;

    public static MessageItemBaseView createItemView(Context context, ViewGroup group, int viewType) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // The method is static, so the hook gets null as the instance; a non-null result
            // replaces the whole construction.
            InterceptResult result = interceptable.invokeLLI(36847, null, context, group, viewType);
            if (result != null) {
                return (MessageItemBaseView) result.objValue;
            }
        }
        MessageItemBaseView messageItemBaseView;
        // Without a context no row can be built, so null is returned before the view type is
        // looked at.
        if (context == null) {
            return null;
        }
        switch (viewType) {
            case 1:
                messageItemBaseView = new TextItemView(context);
                break;
            case 2:
                messageItemBaseView = new SingleImageItemView(context);
                break;
            case 3:
                messageItemBaseView = new MultiImageItemView(context);
                break;
            // Unknown types, for example 0 or 4, fall back to a plain text row instead of failing.
            default:
                messageItemBaseView = new TextItemView(context);
                break;
        }
        return messageItemBaseView;
    }
}
