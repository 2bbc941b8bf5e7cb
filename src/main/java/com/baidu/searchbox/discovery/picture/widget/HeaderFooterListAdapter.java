/*
 * Wraps a ListAdapter so that fixed header rows come first, the wrapped adapter's rows follow, and
 * footer rows end the list, all in one position space. Each position method takes off the header
 * count first, then the wrapped adapter's count, to find which part a position falls in and its
 * index there. Header and footer rows return their holder's view and data, while middle rows are
 * passed on to the wrapped adapter. The wrapped adapter may be null; the list then holds only
 * headers and footers. Observers, filtering and stable ids all come from the wrapped adapter
 * alone.
 */
package com.baidu.searchbox.discovery.picture.widget;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;
import java.util.Iterator;

public class HeaderFooterListAdapter implements Filterable, WrapperListAdapter
{
    // Patch hook: a non-null result from it replaces the method's own work.
    public static Interceptable $ic;
    /**
     * May be null; every method checks for that before using it.
     */
    public final ListAdapter mAdapter;
    /**
     * Set once in the constructor; a null adapter gives false because instanceof is false for
     * null.
     */
    public final boolean isFilterable;
    /**
     * Holds the caller's list itself, so later changes to it change the counts and positions here.
     */
    public ArrayList<BdListView.ListItemHolder> headers;
    public ArrayList<BdListView.ListItemHolder> footers;
    /**
     * Worked out only in the constructor, so rows added to the lists later do not update it.
     */
    public boolean headersAndFootersSelectable;
    /**
     * One shared instance stands in for any null header or footer list in all adapters.
     */
    public static final ArrayList<BdListView.ListItemHolder> emptyList;

    public HeaderFooterListAdapter(ArrayList<BdListView.ListItemHolder> headers, ArrayList<BdListView.ListItemHolder> footers, ListAdapter adapter) {
        mAdapter = adapter;
        isFilterable = adapter instanceof Filterable;
        if(headers == null) {
            this.headers = emptyList;
        } else {
            this.headers = headers;
        }

        if(footers == null) {
            this.footers = emptyList;
        } else {
            this.footers = footers;
        }

        // With both lists empty this is true, because allSelectable finds no holder to reject.
        headersAndFootersSelectable = allSelectable(this.headers) && allSelectable(this.footers);
    }

    public int getHeadersCount() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(6685, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return headers.size();
    }

    public int getFootersCount() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(6684, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return footers.size();
    }

    @Override
    public boolean isEmpty() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(6693, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return mAdapter == null || mAdapter.isEmpty();
    }

