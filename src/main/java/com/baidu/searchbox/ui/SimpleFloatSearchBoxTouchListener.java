/*
 * Handles touches on the floating search box. On a finger-down it reports the search entry and, if
 * searching is enabled, copies the first suggestion of a visible voice suggestion bar into the
 * typed query. It then either hands a start-search callback to the edit-text touch listener or
 * starts the search at once. Other actions are left unconsumed.
 */
package com.baidu.searchbox.ui;

import android.view.MotionEvent;
import android.view.View;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class SimpleFloatSearchBoxTouchListener implements View.OnTouchListener {
    public static Interceptable $ic;
    public final SimpleFloatSearchBoxLayout layout;
    public SimpleFloatSearchBoxTouchListener(SimpleFloatSearchBoxLayout layout) {
        this.layout = layout;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // When the hook returns a result, its boolean becomes the touch outcome and the logic
            // below does not run.
            InterceptResult result = interceptable.invokeLL(7377, this, v, event);
            if (result != null) {
                return result.booleanValue;
            }
        }
        boolean consumed = false;
        if(event.getAction() == MotionEvent.ACTION_DOWN) {
            // The entry is reported on every ACTION_DOWN, even when searching is disabled.
            layout.reportSearchEntry();
            if (layout.enableStartSearch) {
                // If the voice suggestion bar is visible, fill the first
                // suggestion into the query and clear the voice suggestions.
                if (layout.voiceSuggestionView.getVisibility() == View.VISIBLE) {
                    if (layout.voiceSuggestions != null &&
                            layout.voiceSuggestions.length > 0) {
                        layout.stateInfo.setTypedQuery(
                                layout.voiceSuggestions[0]);
                    }
                    // Clearing and restoring run whenever the bar is visible, even when there was
                    // no suggestion to copy.
                    layout.updateVoiceSuggestions((String[]) null);
                    layout.restoreSearchState();
                }
                if(layout.editTextTouchListener != null) {
                    // The callback calls layout.startSearch from its onAnimationEnd, so this
                    // listener decides when the search begins.
                    layout.editTextTouchListener.onEditTextTouch(new SearchBoxStartSearchCallback(this));
                } else {
                    layout.startSearch();
                }
                // Only a down event that reached a start-search path returns true; all other
                // events return false.
                consumed = true;
            }
        }
        return consumed;
    }
}
