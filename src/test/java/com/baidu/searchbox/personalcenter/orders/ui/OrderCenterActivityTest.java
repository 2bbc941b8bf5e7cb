package com.baidu.searchbox.personalcenter.orders.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.baidu.android.app.account.BoxAccountManager;
import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.android.app.account.BoxLoginActivity;
import com.baidu.android.app.account.BoxSapiAccountManager;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.personalcenter.orders.model.OrderItem;
import com.baidu.searchbox.personalcenter.orders.ui.widgets.OrderItemView;
import com.baidu.sapi2.SapiAccount;

import org.json.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class OrderCenterActivityTest {

    @Before
    public void setUp() {
        ReflectionHelpers.setStaticField(BoxAccountManagerFactory.class, "sManager", null);
    }

    /** The order center asks a signed-out user to sign in, and closes when the sign-in is cancelled. */
    @Test
    public void signedOutUserIsAskedToSignInAndCancelCloses() {
        Intent intent = new Intent().putExtra("com.baidu.searchbox.personalcenter.orders.extra.ORDER_CATEGORY", 1);
        OrderCenterActivity activity = Robolectric.buildActivity(OrderCenterActivity.class, intent).setup().get();
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(BoxLoginActivity.class.getName(), login.getComponent().getClassName());
        assertFalse(activity.isFinishing());

        ((BoxSapiAccountManager) BoxAccountManagerFactory.getBoxAccountManager(AppContextHolder.getAppContext()))
                .onLoginFinished(BoxAccountManager.RESULT_CANCEL);
        assertTrue(activity.isFinishing());
    }

    /** A signed-in user who asks for the finished orders sees that tab, not the first one. */
    @Test
    public void theRequestedCategoryTabIsShownFirst() {
        SapiAccount account = new SapiAccount();
        account.uid = "42";
        account.bduss = "bduss";
        account.displayname = "reader";
        ((BoxSapiAccountManager) BoxAccountManagerFactory.getBoxAccountManager(AppContextHolder.getAppContext()))
                .loginWithSapiAccount(account, null);
        Intent intent = new Intent().putExtra("com.baidu.searchbox.personalcenter.orders.extra.ORDER_CATEGORY", 2);
        OrderCenterActivity activity = Robolectric.buildActivity(OrderCenterActivity.class, intent).setup().get();
        assertEquals(2, OrderCenterActivity.getPagerTabHost(activity).getCurrentItem());
    }

    /** An order row (a signed-in user's list) is the shop line, the order with its picture and details, and the pay line. */
    @Test
    public void orderRowLaysOutItsFields() throws Exception {
        OrderItemView row = new OrderItemView(RuntimeEnvironment.getApplication());
        row.bindData(OrderItem.fromJson(new JSONObject("{\"shop_title\":\"Tea house\",\"status_text\":\"Paid\","
                + "\"order_title\":\"Green tea\",\"details\":{\"line1\":{\"left\":\"x2\",\"mid\":\"$8\",\"right\":\"Table 3\"},"
                + "\"line2\":\"Ready at noon\",\"line3\":\"Pick up\"},\"footer\":\"2023-11-14\","
                + "\"action\":{\"text\":\"Pay\",\"command\":\"\"}}")), null);
        row.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        row.layout(0, 0, 320, row.getMeasuredHeight());
        assertTrue(row.getHeight() > 0 && row.getHeight() < 300);
        for (int id : new int[] {R.id.logo_text, R.id.state, R.id.main_image, R.id.main_text, R.id.line1_desc3,
                R.id.line2_text, R.id.order_time, R.id.go_pay}) {
            View view = row.findViewById(id);
            assertTrue(row.getResources().getResourceEntryName(id), view.getWidth() > 0 && view.getHeight() > 0);
        }
        assertEquals("Green tea", ((TextView) row.findViewById(R.id.main_text)).getText().toString());
        assertTrue(((View) row.findViewById(R.id.main_text).getParent()).getLeft() > row.findViewById(R.id.main_image).getRight());
    }
}
