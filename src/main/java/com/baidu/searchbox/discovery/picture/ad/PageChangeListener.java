/*
 * Forwards ViewPager page events from a PictureBaseView to that view's OnPictureListener, passing
 * the adapter's data size as the count. On selection it also refreshes the newly selected page's
 * view. When the pager starts settling on a different page, it resets the zoom of the page it
 * left. lastPage is the only state of its own and starts at page 0.
 */
package com.baidu.searchbox.discovery.picture.ad;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.baidu.searchbox.discovery.picture.utils.ShareInfo;
import com.baidu.searchbox.discovery.picture.widget.PictureBrowseView;
import com.baidu.titan.runtime.Interceptable;

public class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    // Hotfix interceptor; a non-null result from it replaces the method body.
    public static Interceptable $ic = null;
    public final PictureBaseView owner;
    /**
     * Page whose scale is reset next; it changes only when the pager settles toward a different
     * page, so it trails the current item.
     */
    public int lastPage = 0;

    public PageChangeListener(PictureBaseView owner) {
        this.owner = owner;
    }

    @Override // android.support.v4.view.ViewPager.SimpleOnPageChangeListener, android.support.v4.view.ViewPager.OnPageChangeListener
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(5173, this, new Object[]{Integer.valueOf(position), Float.valueOf(positionOffset), Integer.valueOf(positionOffsetPixels)}) == null) {
            if (PictureBaseView.listenerOf(this.owner) != null) {
                // Called for every scroll step, and the data size is read from the adapter on each
                // call.
                PictureBaseView.listenerOf(this.owner).onAlphaChanged(position, positionOffset, positionOffsetPixels, PictureBaseView.adapterOf(this.owner).getDataSize());
            }
        }
    }

    @Override // android.support.v4.view.ViewPager.OnPageChangeListener
    public void onPageSelected(int position) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(5174, this, position) == null) {
            if (PictureBaseView.listenerOf(this.owner) != null) {
                // The ShareInfo is read from the owner's data list at the index the pager reports,
                // so that list must line up with the adapter's pages.
                PictureBaseView.listenerOf(this.owner).onPictureSelected(position, PictureBaseView.adapterOf(this.owner).getDataSize(), (ShareInfo) PictureBaseView.dataListOf(this.owner).get(position));
            }
            // instanceof also rejects null, so refreshState runs only when a PictureBrowseView is
            // cached for that position.
            View view = PictureBaseView.adapterOf(this.owner).getCachedView(position);
            if (view instanceof PictureBrowseView) {
                ((PictureBrowseView) view).refreshState();
            }
        }
    }

    @Override // android.support.v4.view.ViewPager.SimpleOnPageChangeListener, android.support.v4.view.ViewPager.OnPageChangeListener
    public void onPageScrollStateChanged(int state) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(5172, this, state) == null) {
            // When the pager starts settling on another page, reset the previous page's scale.
            if (state == 2 && this.lastPage != PictureBaseView.pagerOf(this.owner).getCurrentItem()) {
                // Example: the user zooms page 3 and swipes to page 4. When the state becomes
                // SCROLL_STATE_SETTLING (2) and the current item already reads 4, page 3 is reset
                // to scale 1.0 and lastPage becomes 4.
                View view = PictureBaseView.adapterOf(this.owner).getCachedView(this.lastPage);
                if (view instanceof PictureBrowseView) {
                    ((PictureBrowseView) view).setScale(1.0f);
                }
                this.lastPage = PictureBaseView.pagerOf(this.owner).getCurrentItem();
            }
        }
    }
}
