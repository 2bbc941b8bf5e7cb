/*
 * Toggles the selection flag of the FeedbackTagModel attached to a clicked tag view, mirrors it
 * into the view's selected state, then asks the owning FeedbackPopup to refresh its OK button.
 */
package com.baidu.searchbox.feed.widget.feedback2;

import android.view.View;

import com.baidu.searchbox.feed.model.FeedbackTagModel;

public class TagClickListener implements View.OnClickListener {

    public final FeedbackPopup popup;

    public TagClickListener(FeedbackPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        // Views without a model attached are ignored.
        if (tag != null && tag instanceof FeedbackTagModel) {
            FeedbackTagModel tvTag = (FeedbackTagModel) tag;
            if (tvTag.selected) {
                tvTag.selected = false;
            } else {
                tvTag.selected = true;
            }
            v.setSelected(tvTag.selected);
            FeedbackPopup.refresh(popup);
        }
    }
}
