/*
 * Click listener for the message input that shows the cursor and either closes the emoji panel or
 * records that the soft keyboard is now up.
 */
package com.baidu.searchbox.liveshow.presenter.account;

import android.view.View;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class InputClickListener implements View.OnClickListener {

    public final LiveMessagePresenter owner;
    public static Interceptable $ic;

    public InputClickListener(LiveMessagePresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if ($ic != null) {
            InterceptResult invocationResult = $ic.invokeL(27710, this, v);
            if (invocationResult != null) {
                return;
            }
        }

        owner.editText.setCursorVisible(true);
        // Only one state changes per click: keyboardShown is set only when the emoji panel was not
        // showing.
        if (owner.emojiPanelShown) {
            owner.hideEmojiPanel();
        } else {
            owner.keyboardShown = true;
        }
    }
}
