/*
 * Forwards clicks on its view to the owning ShelfEmptyView's listener as onSecondAction; while no
 * listener is set, clicks are ignored.
 */
package com.baidu.searchbox.comic.view;

import android.view.View;

public class EmptySecondActionClickListener implements View.OnClickListener{
    public final ShelfEmptyView owner;

    public EmptySecondActionClickListener(ShelfEmptyView view) {
        this.owner = view;
    }

    @Override
    public void onClick(View view) {
        if (owner.actionListener != null) {
            owner.actionListener.onSecondAction();
        }
    }

}
