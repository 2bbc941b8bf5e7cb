/*
 * Receives events as plain Objects, casts each one to ToolCommentShowEvent and asks the fragment
 * to show the tool comment if needed. A null event is ignored, while an object of any other type
 * fails the cast with a ClassCastException.
 */
package com.baidu.searchbox.home.fragment;

import com.baidu.searchbox.sociality.bdcomment.data.ToolCommentShowEvent;

import rx.functions.Action1;

/**
 * ToolCommentShowEvent receiver
 */
public class ToolCommentShowAction implements Action1<Object> {
    public final NewsDetailFragment fragment;

    public ToolCommentShowAction(NewsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object o) {
        showToolComment((ToolCommentShowEvent) o);
    }

    public void showToolComment(ToolCommentShowEvent event) {
        if (event != null) {
            fragment.toolCommentShowIfNeed();
        }
    }
}
