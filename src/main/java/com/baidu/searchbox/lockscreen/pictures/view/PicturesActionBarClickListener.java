/*
 * Turns clicks on the action bar's like, dislike and close views into button-type events for the
 * bar's registered button listener.
 */
package com.baidu.searchbox.lockscreen.pictures.view;

import android.view.View;

import com.baidu.searchbox.R;

public class PicturesActionBarClickListener implements View.OnClickListener {
    public final PicturesActionBar actionBar;

    public PicturesActionBarClickListener(PicturesActionBar actionBar) {
        this.actionBar = actionBar;
    }

    @Override
    public void onClick(View v) {
        // With no listener registered, clicks are dropped; each branch calls the getter again, so
        // it uses the listener registered at click time.
        if (PicturesActionBar.getButtonListener(actionBar) != null) {
            switch (v.getId()) {
                case R.id.pictures_like_layout:
                    PicturesActionBar.getButtonListener(actionBar).onButtonClick(PicturesActionBar.ButtonType.TYPE_LIKE);
                    break;

                case R.id.pictures_dislike_button:
                    PicturesActionBar.getButtonListener(actionBar).onButtonClick(PicturesActionBar.ButtonType.TYPE_DISLIKE);
                    break;

                case R.id.pictures_close_button:
                    PicturesActionBar.getButtonListener(actionBar).onButtonClick(PicturesActionBar.ButtonType.TYPE_CLOSE);
                    break;

                // Views with any other id are ignored.
                default:
                    break;
            }
        }
    }
}
