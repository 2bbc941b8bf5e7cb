/*
 * Hosts a picture pager. createView inflates the layout into a parent and finds the pager and the
 * guide view. bindData then stores the adapter and list, configures the pager, and may show the
 * guide once. For the guide, showUserGuide clears a stored preference flag and posts ShowGuideTask
 * after 100 ms; that task makes the guide visible and starts the 3-second fade from
 * createFadeOutAnimation, and FadeOutListener hides the guide when the fade ends. setCurrentPage
 * moves the pager and reports the position, adapter size and item to the OnPictureListener. The
 * static accessors give those helper classes access to the fields.
 */
package com.baidu.searchbox.discovery.picture.ad;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.baidu.fresco.view.MultiViewPager;
import com.baidu.searchbox.R;
import com.baidu.searchbox.common.util.NetworkUtils;
import com.baidu.searchbox.discovery.picture.browse.BasePictureAdapter;
import com.baidu.searchbox.discovery.picture.utils.PictureBrowsePageTransformer;
import com.baidu.searchbox.discovery.picture.utils.PictureCachePrefs;
import com.baidu.searchbox.discovery.picture.utils.ShareInfo;
import com.baidu.searchbox.discovery.picture.widget.PictureBrowseView;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;

public class PictureBaseView {
    // Hotfix interceptor; a non-null result from it replaces the method body.
    public static Interceptable $ic;
    public View userGuideView;
    public Activity activity;
    public MultiViewPager viewPager;
    public BasePictureAdapter adapter;
    /**
     * After bindData or setData this is never null, because ensureList replaces a null list with
     * an empty one.
     */
    public ArrayList<ShareInfo> dataList;
    public OnPictureListener pageListener;

    public static OnPictureListener listenerOf(PictureBaseView baseView) {
        return baseView.pageListener;
    }

    public static BasePictureAdapter adapterOf(PictureBaseView baseView) {
        return baseView.adapter;
    }

    public static ArrayList dataListOf(PictureBaseView baseView) {
        return baseView.dataList;
    }

    public static MultiViewPager pagerOf(PictureBaseView baseView) {
        return baseView.viewPager;
    }

    public static View guideViewOf(PictureBaseView baseView) {
        return baseView.userGuideView;
    }

    /**
     * With a non-null parent, inflate attaches the layout and returns the parent itself, so the
     * returned view and the lookups cover the parent's whole tree; with a null parent the bare
     * inflated layout is returned.
     */
    public View createView(Activity act, ViewGroup parent) {
        Interceptable interceptable = this.$ic;
        if (interceptable != null) {
            InterceptResult invokeLL = interceptable.invokeLL(5161, this, act, parent);
            if (invokeLL != null) {
                return (View) invokeLL.objValue;
            }
        }
        this.activity = act;
        View contentView = LayoutInflater.from(this.activity).inflate(R.layout.picture_baseview_layout, parent);
        this.userGuideView = contentView.findViewById(R.id.picture_user_guide);
        this.viewPager = (MultiViewPager) contentView.findViewById(R.id.picture_viewpager);
        return contentView;
    }

    /**
     * The list and adapter are stored before initView, which reads the adapter. createView must
     * already have run, because the activity is used for resources and preferences.
     */
    public void bindData(BasePictureAdapter adapter, ArrayList<ShareInfo> dataList) {
        Interceptable interceptable = this.$ic;
        if (interceptable == null || interceptable.invokeLL(5159, this, adapter, dataList) == null) {
            this.dataList = ensureList(dataList);
            this.adapter = adapter;
            initView();
            showUserGuide();
        }
    }

    public void setPageListener(OnPictureListener listener) {
        Interceptable interceptable = this.$ic;
        if (interceptable == null || interceptable.invokeL(5160, this, listener) == null) {
            this.pageListener = listener;
        }
    }

    /**
     * If the pager or the adapter is null, the pager is left unconfigured and no page-change
     * listener is set.
     */
    private void initView() {
        Interceptable interceptable = this.$ic;
        if (interceptable == null || interceptable.invokeV(5167, this) == null) {
            if (this.viewPager != null) {
                if (this.adapter != null) {
                    this.viewPager.setAdapter(this.adapter);
                    this.viewPager.setPageMargin((int) this.activity.getResources().getDimension(R.dimen.pciture_view_pager_margin));
                    // On Wi‑Fi, two pages on each side of the current one are kept alive; on other
                    // networks, one.
                    this.viewPager.setOffscreenPageLimit(NetworkUtils.isWifiNetworkConnected(this.activity) ? 2 : 1);
                    this.viewPager.setPageTransformer(true, new PictureBrowsePageTransformer());
                    this.viewPager.setOnPageChangeListener(new PageChangeListener(this));
                }
            }
        }
    }

