/*
 * Reacts to page changes in the ViewPager-based introduction. On each selection it records the new
 * position on the owner, hands it to the owner's selection handling and redraws the page dots.
 * Once scrolling settles, it reports the current item as idle. It reaches the owner's pager and
 * dots layout through static accessors on ViewPagerIntroduction, and reuses the dot style Bundle
 * given at construction.
 */
package com.baidu.searchbox.introduction;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.baidu.searchbox.ui.Workspace;

public class IntroPageChangeListener implements ViewPager.OnPageChangeListener {

    public final ViewPagerIntroduction owner;
    public final Bundle extras;

    public IntroPageChangeListener(ViewPagerIntroduction owner, Bundle extras) {
        this.owner = owner;
        this.extras = extras;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 0:
                break;

            case 1:
                break;

            case 2:
                break;

            case 3:
                // Only the fourth page (index 3) clears the pager background; other positions
                // leave it as it was.
                ViewPagerIntroduction.getViewPager(owner).setBackgroundResource(android.R.color.transparent);
                break;

            default:
                break;
        }
        ViewPagerIntroduction.setCurrentPosition(owner, position);
        ViewPagerIntroduction.handlePageSelected(owner, position);
        // The dot count is the adapter's page count, not the attached children, which can be fewer
        // since offscreen pages are removed.
        Workspace.updateDots(ViewPagerIntroduction.getDotsLayout(owner), ViewPagerIntroduction.getViewPager(owner).getAdapter().getCount(),
                position, extras);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Only the idle state triggers the call, so a drag that ends fires it once; the position
        // comes from getCurrentItem because this callback carries none.
        if (state == android.support.v4.view.ViewPager.SCROLL_STATE_IDLE) {
            ViewPagerIntroduction.handlePageIdle(owner,
                    ViewPagerIntroduction.getViewPager(owner).getCurrentItem());
        }
    }
}
