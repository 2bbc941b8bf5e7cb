/*
 * Routes button presses on the pictures action bar to the activity it was built with: close
 * finishes it without a transition, dislike and like call the matching activity handlers, and any
 * other button type is ignored.
 */
package com.baidu.searchbox.lockscreen.pictures;

import com.baidu.searchbox.lockscreen.pictures.view.PicturesActionBar;
import com.baidu.titan.runtime.Interceptable;

/**
 * ActionBar事件
 */
public class ActionBarListener implements PicturesActionBar.ButtonListener {

    /**
     * When set and it returns non-null for a call, each method here returns before running its own
     * body.
     */
    public static Interceptable $ic;

    public final LockScreenPicturesActivity activity;

    public ActionBarListener(LockScreenPicturesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(PicturesActionBar.ButtonType type) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(29916, this, type) != null) {
            return;
        }
        switch (type) {
            case TYPE_CLOSE: {
                activity.finishWithoutTransition();
                break;
            }
            case TYPE_DISLIKE: {
                activity.onNotRecommended();
                break;
            }
            case TYPE_LIKE: {
                activity.onLike();
                break;
            }
            default:
                break;
        }
    }
}
