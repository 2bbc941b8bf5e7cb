/*
 * Incognito variant of the window switcher: isIncognito reports true, bindCard fills each card
 * through MultiWindowCardUtils, and setEmptyView inflates an incognito empty-state layout into the
 * base view's empty container. setEmptyView runs from the base class's init while a view built
 * with a Context alone is being constructed.
 */
package com.baidu.browser.multiwindow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.browser.framework.BdWindow;
import com.baidu.searchbox.R;
import com.baidu.searchbox.util.multiwindow.MultiWindowCardUtils;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class MultiWindowIncognitoView extends MultiWindowBaseView {

    // Hot-fix hook; when set, it may take over any method below.
    public static Interceptable $ic;

    public MultiWindowIncognitoView(Context context) {
        super(context);
    }

    public MultiWindowIncognitoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bindCard(CardHolder holder, BdWindow win) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(10084, this, holder, win) != null) {
            return;
        }
        // Title background first, then icon, title and preview; the title is told whether the list
        // is empty and whether win is the current window by reference.
        MultiWindowCardUtils.setCardTitleBackground(holder.titleLayout);
        MultiWindowCardUtils.setCardIcon(holder.titleIcon, win, isIncognito());
        MultiWindowCardUtils.setCardTitle(holder.titleText, win, isEmpty(), win == currentWindow);
        // The view's bitmapCache is passed along with the image view and window.
        MultiWindowCardUtils.loadCardPreview(holder.previewImage, win, bitmapCache);
    }

    @Override
    public boolean isIncognito() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeV(10087, this);
            if (interceptResult != null) {
                return interceptResult.booleanValue;
            }
        }
        // Fixed true; bindCard passes it to setCardIcon.
        return true;
    }

    @Override
    public void setEmptyView(ViewGroup viewGroup) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(10089, this, viewGroup) != null) {
            return;
        }
        // Runs from the base init before this view's constructor body, using only getContext and
        // getResources, which the base constructor has already made available.
        View v = View.inflate(getContext(), R.layout.multi_window_incognito_empty_view, null);
        ImageView emptyImage = (ImageView) v.findViewById(R.id.incognito_empty_image);
        TextView emptyTitle = (TextView) v.findViewById(R.id.incognito_empty_title);
        TextView emptyDes = (TextView) v.findViewById(R.id.incognito_empty_des);
        // Image and text colours are read from resources each time the empty view is built.
        emptyImage.setImageResource(R.drawable.incognito_empty);
        emptyTitle.setTextColor(getResources().getColor(R.color.multi_window_incognito_empty_view_title));
        emptyDes.setTextColor(getResources().getColor(R.color.multi_window_incognito_empty_view_sub_title));
        // Appended to the given container; a second call would add a second copy.
        viewGroup.addView(v);
    }
}
