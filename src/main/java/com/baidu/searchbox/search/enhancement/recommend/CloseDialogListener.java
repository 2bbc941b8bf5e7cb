/*
 * Click handler that RecommendGuideView.onClick passes to EnhancementManager.onRecommendClosed; a
 * click records close action 2, slides the panel out and removes the recommend word from
 * EnhancementManager.
 */
package com.baidu.searchbox.search.enhancement.recommend;

import android.content.DialogInterface;

import com.baidu.searchbox.search.enhancement.EnhancementManager;
import com.baidu.titan.runtime.Interceptable;

public class CloseDialogListener implements DialogInterface.OnClickListener {
    public static Interceptable $ic;
    public final RecommendGuideView guideView;

    public CloseDialogListener(RecommendGuideView guideView) {
        this.guideView = guideView;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLI(42854, this, dialog, which) == null) {
            // The close action stored here is reported by commitClose once the view is set to
            // GONE.
            RecommendGuideView.updateCloseAction(this.guideView, 2);
            this.guideView.slideOut();
            EnhancementManager.removeEnhancement(RecommendGuideView.getRecommendWordOf(this.guideView));
        }
    }
}
