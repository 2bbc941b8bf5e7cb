/*
 * Rx action that receives a loaded file path for a teletext voice item. It tells the presenter
 * that loading has finished and, when a path arrived, performs a click on the stored view.
 */
package com.baidu.searchbox.liveshow.presenter.widget;

import android.text.TextUtils;
import android.view.View;

import com.baidu.titan.runtime.Interceptable;

import rx.functions.Action1;

public class ClickOnTextLoaded implements Action1<String> {
    public static Interceptable $ic;
    public final View view;
    public final TeletextVoicePresenter presenter;

    public ClickOnTextLoaded(TeletextVoicePresenter presenter, View view) {
        this.presenter = presenter;
        this.view = view;
    }

    @Override
    public void call(String filePath) {
        onTextLoaded(filePath);
    }

    public void onTextLoaded(String filePath) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(28506, this, filePath) != null) {
            return;
        }
        // Loading is marked finished before the path is checked, so a failed load still clears the
        // loading state.
        TeletextVoicePresenter.onLoadFinished(presenter);
        // A null or empty path skips the click.
        if (!TextUtils.isEmpty(filePath)) {
            this.view.performClick();
        }
    }
}
