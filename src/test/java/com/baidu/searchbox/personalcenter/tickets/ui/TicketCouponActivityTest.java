package com.baidu.searchbox.personalcenter.tickets.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.searchbox.R;
import com.baidu.searchbox.personalcenter.tickets.model.CouponData;
import com.baidu.searchbox.personalcenter.tickets.model.TicketList;
import com.baidu.searchbox.personalcenter.tickets.ui.widgets.CouponItemView;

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
        TicketCouponActivity activity = Robolectric.buildActivity(TicketCouponActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        TicketCouponActivity.CouponListFragment coupons = TicketCouponActivity.getCouponListFragment(activity);

        String page = "{\"couponlist\":{\"err_code\":\"200\",\"dataset\":{\"list\":["
                + "{\"title\":{\"text\":\"10 off\",\"color\":\"#FF0000\"},\"action\":\"a1\"}]}}}";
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
        TicketCouponActivity.getTabHost(activity).setCurrentTab(1);
        ShadowLooper.idleMainLooper();
        TicketCouponActivity.TicketListFragment cards = TicketCouponActivity.getTicketListFragment(activity);

        cards.onResult(TicketList.parse("{\"cardlist\":{\"err_code\":\"0\",\"err_msg\":\"No cards yet\",\"dataset\":{}}}"), true);
        ShadowLooper.idleMainLooper();

        ViewGroupFinder finder = new ViewGroupFinder();
        TextView empty = finder.visibleText(TicketCouponActivity.TicketListFragment.getLoadingParent(cards));
        assertEquals("No cards yet", empty.getText().toString());
    }

    /** Each coupon is a card: logo, title, name, state, guide and the value readable at its size. */
    @Test
    public void couponCardShowsItsFields() throws Exception {
        TicketCouponActivity activity = Robolectric.buildActivity(TicketCouponActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        TicketCouponActivity.CouponListFragment coupons = TicketCouponActivity.getCouponListFragment(activity);
        String card = "{\"title\":{\"text\":\"Coffee\"},\"name\":{\"text\":\"Any shop\"},"
                + "\"state\":{\"text\":\"Valid\"},\"guide_info\":{\"text\":\"Show at the till\"},"
                + "\"values\":{\"col1\":\"$\",\"col2\":\"50\",\"col3\":\"off\"}}";
        coupons.onCouponLoaded(CouponData.fromJson(new JSONObject("{\"couponlist\":{\"err_code\":\"200\","
                + "\"dataset\":{\"list\":[" + card + "," + card + "]}}}")), true);
        ShadowLooper.idleMainLooper();
        ListView list = findList(activity.getWindow().getDecorView());
        assertTrue(list.getChildAt(0) instanceof CouponItemView);
        View item = list.getChildAt(0);
        assertTrue(item.findViewById(R.id.coupon_item).getHeight() > 0);
        assertTrue(item.findViewById(R.id.coupon_logo).getWidth() > 0
                && item.findViewById(R.id.coupon_logo).getWidth() < item.getWidth() / 3);
        for (int id : new int[] {R.id.coupon_title, R.id.coupon_name, R.id.coupon_state, R.id.coupon_guide_info}) {
            View text = item.findViewById(id);
            assertTrue(text.getWidth() > 0 && text.getHeight() > 0);
        }
        TextView value = item.findViewById(R.id.coupon_value2);
        assertEquals("50", value.getText().toString());
        assertTrue(value.getHeight() > value.getPaint().getFontSpacing() * 0.9f && value.getTextSize() > 20);
    }

    private static ListView findList(View view) {
        if (view instanceof ListView && view.isShown() && ((ListView) view).getChildCount() > 0) {
            return (ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Finds the visible plain TextView (the empty view) among a page's children. */
    private static class ViewGroupFinder {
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
