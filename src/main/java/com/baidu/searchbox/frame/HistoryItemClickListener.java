/*
 * Opens the browser for a tapped history entry, using the String stored as the view's tag as the
 * query. The request parameters combine the frame's search params with recommend params built from
 * the view and the preset query.
 */
package com.baidu.searchbox.frame;

import android.view.View;

import com.baidu.searchbox.util.SearchWidgetUtils;
import com.baidu.titan.runtime.Interceptable;

import java.util.HashMap;

public class HistoryItemClickListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final SearchFrameBase searchFrame;

    public HistoryItemClickListener(SearchFrameBase searchFrameBase) {
        this.searchFrame = searchFrameBase;
    }

    @Override
    public void onClick(View view) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(18036, this, view) == null) {
            HashMap<String, String> hashMap = new HashMap<>();
            this.searchFrame.addSearchParams(hashMap);
            // The tag must be a String; any other type throws ClassCastException, and a null tag
            // is passed on as a null query.
            String str = (String) view.getTag();
            SearchWidgetUtils.putRecommendParams(hashMap, view, this.searchFrame.getPresetQuery());
            this.searchFrame.launchBrowser(str, hashMap);
        }
    }
}
