/*
 * Handles the search button. While the image-search view is not gone, it logs an event and starts
 * an image search with the field's text. Otherwise it packs the current mode, query extension and
 * field text into a new SearchState and hands it to the layout's command listener.
 */
package com.baidu.searchbox.ui;

import android.view.View;

import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.Interceptable;
import com.baidu.ubc.UBC;

public class SearchButtonClickListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final FloatSearchBoxLayout layout;

    public SearchButtonClickListener(FloatSearchBoxLayout layout) {
        this.layout = layout;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // Hotfix hook: a patch that handles the call replaces this body.
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(7216, this, v) != null) {
            return;
        }
        if (FloatSearchBoxLayout.peekImageSearchView(this.layout).getVisibility() != 8) {
            UBC.onEvent("86", Utility.generateJsonString("method", "searchBtn"));
            this.layout.startImageSearch(FloatSearchBoxLayout.getSearchEditText(this.layout).getText().toString());
        } else if (FloatSearchBoxLayout.peekCommandListener(this.layout) != null) {
            FloatSearchBoxLayout.SearchState state = new FloatSearchBoxLayout.SearchState();
            state.searchboxMode = FloatSearchBoxLayout.peekSearchboxMode(this.layout);
            state.queryExtend = FloatSearchBoxLayout.peekQueryExtend(this.layout);
            state.query = FloatSearchBoxLayout.getSearchEditText(this.layout).getText().toString();
            FloatSearchBoxLayout.peekCommandListener(this.layout).onCommand(state);
            // After a command is sent, the tapped button is disabled so further taps cannot send
            // it again; nothing in this listener enables it again.
            v.setEnabled(false);
        }
    }
}
