/*
 * Shows the signed-in account's profile rows (avatar, age, horoscope, gender, signature, city) and
 * opens a separate editor activity for each through startActivityForResult with request codes 2001
 * to 2006. When an editor returns RESULT_OK, onActivityResult sets that field's change flag and
 * usually marks the cached profile for reload. Because onActivityResult runs before onResume, the
 * onResume that follows picks these flags up: it refreshes the avatar, re-reads the profile from
 * AccountUserInfoControl and repaints the rows on the UI thread. On back, saveResult turns the
 * change flags into a JSON summary and returns it to the caller together with needGrowthEvent.
 */
package com.baidu.searchbox.account.userinfo.activity;

import com.baidu.android.app.account.activity.PortraitSettingActivity;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.android.app.account.BoxAccount;
import com.baidu.android.app.account.BoxAccountBaseActivity;
import com.baidu.android.app.account.BoxAccountManager;
import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.android.app.account.UserxHelper;
import com.baidu.android.app.account.utils.LogoutParams;
import com.baidu.searchbox.R;
import com.baidu.searchbox.database.AccountUserInfoControl;
import com.baidu.searchbox.util.Utility;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户信息编辑Activity
 */
public class AccountUserInfoEditActivity extends BoxAccountBaseActivity {

    /**
     * Root layout whose background initTheme repaints for the current theme.
     */
    public View mRootView;

    public View avatarZone;
    public View cityZone;
    public View genderZone;
    public View ageZone;
    public View horoscopeZone;
    public View signatureZone;

    public SimpleDraweeView avatarImage;
    public TextView genderContent;
    public TextView signatureContent;
    public TextView horoscopeContent;
    public TextView ageContent;

    public TextView cityContent;

    public BoxAccountManager mLoginManager;

    public String mSignatureText;

    /**
     * Numeric gender code, -1 until loadUserInfo finds a record; it is passed to the gender editor
     * next to the display text.
     */
    public int mGender = -1;
    public String mCityText;
    public String mGenderText;
    public String mAgeText;
    public String mHoroscopeText;

    public TextView ageLabel;
    public TextView horoscopeLabel;
    public TextView genderLabel;
    public TextView signatureLabel;
    public TextView cityLabel;
    public TextView avatarLabel;

    public ImageView ageArrow;
    public ImageView horoscopeArrow;
    public ImageView genderArrow;
    public ImageView signatureArrow;
    public ImageView cityArrow;
    public ImageView avatarArrow;

    public View genderAgeDivider;
    public View ageHoroscopeDivider;
    public View ageCityDivider;

    /**
     * Change flags that onActivityResult sets and saveResult reads; nothing in this class sets
     * them back to false, so an edited field stays reported for the life of the activity.
     */
    public Boolean avatarChanged = false;
    public Boolean genderChanged = false;
    public Boolean ageChanged = false;
    public Boolean signatureChanged = false;
    public Boolean cityChanged = false;
    public Boolean moreInfoChanged = false;

    /**
     * Starts true so the first onResume loads the profile; each successful editor sets it again,
     * and loadUserInfo clears it only when a record is found.
     */
    public boolean needsUserInfoReload = true;
    /**
     * Returned to the caller as extra_need_growth_event_key; once true it stays true, because it
     * is only ever OR-ed or set.
     */
    public boolean needGrowthEvent = false;

