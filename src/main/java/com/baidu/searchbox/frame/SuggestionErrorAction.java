package com.baidu.searchbox.frame;

import android.util.Log;

import rx.functions.Action1;

/**
 * A failed suggestion stream: logged; the list keeps what it shows.
 */
class SuggestionErrorAction implements Action1<Throwable> {
    final SearchFrame searchFrame;

    SuggestionErrorAction(SearchFrame searchFrame) {
        this.searchFrame = searchFrame;
    }

    @Override
    public void call(Throwable throwable) {
        Log.w("SearchFrame", "suggestions failed", throwable);
    }
}
