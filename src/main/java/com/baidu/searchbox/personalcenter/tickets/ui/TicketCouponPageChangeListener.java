/*
 * Reacts to tab switches in the ticket/coupon pager, where tab 0 is the coupon list and tab 1 is
 * the ticket (card) list. When either tab is selected, its stored new-item count is reset to "0"
 * and a source-change message for its new-tips source is posted. Its data is then requested from
 * the start with the false flag, and a statistics event records which tab was chosen.
 */
package com.baidu.searchbox.personalcenter.tickets.ui;

import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.newtips.message.NewTipsChangeSourceMessage;
import com.baidu.searchbox.newtips.type.NewTipsSourceID;
import com.baidu.searchbox.personalcenter.tickets.cache.CouponDataManager;
import com.baidu.searchbox.personalcenter.tickets.cache.TicketDataManager;
import com.baidu.searchbox.personalcenter.tickets.newtips.NewTipsPrefs;
import com.baidu.searchbox.ui.viewpager.BdPagerTabHost;

public class TicketCouponPageChangeListener implements BdPagerTabHost.OnPageChangeListener {

    public final TicketCouponActivity activity;

    public TicketCouponPageChangeListener(final TicketCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(final int state) {}

    @Override
    public void onPageSelected(final int position) {
        // Any other position does nothing. The fragments come from the activity at call time, so
        // they are the ones that the pager adapter stored in getItem.
        if (position == 1) {
            NewTipsPrefs.setCardNewCount("0");
            NewTipsChangeSourceMessage.postSourceChange(NewTipsSourceID.MyCard);
            TicketDataManager.getInstance().requestTickets(null,
                    TicketCouponActivity.getTicketListFragment(activity), false);
            // Event "015619" carries the tab index as its value: "1" here and "0" for the coupon
            // tab.
            StatisticsHelper.onEvent(TicketCouponActivity.getActivityContext(activity), "015619", "1");
        } else if (position == 0) {
            NewTipsPrefs.setCouponNewCount("0");
            NewTipsChangeSourceMessage.postSourceChange(NewTipsSourceID.MyCoupon);
            CouponDataManager.getInstance().requestCoupons(null,
                    TicketCouponActivity.getCouponListFragment(activity), false);
            StatisticsHelper.onEvent(TicketCouponActivity.getActivityContext(activity), "015619", "0");
        }
    }
}
