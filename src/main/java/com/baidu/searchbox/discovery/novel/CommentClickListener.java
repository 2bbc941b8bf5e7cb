/*
 * Click handler that takes a click and does nothing; the comment adapter sets it on whole rows and
 * on praise areas that may not be praised, so taps there have no effect.
 */
package com.baidu.searchbox.discovery.novel;

import android.view.View;

public class CommentClickListener implements View.OnClickListener {


    public final CommentListAdapter outerAdapter;

    public CommentClickListener(CommentListAdapter outerAdapter) {
        this.outerAdapter = outerAdapter;
    }

    @Override
    public void onClick(View v) {
        /**
         * Nothing to do
         *
         */
    }
}
