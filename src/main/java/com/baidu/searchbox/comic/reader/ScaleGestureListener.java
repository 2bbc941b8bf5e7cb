/*
 * Scale listener that drives pinch zoom for ZoomGestureHelper. A pinch begins by zeroing the
 * translation and marking the helper as scaling. Each step multiplies the helper's scale by the
 * detector's factor around the current focus and redraws. The pinch ends by reporting zoomin or
 * zoomout and, if the scale has left the range 1 to 2, animating it back to the nearer bound.
 */
package com.baidu.searchbox.comic.reader;

import android.util.Log;
import android.view.ScaleGestureDetector;

public class ScaleGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final ZoomGestureHelper helper;

    public ScaleGestureListener(ZoomGestureHelper helper){
        super();
        this.helper = helper;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Clear the translation while scaling.
        helper.setDeltaX(helper.setDeltaY(0));
        // While scaling is true, the helper skips both drag handling and canvas translation; a
        // later UP or CANCEL clears the flag.
        helper.setScaling(true);
        return true;
    }
    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        helper.setFocalX(detector.getFocusX());
        helper.setFocalY(detector.getFocusY());
        final float mScaleFactor = detector.getScaleFactor();
        // The scale compounds multiplicatively, so factors of 1.1 and then 1.2 starting from 1.0
        // give 1.32.
        helper.setScale(helper.getScale() * mScaleFactor);
        helper.getView().invalidate();

        if (helper.getGestureListener() != null) {
            helper.getGestureListener().onScale(detector);
        }

        if (ZoomGestureHelper.isDebug()) {
            Log.e(ZoomGestureHelper.getTag(), "focalX: " + helper.getFocalX() + "; focalY: " + helper.getFocalY() + "; deltaX: " + helper.getDeltaX() + "; deltaY: " + helper.getDeltaY() + "; mScaleFactor: " + helper.getScale());
        }

        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {

        // A scale of exactly 1 is reported as zoomout.
        if (helper.getScale() > 1f) {
            helper.reportEvent("zoomin");
        } else {
            helper.reportEvent("zoomout");
        }

        // A scale outside 1 to 2 is animated over 300 ms. For example, 2.5 shrinks to 2, while 0.7
        // grows to 1 with zoomIn set so that ZoomAnimator raises the value.
        if (helper.getScale() > 2f || helper.getScale() < 1f) {
            helper.setAnimDuration(300 );

            float endScale = 2f;
            boolean zoomIn = false;

            if (helper.getScale() < 1f) {
                endScale = 1.f;
                zoomIn = true;
            }

            helper.setAnimating(true);
            // Animating is set before the animator is posted because ZoomAnimator keeps resetting
            // translation and redrawing only while the flag stays true.
            ZoomGestureHelper.ZoomAnimator animator = helper.new ZoomAnimator(zoomIn, helper.getScale(), endScale);
            helper.getView().postOnAnimation(animator);
        }

    }

}
