/*
 * Feeds a pager with page views owned by the detail activity. The page count comes from the
 * activity's pager tab host, and each position maps to the view at the same index in the
 * activity's page view list. instantiateItem adds that view to the container and returns the view
 * itself as the page key. For that reason isViewFromObject compares by identity and destroyItem
 * removes the view by position. Positions index the page view list directly, so the list needs at
 * least getCount() entries.
 */
package com.baidu.searchbox.discovery.novel;

import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class NovelPagerAdapter extends PagerAdapter {
    // Runtime patch hook; when set it may take over the method calls
    public static Interceptable $ic;
    /**
     * Activity that owns the tab host and page views this adapter reads on every call.
     */
    public final DiscoveryNovelDetailActivity activity;

    public NovelPagerAdapter(DiscoveryNovelDetailActivity activityIn) {
        activity = activityIn;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // A non-null result from the hook replaces the local answer.
            InterceptResult result = interceptable.invokeLL(48958, this, arg0, arg1);
            if (result != null) {
                return result.booleanValue;
            }
        }
        if (DiscoveryNovelDetailActivity.isDebugMode()) {
            Log.d("DiscoveryNovelDetailActivity", "isViewFromObject() return " + (arg0 == arg1));
        }
        // An identity match works because instantiateItem returns the page view itself as its key.
        return arg0 == arg1;
    }

    @Override
    public int getCount() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(48956, this);
            if (result != null) {
                return result.intValue;
            }
        }
        if (DiscoveryNovelDetailActivity.isDebugMode()) {
            Log.d("DiscoveryNovelDetailActivity", "getCount() return " + DiscoveryNovelDetailActivity.getPagerTabHost(activity).getTabCount());
        }
        // The count follows the tab host, so three tabs give three pages.
        return DiscoveryNovelDetailActivity.getPagerTabHost(activity).getTabCount();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLI(48957, this, container, position);
            if (result != null) {
                return result.objValue;
            }
        }
        // With an empty page view list the call falls through to the base PagerAdapter
        // implementation.
        if (DiscoveryNovelDetailActivity.getPageViews(activity).size() > 0) {
            if (DiscoveryNovelDetailActivity.isDebugMode()) {
                Log.d("DiscoveryNovelDetailActivity", "instantiateItem() return " + DiscoveryNovelDetailActivity.getPageViews(activity).get(position).toString());
            }
            // The same view object is attached here and detached again in destroyItem; it is
            // reused, not recreated.
            container.addView(DiscoveryNovelDetailActivity.getPageViews(activity).get(position));
            return DiscoveryNovelDetailActivity.getPageViews(activity).get(position);
        }
        return super.instantiateItem(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // The generic hook takes boxed arguments, so position is autoboxed into the array.
            Object[] args = new Object[4];
            args[0] = container;
            args[1] = position;
            args[2] = object;
            if (interceptable.invokeCommon(48955, this, args) != null) {
                return;
            }
        }
        if (container != null) {
            if (DiscoveryNovelDetailActivity.isDebugMode()) {
                Log.d("DiscoveryNovelDetailActivity", "destroyItem()");
            }
            // The view at position is removed instead of object; both are the same view because
            // instantiateItem returned it.
            container.removeView(DiscoveryNovelDetailActivity.getPageViews(activity).get(position));
        }
    }
}
