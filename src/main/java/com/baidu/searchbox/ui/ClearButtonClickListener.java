/*
 * Clears the floating search box when its clear button is tapped. If the image search view is
 * showing, it logs a "clearBtn" event and notifies the layout's hide listener. It then empties the
 * text field and hides the clear button. It brings voice search back if the layout allows it,
 * stamps the input start time and reopens the keyboard on the field.
 */
package com.baidu.searchbox.ui;

import android.view.View;

import com.baidu.searchbox.search.SearchManager;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.Interceptable;
import com.baidu.ubc.UBC;

public class ClearButtonClickListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final FloatSearchBoxLayout layout;

    public ClearButtonClickListener(FloatSearchBoxLayout layout) {
        this.layout = layout;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // Hotfix hook: a patch that handles the call replaces this body.
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(7212, this, v) != null) {
            return;
        }
        // 8 is View.GONE, so the image search path runs when the view is either VISIBLE or
        // INVISIBLE.
        if (FloatSearchBoxLayout.peekImageSearchView(this.layout).getVisibility() != 8) {
            UBC.onEvent("85", Utility.generateJsonString("method", "clearBtn"));
            FloatSearchBoxLayout.peekImageViewHideListener(this.layout).onImageViewVisibilityChanged(false);
        }
        // Clearing the existing Editable empties the current buffer in place; setText("") is the
        // fallback when the field has no Editable.
        if (FloatSearchBoxLayout.getSearchEditText(this.layout).getEditableText() != null) {
            FloatSearchBoxLayout.getSearchEditText(this.layout).getEditableText().clear();
        } else {
            FloatSearchBoxLayout.getSearchEditText(this.layout).setText("");
        }
        FloatSearchBoxLayout.peekClearView(this.layout).setVisibility(View.GONE);
        if (this.layout.voiceVisible) {
            this.layout.showVoiceSearch();
        }
        // Marks the moment the box was emptied as the new input start time, held in
        // SearchManager's static field.
        SearchManager.inputStartTime = System.currentTimeMillis();
        Utility.showInputMethod(FloatSearchBoxLayout.peekContext(this.layout), FloatSearchBoxLayout.getSearchEditText(this.layout));
    }
}
