/*
 * Builds the feedback popup for a feed item, choosing the popup type by whether the item carries
 * any tags under the "dislike" key. create checks its arguments and hands off to createPopup,
 * which asks hasNoDislikeTags, a lookup through BasePopup.findTagList. Every method first consults
 * the static Interceptable $ic and, when that returns a non-null result, returns it in place of
 * running its own body.
 */
package com.baidu.searchbox.feed.widget.feedback;

import android.content.Context;

import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.FeedbackTagModel;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.List;

public class FeedbackPopupFactory {
    /**
     * Null unless assigned elsewhere; while it is null, every method runs its own body.
     */
    public static Interceptable $ic;

    public static BasePopup create(Context context, FeedBaseModel feedBaseModel, PopupHolder.PopupActionListener popupActionListener) {
        Interceptable interceptable = $ic;
        InterceptResult invokeLLL;
        if (!(interceptable == null || (invokeLLL = interceptable.invokeLLL(15866, null, context, feedBaseModel, popupActionListener)) == null)) {
            return (BasePopup) invokeLLL.objValue;
        }
        // When both arguments are null the message names Context, because that check comes first.
        if (context == null || feedBaseModel == null) {
            throw new IllegalArgumentException((context == null ? "Context" : "NewsFeedbackInfo") + " Can not be NULL");
        }
        return createPopup(context, feedBaseModel, popupActionListener);
    }

    private static BasePopup createPopup(Context context, FeedBaseModel feedBaseModel, PopupHolder.PopupActionListener popupActionListener) {
        Interceptable interceptable = $ic;
        InterceptResult invokeLLL;
        if (!(interceptable == null || (invokeLLL = interceptable.invokeLLL(15868, null, context, feedBaseModel, popupActionListener)) == null)) {
            return (BasePopup) invokeLLL.objValue;
        }
        // Items without any "dislike" tags get UntaggedDislikePopup; items with at least one get
        // DislikePopup.
        return hasNoDislikeTags(feedBaseModel) ? new UntaggedDislikePopup(context, feedBaseModel, popupActionListener) : new DislikePopup(context, feedBaseModel, popupActionListener);
    }

    private static boolean hasNoDislikeTags(FeedBaseModel feedBaseModel) {
        Interceptable interceptable = $ic;
        InterceptResult invokeL;
        if (interceptable != null && (invokeL = interceptable.invokeL(15867, null, feedBaseModel)) != null) {
            return invokeL.booleanValue;
        }
        List<FeedbackTagModel> findTagList = BasePopup.findTagList("dislike", feedBaseModel);
        // A null list and an empty list both count as having no dislike tags.
        return findTagList == null || findTagList.size() == 0;
    }
}
