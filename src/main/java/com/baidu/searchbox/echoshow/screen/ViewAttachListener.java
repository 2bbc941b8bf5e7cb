/*
 * Ties the Suggestions subscription to the view's window attachment: it subscribes on attach and
 * unregisters on detach, passing this listener instance to both calls.
 */
package com.baidu.searchbox.echoshow.screen;

import android.view.View;

import com.baidu.android.app.event.RxBus;

public class ViewAttachListener implements View.OnAttachStateChangeListener {
    public final VoiceSpeechScreenPresenter presenter;

    public ViewAttachListener(VoiceSpeechScreenPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        RxBus.subscribeStickyDefault(this, VoiceSpeechScreenPresenter.Suggestions.class, new SuggestionsCallback(this));
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        RxBus.unregister(this);
    }
}
