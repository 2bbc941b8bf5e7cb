/*
 * Reacts to a visibility change of the search box's image view by resetting the image-search view
 * and its delete view: no background, unselected and GONE. It then blanks the edit text hint and
 * refreshes the frame's search UI and search mode. This reset runs on every call; history is
 * reloaded only for z true with an empty query.
 */
package com.baidu.searchbox.frame;

import android.view.View;
import com.baidu.searchbox.ui.FloatSearchBoxLayout;
import com.baidu.titan.runtime.Interceptable;

public class ImageSearchResetListener implements FloatSearchBoxLayout.ImageViewHideListener {
    public static Interceptable $ic;
    public final SearchFrameBase searchFrame;

    public ImageSearchResetListener(SearchFrameBase searchFrameBase) {
        this.searchFrame = searchFrameBase;
    }

    @Override
    public void onImageViewVisibilityChanged(boolean z) {
        Interceptable interceptable = $ic;
        // A non-null result from an installed interceptable skips the whole reset.
        if (!(interceptable == null || interceptable.invokeZ(18048, this, z) == null)) {
            return;
        }
        this.searchFrame.floatSearchBox.getImageSearchView().setBackground(null);
        this.searchFrame.floatSearchBox.getImageSearchView().setSelected(false);
        this.searchFrame.floatSearchBox.getImageSearchView().setVisibility(View.GONE);
        this.searchFrame.floatSearchBox.getImageSearchDelView().setVisibility(View.GONE);
        this.searchFrame.floatSearchBox.getImageSearchDelView().setSelected(false);
        this.searchFrame.floatSearchBox.getEditText().setHint("");
        SearchFrameBase.refreshSearchUi(this.searchFrame);
        this.searchFrame.floatSearchBox.updateSearchMode();
        // loadHistory(true, true) runs only when z is true and the query is empty; a false z never
        // reloads history.
        if (z && this.searchFrame.isQueryEmpty()) {
            this.searchFrame.loadHistory(true, true);
        }
    }
}
