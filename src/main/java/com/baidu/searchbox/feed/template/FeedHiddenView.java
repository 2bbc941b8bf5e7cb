/*
 * Stands in for a feed item that must take no visible space. The constructor fixes its layout
 * params and hides it with GONE, and bind only stores the model and asks for a new layout and
 * redraw, with no child views to fill.
 */
package com.baidu.searchbox.feed.template;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.titan.runtime.Interceptable;

public class FeedHiddenView extends FeedRelativeLayout {
    // Hotfix hook: a non-null result from it replaces the method body.
    public static Interceptable $ic;

    public FeedHiddenView(Context context) {
        super(context);
        initView();
    }

    public FeedHiddenView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    @Override
    public void bind(FeedBaseModel data, boolean needProcessModel, boolean needToUpdateViews, boolean needToUpdateDividerAndSpace) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeCommon(12962, this,
                new Object[]{data, needProcessModel, needToUpdateViews, needToUpdateDividerAndSpace, null}) != null) {
            return;
        }
        // Only the model is kept, in the delegate inherited from FeedRelativeLayout. None of the
        // bind flags change what happens.
        this.delegate.feedModel = data;
        requestLayout();
        invalidate();
    }

    private void initView() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(12963, this) != null) {
            return;
        }
        // The width is -1 (MATCH_PARENT) and the height is 1 pixel. With GONE set next, the view
        // takes no space in its parent.
        setLayoutParams(new LinearLayout.LayoutParams(-1, 1));
        setVisibility(View.GONE);
    }
}
