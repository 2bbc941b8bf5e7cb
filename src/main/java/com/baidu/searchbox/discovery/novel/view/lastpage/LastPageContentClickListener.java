/*
 * Starts the content view's hide animation when the clicked view has the id left_zone; clicks on
 * any other view are ignored.
 */
package com.baidu.searchbox.discovery.novel.view.lastpage;

import android.view.View;

import com.baidu.searchbox.R;

public class LastPageContentClickListener implements View.OnClickListener {

    public final LastPageContentView contentView;

    public LastPageContentClickListener(LastPageContentView contentView) {
        this.contentView = contentView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_zone:
                contentView.startAnimation(LastPageContentView.getHideAnimation(contentView));
                break;
        }
    }
}
