/*
 * Progress-button view that a download presenter drives. It implements ViewTagHost by returning
 * itself and keeping the tag in the standard View tag, so a presenter can attach the ad item and a
 * click listener can read it back. Each method lets the static $ic hook answer first.
 */
package com.baidu.searchbox.feed.template.appdownload;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.searchbox.feed.template.FeedAdProgressButton;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class AdAppDownloadView extends FeedAdProgressButton implements ViewTagHost<AdAppDownloadView> {
    // Hook set by the Titan runtime; when present it may take over a method call
    public static Interceptable $ic;

    public AdAppDownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdAppDownloadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override // com.baidu.searchbox.feed.template.appdownload.ViewTagHost
    public AdAppDownloadView getRealView() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // A non-null result replaces the normal return value; a null result falls through to
            // returning this view.
            InterceptResult result = interceptable.invokeV(13910, this);
            if (result != null) {
                return (AdAppDownloadView) result.objValue;
            }
        }
        return this;
    }

    @Override // com.baidu.searchbox.feed.template.appdownload.ViewTagHost
    public void setViewTag(Object tag) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(13919, this, tag) != null) {
            return;
        }
        // Uses View.setTag, so this overwrites any tag set elsewhere on the same view.
        setTag(tag);
    }

    @Override // com.baidu.searchbox.feed.template.appdownload.ViewTagHost
    public Object getViewTag() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(13912, this);
            if (result != null) {
                return result.objValue;
            }
        }
        return getTag();
    }
}
