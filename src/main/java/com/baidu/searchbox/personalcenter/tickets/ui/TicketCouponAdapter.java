/*
 * Backs the coupon list with a private copy of the coupon cards, refilled through setData, and
 * draws each entry with a reused or new CouponItemView. Item ids are just positions, so they
 * change whenever the list is refilled. The header map is handed out mutable and nothing here
 * fills it, so it stays empty unless a caller adds positions.
 */
package com.baidu.searchbox.personalcenter.tickets.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.baidu.searchbox.personalcenter.tickets.model.CouponCardData;
import com.baidu.searchbox.personalcenter.tickets.ui.widgets.CouponItemView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The coupons of the coupon tab, one CouponItemView each. Positions in the header map are section
 * header rows, which a tap ignores; a plain coupon list has none.
 */
public class TicketCouponAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<CouponCardData> mCoupons = new ArrayList<CouponCardData>();
    /**
     * Maps a row position to a header text; it is not consulted by getCount or getView.
     */
    private final Map<Integer, String> mHeaderMap = new HashMap<Integer, String>();

    public TicketCouponAdapter(Context context) {
        mContext = context;
    }

    /**
     * The list is copied rather than kept, so a caller changing its own list afterwards does not
     * change the rows. Null just clears them.
     */
    public void setData(List<CouponCardData> coupons) {
        mCoupons.clear();
        if (coupons != null) {
            mCoupons.addAll(coupons);
        }
        notifyDataSetChanged();
    }

    public Map<Integer, String> getHeaderMap() {
        return mHeaderMap;
    }

    @Override
    public int getCount() {
        return mCoupons.size();
    }

    @Override
    public CouponCardData getItem(int position) {
        // Positions outside 0 to getCount()-1 throw IndexOutOfBoundsException from the list.
        return mCoupons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only if it is a CouponItemView.
        CouponItemView view = convertView instanceof CouponItemView ? (CouponItemView) convertView
                : new CouponItemView(mContext);
        view.bindData(getItem(position));
        return view;
    }
}
