/*
 * Normal, non-incognito variant of the window switcher: isIncognito reports false and bindCard
 * fills cards with the same MultiWindowCardUtils steps as the incognito view. setEmptyView is not
 * overridden, so the empty container gets no extra content.
 */
package com.baidu.browser.multiwindow;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.browser.framework.BdWindow;
import com.baidu.searchbox.util.multiwindow.MultiWindowCardUtils;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class MultiWindowNormalView extends MultiWindowBaseView {

    // Hot-fix hook; when set, it may take over any method below.
    public static Interceptable $ic;

    public MultiWindowNormalView(Context context) {
        super(context);
    }

    public MultiWindowNormalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bindCard(CardHolder holder, BdWindow win) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(10092, this, holder, win) != null) {
            return;
        }
        MultiWindowCardUtils.setCardTitleBackground(holder.titleLayout);
        MultiWindowCardUtils.setCardIcon(holder.titleIcon, win, isIncognito());
        // The title is told whether the list is empty and whether win is currentWindow by
        // reference.
        MultiWindowCardUtils.setCardTitle(holder.titleText, win, isEmpty(), win == currentWindow);
        MultiWindowCardUtils.loadCardPreview(holder.previewImage, win, bitmapCache);
    }

    @Override
    public boolean isIncognito() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeV(10093, this);
            if (interceptResult != null) {
                return interceptResult.booleanValue;
            }
        }
        // Fixed false; bindCard passes it to setCardIcon, the only difference in binding from the
        // incognito view.
        return false;
    }
}
