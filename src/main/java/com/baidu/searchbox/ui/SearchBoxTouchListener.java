/*
 * Starts a search when the search box is first touched, provided the layout's enableStartSearch
 * flag is set. Before that, if the voice suggestion list is showing, its first entry becomes the
 * typed query and the list is then emptied and refreshed.
 */
package com.baidu.searchbox.ui;

import android.view.MotionEvent;
import android.view.View;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class SearchBoxTouchListener implements View.OnTouchListener {
    public static Interceptable $ic;
    public final FloatSearchBoxLayout layout;

    public SearchBoxTouchListener(FloatSearchBoxLayout layout) {
        this.layout = layout;
    }

    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View v, MotionEvent event) {
        // Hotfix hook: a patch that handles the call supplies the result.
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(7218, this, v, event);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Action 0 is MotionEvent.ACTION_DOWN. Moves, ups, and any touch while enableStartSearch
        // is false return false, which leaves the event unconsumed.
        if (event.getAction() != 0 || !this.layout.enableStartSearch) {
            return false;
        }
        // Visibility 0 is View.VISIBLE. The list is cleared and refreshed even when it was null or
        // empty.
        if (FloatSearchBoxLayout.peekVoiceSuggestionView(this.layout).getVisibility() == 0) {
            if (FloatSearchBoxLayout.peekVoiceSuggestions(this.layout) != null && FloatSearchBoxLayout.peekVoiceSuggestions(this.layout).length > 0) {
                FloatSearchBoxLayout.peekStateInfo(this.layout).setTypedQuery(FloatSearchBoxLayout.peekVoiceSuggestions(this.layout)[0]);
            }
            this.layout.updateVoiceSuggestions((String[]) null);
            this.layout.refreshVoiceSuggestions();
        }
        this.layout.startSearch();
        // Returning true consumes the down event.
        return true;
    }
}
