/*
 * Reacts to doodle strokes; only the start of a stroke does anything, and the move and end
 * callbacks are empty.
 */
package com.baidu.searchbox.share.social.share.shotshare;

public class DoodleEventListener implements Doodle.DoodleEvent {
    public final EditorTabListener mHolder;

    public DoodleEventListener(EditorTabListener holder) {
        mHolder = holder;
    }

    @Override
    public void onStrokeStart() {
        // doodle clean state
        if (mHolder.mActivity.doodle.getPaintStyle() == 1) {
            // Style 1 is what PaintSelectListener sets for its three color pens; a stroke in it
            // restores the clear button and sets paintEnabled, so sharing reports "paint".
            mHolder.mActivity.doodleClear.setAlpha(1f);
            mHolder.mActivity.paintEnabled = true;

        }
    }

    @Override
    public void onStrokeMove() {

    }

    @Override
    public void onStrokeEnd() {

    }
}
