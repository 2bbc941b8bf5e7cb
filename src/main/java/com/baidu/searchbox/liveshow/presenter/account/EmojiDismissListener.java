/*
 * Dismiss listener that clears the shared ImageSelection whenever its dialog closes, so images
 * picked in one compose session do not remain selected for the next.
 */
package com.baidu.searchbox.liveshow.presenter.account;

import android.content.DialogInterface;

import com.baidu.searchbox.ugc.util.ImageSelection;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class EmojiDismissListener implements DialogInterface.OnDismissListener {

    public final LiveMessagePresenter owner;
    public static Interceptable $ic;

    public EmojiDismissListener(LiveMessagePresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if ($ic != null) {
            InterceptResult invocationResult = $ic.invokeL(27717, this, dialog);
            if (invocationResult != null) {
                return;
            }
        }

        // The selection is cleared through a static call, so this also resets the selected count
        // that EmojiInputListener checks when the text is cleared.
        ImageSelection.clear();
    }
}
