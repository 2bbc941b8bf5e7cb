/*
 * Keeps the carousel's dot indicator in step with the ViewPager by passing each newly selected
 * page index to updateDotSelection(). Scroll progress and scroll state changes are ignored.
 */
package com.baidu.searchbox.feed.template;

import android.support.v4.view.ViewPager;

public class CarouselPageChangeListener implements ViewPager.OnPageChangeListener {

    public final FeedCarouselImgView carouselView;

    public CarouselPageChangeListener(FeedCarouselImgView carouselView) {
        this.carouselView = carouselView;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        carouselView.updateDotSelection(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
