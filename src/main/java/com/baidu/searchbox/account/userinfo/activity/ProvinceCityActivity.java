/*
 * A page that lists provinces or cities for the user to pick from, optionally topped by a row that
 * shows the city found by location. onCreate reads options from the intent (whether to locate,
 * preset codes, task type, and whether to add an "all" entry), then builds the header, adapter and
 * click listener. Every onResume reloads the list on a background task through LoadCitiesRunnable,
 * and only the first resume also starts a location request. Listeners and runnables read and write
 * the activity's state through the static accessors. updateCityList and refreshLocationView move
 * view changes onto the UI thread. saveCity posts a chosen city to the user profile, and
 * onActivityResult forwards the result of a page started with request code 1001, shaped by mType.
 */
package com.baidu.searchbox.account.userinfo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.android.app.account.BoxAccountBaseActivity;
import com.baidu.android.app.account.BoxAccountManager;
import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.account.userinfo.AccountUserInfoManager;
import com.baidu.searchbox.account.userinfo.ProvinceCityManager;
import com.baidu.searchbox.account.userinfo.ProvinceCityManager.CityItem;
import com.baidu.searchbox.account.userinfo.ProvinceCityManager.Region;
import com.baidu.searchbox.account.userinfo.model.UserProfile;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.common.executor.TaskExecutor;
import com.baidu.searchbox.util.Utility;

import java.util.ArrayList;
import java.util.List;

public class ProvinceCityActivity extends BoxAccountBaseActivity {

    public static final boolean DEBUG = AppContextHolder.DEBUG;

    /**
     * Intent extra carrying the preset city codes; cityCodes stays null when the launcher omits
     * it.
     */
    public static final String EXTRA_PROVINCE_CITY_KEY = "key_citys_key_param";
    /* Whether need to locate */
    public static final String EXTRA_NEED_LOC = "is_need_loc";

    /**
     * Chooses how onActivityResult forwards a child page's result: 0 passes it through, 1 adds the
     * code and name, and any other value forwards nothing.
     */
    private static final String EXTRA_TASK_TYPE = "task_type";
    /**
     * When true, init builds allChoiceItem as an extra "all" entry.
     */
    private static final String EXTRA_VALUE_NO_CHOICE = "is_need_no_choice";
    /**
     * Result extras written only in the mType 1 branch of onActivityResult.
     */
    private static final String EXTRA_PROVINCE_CITY_UPDATE_NAME = "city_name_first";
    private static final String EXTRA_PROVINCE_CITY_UPDATE_CODE = "city_code";
    /**
     * Used as the session key passed to getSession, not read from the intent.
     */
    private static final String EXTRA_UID = "BoxAccount_uid";

    public BoxAccountManager mAccountManager;

