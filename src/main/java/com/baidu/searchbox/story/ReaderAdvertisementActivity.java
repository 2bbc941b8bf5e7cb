/*
 * Shows a full-screen advertisement page over the book reader and closes it on a tap. onCreate
 * picks a landscape or portrait layout from the reader's screen mode, binds the views with day or
 * night colours, reads the book and chapter ids from the intent, and starts an AdTask whose
 * request body is a JSON object of device, network and novel details. The result comes back
 * through adLoadCallback, and renderAd keeps the AdInfo in mAdInfo and draws it. On a
 * configuration change the layout is rebuilt and the stored ad is drawn again with the saved click
 * listener.
 */
package com.baidu.searchbox.story;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.baidu.android.common.logging.Log;
import com.baidu.android.common.security.MD5Util;
import com.baidu.android.readersdk.ReaderManager;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.appframework.BaseActivity;
import com.baidu.searchbox.discovery.novel.view.pay.NovelPayManager;
import com.baidu.searchbox.discovery.novel.view.pay.PayStatistics;
import com.baidu.searchbox.net.request.ResponseCallback2;
import com.baidu.searchbox.story.data.AdInfo;
import com.baidu.searchbox.story.task.AdTask;
import com.baidu.searchbox.util.UrlProcessor;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 看书阅读器广告页
 */
public class ReaderAdvertisementActivity extends BaseActivity implements View.OnClickListener {
    public static final boolean DEBUG = AppContextHolder.DEBUG;

    public SimpleDraweeView adViewImage;
    public View adViewText;
    public TextView adViewTextTitle;
    public TextView adViewTextDescription;
    public View adViewClickRegion;
    public AdTask adLoadTask;
    /**
     * Starts empty but is replaced in onCreate by the "cid" intent extra, which is null when the
     * extra is absent; it is the key written to NovelPayManager when the buy button is tapped.
     */
    public String chapterId = "";

    /**
     * Book id read from the "gid" intent extra; it must be set before getAdRequestParams runs
     * because getNovelInfo reads it.
     */
    public String mGid;

    /**
     * Last rendered ad, kept so onConfigurationChanged can redraw it; it stays null until renderAd
     * is called, and then the redraw is skipped.
     */
    private AdInfo mAdInfo;

    /**
     * Listener for the ad click region; this class only reattaches it after a layout rebuild, so
     * it is null until something else assigns it.
     */
    public View.OnClickListener adClickListener;

    /**
     * Built with this activity as its argument and handed to the AdTask in onCreate, so the
     * request result reaches this page.
     */
    public ResponseCallback2.ResponseCallbackAdapter adLoadCallback = new ReaderAdvertisementCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setPendingTransition(R.anim.scale_fade_in, R.anim.hold, R.anim.hold, R.anim.scale_fade_out);
        // Must run before initViews and before the ad request, since every findViewById below
        // relies on the layout that setContentView installs here.
        initLayout();

        PayStatistics.logToBuy("show");
        if (DEBUG) {
            Log.d("ReaderAdvertisementActivity", "onCreate orientation = " + getResources().getConfiguration().orientation);
        }

        Intent intent = getIntent();
        // Read before getAdRequestParams is called, because the request body's novel object
        // carries this id.
        mGid = intent.getStringExtra("gid");
        chapterId = intent.getStringExtra("cid");

        initViews();