    @Override
    protected RelativeLayout getRootView() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.account_user_info_eidt_layout);

        setActionBarTitle(R.string.user_info_edit_title);

        showToolBar();

        // init must run after setContentView, because every findViewById in it depends on the
        // inflated layout.
        init();
    }

    private void init() {
        mRootView = findViewById(R.id.root_view);

        avatarZone = findViewById(R.id.user_img_zones);
        ageZone = findViewById(R.id.user_age_zones);
        horoscopeZone = findViewById(R.id.user_horoscope_zones);
        genderZone = findViewById(R.id.user_gender_zones);
        signatureZone = findViewById(R.id.user_signature_zones);
        cityZone = findViewById(R.id.user_city_zones);

        avatarImage = (SimpleDraweeView) avatarZone.findViewById(R.id.user_info_edit_login_img);
        // A zero fade makes the new portrait appear at once when setLoginImageUri swaps
        // controllers.
        avatarImage.getHierarchy().setFadeDuration(0);
        ageContent = (TextView) ageZone.findViewById(R.id.item_name_text);
        genderContent = (TextView) genderZone.findViewById(R.id.item_name_text);
        horoscopeContent = (TextView) horoscopeZone.findViewById(R.id.item_name_text);
        signatureContent = (TextView) signatureZone.findViewById(R.id.item_name_text);
        cityContent = (TextView) cityZone.findViewById(R.id.item_name_text);
        // Used for login state, the cached and remote account, the session uid in loadUserInfo and
        // logout on an expired session.
        mLoginManager = BoxAccountManagerFactory.getBoxAccountManager(getApplication());

        ageLabel = (TextView) ageZone.findViewById(R.id.item_label);
        horoscopeLabel = (TextView) horoscopeZone.findViewById(R.id.item_label);
        genderLabel = (TextView) genderZone.findViewById(R.id.item_label);
        signatureLabel = (TextView) signatureZone.findViewById(R.id.item_label);
        cityLabel = (TextView) cityZone.findViewById(R.id.item_label);
        avatarLabel = (TextView) avatarZone.findViewById(R.id.item_label);

        ageArrow = (ImageView) ageZone.findViewById(R.id.right_arrow);
        horoscopeArrow = (ImageView) horoscopeZone.findViewById(R.id.right_arrow);
        genderArrow = (ImageView) genderZone.findViewById(R.id.right_arrow);
        signatureArrow = (ImageView) signatureZone.findViewById(R.id.right_arrow);
        cityArrow = (ImageView) cityZone.findViewById(R.id.right_arrow);
        avatarArrow = (ImageView) avatarZone.findViewById(R.id.right_arrow);

        genderAgeDivider = findViewById(R.id.divider_gender_age);
        ageHoroscopeDivider = findViewById(R.id.divider_age_horoscope);
        ageCityDivider = findViewById(R.id.divider_age_city);

        // Must come after all the lookups above, because initTheme dereferences every label,
        // content, arrow and divider view.
        initTheme();

        ageLabel.setText(R.string.account_user_age_label_text);
        horoscopeLabel.setText(R.string.account_user_horoscope_label_text);
        genderLabel.setText(R.string.account_user_gender_label_text);
        signatureLabel.setText(R.string.account_user_signature_label_text);
        cityLabel.setText(R.string.account_user_city_lable_text);

        // Age and horoscope open the same birthday editor, since one 2002 result covers both
        // fields.
        ageZone.setOnClickListener(new AgeClickListener());
        horoscopeZone.setOnClickListener(new ConstellationClickListener());
        avatarZone.setOnClickListener(new HeadIconClickListener());
        genderZone.setOnClickListener(new SexClickListener());
        signatureZone.setOnClickListener(new SignatureClickListener());
        cityZone.setOnClickListener(new CityClickListener());
        getBdActionBar().setLeftZoneOnClickListener(new SaveClickListener());
    }

    /**
     * Reads colors and drawables fresh on every call, so onNightModeChanged can call it again to
     * repaint the screen for the new mode.
     */
    private void initTheme() {
        mRootView.setBackgroundColor(getResources().getColor(R.color.account_user_info_background));

        avatarZone.setBackground(getResources().getDrawable(R.drawable.account_user_item_selector));
        ageZone.setBackground(getResources().getDrawable(R.drawable.account_user_item_selector));
        horoscopeZone.setBackground(getResources().getDrawable(R.drawable.account_user_item_selector));
        genderZone.setBackground(getResources().getDrawable(R.drawable.account_user_item_selector));
        signatureZone.setBackground(getResources().getDrawable(R.drawable.account_user_item_selector));
        cityZone.setBackground(getResources().getDrawable(R.drawable.account_user_item_selector));

        ageLabel.setTextColor(getResources().getColor(R.color.account_user_info_item_label_text_color));
        horoscopeLabel.setTextColor(getResources().getColor(R.color.account_user_info_item_label_text_color));
        genderLabel.setTextColor(getResources().getColor(R.color.account_user_info_item_label_text_color));
        signatureLabel.setTextColor(getResources().getColor(R.color.account_user_info_item_label_text_color));
        cityLabel.setTextColor(getResources().getColor(R.color.account_user_info_item_label_text_color));
        avatarLabel.setTextColor(getResources().getColor(R.color.account_user_info_item_label_text_color));

        ageContent.setTextColor(getResources().getColor(R.color.account_user_info_item_content_text_color));
        horoscopeContent.setTextColor(getResources().getColor(R.color.account_user_info_item_content_text_color));
        genderContent.setTextColor(getResources().getColor(R.color.account_user_info_item_content_text_color));
        signatureContent.setTextColor(getResources().getColor(R.color.account_user_info_item_content_text_color));
        cityContent.setTextColor(getResources().getColor(R.color.account_user_info_item_content_text_color));

        ageArrow.setImageDrawable(getResources().getDrawable(R.drawable.arrow_indicator));
        horoscopeArrow.setImageDrawable(getResources().getDrawable(R.drawable.arrow_indicator));
        genderArrow.setImageDrawable(getResources().getDrawable(R.drawable.arrow_indicator));
        signatureArrow.setImageDrawable(getResources().getDrawable(R.drawable.arrow_indicator));
        cityArrow.setImageDrawable(getResources().getDrawable(R.drawable.arrow_indicator));
        avatarArrow.setImageDrawable(getResources().getDrawable(R.drawable.arrow_indicator));

        genderAgeDivider.setBackgroundColor(getResources().getColor(R.color.account_user_divide_background));
        ageHoroscopeDivider.setBackgroundColor(getResources().getColor(R.color.account_user_divide_background));
        ageCityDivider.setBackgroundColor(getResources().getColor(R.color.account_user_divide_background));
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onToolbarBackPressed() {
        onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            // Runs for every request code before the switch, so any editor can raise the
            // growth-event flag without clearing it.
            needGrowthEvent |= data.getBooleanExtra("extra_need_growth_event_key", false);
        }
        // Each case acts only on RESULT_OK. The avatar case (2001) repaints at once instead of
        // reloading the profile. The other codes set needsUserInfoReload so that the onResume
        // which follows re-reads the stored profile.
        switch (requestCode) {
            case 2001:
                if (resultCode == Activity.RESULT_OK) {
                    // force=true makes refreshAvatar fetch the account and evict the cached image,
                    // so a new photo shows even when its URL has not changed.
                    refreshAvatar(true);
                    avatarChanged = true;
                    needGrowthEvent = true;
                }
                break;
            case 2002:
                if (resultCode == Activity.RESULT_OK) {
                    needsUserInfoReload = true;
                    // The birthday editor also determines the horoscope, so saveResult reports
                    // both age and constellation for this one flag.
                    ageChanged = true;
                }
                break;
            case 2004:
                if (resultCode == Activity.RESULT_OK) {
                    needsUserInfoReload = true;
                    genderChanged = true;
                }
                break;
            case 2005:
                if (resultCode == Activity.RESULT_OK) {
                    needsUserInfoReload = true;
                    signatureChanged = true;
                }
                break;
            case 2006:
                if (resultCode == Activity.RESULT_OK) {
                    needsUserInfoReload = true;
                    cityChanged = true;
                }
                break;
            case 2007:
                if (resultCode == Activity.RESULT_OK) {
                    needsUserInfoReload = true;
                    moreInfoChanged = true;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Runs before super so the result is set before the activity finishes.
        saveResult();
        super.onBackPressed();
    }

    /**
     * Builds {"data":{...},"status":"0"} with the value "1" under each changed field; for example,
     * editing only gender and city gives data with gender and addr. With no edits, data is an
     * empty object and RESULT_OK is still set. A JSONException is swallowed, and whatever was
     * built is still sent.
     */
    public void saveResult() {
        JSONObject res = new JSONObject();
        try {
            JSONObject data = new JSONObject();
            if (avatarChanged) {
                data.put("avatar", "1");
            }
            if (ageChanged) {
                data.put("age", "1");
                data.put("constellation", "1");
            }
            if (genderChanged) {
                data.put("gender", "1");
            }
            if (signatureChanged) {
                data.put("sign", "1");
            }
            if (cityChanged) {
                data.put("addr", "1");
            }
            res.put("data", data);
            res.put("status", "0");
        } catch (JSONException e) {
        }
        String jsonRes = res.toString();
        if (!TextUtils.isEmpty(jsonRes)) {
            Intent intent = new Intent();
            intent.putExtra("extra_result_data_key", jsonRes);
            intent.putExtra("extra_need_growth_event_key", needGrowthEvent);
            setResult(Activity.RESULT_OK, intent);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without force the avatar is fetched remotely only when no cached portrait exists, and
        // loadUserInfo re-reads storage only when it has been flagged.
        refreshAvatar(false);
        loadUserInfo();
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

    private class HeadIconClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(AccountUserInfoEditActivity.this, PortraitSettingActivity.class);
            // 2001 is the request code onActivityResult treats as an avatar change.
            startActivityForResult(intent, 2001);
        }
    }

    private class AgeClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            openBirthdayEditor();
        }
    }

    /**
     * Passes the current age and horoscope text so the editor can prefill them; either may be null
     * when unknown.
     */
    void openBirthdayEditor() {
        Intent intent = new Intent(AccountUserInfoEditActivity.this, AccountBirthdayEditActivity.class);
        intent.putExtra("extra_age_key", mAgeText);
        intent.putExtra("extra_horoscope_key", mHoroscopeText);
        startActivityForResult(intent, 2002);
    }

    private class ConstellationClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            openBirthdayEditor();
        }
    }

    private class SexClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(AccountUserInfoEditActivity.this, AccountUserGenderActivity.class);
            // Sends both the display text and the numeric code, which is -1 when no profile was
            // loaded.
            intent.putExtra("extra_gender_key", mGenderText);
            intent.putExtra("extra_data_gender_key", mGender);
            startActivityForResult(intent, 2004);
        }
    }

    private class SignatureClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(AccountUserInfoEditActivity.this,
                    AccountUserSignatureActivity.class);
            intent.putExtra("extra_data_signature_key", mSignatureText);
            startActivityForResult(intent, 2005);
            // Replaces the default transition with the right_in slide for the signature editor
            // only.
            overridePendingTransition(R.anim.right_in, 0);
        }
    }

    private class CityClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(AccountUserInfoEditActivity.this,
                    ProvinceCityActivity.class);
            // Passes the city in display form, with dashes already turned into spaces by
            // loadUserInfo.
            intent.putExtra("extra_city_key", mCityText);
            startActivityForResult(intent, 2006);
        }
    }

    private class SaveClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            onActionBarBackPressed();
        }
    }

    /**
     * Passing the old controller lets Fresco reuse it when it builds the new one for the given
     * URI.
     */
    private void setLoginImageUri(Uri imageUri) {
        // 重新设置controller，加载新的图片
        AbstractDraweeController ctrl = Fresco.newDraweeControllerBuilder().setUri(imageUri)
                .setOldController(avatarImage.getController()).setControllerListener(new AvatarControllerListener()).build();
        avatarImage.setController(ctrl);
    }

    /**
     * Adds no overrides, so every image callback keeps BaseControllerListener's empty behaviour.
     */
    private class AvatarControllerListener extends BaseControllerListener<ImageInfo> {
    }

    /**
     * Does nothing when logged out. Otherwise it first shows the locally cached portrait, then
     * asks the account manager for the account asynchronously when no portrait is cached or force
     * is set. With force false and a cached portrait, only the cached image is shown.
     */
    private void refreshAvatar(final boolean force) {
        if (mLoginManager.isLogin() && avatarImage != null) {
            BoxAccount boxAccount = mLoginManager.getBoxAccount();
            if (boxAccount != null && !TextUtils.isEmpty(boxAccount.portrait)) {
                setLoginImageUri(Uri.parse(boxAccount.portrait));
            }

            if (boxAccount == null || TextUtils.isEmpty(boxAccount.portrait) || force) {
                mLoginManager.getBoxAccount(12, new BoxAccountManager
                        .OnGetBoxAccountListener() {

                    @Override
                    public void onSuccess(BoxAccount boxAccount) {
                        if (boxAccount != null && !TextUtils.isEmpty(boxAccount.portrait)) {
                            if (force) {
                                // Evicting the memory entry for this URI makes the pipeline load
                                // the image again instead of reusing a stale bitmap under the same
                                // URL.
                                Fresco.getImagePipeline().evictFromMemoryCache(Uri.parse(boxAccount.portrait));
                            }
                            setLoginImageUri(Uri.parse(boxAccount.portrait));
                        }
                    }

                    @Override
                    public void onFailed(int errNo) {
                        // -1: 登录态已过期，退出登录
                        if (errNo == -1) {
                            // For error -1 the account is logged out with a passport_bduss_expired
                            // source and the activity closes with RESULT_CANCELED. finish() does
                            // not go through onBackPressed, so saveResult does not overwrite that
                            // result.
                            LogoutParams logoutParams = new LogoutParams.Builder()
                                    .setLogoutSrc(new UserxHelper.UserAccountActionItem(UserxHelper
                                            .UserAccountAction.LOGOUT, "native", "passport_bduss_expired"))
                                    .build();
                            mLoginManager.logout(logoutParams);
                            setResult(Activity.RESULT_CANCELED);
                            finish();
                        }
                    }
                });
            }
        }
    }

    /**
     * Looks up the profile by the session uid. If no record exists, the fields keep their previous
     * values and the reload flag stays set, so the next onResume tries again. The views are
     * repainted in either case.
     */
    public void loadUserInfo() {
        if (needsUserInfoReload) {
            String uid = mLoginManager.getSession("BoxAccount_uid");
            AccountUserInfoControl.UserInfoData userInfo = AccountUserInfoControl.getInstance(getApplicationContext()).getUserInfo(uid);
            if (userInfo != null) {
                mGender = userInfo.mGender;
                mGenderText = userInfo.getGenderText();
                // An age of -1 means unset and becomes null, which leaves the row blank; an age of
                // 25 becomes "25".
                if (userInfo.mAge != -1) {
                    mAgeText = String.valueOf(userInfo.mAge);
                } else {
                    mAgeText = null;
                }

                mHoroscopeText = userInfo.mHoroscope;
                mSignatureText = userInfo.mSignature;
                mCityText = userInfo.mCity;
                if (!TextUtils.isEmpty(mCityText)) {
                    // replace swaps every dash, so a stored value such as "X-Y" is shown and
                    // passed on as "X Y".
                    mCityText = mCityText.replace("-"," ");
                }
                needsUserInfoReload = false;
            }
        }

        refreshViews();
    }

    private void refreshViews() {
        // Hands the repaint to Utility.runOnUiThread, because TextView updates belong on the UI
        // thread.
        Utility.runOnUiThread(new UserInfoRefreshRunnable());
    }

    /**
     * Writes each field into its row; a null or empty value writes "", so text from an earlier
     * load is cleared.
     */
    private class UserInfoRefreshRunnable implements Runnable {
        @Override
        public void run() {
            if (!TextUtils.isEmpty(mAgeText)) {
                ageContent.setText(String.format(mAgeText));
            } else {
                ageContent.setText("");
            }

            if (!TextUtils.isEmpty(mHoroscopeText)) {
                horoscopeContent.setText(mHoroscopeText);
            } else {
                horoscopeContent.setText("");
            }


            if (!TextUtils.isEmpty(mGenderText)) {
                genderContent.setText(mGenderText);
            } else {
                genderContent.setText("");
            }

            if (!TextUtils.isEmpty(mSignatureText)) {
                signatureContent.setText(mSignatureText);
            } else {
                signatureContent.setText("");
            }

            if (!TextUtils.isEmpty(mCityText)) {
                cityContent.setText(mCityText);
            } else {
                cityContent.setText("");
            }
        }
    }


    @Override
    public void onNightModeChanged(boolean isNightMode) {
        super.onNightModeChanged(isNightMode);
        // Re-applies the theme resources so the rows match the new day or night mode.
        initTheme();
    }
}
