/*
 * Reacts to LiveMessagePresenter's message edit field. It shows the count out of 200 in
 * numberText, turns the count red and disables publishing past 200, and re-enables publishing
 * within the limit unless a send is in flight. Clearing the input disables publishing only when no
 * image is selected either. back dismisses the owner's dialog when it is showing.
 */
package com.baidu.searchbox.liveshow.presenter.account;

import com.baidu.searchbox.R;
import com.baidu.searchbox.ugc.emoji.EmojiconEditText;
import com.baidu.searchbox.ugc.util.ImageSelection;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class EmojiInputListener implements EmojiconEditText.InputCountListener {

    public final LiveMessagePresenter owner;
    public static Interceptable $ic;

    public EmojiInputListener(LiveMessagePresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onInputCountChanged(int count) {
        if ($ic != null) {
            InterceptResult invocationResult = $ic.invokeI(27713, this, count);
            if (invocationResult != null) {
                return;
            }
        }

        owner.numberText.setText(count + "/200");
        // Example: count 201 shows 201/200 in red with publishing off; count 200 shows 200/200 in
        // the normal colour, and publishing comes back on unless owner.sending is true.
        if (count > 200) {
            owner.numberText.setTextColor(owner.liveActivity.getResources().getColor(R.color.red));
            owner.disablePublishButton();
        } else {
            owner.numberText.setTextColor(owner.liveActivity.getResources().getColor(R.color.liveshow_dialog_editnumber_color));
            // SendResultAction resets owner.sending and re-enables the button itself, so this
            // check keeps the button off while a send is pending.
            if (!owner.sending) {
                owner.enablePublishButton();
            }
        }
    }

    @Override
    public void onInputCleared(int count) {
        if ($ic != null) {
            InterceptResult invocationResult = $ic.invokeI(27714, this, count);
            if (invocationResult != null) {
                return;
            }
        }

        owner.numberText.setText(count + "/200");
        // With zero characters, a selected image alone still allows publishing; this branch does
        // not reset the count colour.
        if (count == 0) {
            if (ImageSelection.getSelectedCount() == 0) {
                owner.disablePublishButton();
            }
        } else {
            owner.numberText.setTextColor(owner.liveActivity.getResources().getColor(R.color.liveshow_dialog_editnumber_color));
            if (!owner.sending) {
                owner.enablePublishButton();
            }
        }
    }

    @Override
    public void back() {
        if ($ic != null) {
            InterceptResult invocationResult = $ic.invokeV(27712, this);
            if (invocationResult != null) {
                return;
            }
        }

        if (owner.dialog != null && owner.dialog.isShowing()) {
            owner.dialog.dismiss();
        }
    }

    @Override
    public void onInputEvent(int event) {
        if ($ic != null) {
            InterceptResult invocationResult = $ic.invokeI(27715, this, event);
            if (invocationResult != null) {
                return;
            }
        }
    }
}
