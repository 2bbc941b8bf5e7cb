/*
 * Builds the About screen: after the layout is inflated, it recolours the views and rebuilds the
 * product list. It then fills the version, branch, build-date, build-version and product-id lines
 * from package info, manifest metadata, raw resources and build-type flags. The update button,
 * logo, first text line and auto-update checkbox each get a listener object built with this
 * activity, and the checkbox starts from the stored auto_update preference. A night-mode change
 * calls back into the same recolouring method, so applyTextColors has to work when run more than
 * once on the same layout.
 */
package com.baidu.searchbox;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.searchbox.lightbrowser.NativeBottomNavigationActivity;
import com.baidu.searchbox.ui.drawable.DrawableTintUtil;
import com.baidu.searchbox.update.UpdatePreferences;
import com.baidu.searchbox.update.UpdateStateListener;
import com.baidu.searchbox.util.Utility;
import com.baidu.searchbox.util.UrlProcessor;

public class AboutActivity extends NativeBottomNavigationActivity {

    /**
     * Mirrors the global debug switch; when true, onCreate also shows the build-server version
     * line.
     */
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    public static final String TAG = AboutActivity.class.toString();

    /**
     * Stays null until onCreate finds the button in the layout.
     */
    public Button updateButton = null;

    public long[] clickCounts = new long[4];
    public long[] clickTimes = new long[4];

    /**
     * Both listener objects are built at field initialisation, before onCreate runs, and each
     * holds a reference to this activity.
     */
    public View.OnClickListener updateClickListener = new AboutUpdateClickListener(this);

    public UpdateStateListener updateCallback = new AboutUpdateListener(this);

    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first because every later step looks its views up by id.
        setContentView(R.layout.about_fourdotfour);
        // Every call of applyTextColors rebuilds products_zone with one row per enabled product.
        applyTextColors();
        showActionBarWithoutLeft();
        // The uuid line is hidden on every build; nothing in this class makes it visible again.
        hideUuid();
        if (DEBUG)
            showHudsonVersion();
        // The product-id line appears only when the OEM configuration asks for the encoded
        // channel; otherwise it keeps its layout visibility.
        if (com.baidu.searchbox.database.OemConfig.getInstance(this).isShowEncodeChannel())
            showProductId();
        showBuilderVersion();

        // If the package lookup fails, the stack trace is printed and the whole version, branch
        // and date block below is skipped, leaving those views as the layout defines them.
        PackageInfo packageInfo = null;
        try {
            packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageInfo != null) {
            // Normal builds show the about_logo_text2 string with versionName appended, so a
            // versionName of 8.2 gives that string followed by 8.2.
            String titleText = getString(R.string.about_logo_text2) + packageInfo.versionName;
            // Special builds replace versionName with the four-dot name read by Utility and add
            // exactly one suffix. Weekly is tested before preview, so a build flagged as both gets
            // " weekly", and a build flagged as neither gets " daily".
            if (Utility.isSpecialVersion()) {
                titleText = getString(R.string.about_logo_text2) + Utility.readFourDotVersionName();
                if (Utility.isWeekly())
                    titleText = titleText + " weekly";
                else if (Utility.isPreview()) {
                    titleText = titleText + " preview";
                } else {
                    titleText = titleText + " daily";
                }
            }
            TextView titleText2 = (TextView) findViewById(R.id.about_logo_text2);
            titleText2.setText(titleText);

            String currentBranch = Utility.readBranchName();
            // The branch line is made visible only for special builds that have a non-empty branch
            // name.
            if ((!TextUtils.isEmpty(currentBranch)) && (Utility.isSpecialVersion())) {
                TextView branchText = (TextView) findViewById(R.id.about_logo_branch);
                branchText.setVisibility(View.VISIBLE);
                branchText.setText(getString(R.string.about_logo_branch) + currentBranch);
            }

            if (Utility.isSpecialVersion()) {
                // The release date is read from a raw resource, with an empty string passed as the
                // second argument. titleText is reused only to hold the date line; the title view
                // already received its text above.
                String date = Utility.readRawText(R.raw.release_date, "");
                titleText = AppContextHolder.getAppContext().getString(R.string.about_logo_date) + date;
                TextView titleText3 = (TextView) findViewById(R.id.about_logo_date);
                titleText3.setVisibility(View.VISIBLE);
                titleText3.setText(titleText);
            }
        }

