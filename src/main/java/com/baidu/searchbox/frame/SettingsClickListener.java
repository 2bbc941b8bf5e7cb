/*
 * Click listener that opens the search box settings screen from the frame's activity and sets an
 * extra telling that screen to hide its animation.
 */
package com.baidu.searchbox.frame;

import android.content.Intent;
import android.view.View;

import com.baidu.searchbox.SearchBoxSettingsActivity;
import com.baidu.titan.runtime.Interceptable;

public class SettingsClickListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final SearchFrameBase searchFrame;

    public SettingsClickListener(SearchFrameBase searchFrame) {
        this.searchFrame = searchFrame;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(17771, this, view) == null) {
            Intent intent = new Intent(view.getContext(), SearchBoxSettingsActivity.class);
            intent.putExtra("key_hidden_animation", true);
            // When the frame has no activity, the click does nothing. The Intent is built from the
            // clicked view's context either way.
            if (this.searchFrame.mActivity != null) {
                this.searchFrame.mActivity.startActivity(intent);
            }
        }
    }
}
