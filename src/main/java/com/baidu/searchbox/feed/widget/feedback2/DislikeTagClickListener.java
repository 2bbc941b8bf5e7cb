/*
 * Handles a tap on one dislike tag. It flips the selected flag of the FeedbackTagModel stored on
 * the view, mirrors the flag into the view's selected state, and asks the popup to refresh its
 * confirm button and redraw.
 */
package com.baidu.searchbox.feed.widget.feedback2;

import android.view.View;

import com.baidu.searchbox.feed.model.FeedbackTagModel;

public class DislikeTagClickListener implements View.OnClickListener {
    private final DislikePopupView dislikeView;

    public DislikeTagClickListener(DislikePopupView dislikeView) {
        this.dislikeView = dislikeView;
    }

    @Override
    public void onClick(View v) {
        Object object = v.getTag();
        if (object != null && object instanceof FeedbackTagModel) {
            FeedbackTagModel tagModel = (FeedbackTagModel) object;
            tagModel.selected = !tagModel.selected;
            // The view's selected state drives its state-based text colour and background, so the
            // tag appears highlighted.
            v.setSelected(tagModel.selected);
            dislikeView.updateConfirmButton();
            if (dislikeView.popupLayout != null) {
                dislikeView.popupLayout.invalidate();
            }
        }
    }
}