        // 发起广告请求
        adLoadTask = new AdTask(getAdRequestParams());
        adLoadTask.setCallback(adLoadCallback);
        // Started after the views are bound, so that when the ad result arrives the text and stub
        // views it draws into already exist.
        adLoadTask.execute();
    }

    /**
     * Binds the view fields, click listeners and colours of the current layout.
     */
    private void initViews() {
        View contentView = findViewById(R.id.ad_content_view);
        TextView easyInfo = (TextView) findViewById(R.id.easy_info);
        TextView adIntro1 = (TextView) findViewById(R.id.ad_intro1);
        TextView adIntro2 = (TextView) findViewById(R.id.ad_intro2);
        TextView adToBuy = (TextView) findViewById(R.id.ad_to_buy);
        adToBuy.setOnClickListener(this);

        adViewClickRegion = findViewById(R.id.ad_view_click_region);
        adViewText = findViewById(R.id.ad_view_text);
        adViewTextTitle = (TextView) findViewById(R.id.ad_view_text_title);
        adViewTextDescription = (TextView) findViewById(R.id.ad_view_text_description);

        contentView.setOnClickListener(this);
        // The night-mode check happens when the views are bound; the colours are not updated if
        // the mode changes while the page is open.
        if (ReaderManager.getInstance(ReaderAdvertisementActivity.this).isNightMode()) {
            contentView.setBackgroundResource(R.drawable.reader_night_background);
            easyInfo.setTextColor(getResources().getColor(R.color.novel_ad_info_night_color));
            adIntro1.setTextColor(getResources().getColor(R.color.novel_color_666666));
            adIntro2.setTextColor(getResources().getColor(R.color.novel_color_494949));
            adToBuy.setTextColor(getResources().getColor(R.color.novel_color_76310f));
            adToBuy.setBackground(getResources().getDrawable(R.drawable.novel_pay_preview_orange_rect_night_bg));
        } else {
            contentView.setBackgroundResource(R.drawable.reader_day_background);
            easyInfo.setTextColor(getResources().getColor(R.color.novel_ad_info_color));
            adIntro1.setTextColor(getResources().getColor(R.color.novel_color_333333));
            adIntro2.setTextColor(getResources().getColor(R.color.novel_color_999999));
            adToBuy.setTextColor(getResources().getColor(R.color.novel_color_ee6420));
            adToBuy.setBackground(getResources().getDrawable(R.drawable.novel_pay_preview_orange_rect_bg));
        }
    }

    /**
     * Records the show statistic, then stores the ad before drawing it so a later rotation can
     * redraw the same ad without a new request.
     */
    void renderAd(AdInfo adInfo) {
        //广告逻辑采样
        PayStatistics.logAdvert("show");
        mAdInfo = adInfo;
        showAd(adInfo);
    }

    /**
     * Type 2 inflates the small-picture template and type 4 the big-picture one, each hiding the
     * text block and loading getImageUrl through a Fresco controller with animation autoplay. Any
     * other type fills the text block, but only when the title is non-empty and not the literal
     * string "null". A ViewStub can be inflated only once, so this works a second time only
     * because onConfigurationChanged first installs a fresh layout holding a new stub.
     */
    private void showAd(AdInfo adInfo) {
        // 判断广告类型，渲染广告
        if (adInfo.getAdType() == 2) {
            adViewText.setVisibility(View.GONE);
            ViewStub adViewStub = (ViewStub) findViewById(R.id.ad_show_template);
            adViewStub.setLayoutResource(R.layout.reader_advertisement_small_pic);
            adViewStub.inflate();
            // The image view exists only after inflate, so it has to be looked up after the stub
            // is replaced.
            adViewImage = (SimpleDraweeView) findViewById(R.id.ad_view_image);
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setUri(adInfo.getImageUrl())
                    .setAutoPlayAnimations(true)
                    .build();
            adViewImage.setController(controller);
        } else if (adInfo.getAdType() == 4) {
            adViewText.setVisibility(View.GONE);
            ViewStub adViewStub = (ViewStub) findViewById(R.id.ad_show_template);
            adViewStub.setLayoutResource(R.layout.reader_advertisement_big_pic);
            adViewStub.inflate();
            adViewImage = (SimpleDraweeView) findViewById(R.id.ad_view_image);
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setUri(adInfo.getImageUrl())
                    .setAutoPlayAnimations(true)
                    .build();
            adViewImage.setController(controller);
        } else if (!TextUtils.isEmpty(adInfo.getTitle()) && !TextUtils.equals("null", adInfo.getTitle())) {
            adViewTextTitle.setText(adInfo.getTitle());
            adViewTextDescription.setText(adInfo.getDescription());
        }
    }

    /**
     * Screen mode 1 forces landscape and mode 2 forces portrait. Any other mode follows the
     * current configuration: landscape keeps the landscape layout, and anything else uses the
     * portrait layout, requesting portrait only when the configuration really says portrait. For
     * example, mode 0 on a device in landscape gives reader_advertisement_land_layout with no
     * orientation change requested.
     */
    private void initLayout() {
        int layoutId;
        //得到当前阅读器
        int screenMode = ReaderManager.getInstance(this).getReaderScreenMode();
        if (screenMode == 1) {
            setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            layoutId = R.layout.reader_advertisement_land_layout;
        } else if (screenMode == 2) {
            setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            layoutId = R.layout.reader_advertisement_port_layout;
        } else {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                layoutId = R.layout.reader_advertisement_land_layout;
            } else {
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                layoutId = R.layout.reader_advertisement_port_layout;
            }
        }

        setContentView(layoutId);
    }

    /**
     * Requests the orientation only when the current configuration does not already match it. For
     * example, a portrait configuration with SCREEN_ORIENTATION_PORTRAIT returns early, and a
     * portrait configuration with SCREEN_ORIENTATION_LANDSCAPE calls setRequestedOrientation.
     */
    private void setScreenOrientation(int orientation) {
        final int currentOrientation = this.getResources().getConfiguration().orientation;
        if ((currentOrientation == Configuration.ORIENTATION_LANDSCAPE && orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) ||
                currentOrientation == Configuration.ORIENTATION_PORTRAIT && orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            return;
        }
        setRequestedOrientation(orientation);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Calls setContentView again for the new orientation, which replaces the whole view
        // hierarchy built in onCreate, so the views are bound and the ad is shown again.
        initLayout();
        initViews();
        if (mAdInfo != null) {
            showAd(mAdInfo);
            // The new click region is a fresh view with no listener, so the saved one is set
            // again; if adClickListener is still null the region gets no handler.
            adViewClickRegion.setOnClickListener(adClickListener);
        }
        if (DEBUG) {
            Log.d("ReaderAdvertisementActivity", "onConfigurationChanged orientation = " + getResources().getConfiguration().orientation);
        }
    }

    /**
     * Builds the request body with "device", "network" and "novel" objects and returns it as a
     * string. A JSONException while building returns an empty string.
     */
    public String getAdRequestParams() {
        String cmd = "";
        try {
            JSONObject params = new JSONObject();
            JSONObject deviceObj = new JSONObject();
            // Fixed values; the request always reports the same device type and OS type codes.
            deviceObj.put("device_type", 1);//	设备类型
            deviceObj.put("os_type", 1);//    操作系统类型
            deviceObj.put("os_version", getOsVersionInfo());//   操作系统版本
            deviceObj.put("vendor", Build.MANUFACTURER);//   设备生产商，例如 HTC
            deviceObj.put("model", Build.MODEL);//         设备型号，例如 HTC one 802t
            deviceObj.put("udid", getDeviceIdInfo());//         设备 ID
            deviceObj.put("screen_size", getScreenSizeInfo());//  屏幕尺寸
            deviceObj.put("app_version", getAppVersionName(this)); //  app 版本
            params.put("device", deviceObj);
            // getNetworkInfo returns null when it fails, and org.json's put with a null value
            // removes the key, so the body then has no "network" entry.
            JSONObject networkObj = getNetworkInfo();
            params.put("network", networkObj);
            JSONObject novelObj = getNovelInfo();
            params.put("novel", novelObj);
            cmd = params.toString();
        } catch (JSONException e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        }

        return cmd;
    }

    /**
     * Returns the version name of this app's own package, or an empty string when the lookup
     * throws.
     */
    private String getAppVersionName(Context context) {
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (Exception e) {
            if (DEBUG) {
                Log.e("ReaderAdvertisementActivity", "error:" + e.getMessage());
            }
        }
        return versionName;
    }

    /**
     * Combines the two mapped network codes. It returns null if either put throws.
     */
    private JSONObject getNetworkInfo() {
        JSONObject object = null;
        try {
            object = new JSONObject();
            object.put("connection_type", getConnectionType()); //  网络类型
            object.put("operator_type", getOperatorType());//   运营商类型
        } catch (JSONException e) {
            if (DEBUG) {
                e.printStackTrace();
            }
            object = null;
        }
        return object;
    }

    /**
     * Maps NetworkTypeUtils' operator code into the request's code set: 1, 2 and 3 pass through
     * unchanged, 4 becomes 99, and any other value becomes 0.
     */
    private int getOperatorType() {
        int result = 0;
        switch (NetworkTypeUtils.getOperatorType(this)) {
            case 1:
                result = 1;
                break;
            case 2:
                result = 2;
                break;
            case 3:
                result = 3;
                break;
            case 4:
                result = 99;
                break;
        }
        return result;
    }

    /**
     * Maps NetworkTypeUtils' network code into the request's code set: 1→1, 2→100, 3→2, 4→3, 5→4,
     * 6→101, and any other value becomes 0. The mapping is not monotonic, so a new input value
     * needs its own case.
     */
    private int getConnectionType() {
        int result = 0;
        switch (NetworkTypeUtils.getNetworkType(this)) {
            case 1:
                result = 1;
                break;
            case 2:
                result = 100;
                break;
            case 3:
                result = 2;
                break;
            case 4:
                result = 3;
                break;
            case 5:
                result = 4;
                break;
            case 6:
                result = 101;
                break;
        }
        return result;
    }

    /**
     * Reports the default display's width and height in pixels as seen by this window, so the
     * values follow the current rotation; for example, width and height swap after turning a
     * 1080×1920 portrait screen to landscape.
     */
    private JSONObject getScreenSizeInfo() {
        JSONObject ret = null;
        try {
            ret = new JSONObject();
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            ret.put("width", metrics.widthPixels);
            ret.put("height", metrics.heightPixels);
        } catch (JSONException e) {
            if (DEBUG) {
                e.printStackTrace();
            }
            ret = null;
        }
        return ret;
    }

    /**
     * Gathers the identifiers from UrlProcessor and the Android ID into one object, and also
     * computes an MD5 of the IMEI string bytes. If any put throws, the whole object is replaced by
     * null.
     */
    private JSONObject getDeviceIdInfo() {
        JSONObject ret = null;
        try {
            ret = new JSONObject();
            String imei = UrlProcessor.getInstance(this).getIMEI();
            String imeiMd5 = MD5Util.toMd5(imei.getBytes(), true);
            String mac = UrlProcessor.getInstance(this).getWifiInfo();
            String androidId = getAndroidId();
            String imsi = UrlProcessor.getInstance(this).getIMSI();
            String cuid = UrlProcessor.getInstance(this).getUid();
            ret.put("imei", imei); //  手机 IMEI
            ret.put("mac", mac);//   手机 Mac地址
            ret.put("imei_md5", imeiMd5);  //IMEI 字段的 md5 结果
            ret.put("android_id", androidId);//   Android id
            ret.put("imsi", imsi);//   IMSI
            ret.put("cuid", cuid);//   cuid
        } catch (JSONException e) {
            if (DEBUG) {
                e.printStackTrace();
            }
            ret = null;
        }

        return ret;
    }

    private String getAndroidId() {
        String androidId = Settings.System.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // Keeps the request field a string instead of dropping it when the settings lookup returns
        // null.
        return androidId == null ? "" : androidId;
    }

    /**
     * Each part defaults to 0 and is overwritten only when that dot-separated piece parses as an
     * integer. For example, "8.1.0" gives 8/1/0, "10" gives 10/0/0, and "7.1.2-rc" gives 7/1/0
     * because the third piece fails to parse and keeps the 0.
     */
    private JSONObject getOsVersionInfo() {
        JSONObject object = null;
        try {
            object = new JSONObject();
            object.put("major", 0);
            object.put("minor", 0);
            object.put("micro", 0);

            String[] versionArray = Build.VERSION.RELEASE.split("\\.");
            if (versionArray.length > 0) {
                try {
                    object.put("major", Integer.valueOf(versionArray[0]));
                } catch (NumberFormatException e) {
                    if (DEBUG) {
                        e.printStackTrace();
                    }
                }
            }

            if (versionArray.length > 1) {
                try {
                    object.put("minor", Integer.valueOf(versionArray[1]));
                } catch (NumberFormatException e) {
                    if (DEBUG) {
                        e.printStackTrace();
                    }
                }
            }

            if (versionArray.length > 2) {
                try {
                    object.put("micro", Integer.valueOf(versionArray[2]));
                } catch (NumberFormatException e) {
                    if (DEBUG) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (JSONException e) {
            if (DEBUG) {
                e.printStackTrace();
            }
            object = null;
        }
        return object;
    }

    /**
     * Holds only the book id; when mGid is null, org.json's put removes the key, leaving an empty
     * object.
     */
    public JSONObject getNovelInfo() {
        JSONObject object = new JSONObject();
        try {
            object.put("gid", mGid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    @Override
    public void onClick(View view) {
        // The buy button reloads the chapter data with argument 3 and stores 1 under the chapter
        // id in NovelPayManager before closing; a tap on the content view only closes the page.
        switch (view.getId()) {
            case R.id.ad_to_buy:
                ReaderManager.getInstance(ReaderAdvertisementActivity.this)
                        .reloadBookChapterData(3);
                NovelPayManager.getInstance().putInt(chapterId, 1);
                //广告逻辑采样
                PayStatistics.logToBuy("click");
                // 继续执行下方的关闭逻辑
            case R.id.ad_content_view:
                // Both cases end here, so the buy path must stay directly above this case, with no
                // break, for the page to close after a purchase tap.
                finish();
                break;
        }
    }
}
