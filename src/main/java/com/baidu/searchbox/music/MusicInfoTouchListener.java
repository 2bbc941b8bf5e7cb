/*
 * Closes the host activity when the user drags down across the view by more than a quarter of its
 * height. The downward drag is measured from ACTION_DOWN to ACTION_UP in raw screen coordinates.
 * The close is logged as a slide_down event tagged with the fragment's mode.
 */
package com.baidu.searchbox.music;

import android.view.MotionEvent;
import android.view.View;

public class MusicInfoTouchListener implements View.OnTouchListener {
    public final MusicInfoFragment fragment;
    /**
     * Holds the raw Y of the press until release, then the drag delta, and is reset to 0 after
     * each release.
     */
    public int distance;

    public MusicInfoTouchListener(MusicInfoFragment fragment) {
        this.fragment = fragment;
        distance = 0;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            distance = (int) event.getRawY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // For example, a press at 400 released at 700 gives 300. On a view 1000 pixels tall
            // the threshold is 250, so the activity finishes. Upward drags give a negative value
            // and never close it.
            distance = (int) event.getRawY() - distance;
            if (distance > view.getHeight() / 4) {
                com.baidu.searchbox.music.ubc.MusicUbcReporter.reportEvent("slide_down", "full",
                        com.baidu.searchbox.music.ubc.MusicUbcReporter.getSourceName(MusicInfoFragment.getMode(fragment)), null, null);
                fragment.getActivity().finish();
            }
            distance = 0;
        }
        // Consuming every event is what keeps the ACTION_UP for this gesture coming to this view.
        return true;
    }
}
