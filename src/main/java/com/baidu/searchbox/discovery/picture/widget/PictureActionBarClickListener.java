/*
 * Turns clicks on the picture action bar's child views into PictureActionBar.ButtonType events,
 * picking the type from the clicked view's id, and passes them to the bar's listener.
 */
package com.baidu.searchbox.discovery.picture.widget;

import android.view.View;

import com.baidu.searchbox.R;
import com.baidu.titan.runtime.Interceptable;

public class PictureActionBarClickListener implements View.OnClickListener {
    public static Interceptable $ic;

    public final PictureActionBar mActionBar;

    public PictureActionBarClickListener(PictureActionBar actionBar) {
        mActionBar = actionBar;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        // When the static $ic hook is set and returns a non-null result, the click counts as
        // handled and the id mapping below is skipped.
        if (interceptable != null && interceptable.invokeL(6769, this, v) != null) {
            return;
        }
        // The listener is read from the bar at click time, so one attached after this object was
        // built is still reached; with no listener the click is dropped.
        if (mActionBar.listener != null) {
            PictureActionBar.ButtonType type = null;
            switch (v.getId()) {
                // Avatar, name and source all lead to the same TYPE_BJH event.
                case R.id.picture_avatar:
                case R.id.picture_name:
                case R.id.picture_source:
                    type = PictureActionBar.ButtonType.TYPE_BJH;
                    break;
                case R.id.picture_menu_button:
                    type = PictureActionBar.ButtonType.TYPE_MENU;
                    break;
                case R.id.picture_dislike_button:
                    type = PictureActionBar.ButtonType.TYPE_DISLIKE;
                    break;
                case R.id.picture_like_layout:
                    type = PictureActionBar.ButtonType.TYPE_LIKE;
                    break;
                default:
                    break;
            }

            // Ids not listed above leave type null, so clicks on other views send no event.
            if (type != null) {
                mActionBar.listener.onButtonClick(type);
            }
        }
    }

}