    /**
     * Returns false at the first holder that is not selectable; a null or empty list counts as all
     * selectable.
     */
    private boolean allSelectable(ArrayList<BdListView.ListItemHolder> list) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(6695, this, list);
            if (result != null) {
                return result.booleanValue;
            }
        }
        Iterator iterator;
        if(list != null) {
            for(iterator = list.iterator(); iterator.hasNext(); ) {
                BdListView.ListItemHolder item = (BdListView.ListItemHolder)iterator.next();
                if(!item.isSelectable) {
                    return false;
                }
            }
        }

        return true;
    }

    @Override
    public int getCount() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(6682, this);
            if (result != null) {
                return result.intValue;
            }
        }
        // Example: 2 headers, 5 adapter rows and 1 footer give 8; with no adapter the same lists
        // give 3.
        return mAdapter != null?getFootersCount() + getHeadersCount() + mAdapter.getCount():getFootersCount() + getHeadersCount();
    }

    @Override
    public boolean areAllItemsEnabled() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(6681, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // A null adapter gives true here without looking at the headers or footers.
        return mAdapter == null || headersAndFootersSelectable && mAdapter.areAllItemsEnabled();
    }

    @Override
    public boolean isEnabled(int position) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeI(6694, this, position);
            if (result != null) {
                return result.booleanValue;
            }
        }

        // Example with 2 headers, 5 adapter rows and 1 footer: position 1 is header 1, position 4
        // is adapter row 2, and position 7 becomes 5 after the header step, is not below 5, and so
        // is footer 0.
        int headersCount = getHeadersCount();
        if(position < headersCount) {
            return headers.get(position).isSelectable;
        } else {
            position -= headersCount;
            // Stays 0 when there is no adapter, so the footer index is just the position minus the
            // header count.
            int adapterCount = 0;
            if(mAdapter != null) {
                adapterCount = mAdapter.getCount();
                if(position < adapterCount) {
                    return mAdapter.isEnabled(position);
                }
            }

            // Positions past the last footer make the list get throw IndexOutOfBoundsException.
            return footers.get(position - adapterCount).isSelectable;
        }
    }

    @Override
    public Object getItem(int position) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeI(6686, this, position);
            if (result != null) {
                return result.objValue;
            }
        }
        // Same three-way split as isEnabled, but it returns the holder's data or the adapter's
        // item.
        int headersCount = getHeadersCount();
        if(position < headersCount) {
            return headers.get(position).data;
        } else {
            position -= headersCount;
            int adapterCount = 0;
            if(mAdapter != null) {
                adapterCount = mAdapter.getCount();
                if(position < adapterCount) {
                    return mAdapter.getItem(position);
                }
            }

            return footers.get(position - adapterCount).data;
        }
    }

    @Override
    public long getItemId(int position) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeI(6687, this, position);
            if (result != null) {
                return result.longValue;
            }
        }
        int headersCount = getHeadersCount();

        // Only positions inside the wrapped adapter's range have an id; header, footer and all
        // rows with no adapter give -1.
        if(mAdapter != null && position >= headersCount) {
            position -= headersCount;
            if(position < mAdapter.getCount()) {
                return mAdapter.getItemId(position);
            }
        }

        return -1L;
    }

    @Override
    public boolean hasStableIds() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(6692, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return mAdapter != null && mAdapter.hasStableIds();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[4];
            args[0] = position;
            args[1] = convertView;
            args[2] = parent;
            InterceptResult result = interceptable.invokeCommon(6689, this, args);
            if (result != null) {
                return (View) result.objValue;
            }
        }
        // Header and footer rows always return their fixed holder view and never use convertView;
        // only adapter rows get the recycled view.
        int headersCount = getHeadersCount();
        if(position < headersCount) {
            return headers.get(position).view;
        } else {
            position -= headersCount;
            int adapterCount = 0;
            if(mAdapter != null) {
                adapterCount = mAdapter.getCount();
                if(position < adapterCount) {
                    return mAdapter.getView(position, convertView, parent);
                }
            }

            return footers.get(position - adapterCount).view;
        }
    }

    @Override
    public int getItemViewType(int position) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeI(6688, this, position);
            if (result != null) {
                return result.intValue;
            }
        }
        int headersCount = getHeadersCount();
        // Header and footer positions, and every position when there is no adapter, fall through
        // to -2.
        if(mAdapter != null && position >= headersCount) {
            position -= headersCount;
            if(position < mAdapter.getCount()) {
                return mAdapter.getItemViewType(position);
            }
        }

        return -2;
    }

    @Override
    public int getViewTypeCount() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(6690, this);
            if (result != null) {
                return result.intValue;
            }
        }
        // Adds no type for header and footer rows; with no adapter it reports a single type.
        return mAdapter != null?mAdapter.getViewTypeCount():1;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(6696, this, observer) != null) {
            return;
        }
        // Only the wrapped adapter gets the observer, so header or footer list changes send no
        // notice through it.
        if(mAdapter != null) {
            mAdapter.registerDataSetObserver(observer);
        }

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(6697, this, observer) != null) {
            return;
        }
        if(mAdapter != null) {
            mAdapter.unregisterDataSetObserver(observer);
        }

    }

    @Override
    public Filter getFilter() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(6683, this);
            if (result != null) {
                return (Filter) result.objValue;
            }
        }
        // Null when the wrapped adapter is not Filterable, and also when it is null.
        return isFilterable?((Filterable)mAdapter).getFilter():null;
    }

    @Override
    public ListAdapter getWrappedAdapter() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(6691, this);
            if (result != null) {
                return (ListAdapter) result.objValue;
            }
        }
        return mAdapter;
    }

    static {
        emptyList = new ArrayList<>();
    }
}
