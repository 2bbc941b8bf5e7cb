/*
 * Lets the user view and edit a birthday, then saves it as a zero-padded year-month-day string.
 * onCreate finds and themes the views, builds the date picker dialog and seeds the birth fields
 * from today's date. Helper listener, runnable and callback classes reach the private state only
 * through the static accessors on this class. Saving depends on birthdaySet and on the checks in
 * saveBirthday. The loading view shown during the save is hidden again through hideLoading.
 */
package com.baidu.searchbox.account.userinfo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.android.app.account.BoxAccountBaseActivity;
import com.baidu.android.app.account.BoxAccountManager;
import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.android.ext.widget.dialog.BdDatePickerDialog;
import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.account.userinfo.AccountUserInfoManager;
import com.baidu.searchbox.account.userinfo.model.UserProfile;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.ui.BdActionBar;
import com.baidu.searchbox.util.TimeUtils;
import com.baidu.searchbox.util.Utility;

import java.util.Calendar;
import java.util.Date;

public class AccountBirthdayEditActivity extends BoxAccountBaseActivity {
    /**
     * Built once in init and handed out through getDialog; its positive button is bound to a
     * BirthdayConfirmListener for this activity.
     */
    private BdDatePickerDialog dialog = null;

    private TextView ageLabel;
    private TextView horoscopeLabel;
    private Button editBirthdayButton;
    private TextView ageTxt;
    private View ageZones;
    private TextView horoscopeTxt;
    private View horoscopeZones;
    private View ageHoroscopeDivider;
    private View ageHoroscopeDividerZones;
    private TextView mTipsTextView;
    private View mRootView;
    private BdActionBar mActionBar;

    private BoxAccountManager mAccountManager;
    private String ageText;
    private String horoscopeText;
    private String birthday;
    /**
     * The three birth fields hold a calendar date with a 1-based month (1-12), as required by
     * getHoroscope, calculateAge and the string built in saveBirthday.
     */
    private int birthYear;
    private int birthMonth;
    private int birthDay;

    /**
     * Stays false until set through setBirthdaySet, so pressing Save without that call just
     * finishes the activity without posting anything.
     */
    boolean birthdaySet;

    // Entry points for the dialog and click listeners, the text runnable and the save callback.
    public static BdDatePickerDialog getDialog(AccountBirthdayEditActivity activity) {
        return activity.dialog;
    }

    public static void setBirthdaySet(AccountBirthdayEditActivity activity, boolean set) {
        activity.birthdaySet = set;
    }

    public static void setBirthYear(AccountBirthdayEditActivity activity, int year) {
        activity.birthYear = year;
    }

    public static void setBirthMonth(AccountBirthdayEditActivity activity, int month) {
        activity.birthMonth = month;
    }

    public static void setBirthDay(AccountBirthdayEditActivity activity, int day) {
        activity.birthDay = day;
    }

    public static int getBirthYear(AccountBirthdayEditActivity activity) {
        return activity.birthYear;
    }

    public static int getBirthMonth(AccountBirthdayEditActivity activity) {
        return activity.birthMonth;
    }

    public static int getBirthDay(AccountBirthdayEditActivity activity) {
        return activity.birthDay;
    }

    /**
     * Routes through the private showMessage, which moves the text update onto the UI thread.
     */
    public static void showMessage(AccountBirthdayEditActivity activity, String message, String content) {
        activity.showMessage(message, content);
    }

    public static TextView getAgeTxt(AccountBirthdayEditActivity activity) {
        return activity.ageTxt;
    }

    public static TextView getHoroscopeTxt(AccountBirthdayEditActivity activity) {
        return activity.horoscopeTxt;
    }

    /**
     * Runs the full save flow, including its early finish when no birthday was set.
     */
    public static void triggerSaveBirthday(AccountBirthdayEditActivity activity) {
        activity.saveBirthday();
    }

