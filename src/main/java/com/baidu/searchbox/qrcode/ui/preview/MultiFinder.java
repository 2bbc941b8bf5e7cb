/*
 * Hosts one finder view per configured scan category inside a ViewPager and acts as a single
 * finder view for the rest of the scanner. setBarcodeConfig must run first. It builds the finder
 * views in category-list order, installs the pager adapter, selects the configured category's page
 * and adds the pager as a child. After that, getPreviewRect and rotation updates go to the finder
 * view held in finderView, while setScanTipView reaches every page. The stored rotation also
 * decides whether touch input reaches the pager.
 */
package com.baidu.searchbox.qrcode.ui.preview;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.baidu.searchbox.qrcode.config.BarcodeConfig;
import com.baidu.searchbox.qrcode.ui.ICategoryChangeListener;
import com.baidu.searchbox.qrcode.ui.model.CategoryModel;
import com.baidu.searchbox.qrcode.ui.widget.RotateObserver;
import com.baidu.android.common.util.APIUtils;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MultiFinder extends RelativeLayout implements ICategoryChangeListener, IViewfinderView, RotateObserver {

    /**
     * Optional static hook that each overriding method checks first; when it is set and returns a
     * non-null result for a call, that result replaces the method body.
     */
    public static Interceptable $ic = null;
    /**
     * Maps a category value, as given by BarcodeConfig.getCategory or Category.getValue, to its
     * page index; setBarcodeConfig replaces the whole map with the config's map.
     */
    public Map categoryPositions;
    /**
     * Last rotation passed to onRotationChanged; 0 is the only value that lets touch events
     * through.
     */
    public int rotation;
    /**
     * Finder view of the selected page; it is null until setBarcodeConfig runs, and in that case
     * getPreviewRect returns an empty Rect.
     */
    public ViewfinderView finderView;
    /**
     * Finder views in the same order as categoryList, so index i is the view for category i.
     */
    public List finderViews;
    public List categoryList;
    public PagerAdapter pagerAdapter;
    public ItemChangeListener itemChangeListener;
    public ViewPager.OnPageChangeListener pageChangeListener;
    public ViewPager viewPager;
    public Context context;

    public MultiFinder(Context context) {
        super(context);
        this.finderViews = new ArrayList();
        this.categoryPositions = new HashMap();
        this.pagerAdapter = new FinderPagerAdapter(this);
        this.pageChangeListener = new FinderPageChangeListener(this);
        // The pager is created here but is only attached as a child in setBarcodeConfig.
        this.viewPager = new ViewPager(context);
        this.context = context;
    }

    /**
     * Static accessors that read or replace fields of the given MultiFinder; setFinderView returns
     * the view it stored.
     */
    public static ViewfinderView setFinderView(MultiFinder finder, ViewfinderView finderView) {
        finder.finderView = finderView;
        return finderView;
    }

    public static List getFinderViews(MultiFinder finder) {
        return finder.finderViews;
    }

    public static ItemChangeListener getItemChangeListener(MultiFinder finder) {
        return finder.itemChangeListener;
    }

    public static List getCategoryList(MultiFinder finder) {
        return finder.categoryList;
    }

    // Touch input is ignored while the view is rotated.
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(39665, this, ev);
            if (invokeL != null) {
                return invokeL.booleanValue;
            }
        }
        // Returning false instead of forwarding means neither the pager nor the finder pages see
        // the gesture, so page swipes are blocked at any non-zero rotation such as 90.
        return this.rotation != 0 ? false : super.dispatchTouchEvent(ev);
    }

    @Override
    public Rect getPreviewRect() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(39666, this);
            if (invokeV != null) {
                return (Rect) invokeV.objValue;
            }
        }
        // Delegates to the selected finder view; before one is selected a new empty Rect is
        // returned, so callers still get a non-null rect of size 0.
        return this.finderView != null ? this.finderView.getPreviewRect() : new Rect();
    }

    @Override
    public View getView() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(39667, this);
            if (invokeV != null) {
                return (View) invokeV.objValue;
            }
        }
        return this;
    }

    @Override
    public boolean needAnimation() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(39668, this);
            if (invokeV != null) {
                return invokeV.booleanValue;
            }
        }
        return false;
    }

    @Override
    public void onRotationChanged(int rotation) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(39669, this, rotation) == null) {
            // Only the selected finder view is told, and only if it observes rotation, as
            // QuestionFinderView does; the other pages are not notified here.
            this.rotation = rotation;
            if (this.finderView instanceof RotateObserver) {
                ((RotateObserver) this.finderView).onRotationChanged(rotation);
            }
        }
    }

    @Override
    public void setBarcodeConfig(BarcodeConfig barcodeConfig) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(39670, this, barcodeConfig) == null) {
            this.categoryPositions = barcodeConfig.getmCategoryPosition();
            this.categoryList = barcodeConfig.getCategoryList();
            if (this.categoryList != null) {
                for (int i = 0; i < this.categoryList.size(); i++) {
                    ViewfinderView fd;
                    // Each CategoryModel value is mapped to a Category; BARCODE and QUESTION get
                    // their own views, and any other value gets DefaultFinderView.
                    Category categoryEnum = Category.getEnum(((CategoryModel) this.categoryList.get(i)).value);
                    if (categoryEnum == Category.BARCODE) {
                        fd = new CategoryQRCodeFinderView(this.context);
                        // Hides the barcode page with alpha 0 when the config's starting category
                        // is not BARCODE and the device is Honeycomb or later, where View.setAlpha
                        // exists; for example, starting on QUESTION leaves this page invisible.
                        if (!(Category.getEnum(barcodeConfig.getCategory()) == Category.BARCODE || !APIUtils.hasHoneycomb())) {
                            fd.setAlpha(0.0f);
                        }
                    } else if (categoryEnum == Category.QUESTION) {
                        fd = new QuestionFinderView(this.context);
                    } else {
                        fd = new DefaultFinderView(this.context);
                    }
                    this.finderViews.add(fd);
                }
            }
            // The adapter must be set before setCurrentItem, because ViewPager ignores item
            // changes while it has no adapter.
            this.viewPager.setAdapter(this.pagerAdapter);
            // The looked-up position serves as both the pager page and the finderViews index, so
            // the config's position map must agree with the order of its category list.
            int currentIndex = ((Integer) this.categoryPositions.get(barcodeConfig.getCategory())).intValue();
            this.viewPager.setCurrentItem(currentIndex);
            this.finderView = (ViewfinderView) this.finderViews.get(currentIndex);
            // The listener is attached after the initial setCurrentItem, so that first selection
            // is not reported through it.
            this.viewPager.setOnPageChangeListener(this.pageChangeListener);
            addView(this.viewPager);
        }
    }

    @Override
    public void setCategoryListener(ItemChangeListener listener) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(39671, this, listener) == null) {
            this.itemChangeListener = listener;
        }
    }

    @Override
    public void setCurrentItem(Category current) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(39672, this, current) == null) {
            // Only the pager page changes here; finderView is not reassigned in this method.
            this.viewPager.setCurrentItem(((Integer) this.categoryPositions.get(current.getValue())).intValue());
        }
    }

    @Override
    public void setScanTipView(View tipView) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(39673, this, tipView) == null) {
            // The same tip view is given to every page; if this is called before setBarcodeConfig,
            // the list is empty and nothing is stored.
            for (ViewfinderView iViewfinderView : (List<ViewfinderView>) this.finderViews) {
                iViewfinderView.setScanTipView(tipView);
            }
        }
    }
}
