/*
 * When a scheme finishes executing, passes the builder's current text and the value 20L to the
 * fragment's execSchemeCallback. The builder is read at that moment, not at construction.
 */
package com.baidu.searchbox.home.fragment;

/**
 * 执行scheme callback
 */
public class SchemeExecCallback implements NewsDetailFragment.SchemeCallback {
    public final NewsDetailFragment fragment;
    public final StringBuilder builder;

    public SchemeExecCallback(NewsDetailFragment fragment, StringBuilder builder) {
        this.fragment = fragment;
        this.builder = builder;
    }

    @Override
    public void onSchemeExecuted() {
        fragment.execSchemeCallback(builder.toString(), 20L);
    }
}