    /**
     * Lets the list reload on every resume while location is requested only on the first one.
     */
    public boolean firstResume = true;
    public RelativeLayout mRootView;
    public ListView mListView;
    public View headerView;
    public View locationZonesView;
    public TextView descTextView;
    public TextView provinceNameView;
    public TextView locationInfoView;
    public ImageView locationIcon;
    public TextView subTitleView;
    public CityAdapter cityAdapter;
    public String[] cityCodes;
    public boolean needLocation;
    /**
     * Outside code can replace this list through setCityList; the adapter keeps its own reference
     * and sees the new list only after setData.
     */
    public List<CityItem> cityList;
    public Region provinceData;
    public String cityName;
    /**
     * Non-null only when noChoice is true.
     */
    public CityItem allChoiceItem;
    public boolean noChoice = false;
    public LayoutInflater layoutInflater;
    public int mType = 0;
    /**
     * Guards loadLocation against overlapping requests; set true there and cleared from outside
     * through setLocating.
     */
    public boolean locating;
    /**
     * Fallback code used in the mType 1 branch when the child result has no city code.
     */
    public String cityCode;
    @Override
    protected RelativeLayout getRootView() {
        return mRootView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.province_city_layout);
        setPendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left, R.anim.slide_in_from_left, R.anim.slide_out_to_right);
        layoutInflater = LayoutInflater.from(this);
        Intent intent = getIntent();
        // Locating is on unless the launcher explicitly passes false.
        needLocation = intent.getBooleanExtra(EXTRA_NEED_LOC, true);
        cityCodes = intent.getStringArrayExtra(EXTRA_PROVINCE_CITY_KEY);

        mType = intent.getIntExtra(EXTRA_TASK_TYPE, 0);
        noChoice = intent.getBooleanExtra(EXTRA_VALUE_NO_CHOICE, false);
         // Runs after every intent field is read, because setupHeaderView depends on needLocation
         // and init depends on noChoice.
         init();
    }

    /**
     * The location views exist only when needLocation is true, hence the null checks.
     */
    private void initTheme() {
        mListView.setBackgroundColor(getResources().getColor(R.color.account_user_item_backgroud));
        mListView.setDivider(getResources().getDrawable(R.color.account_user_divide_background));
        headerView.setBackgroundColor(getResources().getColor(R.color.account_user_info_background));
        descTextView.setTextColor(getResources().getColor(R.color.account_all_city_info));
        if (subTitleView != null) {
            subTitleView.setTextColor(getResources().getColor(R.color.account_user_info_item_label_text_color));
        }
        if (locationIcon != null) {
            locationIcon.setImageDrawable(getResources().getDrawable(R.drawable.lifeplus_location_icon));
        }
        if (locationInfoView != null) {
            locationInfoView.setTextColor(getResources().getColor(R.color.account_user_info_item_label_text_color));
        }
        if (provinceNameView != null) {
            provinceNameView.setTextColor(getResources().getColor(R.color.account_user_info_item_label_text_color));
            provinceNameView.setBackgroundColor(getResources().getColor(R.color.account_user_item_backgroud));
        }
    }

     @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume, so returning from a sub-page refreshes the rows.
        loadCityData();
        if (firstResume){
            // Passing true selects the high-accuracy request type in loadLocation.
            loadLocation(true);
            firstResume = false;
        }
     }

    private void init() {
        mAccountManager = BoxAccountManagerFactory.getBoxAccountManager(getApplicationContext());
        initActionBar();
        showToolBar();
        mRootView = (RelativeLayout) findViewById(R.id.root);
        mListView = (ListView) findViewById(R.id.province_city_list);
        // The header must be built before initTheme, which colours headerView and descTextView.
        setupHeaderView();
        initTheme();
        // The header is added before setAdapter, as older Android versions require.
        mListView.addHeaderView(headerView);
        cityList = new ArrayList();
        if (noChoice) {
            allChoiceItem = new CityItem();
            // Marked as a city so the adapter shows it without an arrow.
            allChoiceItem.isCity = true;
            allChoiceItem.mName = getResources().getString(R.string.province_city_all_choice);
        }
        // The adapter starts with the same empty list object as cityList.
        cityAdapter = new CityAdapter(getApplicationContext(), cityList);
        mListView.setDividerHeight(1);
        mListView.setAdapter(cityAdapter);
        mListView.setOnItemClickListener(new ProvinceCityItemClickListener(this));
    }

    private void setupHeaderView() {
        View view = layoutInflater.inflate(R.layout.province_city_sub_item_layout, null);
        descTextView = (TextView) view.findViewById(R.id.desc_text);
        // With location on, the location row is stacked above the description row in a vertical
        // layout; otherwise the header is just the description row and every location field stays
        // null.
        if (needLocation) {
            LinearLayout layout = new LinearLayout(this);
            layout.setOrientation(LinearLayout.VERTICAL);
            View locationView = layoutInflater.inflate(R.layout.province_city_loc_item_layout, null);
            subTitleView = (TextView) locationView.findViewById(R.id.sub_title);
            locationZonesView = locationView.findViewById(R.id.loc_city_zones);
            locationInfoView = (TextView) locationView.findViewById(R.id.loc_city_info);
            locationIcon = (ImageView) locationView.findViewById(R.id.loc_img);
            provinceNameView = (TextView) locationView.findViewById(R.id.province_city_name);
            layout.addView(locationView);
            layout.addView(view);
            headerView = layout;
        } else {
            headerView = view;
        }
        // Null when needLocation is false, so no click handler is attached then.
        if (locationZonesView != null) {
            locationZonesView.setOnClickListener(new CurrentCityClickListener(this));
        }
    }

    private void initActionBar() {
        setActionBarTitle(R.string.province_city_title);
    }

    private void loadCityData(){
        // Runs off the UI thread; view updates from it must go through showCityListFrom or
        // updateLocationView, which post to the UI thread.
        TaskExecutor.execute(new LoadCitiesRunnable(this) , "province_city_loadData");
    }

    private void saveCity(String newCity, String strLocType){
        // A logged-out user gets a toast and the page closes without posting.
        if (!mAccountManager.isLogin()) {
            ToastBuilder.makeText(AppContextHolder.getAppContext(), R.string.user_info_save_no_login).showToast();
            finish();
        } else {
            showLoadingView(R.string.province_city_save_loading);
            String mUid = mAccountManager.getSession(EXTRA_UID);
            UserProfile mUserProfile = new UserProfile();
            mUserProfile.setCity(newCity);
            // The post completes asynchronously; the callback receives the uid and location type
            // captured here.
            AccountUserInfoManager.postUserInfo(4096, mUserProfile,
                    new ProvinceCitySaveCallback(this, mUid, strLocType), true);
            // The statistics event is recorded right after the request is sent, before its outcome
            // is known; "0" picks one event and any other value the other.
            if(TextUtils.equals(strLocType, "0")) {
                StatisticsHelper.onEvent(AppContextHolder.getAppContext(), "018315");
            }
            else {
                StatisticsHelper.onEvent(AppContextHolder.getAppContext(), "018317");
            }
        }
    }

    // Entry points for the list, location and save listeners and runnables.
    public static Region getProvinceData(ProvinceCityActivity activity) {
        return activity.provinceData;
    }

    public static CityItem getAllChoiceItem(ProvinceCityActivity activity) {
        return activity.allChoiceItem;
    }

    public static CityAdapter getCityAdapter(ProvinceCityActivity activity) {
        return activity.cityAdapter;
    }

    public static String[] getCityCodes(ProvinceCityActivity activity) {
        return activity.cityCodes;
    }

    public static List<CityItem> getCityList(ProvinceCityActivity activity) {
        return activity.cityList;
    }

    public static ImageView getLocationIcon(ProvinceCityActivity activity) {
        return activity.locationIcon;
    }

    public static TextView getLocationInfoView(ProvinceCityActivity activity) {
        return activity.locationInfoView;
    }

    public static TextView getProvinceNameView(ProvinceCityActivity activity) {
        return activity.provinceNameView;
    }

    public static boolean isNoChoice(ProvinceCityActivity activity) {
        return activity.noChoice;
    }

    public static void setCityCode(ProvinceCityActivity activity, String value) {
        activity.cityCode = value;
    }

    public static void setCityName(ProvinceCityActivity activity, String value) {
        activity.cityName = value;
    }

    public static void setLocating(ProvinceCityActivity activity, boolean value) {
        activity.locating = value;
    }

    public static void setProvinceData(ProvinceCityActivity activity, Region value) {
        activity.provinceData = value;
    }

    public static void setCityList(ProvinceCityActivity activity, List<CityItem> value) {
        activity.cityList = value;
    }

    public static void hideLoadingFrom(ProvinceCityActivity activity) {
        activity.hideLoadingView();
    }

    public static void loadLocationFrom(ProvinceCityActivity activity, boolean isHighAccuracy) {
        activity.loadLocation(isHighAccuracy);
    }

    public static void saveCityFrom(ProvinceCityActivity activity, String newCity, String strLocType) {
        activity.saveCity(newCity, strLocType);
    }

    /**
     * Both this and showCityListFrom post their work to the UI thread, so background callbacks can
     * call them.
     */
    public static void updateLocationView(ProvinceCityActivity activity) {
        activity.refreshLocationView();
    }

    public static void showCityListFrom(ProvinceCityActivity activity, List<CityItem> target) {
        activity.updateCityList(target);
    }

    public static boolean isDebug() {
        return DEBUG;
    }

    /**
     * An inner class, so getView can call the activity's getResources.
     */
    public class CityAdapter extends BaseAdapter{

        public Context mContext;
        public LayoutInflater mInflater;
        public List<CityItem> cities;

        public CityAdapter(Context context, List<CityItem> cities) {
            this.mContext = context;
            this.mInflater = LayoutInflater.from(context);
            this.cities = cities;
        }

        /**
         * Does not call notifyDataSetChanged; the caller must do that for the list to redraw.
         */
        public void setData(List<CityItem> cities) {
            this.cities = cities;
        }

        @Override
        public int getCount() {
            // A null list shows as zero rows instead of throwing.
            return cities == null ? 0 : cities.size();
        }

        @Override
        public Object getItem(int position) {
            // Positions here exclude the header view, so a position reported by the ListView is
            // one higher than the index into this list.
            return cities.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so no stable ids are available.
            return 0;
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return super.getViewTypeCount();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.province_city_item_layout, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.cityNameView = (TextView) convertView.findViewById(R.id.province_city_name);
                viewHolder.arrowView = (ImageView) convertView.findViewById(R.id.arrow);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // Resources are reapplied on every bind, so recycled rows pick up night-mode colours
            // after a redraw.
            viewHolder.arrowView.setImageDrawable(getResources().getDrawable(R.drawable.arrow_indicator));
            viewHolder.cityNameView.setTextColor(getResources().getColor(R.color.account_user_info_item_label_text_color));
            convertView.setBackground(getResources().getDrawable(R.drawable.account_user_item_selector));
            CityItem lineData = cities.get(position);
            // A null entry leaves the recycled row showing its previous text.
            if (lineData != null) {
                viewHolder.cityNameView.setText(lineData.mName);
                // Rows flagged isCity hide the arrow, and other rows show it.
                if (lineData.isCity) {
                    viewHolder.arrowView.setVisibility(View.GONE);
                } else {
                    viewHolder.arrowView.setVisibility(View.VISIBLE);
                }
            }
            return convertView;
        }

    }

    /**
     * Cached in each row's tag so a recycled row skips findViewById.
     */
    class ViewHolder {
        public TextView cityNameView;
        public ImageView arrowView;
    }

    private void updateCityList(List<CityItem> target){
        // Hands the new list to a runnable on the UI thread, since the adapter may only be changed
        // there.
        Runnable r = new UpdateCityListRunnable(this, target);
        Utility.runOnUiThread(r);
    }


    private void refreshLocationView(){
        Runnable r = new UpdateLocationViewRunnable(this);
        Utility.runOnUiThread(r);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // Only request code 1001 is handled; a result other than OK leaves this page open.
        if(requestCode == 1001)  {
            if(mType == 0){
                if(resultCode == RESULT_OK) {
                    setResult(resultCode, data);
                    finish();
                }
            }
            else if(mType == 1){
                if(resultCode == RESULT_OK) {
                    // For example, if the child returns an empty city code, the code stored in
                    // cityCode is returned instead, together with cityName.
                    String cityCode = data.getStringExtra(EXTRA_PROVINCE_CITY_UPDATE_CODE);
                    if(TextUtils.isEmpty(cityCode)) {
                        data.putExtra(EXTRA_PROVINCE_CITY_UPDATE_CODE, this.cityCode);
                    }
                    data.putExtra(EXTRA_PROVINCE_CITY_UPDATE_NAME, cityName);
                    setResult(resultCode, data);
                    finish();
                }
            }
        }
        // The superclass sees every result, including those handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }


    private void loadLocation(boolean isHighAccuracy){
        // Skips when locating is disabled or a request is already in flight; the listener must
        // reset locating, or no later request is made.
        if (needLocation && locating == false) {
            int type = isHighAccuracy ? 17 : 1;
            // A non-null provinceNameView means the location row was inflated, so locationInfoView
            // and locationIcon, taken from the same layout, are also set.
            if (provinceNameView != null) {
                provinceNameView.setVisibility(View.GONE);
                locationInfoView.setVisibility(View.VISIBLE);
                locationIcon.setVisibility(View.GONE);
                locationInfoView.setText(R.string.province_city_loc_ing);
            }

            // Set before requestData, so a listener that answers synchronously and resets the flag
            // is not overwritten afterwards.
            locating = true;
            ProvinceCityManager.getInstance().requestData(true, type ,
                    new ProvinceCityLocationListener(this));
        }
    }


    @Override
    public void onNightModeChanged(boolean isDayMode) {
        super.onNightModeChanged(isDayMode);
        // Reapplies the header and list colours; existing rows pick up the new colours when they
        // are next bound.
        initTheme();
    }
}
