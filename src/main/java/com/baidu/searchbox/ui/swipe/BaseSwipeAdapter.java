package com.baidu.searchbox.ui.swipe;

import android.widget.BaseAdapter;

/**
 * Base of the adapters whose rows a {@link SwipeMenuListView} shows with a swipe menu.
 */
public abstract class BaseSwipeAdapter extends BaseAdapter {
}
