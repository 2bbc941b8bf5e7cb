/*
 * Click handler that asks the attention fragment to fetch its follow data again each time the view
 * is tapped.
 */
package com.baidu.searchbox.home.fragment;

import android.view.View;

public class ActionClickListener implements View.OnClickListener {

    public final AttentionFragment fragment;

    public ActionClickListener(AttentionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.fetchFollowData();
    }

}
