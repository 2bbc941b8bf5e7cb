/*
 * Drives the level of the ASRAnimationView volume display by running every 50 ms on the view's
 * queue. Each run scales the current volume percent to a whole level from 0 to 6. The level jumps
 * up at once but falls by at most one per tick, and the result is also stored as the last level.
 * It then reschedules the view's update task.
 */
package com.baidu.mms.voicesearch.voice.view;

import com.baidu.titan.runtime.Interceptable;

public class AnimationUpdateTask implements Runnable {
    // Titan hotfix interceptor
    public static Interceptable $ic;
    public final ASRAnimationView animationView;

    public AnimationUpdateTask(ASRAnimationView aSRAnimationView) {
        this.animationView = aSRAnimationView;
    }

    @Override // java.lang.Runnable
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(29924, this) == null) {
            // Maps 0–100 percent onto 0–6 by truncation, so 50 percent gives 50 × 6 / 100 = 3.0,
            // or level 3, and 99 percent gives 5.94, or level 5.
            int volumeLevelPercent = (int) (0 + ((ASRAnimationView.getVolumeLevelPercent(this.animationView) * 6.0d) / 100.0d));
            if (volumeLevelPercent > ASRAnimationView.getCurrentLevel(this.animationView)) {
                ASRAnimationView.setCurrentLevel(this.animationView, volumeLevelPercent);
            } else {
                // A falling volume decays one step per tick, so the display eases down. For
                // example, a current level of 5 and a new level of 2 give max(2, 4) = 4.
                ASRAnimationView.setCurrentLevel(this.animationView, Math.max(volumeLevelPercent, ASRAnimationView.getCurrentLevel(this.animationView) - 1));
            }
            // Caps the level at 6 for a volume percent above 100.
            ASRAnimationView.setCurrentLevel(this.animationView, Math.min(6, ASRAnimationView.getCurrentLevel(this.animationView)));
            // At silence there is a one-in-four chance each tick of showing level 1, so the
            // display still flickers slightly.
            if (ASRAnimationView.getCurrentLevel(this.animationView) == 0 && ((int) (Math.random() * 4.0d)) == 0) {
                ASRAnimationView.setCurrentLevel(this.animationView, 1);
            }
            ASRAnimationView.setLastLevel(this.animationView, ASRAnimationView.getCurrentLevel(this.animationView));
            // Removing any pending copy first means only one update stays queued, however often
            // this runs.
            this.animationView.removeCallbacks(ASRAnimationView.getUpdateTask(this.animationView));
            this.animationView.postDelayed(ASRAnimationView.getUpdateTask(this.animationView), 50);
        }
    }
}
