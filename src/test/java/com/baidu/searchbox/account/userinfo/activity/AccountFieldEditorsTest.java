package com.baidu.searchbox.account.userinfo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.searchbox.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The one-field editors of the user profile. */
@RunWith(RobolectricTestRunner.class)
public class AccountFieldEditorsTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        BoxAccountManagerFactory.release();
    }

    @Test
    public void userNameEditorReturnsTheTypedName() {
        Intent intent = new Intent(app, AccountUserNameActivity.class).putExtra("extra_data_username_key", "tom");
        AccountUserNameActivity activity = Robolectric.buildActivity(AccountUserNameActivity.class, intent).setup().get();
        TextView input = activity.findViewById(R.id.user_name_input_area);
        assertEquals("tom", input.getText().toString());
        input.setText("tom2");
        activity.getBdActionBar().findViewById(R.id.titlebar_right_txtzone1).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("tom2", shadowOf(activity).getResultIntent().getStringExtra("extra_result_data_username_key"));
    }

    @Test
    public void remarkNameEditorShowsTheCurrentRemark() {
        Intent intent = new Intent(app, AccountRemarkNameActivity.class)
                .putExtra("user_name", "tom").putExtra("remark_name", "Tommy").putExtra("uid", "42");
        AccountRemarkNameActivity activity = Robolectric.buildActivity(AccountRemarkNameActivity.class, intent).setup().get();
        assertEquals("Tommy", ((TextView) activity.findViewById(R.id.account_remark_name_content)).getText().toString());
    }

    @Test
    public void remarkNameAtItsLimitDropsTheInsertedCharacter() {
        Intent intent = new Intent(app, AccountRemarkNameActivity.class)
                .putExtra("user_name", "tom").putExtra("remark_name", "abcdefghijkl").putExtra("uid", "42");
        AccountRemarkNameActivity activity = Robolectric.buildActivity(AccountRemarkNameActivity.class, intent).setup().get();
        TextView remark = activity.findViewById(R.id.account_remark_name_content);
        remark.getEditableText().insert(5, "X");
        assertEquals("abcdefghijkl", remark.getText().toString());
    }

    @Test
    public void birthdayEditorShowsAgeAndHoroscope() {
        Intent intent = new Intent(app, AccountBirthdayEditActivity.class)
                .putExtra("extra_age_key", "30").putExtra("extra_horoscope_key", "Leo");
        AccountBirthdayEditActivity activity = Robolectric.buildActivity(AccountBirthdayEditActivity.class, intent).setup().get();
        assertEquals("30", ((TextView) activity.findViewById(R.id.age_txt)).getText().toString());
        assertEquals("Leo", ((TextView) activity.findViewById(R.id.horoscope_txt)).getText().toString());
    }

    @Test
    public void provinceCityListsTheProvinces() {
        ProvinceCityActivity activity = Robolectric.buildActivity(ProvinceCityActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The header row aside, the preset's provinces fill the list, laid out with a size.
        assertTrue(activity.mListView.getAdapter().getCount() > activity.mListView.getHeaderViewsCount());
        assertTrue(activity.mListView.getWidth() > 0 && activity.mListView.getHeight() > 0);
    }
}
