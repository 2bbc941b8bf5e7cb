/*
 * React native module that also acts as a BDListView scroll listener, which JS can look up as
 * "BDViewLocalizeUtils". It wraps each visible and changed rows report in a VisibleRowsEvent. That
 * event goes through the UIManager's event dispatcher.
 */
package com.baidu.searchbox.reactnative.listview;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.UIManagerModule;

public class ScrollEventModule extends ReactContextBaseJavaModule implements BDListView.ScrollListener {
    public ReactApplicationContext mContext;

    public ScrollEventModule(ReactApplicationContext reactContext) {
        super(reactContext);
        mContext = reactContext;
    }

    @Override
    public String getName() {
        return "BDViewLocalizeUtils";
    }

    @Override
    public void onScrollChanged(int id, WritableMap visibles, WritableMap changes) {
        // The event carries the reporting list's view id, so it is delivered on that view.
        VisibleRowsEvent event = new VisibleRowsEvent(id);
        event.setRows(visibles, changes);

        mContext.getNativeModule(UIManagerModule.class)
                .getEventDispatcher()
                .dispatchEvent(event);
    }
}
