/*
 * Runnable that RecommendGuideView.setVisibility posts with the recommend timeout; when it fires
 * it removes the current recommend word from EnhancementManager, records close action 3, slides
 * the panel out and logs a "timeout" close event.
 */
package com.baidu.searchbox.search.enhancement.recommend;

import com.baidu.searchbox.search.enhancement.EnhancementManager;
import com.baidu.titan.runtime.Interceptable;

public class AutoCloseTask implements Runnable {
    public static Interceptable $ic;
    public final RecommendGuideView guideView;

    public AutoCloseTask(RecommendGuideView view) {
        this.guideView = view;
    }

    @Override // java.lang.Runnable
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(42856, this) == null) {
            // The word stays null until setData receives a non-null state, so the removal is
            // skipped before any data is bound.
            if (RecommendGuideView.getRecommendWordOf(this.guideView) != null) {
                EnhancementManager.removeEnhancement(RecommendGuideView.getRecommendWordOf(this.guideView));
            }
            RecommendGuideView.updateCloseAction(this.guideView, 3);
            this.guideView.slideOut();
            RecommendGuideView.sendCloseUbcOf(this.guideView, "timeout");
        }
    }
}
