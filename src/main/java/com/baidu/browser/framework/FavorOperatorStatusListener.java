/*
 * Updates the toolbar star once a favorite operation finishes. A successful add marks the star and
 * animates it, and a successful remove unmarks it without animation; other statuses change
 * nothing.
 */
package com.baidu.browser.framework;

import com.baidu.searchbox.sync.business.favor.FavorUIOperator;
import com.baidu.searchbox.sync.business.favor.db.FavorCallback;

public class FavorOperatorStatusListener implements FavorCallback {
    public final BdFrameView frameView;

    public FavorOperatorStatusListener(BdFrameView frameView) {
        this.frameView = frameView;
    }

    @Override
    public void onResult(Object cookie) {
        // The cookie must be an OperatorStatus, or the cast throws ClassCastException.
        FavorUIOperator.OperatorStatus status = (FavorUIOperator.OperatorStatus) cookie;
        if (status == FavorUIOperator.OperatorStatus.ADD_SUCCESS || status == FavorUIOperator.OperatorStatus.REMOVE_SUCCESS) {
            // Only the two success statuses reach this point, so the default branch below is never
            // taken.
            frameView.mNewToolBar.resetStarState();
            switch (status) {
                case ADD_SUCCESS:
                    frameView.mNewToolBar.setStarred(true);
                    frameView.mNewToolBar.setStarAnimated(true);
                    break;
                case REMOVE_SUCCESS:
                    frameView.mNewToolBar.setStarred(false);
                    frameView.mNewToolBar.setStarAnimated(false);
                    break;
                default:
                    break;
            }
        }
    }
}
