/*
 * Builds the introduction screen from the shared introduction layout, showing its ViewPager
 * instead of the Workspace. createView fills an IntroPagerAdapter with plain pages and one
 * entrance page, draws the dots, and registers an IntroPageChangeListener that holds this builder
 * and the dot settings. Static helpers expose the pager and dots and update currentPosition from
 * outside the instance. release clears the pager's views.
 */
package com.baidu.searchbox.introduction;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.searchbox.R;
import com.baidu.searchbox.ui.Workspace;

/**
 * Introduction paged by a ViewPager: the four pages of IntroPagerAdapter with dots below. The
 * last page enters the app through its entrance button, which hands the root view to the
 * IntroCallback of params[0].
 */
public class ViewPagerIntroduction extends IntroductionBuilder {
    public ViewPager viewPager;
    public ViewGroup dotsLayout;
    public View rootView;
    public IntroductionSlipBuilder.IntroCallback callback;
    public int currentPosition;
    public IntroPagerAdapter adapter;

    public static ViewPager getViewPager(ViewPagerIntroduction owner) {
        return owner.viewPager;
    }

    public static ViewGroup getDotsLayout(ViewPagerIntroduction owner) {
        return owner.dotsLayout;
    }

    public static void setCurrentPosition(ViewPagerIntroduction owner, int position) {
        owner.currentPosition = position;
    }

    /** The dots stay hidden on the last page, which holds the entrance button. */
    public static void handlePageSelected(ViewPagerIntroduction owner, int position) {
        if (owner.dotsLayout != null) {
            // The last index is count - 1: with a count of 4, position 3 hides the dots and
            // positions 0 to 2 show them.
            owner.dotsLayout.setVisibility(position == owner.adapter.getCount() - 1 ? View.GONE : View.VISIBLE);
        }
    }

    /** Settling on a page keeps the recorded position in step with the pager. */
    public static void handlePageIdle(ViewPagerIntroduction owner, int position) {
        owner.currentPosition = position;
    }

    @Override
    public View createView() {
        // Without an inflater no view can be built, and the caller gets null.
        if (mInflater == null) {
            return null;
        }
        if (params != null && params.size() > 0) {
            // params[0] must be an IntroCallback; any other type throws ClassCastException here.
            callback = (IntroductionSlipBuilder.IntroCallback) params.get(0);
        }
        rootView = mInflater.inflate(R.layout.introduction, parentView, false);
        rootView.findViewById(R.id.workspace).setVisibility(View.GONE);
        viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
        viewPager.setVisibility(View.VISIBLE);
        dotsLayout = (ViewGroup) rootView.findViewById(R.id.dots_layout);
        adapter = new IntroPagerAdapter(mInflater, callback);
        int count = adapter.getCount();
        // count - 1 plain pages plus the entrance page below give the adapter exactly getCount
        // views, as long as its list starts empty.
        for (int i = 0; i < count - 1; i++) {
            adapter.views.add(mInflater.inflate(R.layout.introduction_page, viewPager, false));
        }
        View entrancePage = mInflater.inflate(R.layout.introduction_service_protocol, viewPager, false);
        entrancePage.findViewById(R.id.introduction_entrance).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback from params, the entrance button does nothing.
                if (callback != null) {
                    callback.onEnter(rootView);
                }
            }
        });
        adapter.views.add(entrancePage);
        viewPager.setAdapter(adapter);
        Bundle data = new Bundle();
        data.putInt("KEY_POINT_MARGIN", mContext.getResources().getDimensionPixelSize(R.dimen.user_guider_dot_margin));
        data.putInt("KEY_DOT_RES", R.drawable.dot);
        data.putInt("KEY_DOT_CURRENT_RES", R.drawable.dot_current);
        dotsLayout.setVisibility(View.VISIBLE);
        // The dots start with index 0 as current, matching the pager's first page.
        Workspace.updateDots(dotsLayout, count, 0, data);
        viewPager.setOnPageChangeListener(new IntroPageChangeListener(this, data));
        return rootView;
    }

    @Override
    public void release() {
        if (viewPager != null) {
            // Before createView the pager is null, and release does nothing.
            viewPager.removeAllViews();
        }
    }
}
