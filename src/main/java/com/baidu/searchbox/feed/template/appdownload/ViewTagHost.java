/*
 * Lets presenters reach a view and store or read an object in its tag.
 */
package com.baidu.searchbox.feed.template.appdownload;

import android.view.View;

public interface ViewTagHost<VIEW extends View> {
    VIEW getRealView();

    Object getViewTag();

    void setViewTag(Object obj);
}
