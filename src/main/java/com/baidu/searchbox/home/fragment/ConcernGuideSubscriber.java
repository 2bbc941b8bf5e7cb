/*
 * Receives events from an Rx stream and acts only on a comment-type ConcernGuideEvent raised by
 * the same class as the fragment's context. It then calls the page's stored follow JavaScript
 * callback with an empty argument, and only if that callback name is non-empty.
 */
package com.baidu.searchbox.home.fragment;

import android.text.TextUtils;

import com.baidu.searchbox.sociality.bdcomment.data.ConcernGuideEvent;

import rx.functions.Action1;

public class ConcernGuideSubscriber implements Action1 {

    public final NewsDetailFragment fragment;

    public ConcernGuideSubscriber(NewsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object o) {
        // The cast assumes the stream emits only ConcernGuideEvent objects; any other type throws
        // ClassCastException here.
        handleConcernGuide((ConcernGuideEvent) o);
    }

    public void handleConcernGuide(ConcernGuideEvent event) {
        if (event != null && event.getClazzOfInvoker() != null && event.getClazzOfInvoker().equals(
                fragment.mContext == null ? null : fragment.mContext.getClass())
                && !TextUtils.isEmpty(event.getType())
                && event.getType().equals("comment")
                && !TextUtils.isEmpty(fragment.mFollowCallBack)) {
            fragment.onJsCallback(fragment.mFollowCallBack,"");
        }
    }
}