    public static void hideLoading(AccountBirthdayEditActivity activity) {
        activity.hideLoadingView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_birthday_layout);
        setPendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left,
                R.anim.slide_in_from_left, R.anim.slide_out_to_right);
        // init must run before the intent extras are applied, because it assigns ageTxt and
        // horoscopeTxt, which would otherwise still be null below.
        init();
        initActionBar();

        // Runs after initActionBar, so this title replaces the signature title that initActionBar
        // sets.
        setActionBarTitle(R.string.user_info_age_and_horoscope_title);
        showToolBar();
        // Assigned only here, after init, and later read by saveBirthday for the login check and
        // the uid session value.
        mAccountManager = BoxAccountManagerFactory.getBoxAccountManager(AppContextHolder.getAppContext());

        Intent intent = getIntent();

        ageText = intent.getStringExtra("extra_age_key");
        horoscopeText = intent.getStringExtra("extra_horoscope_key");
        ageTxt.setText(ageText);
        horoscopeTxt.setText(horoscopeText);
        // With no birthday string, the picker seed starts from today; otherwise the string must
        // match yyyy-MM-dd.
        Date date = TextUtils.isEmpty(birthday) ? TimeUtils.getCurrentDate() :
                TimeUtils.parseDate(birthday, "yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        birthYear = calendar.get(Calendar.YEAR);
        // The 18-year shift applies only on the empty-birthday path, so a seed of today in year Y
        // becomes the same month and day in year Y-18.
        if (TextUtils.isEmpty(birthday) && birthYear > 18) {
            birthYear -= 18;
        }

        // Calendar.MONTH is 0-based, so 1 is added to fit the 1-12 range used everywhere else.
        birthMonth = calendar.get(Calendar.MONTH) + 1;
        birthDay = calendar.get(Calendar.DAY_OF_MONTH);

        StatisticsHelper.onEvent(getApplicationContext(), "018308");
    }

    private void init() {
        mRootView = findViewById(R.id.root_view);
        ageTxt = (TextView) findViewById(R.id.age_txt);
        horoscopeTxt = (TextView) findViewById(R.id.horoscope_txt);
        editBirthdayButton =  (Button) findViewById(R.id.edit_birthday_btn);
        ageZones = findViewById(R.id.age_zones);
        horoscopeZones = findViewById(R.id.horoscope_zones);
        ageHoroscopeDivider = findViewById(R.id.divider_age_horoscope);
        ageHoroscopeDividerZones = findViewById(R.id.divider_age_horoscope_zones);


        ageLabel = (TextView) findViewById(R.id.user_age_item_label);
        horoscopeLabel = (TextView) findViewById(R.id.user_horoscope_item_label);
        mTipsTextView = (TextView) findViewById(R.id.tips_text);

        BdDatePickerDialog.DatePickerDialogBuilder builder = new BdDatePickerDialog.DatePickerDialogBuilder(this);
        // Called only after every findViewById above, since initTheme dereferences those view
        // fields.
        initTheme();
        dialog = (BdDatePickerDialog) builder.setTitle(R.string.card_remind_setting_time_setting).setCancelable(true)
            .setNegativeButton(R.string.dialog_nagtive_button_text, null)
            .setPositiveButton(R.string.card_remind_dialog_ok, new BirthdayConfirmListener(this)).create();
        editBirthdayButton.setOnClickListener(new BirthdayDefaultClickListener(this));
    }

    /**
     * Reapplies colors and backgrounds from resources; it is also called from onNightModeChanged
     * so the views follow the new mode.
     */
    private void initTheme() {
        mRootView.setBackgroundColor(getResources().getColor(R.color.account_user_info_background));
        editBirthdayButton.setBackground(getResources().getDrawable(R.drawable.sbaccount_verify_button));
        editBirthdayButton.setTextColor(getResources().getColor(R.color.account_enable_text_color));
        ageLabel.setTextColor(getResources().getColor(R.color.account_user_info_item_label));
        horoscopeLabel.setTextColor(getResources().getColor(R.color.account_user_info_item_label));
        ageTxt.setTextColor(getResources().getColor(R.color.account_user_info_item_content));
        horoscopeTxt.setTextColor(getResources().getColor(R.color.account_user_info_item_content));
        mTipsTextView.setTextColor(getResources().getColor(R.color.account_user_info_item_content));

        ageZones.setBackground(getResources().getDrawable(R.drawable.account_user_item_selector));
        horoscopeZones.setBackground(getResources().getDrawable(R.drawable.account_user_item_selector));
        ageHoroscopeDivider.setBackgroundColor(getResources().getColor(R.color.account_user_item_backgroud));
        ageHoroscopeDividerZones.setBackground(getResources().getDrawable(R.drawable.account_user_item_selector));
        ageHoroscopeDivider.setBackgroundColor(getResources().getColor(R.color.account_user_divide_background));
    }

    /**
     * Does nothing when the base class has no action bar; otherwise it makes the first right text
     * zone a Save button that runs BirthdayConfirmClickListener.
     */
    private void initActionBar() {
        mActionBar = getBdActionBar();
        if (null != mActionBar) {
            setActionBarTitle(R.string.account_user_signature_title);
            mActionBar.setRightTxtZone1Visibility(View.VISIBLE);
            mActionBar.setRightTxtZone1Text(R.string.save);
            mActionBar.setRightTxtZone1OnClickListener(new BirthdayConfirmClickListener(this));
            mActionBar.setRightTxtZone1TextColorList(getResources()
                    .getColorStateList(R.color.sbaccount_action_bar_opetation_txt_color_selector));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected RelativeLayout getRootView() {
        // The view with id root_view must be a RelativeLayout in the layout, or this cast throws
        // ClassCastException.
        return (RelativeLayout) findViewById(R.id.root_view);
    }

    private void showMessage(String message, String content) {
        // Posting through Utility.runOnUiThread lets callers on any thread update the text views.
        Utility.runOnUiThread(new BirthdayTextUpdateRunnable(this, message, content));
    }

    /**
     * 根据月日计算星座
     *
     * @param mon 1-12
     * @param day 1-31
     * @return 星座
     */
    public String getHoroscope(int mon, int day) {
        String[] horoscope = {"魔羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座"};
        int[] days = {21, 20, 21, 21, 22, 22, 23, 24, 24, 24, 23, 22};
        String result;
        // days holds the first day of the next sign for each month, so a day before that cutoff
        // keeps the month's own sign. Example: month 3, day 25 gives days[2]=21, 25 is not below
        // 21, so the result is horoscope[3 % 12] = horoscope[3]. A month outside 1-12 throws
        // ArrayIndexOutOfBoundsException.
        if (day < days[mon - 1]) {
            result = horoscope[mon - 1];
        } else {
            // The modulo wraps December: month 12, day 25 passes its cutoff of 22 and takes
            // horoscope[12 % 12], the first entry.
            result = horoscope[mon % horoscope.length];
        }
        return result;
    }

    /**
     * 根据年月日计算年龄
     *
     * @param year  完整的年
     * @param month 1-12
     * @param day   1-31
     * @return 年龄
     */
    public int calculateAge(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        final int nowYear = calendar.get(Calendar.YEAR);
        final int nowMon = calendar.get(Calendar.MONTH) + 1;
        final int nowDay = calendar.get(Calendar.DAY_OF_MONTH);
        // Starts from the year difference and subtracts one if this year's birthday hasn't come
        // yet. For someone born 30 years ago whose birthday falls one day after today in the
        // current month, 30 drops to 29.
        int age = nowYear - year;
        if (nowMon < month) {
            age--;
        } else if (nowMon == month) {
            if (nowDay < day) {
                age--;
            }
        }
        // A birth date in the future would give a negative value, so it is clamped to 0.
        return age < 0 ? 0 : age;
    }

    private void saveBirthday() {
        // Nothing is sent unless a date was picked; the activity simply closes.
        if (!birthdaySet) {
            finish();
            return;
        }
        if (isBirthdayInvalid()) {
            // A future date only shows a toast and keeps the activity open, so the user can choose
            // again.
            ToastBuilder.makeText(AppContextHolder.getAppContext(), R.string.user_info_save_invalid_day).show();
        } else if (!mAccountManager.isLogin()) {
            ToastBuilder.makeText(AppContextHolder.getAppContext(), R.string.user_info_save_no_login).show();
            // A logged-out user gets a toast and the activity closes without saving.
            finish();
        } else {
            showLoadingView(R.string.user_info_save_birthday_loading_text);

            UserProfile profile = new UserProfile();
            // Month and day are zero-padded to two digits, so month 3 and day 7 become "03" and
            // "07", keeping the yyyy-MM-dd shape that onCreate parses.
            profile.setBirthday(birthYear + "-" + String.format("%02d", birthMonth)
                    + "-" + String.format("%02d", birthDay));

            String uid = mAccountManager.getSession("BoxAccount_uid");
            // The callback gets the uid read at save time along with this activity, which it can
            // use through the static accessors such as hideLoading.
            BirthdaySaveCallback tempCallback = new BirthdaySaveCallback(this, uid);
            AccountUserInfoManager.postUserInfo(1, profile, tempCallback, true);
        }
    }

    @Override
    protected void onActionBarBackPressed() {
        super.onActionBarBackPressed();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }

    private boolean isBirthdayInvalid() {
        Calendar calendar = Calendar.getInstance();
        Date nowDate = TimeUtils.getCurrentDate();
        calendar.setTime(nowDate);
        int nowYear = calendar.get(Calendar.YEAR);
        int nowMon = calendar.get(Calendar.MONTH) + 1;
        int nowDay = calendar.get(Calendar.DAY_OF_MONTH);
        // Compares year, then month, then day against today. It returns false for any date up to
        // and including today, and true for a later year, or the same year with a later month or
        // later day.
        if (nowYear > birthYear) {
            return false;
        } else if (nowYear == birthYear) {
            if (nowMon > birthMonth) {
                return false;
            } else if (nowMon == birthMonth) {
                if (nowDay >= birthDay) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void onNightModeChanged(boolean isNightMode) {
        super.onNightModeChanged(isNightMode);
        // Runs initTheme again so colors and drawables come from the resources for the new mode.
        initTheme();
    }
}