        setActionBarTitle(R.string.about_baidu_search_seeting);

        // The field is filled here, but its click listener was already created at field
        // initialisation.
        updateButton = (Button) findViewById(R.id.about_logo_update_button);
        updateButton.setOnClickListener(updateClickListener);

        setupLogoClick();
        setupTextClick();
        setupAutoUpdateCheckbox();

        // The first logo line gets its text last, after its click listener has been attached.
        TextView aboutText1 = (TextView)findViewById(R.id.about_logo_text1);
        aboutText1.setText(getString(R.string.about_logo_text));
    }

    /**
     * Recolours backgrounds and text for a fixed set of views, then clears products_zone and adds
     * one row for each product key that the OEM configuration enables, in a fixed order. Most
     * lookups are null-checked, so a layout without a given view simply skips that step.
     * products_zone is used without a check and so must exist in the layout.
     */
    private void applyTextColors() {
        View rootContainer = findViewById(R.id.root_container);
        if (rootContainer != null) {
            rootContainer.setBackgroundColor(getResources().getColor(R.color.white));
        }

        ScrollView rootScrollView = (ScrollView) findViewById(R.id.ScrollView);
        if (rootScrollView != null) {
            rootScrollView.setBackgroundColor(getResources().getColor(R.color.white));
        }

        TextView titleView = (TextView) findViewById(R.id.about_product_title);
        if (titleView != null) {
            titleView.setBackgroundColor(getResources().getColor(R.color.about_description_text_bg));
            titleView.setTextColor(getResources().getColor(R.color.about_text_222));
        }

        TextView descriptionView = (TextView) findViewById(R.id.discription);
        if (descriptionView != null) {
            descriptionView.setBackgroundColor(getResources().getColor(R.color.about_description_text_bg));
            descriptionView.setTextColor(getResources().getColor(R.color.about_text_222));
        }


        // When the OEM configuration reports the market flag, the product title is hidden.
        if (com.baidu.searchbox.database.OemConfig.getInstance(getApplicationContext()).isGoogleMarket()) {
            titleView.setVisibility(View.GONE);
        }


        TextView aboutText1 = (TextView)findViewById(R.id.about_logo_text1);
        if (aboutText1 != null) {
            aboutText1.setTextColor(getResources().getColor(R.color.about_text_222));
        }

        TextView aboutText2 = (TextView)findViewById(R.id.about_logo_text2);
        if (aboutText2 != null) {
            aboutText2.setTextColor(getResources().getColor(R.color.about_text_222));
        }

        TextView aboutTextBranch = (TextView)findViewById(R.id.about_logo_branch);
        if (aboutTextBranch != null) {
            aboutTextBranch.setTextColor(getResources().getColor(R.color.about_text_222));
        }

        TextView aboutTextDate = (TextView)findViewById(R.id.about_logo_date);
        if (aboutTextDate != null) {
            aboutTextDate.setTextColor(getResources().getColor(R.color.about_text_222));
        }

        Button aboutButton = (Button)findViewById(R.id.about_logo_update_button);
        if (aboutButton != null) {
            // The drawable is tinted with this activity as context before it is set as the
            // background. This is redone on every call, so a night-mode switch applies the tint
            // again.
            Drawable updateButtonDrawable = getResources().getDrawable(R.drawable.ding_manager_button_bg);
            DrawableTintUtil.tint(this,updateButtonDrawable);
            aboutButton.setBackground(updateButtonDrawable);
            aboutButton.setTextColor(getResources().getColor(R.color.about_update_btn_text));
        }

        CheckBox autoUpdateCheckbox = (CheckBox)findViewById(R.id.about_auto_update_checkbox);
        if (autoUpdateCheckbox != null) {
            // The checkbox's button drawable follows the same order: load, tint, then set.
            Drawable autoUpdateDrawable = getResources().getDrawable(R.drawable.checkbox_sys_style);
            DrawableTintUtil.tint(this,autoUpdateDrawable);

            autoUpdateCheckbox.setButtonDrawable(autoUpdateDrawable);
            autoUpdateCheckbox.setTextColor(getResources().getColor(R.color.about_text_222));
        }

        View rootLayout = findViewById(R.id.about_search_fourdotfour_root);
        if (rootLayout != null) {
            rootLayout.setBackgroundColor(getResources().getColor(R.color.white));
        }
        // All ten content lines get plain black, unlike the about_text_222 colour used for the
        // logo lines.
        TextView contentline1 = (TextView)findViewById(R.id.about_content_line1);
        if (contentline1 != null) {
            contentline1.setTextColor(getResources().getColor(R.color.black));
        }
        TextView contentline2 = (TextView)findViewById(R.id.about_content_line2);
        if (contentline2 != null) {
            contentline2.setTextColor(getResources().getColor(R.color.black));
        }
        TextView contentline3 = (TextView)findViewById(R.id.about_content_line3);
        if (contentline3 != null) {
            contentline3.setTextColor(getResources().getColor(R.color.black));
        }
        TextView contentline4 = (TextView)findViewById(R.id.about_content_line4);
        if (contentline4 != null) {
            contentline4.setTextColor(getResources().getColor(R.color.black));
        }
        TextView contentline5 = (TextView)findViewById(R.id.about_content_line5);
        if (contentline5 != null) {
            contentline5.setTextColor(getResources().getColor(R.color.black));
        }
        TextView contentline6 = (TextView)findViewById(R.id.about_content_line6);
        if (contentline6 != null) {
            contentline6.setTextColor(getResources().getColor(R.color.black));
        }
        TextView contentline7 = (TextView)findViewById(R.id.about_content_line7);
        if (contentline7 != null) {
            contentline7.setTextColor(getResources().getColor(R.color.black));
        }
        TextView contentline8 = (TextView)findViewById(R.id.about_content_line8);
        if (contentline8 != null) {
            contentline8.setTextColor(getResources().getColor(R.color.black));
        }
        TextView contentline9 = (TextView)findViewById(R.id.about_content_line9);
        if (contentline9 != null) {
            contentline9.setTextColor(getResources().getColor(R.color.black));
        }
        TextView contentline10 = (TextView)findViewById(R.id.about_content_line10);
        if (contentline10 != null) {
            contentline10.setTextColor(getResources().getColor(R.color.black));
        }


        TextView builderversion = (TextView)findViewById(R.id.builderVersion);
        if (builderversion != null) {
            builderversion.setTextColor(getResources().getColor(R.color.about_build_version));
        }

        TextView productid = (TextView)findViewById(R.id.productID);
        if (productid != null) {
            productid.setTextColor(getResources().getColor(R.color.about_build_version));
        }

        TextView uuidText = (TextView)findViewById(R.id.uuid);
        if (uuidText != null) {
            uuidText.setTextColor(getResources().getColor(R.color.about_build_version));
        }

        TextView copyRight = (TextView)findViewById(R.id.copyRight);
        if (copyRight != null) {
            copyRight.setTextColor(getResources().getColor(R.color.about_build_version));
        }

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout productsZone = (LinearLayout) findViewById(R.id.products_zone);
        productsZone.setBackgroundColor(getResources().getColor(R.color.white));
        // Clearing the zone first is what keeps repeated calls, such as on a night-mode switch,
        // from stacking duplicate product rows.
        productsZone.removeAllViews();
        // One listener instance serves every product row; the rows differ only in name text, icon
        // and the link string stored as the view tag.
        ProductClickListener productListener = new ProductClickListener(this);
        // Each enabled key adds one row, and with no key enabled the zone stays empty. The OEM
        // configuration is fetched again for every key.
        if(com.baidu.searchbox.database.OemConfig.getInstance(this).isProductEnabled("zhangshangbaidu")){
            // Inflating with the zone as parent but attachToRoot false gives the row the zone's
            // layout params; addView at the end of the block attaches it.
            View productItem = inflater.inflate(R.layout.about_product_item, productsZone, false);
            TextView productName = (TextView) productItem.findViewById(R.id.product_name);
            ImageView productIcon = (ImageView) productItem.findViewById(R.id.product_icon);
            productItem.setOnClickListener(productListener);
            productName.setText(R.string.about_product_zhangbai_text);
            productName.setTextColor(getResources().getColor(R.color.about_text_222));
            productIcon.setImageDrawable(getResources().getDrawable(R.drawable.zhangbai));
            productItem.setTag("http://mo.example/zhangbai/plat.php?t=a&page_type=1");
            productsZone.addView(productItem);
        }
        // Same row pattern as above; only the key, name string, icon and tag change.
        if(com.baidu.searchbox.database.OemConfig.getInstance(this).isProductEnabled("appsearch")){
            View productItem = inflater.inflate(R.layout.about_product_item, productsZone, false);
            TextView productName = (TextView) productItem.findViewById(R.id.product_name);
            ImageView productIcon = (ImageView) productItem.findViewById(R.id.product_icon);
            productItem.setOnClickListener(productListener);
            productName.setText(R.string.about_product_appsearch_text);
            productName.setTextColor(getResources().getColor(R.color.about_text_222));
            productIcon.setImageDrawable(getResources().getDrawable(R.drawable.appsearch));
            productItem.setTag("http://mobile.example/#/item?pid=825114773");
            productsZone.addView(productItem);
        }
        if(com.baidu.searchbox.database.OemConfig.getInstance(this).isProductEnabled("baiduditu")){
            View productItem = inflater.inflate(R.layout.about_product_item, productsZone, false);
            TextView productName = (TextView) productItem.findViewById(R.id.product_name);
            ImageView productIcon = (ImageView) productItem.findViewById(R.id.product_icon);
            productItem.setOnClickListener(productListener);
            productName.setText(R.string.about_product_map_text);
            productName.setTextColor(getResources().getColor(R.color.about_text_222));
            productIcon.setImageDrawable(getResources().getDrawable(R.drawable.map));
            productItem.setTag("http://mobile.example/#/item?pid=1895482625 ");
            productsZone.addView(productItem);
        }
        if(com.baidu.searchbox.database.OemConfig.getInstance(this).isProductEnabled("baidubrowser")){
            View productItem = inflater.inflate(R.layout.about_product_item, productsZone, false);
            TextView productName = (TextView) productItem.findViewById(R.id.product_name);
            ImageView productIcon = (ImageView) productItem.findViewById(R.id.product_icon);
            productItem.setOnClickListener(productListener);
            productName.setText(R.string.about_product_browser_text);
            productName.setTextColor(getResources().getColor(R.color.about_text_222));
            productIcon.setImageDrawable(getResources().getDrawable(R.drawable.browser));
            productItem.setTag("http://mobile.example/#/item?pid=3260673475");
            productsZone.addView(productItem);
        }
        if(com.baidu.searchbox.database.OemConfig.getInstance(this).isProductEnabled("baidushurufa")){
            View productItem = inflater.inflate(R.layout.about_product_item, productsZone, false);
            TextView productName = (TextView) productItem.findViewById(R.id.product_name);
            ImageView productIcon = (ImageView) productItem.findViewById(R.id.product_icon);
            productItem.setOnClickListener(productListener);
            productName.setText(R.string.about_product_inputmethod_text);
            productName.setTextColor(getResources().getColor(R.color.about_text_222));
            productIcon.setImageDrawable(getResources().getDrawable(R.drawable.inputmethod));
            productItem.setTag("http://mobile.example/#/item?pid=1809661849");
            productsZone.addView(productItem);
        }
        // This is the last key tested, so its row, when enabled, is always the bottom one in the
        // zone.
        if(com.baidu.searchbox.database.OemConfig.getInstance(this).isProductEnabled("baidudiweishi")){
            View productItem = inflater.inflate(R.layout.about_product_item, productsZone, false);
            TextView productName = (TextView) productItem.findViewById(R.id.product_name);
            ImageView productIcon = (ImageView) productItem.findViewById(R.id.product_icon);
            productItem.setOnClickListener(productListener);
            productName.setText(R.string.about_product_protect_text);
            productName.setTextColor(getResources().getColor(R.color.about_text_222));
            productIcon.setImageDrawable(getResources().getDrawable(R.drawable.protect));
            productItem.setTag("http://mobile.example/#/item?pid=347030028 ");
            productsZone.addView(productItem);
        }
    }

    @Override
    protected int getToolBarStyle() {
        return 3;
    }

    @Override
    protected int getToolBarMenuStyle() {
        return 0;
    }

    /**
     * Shows the stored auto_update flag, which reads as true when it was never stored. The checked
     * state is set before the listener is attached, so this initial value does not reach the
     * listener.
     */
    private void setupAutoUpdateCheckbox() {
        CheckBox checkboxAutoUpdate = (CheckBox) findViewById(R.id.about_auto_update_checkbox);
        final boolean value = UpdatePreferences.getInstance().getBoolean("auto_update", true);
        checkboxAutoUpdate.setChecked(value);
        checkboxAutoUpdate.setOnCheckedChangeListener(new AutoUpdateCheckListener(this));
    }

    private void setupLogoClick() {
        View view = findViewById(R.id.about_logo_icon);
        view.setOnClickListener(new AboutLogoClickListener(this));
    }

    private void setupTextClick() {
        View view = findViewById(R.id.about_logo_text1);
        view.setOnClickListener(new AboutClickListener(this));
    }

    /*隐藏Uuid*/
    private void hideUuid(){
        TextView uuidTV = (TextView) findViewById(R.id.uuid);
        uuidTV.setVisibility(View.GONE);
    }

    /**
     * Reads the build-server version text from a raw resource and shows it only when non-empty; an
     * empty result leaves the view as the layout defines it.
     */
    private void showHudsonVersion() {
        String displayVersion = Utility.getStringFromInput(getResources()
                .openRawResource(R.raw.hudson_build_version));
        if (!TextUtils.isEmpty(displayVersion)) {
            TextView hudsonVersion = (TextView) findViewById(R.id.hudsonVersion);
            hudsonVersion.setText(displayVersion);
            hudsonVersion.setTextColor(getResources().getColor(R.color.about_text_222));
            hudsonVersion.setVisibility(View.VISIBLE);
        }
    }

    private void showBuilderVersion() {
        PackageManager pm = this.getPackageManager();
        ApplicationInfo appInfo = null;
        try {
            // GET_META_DATA is needed for appInfo.metaData to be filled in; without the flag it
            // stays null and nothing is shown.
            appInfo = pm.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (appInfo != null) {
            Bundle metaInfo = appInfo.metaData;
            if (metaInfo != null) {
                String builderVersion = appInfo.metaData.getString("versionName");
                String displayVersion = getString(R.string.builderVersion) + builderVersion.replace(".","");
                TextView buiderVersion = (TextView) findViewById(R.id.builderVersion);
                buiderVersion.setText(displayVersion);
            }
        }
    }

    private void showProductId() {
        // The tn value from UrlProcessor goes through Utility's channel encoding before it is
        // displayed.
        String pn = Utility.getEncodedChannel(UrlProcessor.getInstance(this).getTn());
        TextView productID = (TextView) findViewById(R.id.productID);
        productID.setText(getString(R.string.productID) + pn);
        productID.setVisibility(View.VISIBLE);
    }

    /**
     * 夜间模式切换的接口。
     */
    @Override
    public void onNightModeChanged(boolean isNightMode) {
        // The base class handles its own night-mode work first, and then the page colours and
        // product rows are rebuilt.
        super.onNightModeChanged(isNightMode);
        setPageResources();
    }

    /**
     * 重新设置页面的resource。
     * 这个方法应放到{@link #onNightModeChanged}中使用。
     */
    public void setPageResources() {
        // Delegates to applyTextColors, so every call also clears and re-adds the product rows.
        applyTextColors();
    }

}
