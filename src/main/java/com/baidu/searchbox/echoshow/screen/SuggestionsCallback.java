/*
 * Receives Suggestions events from the subscription that ViewAttachListener sets up and hands them
 * to that listener's presenter, which checks them against the current feed.
 */
package com.baidu.searchbox.echoshow.screen;

import rx.functions.Action1;

public class SuggestionsCallback implements Action1<VoiceSpeechScreenPresenter.Suggestions> {
    public final ViewAttachListener owner;

    public SuggestionsCallback(ViewAttachListener owner) {
        this.owner = owner;
    }

    @Override
    public void call(VoiceSpeechScreenPresenter.Suggestions suggestions) {
        VoiceSpeechScreenPresenter.dispatchSuggestions(owner.presenter, suggestions);
    }
}
