/*
 * Exercises both tabs of TicketCouponActivity by feeding parsed answers straight into their
 * fragments. The coupon tab gets the same page twice, first flagged true and then false, and ends
 * with two items. The card tab gets an answer with an empty dataset and shows its err_msg in a
 * visible plain TextView. Static accessors on the activity reach the fragments, adapter and
 * loading parent.
 */
package com.baidu.searchbox.personalcenter.tickets.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.searchbox.R;
import com.baidu.searchbox.personalcenter.tickets.model.CouponData;
import com.baidu.searchbox.personalcenter.tickets.model.TicketList;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class TicketCouponActivityTest {

    /** The coupon tab lists the coupons of a loaded answer; a later page is added to them. */
    @Test
    public void couponTabListsLoadedCoupons() throws Exception {
        // Idling after setup lets the fragments attach before the coupon fragment is fetched.
        TicketCouponActivity activity = Robolectric.buildActivity(TicketCouponActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        TicketCouponActivity.CouponListFragment coupons = TicketCouponActivity.getCouponListFragment(activity);

        String page = "{\"couponlist\":{\"err_code\":\"200\",\"dataset\":{\"list\":["
                + "{\"title\":{\"text\":\"10 off\",\"color\":\"#FF0000\"},\"action\":\"a1\"}]}}}";
        // The same one-coupon page is loaded twice; the true-then-false flags make the second call
        // add to the list, so the count is 2 rather than 1.
        coupons.onCouponLoaded(CouponData.fromJson(new JSONObject(page)), true);
        coupons.onCouponLoaded(CouponData.fromJson(new JSONObject(page)), false);
        ShadowLooper.idleMainLooper();

        assertEquals(2, TicketCouponActivity.CouponListFragment.getAdapter(coupons).getCount());
        assertEquals("10 off", TicketCouponActivity.CouponListFragment.getAdapter(coupons).getItem(0).getTitle().getText());
    }

    /** A card answer without cards shows the server's message instead of an empty list. */
    @Test
    public void emptyCardAnswerShowsServerMessage() throws Exception {
        TicketCouponActivity activity = Robolectric.buildActivity(TicketCouponActivity.class).setup().get();
        // The card list sits on tab 1, which is selected before the looper is idled and the
        // fragment is fetched.
        TicketCouponActivity.getTabHost(activity).setCurrentTab(1);
        ShadowLooper.idleMainLooper();
        TicketCouponActivity.TicketListFragment cards = TicketCouponActivity.getTicketListFragment(activity);

        // err_code 0 with an empty dataset means no cards, so the fragment should show err_msg in
        // place of a list.
        cards.onResult(TicketList.parse("{\"cardlist\":{\"err_code\":\"0\",\"err_msg\":\"No cards yet\",\"dataset\":{}}}"), true);
        ShadowLooper.idleMainLooper();

        ViewGroupFinder finder = new ViewGroupFinder();
        // The message is looked for only among the loading parent's direct children.
        TextView empty = finder.visibleText(TicketCouponActivity.TicketListFragment.getLoadingParent(cards));
        assertEquals("No cards yet", empty.getText().toString());
    }

    /** Finds the visible plain TextView (the empty view) among a page's children. */
    private static class ViewGroupFinder {
        /**
         * Checks direct children only, and the class must be exactly TextView, so subclasses are
         * skipped. It returns null when none is visible, which makes the caller's getText throw.
         */
        TextView visibleText(android.view.ViewGroup page) {
            for (int i = 0; i < page.getChildCount(); i++) {
                View child = page.getChildAt(i);
                if (child.getClass() == TextView.class && child.getVisibility() == View.VISIBLE) {
                    return (TextView) child;
                }
            }
            return null;
        }
    }
}
