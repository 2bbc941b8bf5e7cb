package com.baidu.browser.motion;

import android.content.Context;
import android.os.Parcel;
import android.view.View;
import android.widget.ScrollView;

/**
 * A scroll view; SavedStateCreator rebuilds its saved state from a parcel.
 */
public class ObservableScrollView extends ScrollView {

    public ObservableScrollView(Context context) {
        super(context);
    }

    /** The view's saved state. */
    public static class SavedState extends View.BaseSavedState {
        public SavedState(Parcel in) {
            super(in);
        }
    }
}
