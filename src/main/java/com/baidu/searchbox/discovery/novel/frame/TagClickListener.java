/*
 * Opens the novel result page for the query stored as a String in the clicked view's tag, sent as
 * a typed search rather than a suggestion; the frame installs this listener as the adapter's
 * clear-click listener.
 */
package com.baidu.searchbox.discovery.novel.frame;

import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class TagClickListener implements View.OnClickListener {

    public static Interceptable $ic;
    public final NovelSearchFrame frame;

    public TagClickListener(NovelSearchFrame frame) {
        this.frame = frame;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(48623, this, v) != null) {
            return;
        }
        String actualQuery = (String) v.getTag();
        NovelSearchFrame.openResultPageOf(this.frame, actualQuery, false);
    }
}