    /**
     * The preference flag is cleared before the task is posted, so the guide appears only once
     * while the preference stays false. The 100 ms delay lets the view be laid out before it
     * becomes visible.
     */
    private void showUserGuide() {
        Interceptable interceptable = this.$ic;
        if (interceptable == null || interceptable.invokeV(5153, this) == null) {
            if (PictureCachePrefs.isShowUserGuide(this.activity) && this.userGuideView != null) {
                PictureCachePrefs.setShowUserGuide(this.activity, false);
                this.userGuideView.postDelayed(new ShowGuideTask(this), 100L);
            }
        }
    }

    /**
     * Each call builds a new animation from alpha 1 to 0 over 3000 ms, with its own
     * FadeOutListener.
     */
    public Animation createFadeOutAnimation() {
        InterceptResult invokeV;
        Interceptable interceptable = this.$ic;
        if (interceptable == null || (invokeV = interceptable.invokeV(5154, this)) == null) {
            Animation ani = new AlphaAnimation(1.0f, 0.0f);
            ani.setDuration(3000L);
            ani.setAnimationListener(new FadeOutListener(this));
            return ani;
        }
        return (Animation) invokeV.objValue;
    }

    /**
     * The pager always moves to the position. The listener is told only when it is set, the
     * adapter exists and the index is within dataList; for example, position 5 with 5 items moves
     * the pager but makes no callback. The count comes from the adapter, not from dataList. When a
     * listener is set, bindData or setData must have run first, because dataList.size() is called.
     */
    public void setCurrentPage(int position) {
        Interceptable interceptable = this.$ic;
        if (interceptable == null || interceptable.invokeI(5169, this, position) == null) {
            this.viewPager.setCurrentItem(position);
            if (this.pageListener != null && position >= 0 && position < this.dataList.size() && this.adapter != null) {
                this.pageListener.onPictureSelected(position, this.adapter.getDataSize(), this.dataList.get(position));
            }
        }
    }

    /**
     * Replaces the list and passes it to the adapter if there is one; the current page does not
     * change and the listener is not notified.
     */
    public void setData(ArrayList<ShareInfo> dataList) {
        Interceptable interceptable = this.$ic;
        if (interceptable == null || interceptable.invokeL(5170, this, dataList) == null) {
            this.dataList = ensureList(dataList);
            if (this.adapter != null) {
                this.adapter.setData(this.dataList);
            }
        }
    }

    /**
     * Returns the same list instance when it is non-null, not a copy.
     */
    private ArrayList<ShareInfo> ensureList(ArrayList<ShareInfo> dataList) {
        InterceptResult invokeL;
        Interceptable interceptable = this.$ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(5168, this, dataList)) != null) {
            return (ArrayList) invokeL.objValue;
        }
        return dataList != null ? dataList : new ArrayList<>();
    }

    public BasePictureAdapter getCurrentAdapter() {
        InterceptResult invokeV;
        Interceptable interceptable = this.$ic;
        if (interceptable == null || (invokeV = interceptable.invokeV(5155, this)) == null) {
            if (this.adapter != null) {
                return this.adapter;
            }
            return null;
        }
        return (BasePictureAdapter) invokeV.objValue;
    }

    /**
     * Returns null when the adapter or pager is missing; otherwise it returns whatever the adapter
     * has cached for the pager's current index.
     */
    public View getCurrentView() {
        InterceptResult invokeV;
        Interceptable interceptable = this.$ic;
        if (interceptable == null || (invokeV = interceptable.invokeV(5166, this)) == null) {
            if (this.adapter == null || this.viewPager == null) {
                return null;
            }
            return this.adapter.getCachedView(this.viewPager.getCurrentItem());
        }
        return (View) invokeV.objValue;
    }

    /**
     * A null view or a view of another type fails the instanceof test, so nothing happens.
     */
    public void reloadCurrentItemIfFailed() {
        Interceptable interceptable = this.$ic;
        if (interceptable == null || interceptable.invokeV(5156, this) == null) {
            View currentView = getCurrentView();
            if (currentView instanceof PictureBrowseView) {
                ((PictureBrowseView) currentView).refreshState();
            }
        }
    }

    public View getViewPager() {
        InterceptResult invokeV;
        Interceptable interceptable = this.$ic;
        if (interceptable == null || (invokeV = interceptable.invokeV(5157, this)) == null) {
            return this.viewPager;
        }
        return (View) invokeV.objValue;
    }
}
