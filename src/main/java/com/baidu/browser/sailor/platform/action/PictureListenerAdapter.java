/*
 * Connects a web view's new-picture callback to TopLinkControl, telling the control a web view was
 * added each time a new picture arrives.
 */
package com.baidu.browser.sailor.platform.action;

import android.graphics.Picture;

import com.baidu.browser.sailor.platform.action.MultiWebViewControl.TopLinkControl;
import com.baidu.titan.runtime.Interceptable;
import com.baidu.webkit.sdk.WebView;

public class PictureListenerAdapter implements WebView.PictureListener {

    // Runtime hook that may take over the methods of this class.
    public static Interceptable $ic;

    public final TopLinkControl holder;

    public PictureListenerAdapter(TopLinkControl holder) {
        this.holder = holder;
    }

    @Override
    public void onNewPicture(WebView view, Picture picture) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(13152, this, view, picture) != null) {
            return;
        }
        // The picture is ignored and only the view is passed on, so onWebViewAdded fires on every
        // new picture, not once per view.
        holder.onWebViewAdded(view);
    }

}
