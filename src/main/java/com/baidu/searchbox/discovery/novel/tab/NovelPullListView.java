/*
 * Wraps a ListView in the pull-to-refresh base so that only a pull down from the top of the list
 * starts a refresh. createRefreshableView delegates to createListView, which builds the list,
 * stores it in mListView, turns pull-down refresh on and turns pull-up loading off.
 * isReadyForPullDown asks isListAtTop, while isReadyForPullUp reports false. Until createListView
 * has stored a list, removeDivider does nothing and a pull down is never ready.
 */
package com.baidu.searchbox.discovery.novel.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;

import com.baidu.searchbox.ui.pullrefresh.PullToRefreshBase;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class NovelPullListView extends PullToRefreshBase {
    public static Interceptable $ic;
    /**
     * Set only through setRefreshableView; null means no list has been created yet.
     */
    public ListView mListView;

    @Override
    protected View createRefreshableView(Context context, AttributeSet attrs) {
        return createListView(context, attrs);
    }

    protected ListView createListView(Context context, AttributeSet attrs) {
        InterceptResult invokeLL;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeLL = interceptable.invokeLL(49376, this, context, attrs)) == null) {
            ListView lv = new ListView(context);
            setRefreshableView(lv);
            // Pull-up loading is off and pull-down refresh is on, which matches isReadyForPullUp
            // answering false.
            setPullLoadEnabled(false);
            setPullRefreshEnabled(true);
            return lv;
        }
        return (ListView) invokeLL.objValue;
    }

    public NovelPullListView(Context context) {
        super(context);
    }

    @Override
    protected boolean isReadyForPullDown() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeV = interceptable.invokeV(49370, this)) == null) {
            return isListAtTop();
        }
        return invokeV.booleanValue;
    }

    @Override
    protected boolean isReadyForPullUp() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeV = interceptable.invokeV(49371, this)) == null) {
            // A pull up is never reported as ready, whatever the list's scroll position.
            return false;
        }
        return invokeV.booleanValue;
    }

    protected void setRefreshableView(ListView lv) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(49392, this, lv) == null) {
            this.mListView = lv;
        }
    }

    public void removeDivider() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(49372, this) == null) {
            ListView listView = this.mListView;
            if (listView != null) {
                // Passing null removes the divider drawn between rows; if no list exists yet the
                // call is skipped instead of failing.
                listView.setDivider(null);
            }
        }
    }

    // An empty list counts as being at the top
    private boolean isListAtTop() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeV = interceptable.invokeV(49373, this)) == null) {
            // Without a list the answer is false; with a list whose adapter is null the answer is
            // true, just as for an empty adapter, so an unbound list can always be pulled.
            ListView listView = this.mListView;
            if (listView != null) {
                Adapter adapter = listView.getAdapter();
                if (adapter != null && !adapter.isEmpty()) {
                    int cHeight = listView.getChildCount();
                    // With no child views the top is taken as 0, which counts as aligned.
                    int topAligned = (cHeight > 0 ? listView.getChildAt(0).getTop() : 0) >= 0 ? 1 : 0;
                    int firstPos = listView.getFirstVisiblePosition();
                    int atFirstItem = firstPos == 0 ? 1 : 0;
                    // Both conditions must hold. For example, first visible position 0 with the
                    // first child's top at -12 pixels means the first row is partly scrolled out,
                    // so the result is false; first visible position 3 gives false whatever the
                    // top.
                    if (atFirstItem == 0 || topAligned == 0) {
                        return false;
                    }
                    return true;
                }
                return true;
            }
            return false;
        }
        return invokeV.booleanValue;
    }
}
