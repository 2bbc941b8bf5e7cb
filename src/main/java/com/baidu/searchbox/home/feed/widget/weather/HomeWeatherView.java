/*
 * A home-page weather strip, built as a custom ViewGroup, shows one of four states held in status.
 * In NORMAL it shows a weather icon, then the temperature, a degree symbol, the city and one or
 * two sub-lines. The other three states (pick a city, network error, or a city with no weather)
 * show a tip icon and two tip lines. Child ImageViews hold the icons, the divider and the location
 * picker; all text is drawn in onDraw with TextPaints, and layoutChildren places the divider after
 * the same measured text widths. Manager callbacks, page lifecycle hooks and taps each set status
 * and then call update(). update() either applies the state at once through updateView or first
 * starts a fade-out. Broadcast receivers are registered on attach and unregistered on detach.
 */
package com.baidu.searchbox.home.feed.widget.weather;

import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.theme.ThemeDataManager;
import com.baidu.searchbox.ui.BdBaseImageView;
import com.baidu.searchbox.ui.drawable.DrawableLoader;
import com.baidu.searchbox.ui.common.ScrollerStateListener;
import com.baidu.searchbox.util.DrawableResourceUtils;
import com.baidu.searchbox.util.Utility;
import com.baidu.searchbox.widget.WidgetHelper;
import com.baidu.ubc.UBC;

import java.util.Calendar;

/* 首页天气view*/
public class HomeWeatherView extends ViewGroup implements HomeWeatherManager.WeatherListener, ScrollerStateListener {
    /**
     * The `& true` leaves the global debug flag unchanged, so this is true exactly when that flag
     * is; it gates every log call here and the clearAnim call in onViewPause.
     */
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG & true;
    /**
     * These static sizes and colors are read once, at class load, from FeedState's application
     * context, so that context must exist before this class is first touched; they seed the
     * paints, and setThemeStyle later replaces the colors.
     */
    public static final float temperatureTextSize =
            getDimenPixelSize(R.dimen.home_weather_temperature_text_size);
    public static final int temperatureColor =
            getColorValue(R.color.home_weather_detail_color_classic);
    public static final float degreeTextSize =
            getDimenPixelSize(R.dimen.home_weather_temperature_degree_text_size);
    public static final int degreeColor =
            getColorValue(R.color.home_weather_detail_color_classic);
    public static final float cityTextSize =
            getDimenPixelSize(R.dimen.home_weather_city_text_size);
    public static final int cityColor =
            getColorValue(R.color.home_weather_city_color_classic);

    public static final float tipTextSize =
            getDimenPixelSize(R.dimen.home_weather_location_tip_text_size);
    public static final int tipTextColor =
            getColorValue(R.color.home_weather_loc_tip_text_color_classic);

    /**
     * These are the paints for all drawn text; initPaints makes subCityPaint the same object as
     * cityPaint, so any change to one also changes the other.
     */
    public TextPaint temperaturePaint;
    public TextPaint degreePaint;
    public TextPaint cityPaint;
    public TextPaint subCityPaint;
    public TextPaint tipPaint;

    /**
     * This map is shared by all instances and stays null until initIconMap fills it on first use.
     */
    public static SparseArray<int[]> weatherIconMap;

    public ImageView weatherIconView;
    public ImageView spacingLine;
    public ImageView locationPickView;
    public ImageView tipView;
    /**
     * This flag switches every text height and baseline calculation between top/bottom and
     * ascent/descent font metrics; with the default false, the text boxes come out tighter.
     */
    public boolean useTopMetrics = false;

    /**
     * These strings are read by both onDraw and layoutChildren; measureText counts a null or empty
     * string as zero width.
     */
    public String temperatureText; // 温度文本
    public String mCity;
    public String cityLine1;       // 第一行文本
    public String cityLine2;       // 第二行文本
    public String tipLine1;        // 提示文案第一行
    public String tipLine2;        // 提示文案第二行

    public WeatherStatus status;  // 当前信息展示状态
    public String noWeatherCity;   // 无天气数据时显示的城市名
    /**
     * NORMAL draws the weather data; every other value shows tipView with two tip lines instead.
     */
    public enum WeatherStatus {
        NORMAL,
        PICK_CITY,
        NO_WEATHER_DATA,
        NETWORK_ERROR
    }
    // 动画
    public ObjectAnimator fadeOutAnim;
    /**
     * The fade-in runs alpha from 0 to 1 over 200 ms; the fade-out above runs alpha from 1 to 0
     * over 120 ms.
     */
    public ObjectAnimator fadeInAnim;
    /**
     * animateFadeIn tells updateView whether to fade in afterwards. Setting animateOnUpdate to
     * false makes the next update() skip the fade-out once, after which update() sets it back to
     * true.
     */
    public boolean animateFadeIn = true;
    public boolean animateOnUpdate = true;


    public HomeWeatherManager.WeatherData weatherData; // 天气数据

    /**
     * These are pixel sizes from dimension resources; iconWidth is used as both the width and the
     * height of the weather icon and of the tip view.
     */
    public int iconWidth = getDimenPixelSize(R.dimen.home_weather_icon_width);
    public int dividerWidth = getDimenPixelSize(R.dimen.home_weather_divider_width);
    public int dividerHeight = getDimenPixelSize(R.dimen.home_weather_divider_height);
    public int locationPickHeight = getDimenPixelSize(R.dimen.home_weather_loc_pick_height);
    public int temperatureMarginLeft = getDimenPixelSize(R.dimen.home_weather_temp_margin_left);

    public int symbolMarginLeft =
            getDimenPixelSize(R.dimen.home_weather_symbol_margin_left);

    public int symbolMarginTop =
            getDimenPixelSize(R.dimen.home_weather_symbol_margin_top);

    public int temperatureMarginRight =
            getDimenPixelSize(R.dimen.home_weather_temperature_margin_right);

    public int cityLineSpacing =
            getDimenPixelSize(R.dimen.dimens_5dp);

    /**
     * This is the extra gap between two stacked text lines in the baseline math; at 0 the two
     * lines touch.
     */
    public int lineSpacing = 0;

    public int sectionMargin =
            getDimenPixelSize(R.dimen.dimens_5dp);

    public int dividerMargin =
            getDimenPixelSize(R.dimen.dimens_5dp);

    public int tipMarginLeft =
            getDimenPixelSize(R.dimen.dimens_6dp);

    /**
     * In every non-NORMAL state, getMinHeight returns this as the content height.
     */
    public int tipLayoutHeight = getDimenPixelSize(R.dimen.home_weather_tip_layout_height);

    /**
     * This is the width of the touch zone that starts at the divider's x; a touch there counts as
     * tapping the location picker.
     */
    public int tipTouchWidth = getDimenPixelSize(R.dimen.dimens_42dp);


    public String degreeSymbol =
            getStringValue(R.string.home_page_weather_degree_symbol);



    /**
     * Only the first update() after construction applies the state without any animation.
     */
    public boolean firstStart = true;

    /**
     * Each receiver is built with a reference to this view. The sync and permission receivers are
     * registered in onAttachedToWindow and the pick-city receiver only in gotoPickCity;
     * onDetachedFromWindow unregisters all three.
     */
    public BroadcastReceiver pickCityReceiver = new CityPickedReceiver(this);
    public BroadcastReceiver weatherSyncReceiver = new RefreshSyncReceiver(this);
    public BroadcastReceiver permissionReceiver = new LocationPermissionReceiver(this);


    /**
     * These helpers read from the application context rather than the view's context, which lets
     * them run in static initializers before any view exists.
     */
    private static int getDimenPixelSize(int dimen){
        return FeedState.getAppContext().getResources().getDimensionPixelSize(dimen);
    }

    private static int getColorValue(int colorValue){
        return ContextCompat.getColor(FeedState.getAppContext(),colorValue);
    }

    private static String getStringValue(int id){
        return FeedState.getAppContext().getResources().getString(id);
    }

    public HomeWeatherView(Context context) {
        this(context, null);
    }

    public HomeWeatherView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so init runs exactly once per instance.
     */
    public HomeWeatherView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * The order matters: paints and child views must exist before setThemeStyle colors and
     * decorates them. status is read only after that.
     */
    private  void init(Context context){
        initPaints();   // 初始化画笔
        initViews();    // 初始化控件
        setThemeStyle(ThemeDataManager.useClassicLook());   // 主题相关
        initAnimators();

        status = HomeWeatherManager.getInstance().getStatusFromCache();

        if (DEBUG) {
            Log.d("HomeWeatherView", "init  mCurrStatus " + status);
        }

        // In NORMAL with no cached data, this returns before update(). All children stay GONE and
        // firstStart stays true, so the next update() also applies its state without animation.
        if (status == WeatherStatus.NORMAL) {
            weatherData = HomeWeatherManager.getInstance().getWeatherData();
            if (weatherData == null) {
                return;
            }
        } else if (status == WeatherStatus.NO_WEATHER_DATA) {
            noWeatherCity = HomeWeatherManager.getInstance().getCityFromCache();
        }

        update();
    }

    private void initAnimators() {
        initFadeOutAnim();
        initFadeInAnim();
    }

    /**
     * This creates the animator only once; it animates the "alpha" property of this whole view,
     * children included.
     */
    private void initFadeInAnim() {
        if (fadeInAnim == null) {
            fadeInAnim = ObjectAnimator.ofFloat(this, "alpha", 0, 1f).setDuration(200);
            fadeInAnim.addListener(new WeatherFadeInAnimatorListener(this));
        }

    }

    private void initFadeOutAnim() {
        if (fadeOutAnim == null) {
            fadeOutAnim = ObjectAnimator.ofFloat(this, "alpha", 1f, 0).setDuration(120);
            fadeOutAnim.addListener(new WeatherFadeOutAnimatorListener(this));
        }
    }

    /**
     * The colors set here are the classic ones; init calls setThemeStyle right afterwards, which
     * sets them for the current theme.
     */
    private void initPaints() {
        if (DEBUG) {
            Log.d("HomeWeatherView", " init ");
        }
        temperaturePaint = new TextPaint();
        temperaturePaint.setAntiAlias(true);
        temperaturePaint.setTextSize(temperatureTextSize);
        temperaturePaint.setColor(temperatureColor);

        degreePaint = new TextPaint();
        degreePaint.setAntiAlias(true);
        degreePaint.setTextSize(degreeTextSize);
        degreePaint.setColor(degreeColor);

        cityPaint = new TextPaint();
        cityPaint.setAntiAlias(true);
        cityPaint.setTextSize(cityTextSize);
        cityPaint.setColor(cityColor);

        // subCityPaint is an alias, not a copy, so the two sub-lines share the city line's size,
        // color and shadow.
        subCityPaint = cityPaint;

        tipPaint = new TextPaint();
        tipPaint.setAntiAlias(true);
        tipPaint.setTextSize(tipTextSize);
        tipPaint.setColor(tipTextColor);
    }

    // 初始化控件
    private void initViews() {
        // The three children start GONE; setImageVisibility later shows the ones the current state
        // needs.
        if (weatherIconView == null) {
            weatherIconView = new BdBaseImageView(getContext());
            LayoutParams lp = new LayoutParams(iconWidth, iconWidth);
            weatherIconView.setLayoutParams(lp);
            weatherIconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            weatherIconView.setVisibility(GONE);
        }

        if (spacingLine == null) {
            spacingLine = new ImageView(getContext());
            LayoutParams lp = new LayoutParams(dividerWidth, dividerHeight);
            spacingLine.setLayoutParams(lp);
            spacingLine.setVisibility(GONE);
        }

        if (locationPickView == null) {
            locationPickView = new BdBaseImageView(getContext());
            LayoutParams lp = new LayoutParams(locationPickHeight, locationPickHeight);
            locationPickView.setLayoutParams(lp);
            locationPickView.setVisibility(GONE);
        }

        // A ViewGroup skips onDraw by default, and all of the text here is drawn in onDraw, so
        // drawing has to be turned on.
        setWillNotDraw(false);

        // The parent check means a second call to initViews does not add a child twice.
        if (weatherIconView != null && weatherIconView.getParent() == null) {
            addView(weatherIconView);
        }

        if (spacingLine != null && spacingLine.getParent() == null) {
            addView(spacingLine);
        }

        if (locationPickView != null && locationPickView.getParent() == null) {
            addView(locationPickView);
        }

        initTipView();

    }

    /**
     * The location picker is loaded as a selector because onTouchEvent toggles its pressed state;
     * the divider and the tip icon are plain images.
     */
    private void applyThemeDrawables(boolean isClassicLook) {
        if (!isClassicLook) {
            setDrawable(locationPickView, R.drawable.home_feed_header_weather_location_pick_transparent_selector, true);
            setDrawable(spacingLine, R.drawable.weather_spacing_line_trans, false);
            setDrawable(tipView, R.drawable.home_feed_header_weather_location_tip_transparent, false);
        } else {
            setDrawable(locationPickView, R.drawable.home_feed_header_weather_location_pick_selector, true);
            setDrawable(spacingLine, R.drawable.weather_spacing_line_classic, false);
            setDrawable(tipView, R.drawable.home_feed_header_weather_location_tip, false);
        }
    }

    /**
     * This tries DrawableResourceUtils first and falls back to the app resources. isSelectableState loads
     * the fallback as a selector. If loading fails, the image is set to null, which clears the old
     * one.
     */
    private void setDrawable(ImageView imageView, int resId, boolean isSelectableState) {
        if (imageView != null) {
            Drawable image = null;
            try {
                image = DrawableResourceUtils.getDrawable(resId);
                if (image == null) {
                    image = isSelectableState ? DrawableLoader.loadSelector(getResources(), resId) : getResources().getDrawable(resId);
                }
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            imageView.setImageDrawable(image);
        }
    }

    /**
     * The tip view has the same size as the weather icon, so either one is vertically centered the
     * same way at x = 0.
     */
    private void initTipView() {
        if (tipView == null) {
            tipView = new ImageView(getContext());
            LayoutParams lp = new LayoutParams(iconWidth, iconWidth);
            tipView.setLayoutParams(lp);
            tipView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            tipView.setVisibility(GONE);
        }

        if (tipView != null && tipView.getParent() == null) {
            addView(tipView);
        }
    }

    private void gotoPickCity() {
        // When offline, this only shows a toast and changes nothing in the view.
        if (!Utility.isNetworkConnected(getContext())) {
            ToastBuilder.makeText(getContext(), R.string.common_emptyview_detail_text).showToast();

        } else {
            // This stops any running fade and sets animateOnUpdate to false, so the update that
            // follows a picked city appears at once with no fade-out.
            clearAnim();// 停止动画
            animateOnUpdate = false;
            // Unregistering first means that opening the picker several times leaves only one
            // registration of the same receiver.
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(pickCityReceiver);
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(pickCityReceiver,
                    new IntentFilter("com.baidu.searchbox.home.feed.widget.weather.ACTION_PICK_CITY"));
            Intent intent = new Intent();
            intent.setClass(getContext(), HomeWeatherLocationPickerActivity.class);
            intent.putExtra("create_menu_key", false);
            intent.putExtra("tpl_id", "landing_weather.html");
            intent.putExtra("tplpath", "weather");
            Utility.startActivitySafely(getContext(), intent);
        }
    }


    @Override
    public void onViewCreate() {

    }

    @Override
    public void onViewStart() {

    }

    @Override
    public void onViewResume() {

        // A resume triggers a refresh only when there is no data or the manager reports the data as
        // stale. Offline, the NETWORK_ERROR state is cached so new views start in it.
        if (weatherData == null || HomeWeatherManager.getInstance().needRefresh()) {
            if (Utility.isNetworkConnected(getContext())) {
                // This view is passed in as the listener for the request.
                HomeWeatherManager.getInstance().requestWeather(this, false);
            } else {
                setStatus(WeatherStatus.NETWORK_ERROR);
                HomeWeatherManager.getInstance().saveStatusToCache(status);
                update();
            }

        }

    }

    @Override
    public void onViewPause() {
        if (DEBUG) {
            Log.d("HomeWeatherView", "onView Pause");
            clearAnim();
        }
    }

    @Override
    public void onViewStop() {

    }

    @Override
    public void onViewDestroy() {

    }

    // 更改状态
    public void setStatus(WeatherStatus newStatus) {
        status = newStatus;
    }

    // region onWeatherReady
    @Override
    public void onWeatherReady(HomeWeatherManager.WeatherData data) {
        // A null result is ignored. Invalid data without a city is also ignored, so the current
        // display stays as it is.
        if (data != null) {
            if (!data.isValid()) {
                if (!TextUtils.isEmpty(data.city)) {
                    // Invalid data with a city switches to NO_WEATHER_DATA without touching
                    // weatherData or the cache. showNoWeather then shows the city from the
                    // manager's cache, not data.city.
                    setStatus(WeatherStatus.NO_WEATHER_DATA);
                    update();
                }
            } else {
                setStatus(WeatherStatus.NORMAL);
                weatherData = data;
                update();

                // setPackage limits this ordinary (non-local) broadcast to receivers in this app's
                // own package.
                Intent intent = new Intent("com.baidu.searchbox.action.SERVICE_MSG");
                intent.setPackage(getContext().getPackageName());
                getContext().sendBroadcast(intent);
                WidgetHelper.startWeatherAlarm(getContext(), false);
                if (DEBUG) {
                    Log.d("HomeWeatherView", "send sendBroadcast: ACTION_SERVICE_MSG ");
                }
            }
        }
    }

    /**
     * This fills the map lazily. The key is the icon type and the value is {classic drawable,
     * transparent drawable}, chosen by the theme.
     */
    public static void initIconMap() {

        if (weatherIconMap == null) {
            // icon type -> {classic drawable, transparent drawable}
            weatherIconMap = new SparseArray<int[]> (9);
            weatherIconMap.put(0, new int[]{R.drawable.weather_0_qing,
            R.drawable.weather_0_qing_trans});
            weatherIconMap.put(1, new int[]{R.drawable.weather_1_wu,
            R.drawable.weather_1_wu_trans});
            weatherIconMap.put(2, new int[]{R.drawable.weather_2_qingzhuanduoyun,
            R.drawable.weather_2_qingzhuanduoyun_trans});
            weatherIconMap.put(3, new int[]{R.drawable.weather_3_leiyu,
            R.drawable.weather_3_leiyu_trans});
            weatherIconMap.put(4, new int[]{R.drawable.weather_4_wumai,
            R.drawable.weather_4_wumai_trans});
            weatherIconMap.put(5, new int[]{R.drawable.weather_5_xue,
            R.drawable.weather_5_xue_trans});
            weatherIconMap.put(6, new int[]{R.drawable.weather_6_duoyun,
            R.drawable.weather_6_duoyun_trans});
            weatherIconMap.put(7, new int[]{R.drawable.weather_7_yu,
            R.drawable.weather_7_yu_trans});
            // Type 8 reuses the drawables of type 4. A type with no entry gets null from get(),
            // and callers then keep the previous icon.
            weatherIconMap.put(8, new int[]{
                    R.drawable.weather_4_wumai, R.drawable.weather_4_wumai_trans});
        }
    }
    // endregion

    // region drawItems
    private void startFadeInAnim() {
        if (DEBUG) {
            Log.d("HomeWeatherView", "startFadeInAnim ");
        }
        if (fadeInAnim == null) {
            initFadeInAnim();
        }

        // Cancelling first makes a repeated call start again from alpha 0 instead of being
        // ignored.
        if (fadeInAnim.isRunning()) {
            fadeInAnim.cancel();
        }
        fadeInAnim.start();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (DEBUG) {
            Log.d("HomeWeatherView", "onLayout   l " + l + "  t " + t + " r " + r + " b " + b);
        }
        // Only t and b are used, for vertical centering; every child is placed from x = 0 in this
        // view's own coordinates.
        layoutChildren(t, b);
    }

    private boolean isViewShown(ImageView view) {
        return view != null && view.getParent() != null && view.getVisibility() != GONE;
    }

    private void layoutChildren(int t, int b) {
        // first confirm the vertical position
        if (status == WeatherStatus.NORMAL) {
            if (!isViewShown(weatherIconView)) {
                return;
            }
            if (weatherIconView.getVisibility() != GONE) {
                int top = (b - t - weatherIconView.getMeasuredHeight()) / 2;
                weatherIconView.layout(0, top, weatherIconView.getMeasuredWidth(),
                        top + weatherIconView.getMeasuredHeight());
            }
        } else {
            if (!isViewShown(tipView)) {
                return;
            }
            int top = (b - t - tipView.getMeasuredHeight()) / 2;
            tipView.layout(0, top, tipView.getMeasuredWidth(),
                    top + tipView.getMeasuredHeight());
        }

        // confirm the horizontal position
        int left = 0;

        // The divider and the picker are laid out only in NORMAL and NO_WEATHER_DATA; in the other
        // two states setImageVisibility hides them.
        if (status != WeatherStatus.NETWORK_ERROR && status != WeatherStatus.PICK_CITY) {

            // Here left is the width of the drawn content. For example, icon 60, temperature 40,
            // degree 10, temperatureMarginRight 8, sectionMargin 5, symbolMarginLeft 2 and city
            // max(50, 30 + 20 + 5) = 55 give left = 180, so the divider starts at x = 180.
            if (status == WeatherStatus.NORMAL) {
                left += weatherIconView.getMeasuredWidth()
                        + measureText(temperatureText, temperaturePaint)
                        + measureText(degreeSymbol, degreePaint)
                        + temperatureMarginRight + sectionMargin + symbolMarginLeft
                        + Math.max(measureText(mCity, cityPaint),
                        measureText(cityLine1, subCityPaint) + measureText(cityLine2, subCityPaint)
                                + cityLineSpacing);
            } else {
                // In NO_WEATHER_DATA, the width is the tip icon, its left margin, the wider of the
                // two tip lines and sectionMargin.
                left += tipMarginLeft + tipView.getMeasuredWidth()
                        + Math.max(measureText(tipLine1, tipPaint), measureText(tipLine2, tipPaint))
                        + sectionMargin;
            }

            if (DEBUG) {
                Log.d("HomeWeatherView", "onLayout  left " + left + " mCurrStatus " + status);
            }

            if (spacingLine.getVisibility() != GONE) {
                int top = (b - t - spacingLine.getMeasuredHeight()) / 2;
                spacingLine.layout(left, top, left + spacingLine.getMeasuredWidth(),
                        top + spacingLine.getMeasuredHeight());
            }

            // The picker starts after the divider's width plus dividerMargin; with the example
            // above it starts at 180 + dividerMargin + dividerWidth.
            left += dividerMargin + spacingLine.getMeasuredWidth();
            if (locationPickView.getVisibility() != GONE) {
                int top = (b - t - locationPickView.getMeasuredHeight()) / 2;
                locationPickView.layout(left, top, left + locationPickView.getMeasuredWidth(),
                        top + locationPickView.getMeasuredHeight());
            }
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (DEBUG) {
            Log.d("HomeWeatherView", "onMeasure widthMeasureSpec " + widthMeasureSpec + " heightMeasureSpec " + heightMeasureSpec);
        }

        // The width is the spec size in every mode, so this view always takes all the width it is
        // offered.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int measureHeight = MeasureSpec.getSize(heightMeasureSpec);
        int height;

        // AT_MOST uses the content height plus padding, capped by the spec. For example, content
        // 48 with padding 0 under AT_MOST 200 gives 48, and under AT_MOST 40 gives 40.
        if (heightMode == MeasureSpec.AT_MOST) {
            height = getMinHeight() + getPaddingTop() + getPaddingBottom();
            height = Math.min(height, measureHeight);
        } else if (heightMode == MeasureSpec.EXACTLY) {
            height = measureHeight;
        } else {
            // UNSPECIFIED
            height = getMinHeight() + getPaddingTop() + getPaddingBottom();
        }

        if (DEBUG) {
            Log.d("HomeWeatherView", "onMeasure measureHeight " + measureHeight + "  height " + height);
        }

        // getMinHeight runs before measureChildren. In NORMAL it reads the icon's measured height
        // from the previous pass, which is 0 before the first one. measureChildren skips GONE
        // children.
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        setMeasuredDimension(width, height);
    }

    private int getMinHeight() {
        int height = 0;
        // Every value of the enum has a case, so the default height of 0 is not used for any of
        // them.
        switch (status) {
            case NORMAL:
                height = getWeatherMaxHeight();
                break;
            case PICK_CITY:
            case NETWORK_ERROR:
            case NO_WEATHER_DATA:
                height = getTipMaxHeight();
                break;
        }
        return height;
    }

    private int getTipMaxHeight() {
        return tipLayoutHeight;
    }

    /**
     * This returns the largest of the icon height, the temperature text height and the height of
     * the two stacked city lines. It returns 0 while the icon is hidden or detached.
     */
    private int getWeatherMaxHeight() {
        int height = 0;

        if (isViewShown(weatherIconView)) {
            height = Math.max(weatherIconView.getMeasuredHeight(),
                    (int) getTextHeight(temperaturePaint));
            if (DEBUG) {
                Log.d("HomeWeatherView", "getMaxHeight  " + height + "  weatherIconHeight " + weatherIconView.getMeasuredWidth()
                + "  tempHeight " + getTextHeight(temperaturePaint));
            }
            height = Math.max(height,
                    (int) (getTextHeight(cityPaint) + getTextHeight(subCityPaint)));
            if (DEBUG) {
                Log.d("HomeWeatherView", "getMaxHeight  " + height + "  twoLineHeight "
                        + (getTextHeight(cityPaint) + getTextHeight(subCityPaint)));
            }
        }

        return height;
    }

    private int getTextWidth() {
        int width = 0;

        width += measureText(temperatureText, temperaturePaint) + symbolMarginLeft;
        width += measureText(degreeSymbol, degreePaint) + temperatureMarginRight;
        width += Math.max(measureText(mCity, cityPaint),
                measureText(cityLine1, subCityPaint) + measureText(cityLine2, subCityPaint) + cityLineSpacing);
        return width;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (DEBUG) {
            Log.d("HomeWeatherView", " onDraw ");
        }
        // The two switches here and in getMinHeight must agree, so a new status value needs a case
        // in both.
        switch (status) {
            case NORMAL:
                drawWeatherContent(canvas);
                break;
            case PICK_CITY:
            case NETWORK_ERROR:
            case NO_WEATHER_DATA:
                drawTipContent(canvas);
                break;
        }

    }

    private void drawWeatherContent(Canvas canvas) {
        // When the icon is not shown, nothing is drawn in NORMAL, which matches layoutChildren
        // returning early.
        if (weatherIconView == null || weatherIconView.getParent() == null || weatherIconView.getVisibility() == GONE) {
            return;
        }
        int textX = weatherIconView.getRight();
        // The temperature baseline centers its text box vertically; the text starts
        // temperatureMarginLeft to the right of the icon's right edge.
        float textY = computeCenteredBaseline(temperaturePaint, canvas.getHeight());
        canvas.drawText(temperatureText, textX + temperatureMarginLeft, textY, temperaturePaint);

        textX += measureText(temperatureText, temperaturePaint) + symbolMarginLeft;

        // The degree symbol is top-aligned with the temperature's text box and then moved down by
        // symbolMarginTop. Subtracting the negative ascent (or top) turns that top edge into a
        // baseline, so the symbol sits like a superscript.
        textY = (canvas.getHeight() - getTextHeight(temperaturePaint)) / 2 + symbolMarginTop;
        if (useTopMetrics) {
            textY -= degreePaint.getFontMetrics().top;

        } else {
            textY -= degreePaint.getFontMetrics().ascent;
        }

        canvas.drawText(degreeSymbol, textX, textY, degreePaint);
        textX += measureText(degreeSymbol, degreePaint) + temperatureMarginRight;
        // The city goes on the upper of two stacked lines, centered as a pair with the sub-lines
        // below it.
        textY = computeTopBaseline(cityPaint, subCityPaint, canvas.getHeight());

        canvas.drawText(mCity, textX, textY, cityPaint);

        textY = computeBottomBaseline(cityPaint, subCityPaint, canvas.getHeight());
        if (!TextUtils.isEmpty(cityLine1)) {
            canvas.drawText(cityLine1, textX, textY, subCityPaint);
        }

        if (!TextUtils.isEmpty(cityLine2)) {
            // cityLine2 moves right only when cityLine1 was drawn, so air quality without pm25
            // starts at the left edge of the sub-line.
            if (!TextUtils.isEmpty(cityLine1)) {
                textX += measureText(cityLine1, subCityPaint) + cityLineSpacing;
            }
            canvas.drawText(cityLine2, textX, textY, subCityPaint);
        }
    }

    private void drawTipContent(Canvas canvas) {
        if (!isViewShown(tipView)) {
            return;
        }

        // Both tip lines start at the same x: the tip icon's right edge plus tipMarginLeft.
        int x = tipView.getRight() + tipMarginLeft;

        if (!TextUtils.isEmpty(tipLine1)) {
            float y = computeTopBaseline(tipPaint, tipPaint, canvas.getHeight());
            canvas.drawText(tipLine1, x, y, tipPaint);
        }

        if (!TextUtils.isEmpty(tipLine2)) {
            float y = computeBottomBaseline(tipPaint, tipPaint, canvas.getHeight());
            canvas.drawText(tipLine2, x, y, tipPaint);
        }
    }

    private float computeTopBaseline(TextPaint top, TextPaint bottom, int viewHeight) {
        // For example, with viewHeight 100, two 20 px lines and lineSpacing 0, the block's top is
        // (100 - 40) / 2 = 30; an ascent of -16 gives a baseline of 46.
        float y = (viewHeight - getTextHeight(top) - getTextHeight(bottom) - lineSpacing) / 2;
        if (useTopMetrics) {
            y -= top.getFontMetrics().top;
        } else {
            y -= top.getFontMetrics().ascent;
        }
        return y;
    }

    private float computeBottomBaseline(TextPaint top, TextPaint bottom, int viewHeight) {
        // With the same numbers, the block's bottom is (100 + 40) / 2 = 70; a descent of 4 gives a
        // baseline of 66, so the text's bottom edge sits on the block's bottom.
        float y = (viewHeight + getTextHeight(top) + getTextHeight(bottom) + lineSpacing) / 2;
        if (useTopMetrics) {
            y -= bottom.getFontMetrics().bottom;
        } else {
            y -= bottom.getFontMetrics().descent;
        }
        return y;
    }

    //计算文字显示的baseline，使得文本大致居中
    private float computeCenteredBaseline(TextPaint p, int viewHeight) {
        //根据paint FontMetrics参数来计算baseline
        float baseline = (viewHeight - getTextHeight(p)) / 2;
        // For example, with viewHeight 100 and a 20 px text box (ascent -16, descent 4), the box's
        // top is 40 and the baseline is 40 + 16 = 56.
        if (useTopMetrics) {
            baseline -= p.getFontMetrics().top;
        } else {
            baseline -= p.getFontMetrics().ascent;
        }
        //最终只需要baseline,不需要其它参数
        return baseline;
    }

    private float getTextHeight(TextPaint textPaint) {
        // A null paint or null metrics gives a height of 0 instead of an exception.
        return textPaint != null && textPaint.getFontMetrics() != null ?
                (useTopMetrics ? textPaint.getFontMetrics().bottom - textPaint.getFontMetrics().top :
                        textPaint.getFontMetrics().descent - textPaint.getFontMetrics().ascent) : 0;
    }

    private float measureText(String text, TextPaint textPaint) {
        float measureTextWidth = 0;
        // Null or empty text, or a null paint, measures as 0, so missing strings drop out of the
        // width sums.
        if (!TextUtils.isEmpty(text) && textPaint != null) {
            measureTextWidth = textPaint.measureText(text);
        }

        return measureTextWidth;

    }
    // endregion

    //<editor-fold desc="MoreOrLess">
    private void showPickCity() {
        if (DEBUG) {
            Log.d("HomeWeatherView", "showPickCity  mCurrStatus" + status);
        }

        // This sets the tip icon straight from the current theme, without the
        // DrawableResourceUtils lookup that setDrawable tries first.
        if (ThemeDataManager.useClassicLook()) {
            tipView.setImageDrawable(getResources().getDrawable(R.drawable.home_feed_header_weather_location_tip)) ;
        } else {
            tipView.setImageDrawable(getResources().getDrawable(R.drawable.home_feed_header_weather_location_tip_transparent)) ;
        }

        setImageVisibility(WeatherStatus.PICK_CITY);

        tipLine1 = getResources().getString(R.string.home_weather_no_loc_tip_one);
        tipLine2 = getResources().getString(R.string.home_weather_no_loc_tip_two);

        // requestLayout is needed because height and child positions depend on status; invalidate
        // is needed because the text is drawn in onDraw.
        requestLayout();
        invalidate();
    }

    private void showNoWeather(String cityName) {
        if (DEBUG) {
            Log.d("HomeWeatherView", "showNoWeather  mCurrStatus" + status + " cityName " + cityName);
        }

        // With an empty city name nothing changes at all, not even visibility, so the previous
        // state's children and text stay on screen.
        if (!TextUtils.isEmpty(cityName)) {
            tipLine1 = cityName;
            if (ThemeDataManager.useClassicLook()) {
                tipView.setImageDrawable(getResources().getDrawable(R.drawable.home_feed_header_no_weather_tip)) ;
            } else {
                tipView.setImageDrawable(getResources().getDrawable(R.drawable.home_feed_header_no_weather_tip_transparent)) ;
            }

            // This keeps the divider and the location picker, so a tap on the picker still opens
            // city selection.
            setImageVisibility(WeatherStatus.NO_WEATHER_DATA);

            tipLine2 = getResources().getString(R.string.home_weather_no_data_tip);

            requestLayout();
            invalidate();
        }

    }

    private void showNetworkError() {
        if (DEBUG) {
            Log.d("HomeWeatherView", "showNetworkError  mCurrStatus" + status);
        }
        if (ThemeDataManager.useClassicLook()) {
            tipView.setImageDrawable(getResources().getDrawable(R.drawable.home_feed_header_weather_location_tip)) ;
        } else {
            tipView.setImageDrawable(getResources().getDrawable(R.drawable.home_feed_header_weather_location_tip_transparent)) ;
        }

        setImageVisibility(WeatherStatus.NETWORK_ERROR);

        tipLine1 = getResources().getString(R.string.home_weather_no_network_tip);
        tipLine2 = getResources().getString(R.string.home_weather_no_network_tip_two);

        requestLayout();
        invalidate();
    }
    //</editor-fold>

    private void setImageVisibility(WeatherStatus statusToSet) {
        // NORMAL shows everything except tipView. PICK_CITY and NETWORK_ERROR show only tipView.
        // NO_WEATHER_DATA shows tipView together with the divider and the picker.
        if (statusToSet == WeatherStatus.NORMAL) {
            weatherIconView.setVisibility(VISIBLE);
            spacingLine.setVisibility(VISIBLE);
            locationPickView.setVisibility(VISIBLE);
            tipView.setVisibility(GONE);
        } else if (WeatherStatus.PICK_CITY == statusToSet || WeatherStatus.NETWORK_ERROR == statusToSet) {
            tipView.setVisibility(VISIBLE);
            weatherIconView.setVisibility(GONE);
            spacingLine.setVisibility(GONE);
            locationPickView.setVisibility(GONE);
        } else if (WeatherStatus.NO_WEATHER_DATA == statusToSet) {
            tipView.setVisibility(VISIBLE);
            weatherIconView.setVisibility(GONE);
            spacingLine.setVisibility(VISIBLE);
            locationPickView.setVisibility(VISIBLE);
        }
    }

    public void update() {
        if (DEBUG) {
            Log.d("HomeWeatherView", "update : mCurrStatus " + status
                    + " weatherData " + weatherData
                    + " isFisrt start " + firstStart);
        }
        // There are three paths. The first call applies the state at once. A call after
        // animateOnUpdate was set to false also applies it at once and then sets the flag back.
        // Otherwise this starts the fade-out, cancelling one already running, and sets
        // animateFadeIn; on that path this method does not call updateView itself.
        if (firstStart) {
            animateFadeIn = false;
            updateView();
            firstStart = false;
        } else {
            if (!animateOnUpdate) {
                animateOnUpdate = true;
                animateFadeIn = false;
                updateView();
            } else {
                if (fadeOutAnim == null) {
                    initFadeOutAnim();
                }
                if (fadeOutAnim.isRunning()) {
                    fadeOutAnim.cancel();
                }
                fadeOutAnim.start();
                animateFadeIn = true;
            }
        }
    }

    void updateView() {
        if (DEBUG) {
            Log.d("HomeWeatherView", "updateView ");
        }
        // This dispatches on status to build that state's children and text. In NO_WEATHER_DATA
        // the city always comes from the manager's cache.
        switch (status) {
            case NORMAL:
                showWeatherData(weatherData, ThemeDataManager.useClassicLook());
                break;
            case PICK_CITY:
                showPickCity();
                break;
            case NETWORK_ERROR:
                showNetworkError();
                break;
            case NO_WEATHER_DATA:
                showNoWeather(HomeWeatherManager.getInstance().getCityFromCache());
                break;
        }

        // A fade-in follows only on the animated path of update(); the immediate paths set
        // animateFadeIn to false.
        if (animateFadeIn) {
            startFadeInAnim();
        }
    }

    private void showWeatherData(HomeWeatherManager.WeatherData data,boolean isClassicLook) {

        if (DEBUG) {
            Log.d("HomeWeatherView", "showWeatherData ");
        }
        // Null or invalid data leaves the display and weatherData unchanged.
        if (data != null) {

            if (data.isValid()) {
                setImageVisibility(status);
                weatherData = data;

                initIconMap();

                // An icon type with no map entry leaves the previous drawable in place.
                int[] iconId = weatherIconMap.get(weatherData.icon);

                if (iconId != null) {
                    setDrawable(weatherIconView, isClassicLook ? iconId[0] : iconId[1], false);
                }
                // All weather text is cleared first, so no text from earlier data remains when the
                // new data lacks a field.
                clearWeatherTexts();

                // When the current temperature is empty, a day or night temperature chosen by
                // getWeatherDescription is shown instead.
                if (!TextUtils.isEmpty(weatherData.temp)) {
                    temperatureText = weatherData.temp;
                } else {
                    temperatureText = getWeatherDescription();
                }
                if (!TextUtils.isEmpty(weatherData.city)) {
                    mCity = weatherData.city;
                }
                // 查看 pm25 air_quality
                if (!TextUtils.isEmpty(weatherData.pm25) || !TextUtils.isEmpty(weatherData.airQuality)) {
                    if (!TextUtils.isEmpty(weatherData.pm25)) {
                        cityLine1 = weatherData.pm25;
                    }

                    if (!TextUtils.isEmpty(weatherData.airQuality)) {
                        cityLine2 = weatherData.airQuality;
                    }
                } else if (!TextUtils.isEmpty(weatherData.weatherText)) {
                    cityLine1 = weatherData.weatherText;

                }

                // This applies the theme's colors, shadows and drawables to the newly shown
                // content.
                setThemeStyle(isClassicLook);

                requestLayout();
                invalidate();
            }
        }
    }

    private void clearWeatherTexts() {
        temperatureText = "";
        mCity = "";
        cityLine1 = "";
        cityLine2 = "";
    }

    private String getWeatherDescription() {
        // Strictly between 08:00 and 18:00 today, tempMax is used, and tempMin otherwise. For
        // example, 12:30 gives tempMax, while exactly 18:00:00.000 gives tempMin.
        long start = getTimeInMillisOfHour(8);
        long end = getTimeInMillisOfHour(18);
        long cur = System.currentTimeMillis();

        String desc = cur > start && cur < end ? weatherData.tempMax : weatherData.tempMin;

        return desc;
    }

    private long getTimeInMillisOfHour(int hourOfDay) {
        long timeInMillis = -1L;

        // The result is today's date in the default time zone at hour:00:00.000. A lenient
        // Calendar rolls 24 over to the next day's midnight, and any hour outside 0 to 24 returns
        // -1.
        if (hourOfDay >= 0 && hourOfDay <= 24) {
            Calendar c = Calendar.getInstance();
            c.set(Calendar.HOUR_OF_DAY, hourOfDay);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.MILLISECOND, 0);

            timeInMillis = c.getTimeInMillis();
        }

        return timeInMillis;
    }

    private void setThemeStyle(boolean isClassicLook) {
        // The weather icon is re-themed only in NORMAL with data; the other states set their tip
        // icons in their show methods.
        if (weatherData != null) {
            if (status == WeatherStatus.NORMAL) {
                initIconMap();

                int[] iconId = weatherIconMap.get(weatherData.icon);
                if (iconId != null) {
                    setDrawable(weatherIconView, isClassicLook ? iconId[0] : iconId[1], false);
                }
            }
        }

        Resources resources = getContext().getResources();
        // Because subCityPaint is cityPaint, its line sets the same paint a second time.
        if (isClassicLook) {
            temperaturePaint.setColor(resources.getColor(R.color.home_weather_detail_color_classic));
            degreePaint.setColor(resources.getColor(R.color.home_weather_detail_color_classic));
            cityPaint.setColor(resources.getColor(R.color.home_weather_city_color_classic));
            subCityPaint.setColor(resources.getColor(R.color.home_weather_city_color_classic));
            tipPaint.setColor(resources.getColor(R.color.home_weather_loc_tip_text_color_classic));
        } else {
            temperaturePaint.setColor(resources.getColor(R.color.home_weather_color_transparent));
            degreePaint.setColor(resources.getColor(R.color.home_weather_color_transparent));
            cityPaint.setColor(resources.getColor(R.color.home_weather_color_transparent));
            subCityPaint.setColor(resources.getColor(R.color.home_weather_color_transparent));
            tipPaint.setColor(resources.getColor(R.color.home_weather_color_transparent));
        }

        // The drawables and shadows follow the same classic flag as the colors. Non-classic paints
        // get a shadow of radius 2 with a 2 px downward offset.
        applyThemeDrawables(isClassicLook);
        applyTextShadow(temperaturePaint, isClassicLook);
        applyTextShadow(degreePaint, isClassicLook);
        applyTextShadow(cityPaint, isClassicLook);
        applyTextShadow(subCityPaint, isClassicLook);
        applyTextShadow(tipPaint, isClassicLook);

        invalidate();


    }

    private void applyTextShadow(TextPaint textPaint, boolean isClassicLook) {
        if (isClassicLook) {
            textPaint.clearShadowLayer();
        } else {
            textPaint.setShadowLayer(2, 0, 2, getContext().getResources().getColor(R.color.home_weather_shadow_color));
        }
    }


    public void onThemeChanged(boolean isClassicLook) {
        // This reapplies colors, shadows and drawables at once, with no fade.
        setThemeStyle(isClassicLook);

    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true consumes every event, so this view receives the whole gesture from DOWN
        // to UP.
        super.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // While the finger is down, the picker shows as pressed only when it is inside the
                // picker's touch zone, and only in the states where the picker is visible.
                if (status == WeatherStatus.NORMAL || status == WeatherStatus.NO_WEATHER_DATA) {
                    if (isTouchInIconArea(event)) {
                        locationPickView.setPressed(true);
                    } else {
                        locationPickView.setPressed(false);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:

                // In PICK_CITY and NETWORK_ERROR, a tap anywhere counts as tapping the tip.
                if (status == WeatherStatus.NETWORK_ERROR || status == WeatherStatus.PICK_CITY) {
                    onTipClick(status);
                } else {
                    // The weather area is tested before the picker zone. With the divider at x =
                    // 180 and tipTouchWidth 42, x ≤ 180 opens detail (NORMAL) or retries
                    // (NO_WEATHER_DATA), 180 < x < 222 opens the picker, and any other x does
                    // nothing.
                    if (isTouchInWeatherArea(event.getX(), event.getY())) {
                        if (status == WeatherStatus.NORMAL) {
                            gotoWeatherDetail();
                        } else {
                            onTipClick(status);
                        }
                    } else {
                        if (isTouchInIconArea(event)) {
                            if (DEBUG) {
                                Log.d("HomeWeatherView", "onClick  ");
                            }
                            locationPickView.setPressed(false);
                            gotoPickCity();
                            UBC.onEvent("144");
                        }
                    }
                }
                break;
            default:
                break;
        }

        return true;
    }

    private boolean isTouchInIconArea(MotionEvent event) {
        // Only x is tested, against the divider's current x, so a divider that has not been laid
        // out yet puts the zone at its starting position.
        return event.getX() < spacingLine.getX() + tipTouchWidth
                && event.getX() >= spacingLine.getX();
    }

    private boolean isTouchInWeatherArea(float x, float y) {
        if (DEBUG) {
            Log.d("HomeWeatherView", " isTouchInWeatherData ");
        }
        // y is ignored; any x from 0 up to and including the divider's x counts.
        return x >= 0 && x <= spacingLine.getX();
    }

    private void onTipClick(WeatherStatus status) {
        if (DEBUG) {
            Log.d("HomeWeatherView", "onTipClick onClick  status " + status);
        }
        // When online, both no-data states retry the request. When offline, NETWORK_ERROR is
        // stored in the cache and shown, and a toast appears.
        switch (status) {
            case NO_WEATHER_DATA:
            case NETWORK_ERROR:
                if (Utility.isNetworkConnected(getContext())) {
                    HomeWeatherManager.getInstance().requestWeatherInternal(this, false, false);
                } else {
                    setStatus(WeatherStatus.NETWORK_ERROR);
                    HomeWeatherManager.getInstance().saveStatusToCache(this.status);
                    update();

                    ToastBuilder.makeText(getContext(), R.string.common_emptyview_detail_text).showToast();
                }
                break;
            case PICK_CITY:
                gotoPickCity();
                UBC.onEvent("145");
                break;
            default:
                break;
        }
    }

    private void gotoWeatherDetail() {
        if (DEBUG) {
            Log.d("HomeWeatherView", "gotoWeatherDetailPage");
        }
        // The command runs only when there is one; animateOnUpdate is cleared only in that case,
        // so the refresh that follows appears without a fade.
        if (weatherData != null && !TextUtils.isEmpty(weatherData.cmd)) {
            clearAnim(); // 停止动画
            Utility.invokeCommand(getContext().getApplicationContext(), weatherData.cmd);
            animateOnUpdate = false;
        }
        // The data is refreshed after every tap, whether or not a command ran.
        if (Utility.isNetworkConnected(getContext())) {
            HomeWeatherManager.getInstance().requestWeather(this,false);
        } else {
            setStatus(WeatherStatus.NETWORK_ERROR);
            HomeWeatherManager.getInstance().saveStatusToCache(status);
            update();
        }
        UBC.onEvent("106");
    }

    private void clearAnim() {
        // Cancel stops the alpha where it is; it does not reset it.
        if (fadeOutAnim != null && fadeOutAnim.isRunning()) {
            fadeOutAnim.cancel();
        }

        if (fadeInAnim != null && fadeInAnim.isRunning()) {
            fadeInAnim.cancel();
        }
    }

    @Override
    public void onWeatherUnavailable() {
        if (DEBUG) {
            Log.d("HomeWeatherView", "onFetchWeatherDataError  ");
        }

        // The network-error state is stored in the cache, so a new view starts in it through init.
        setStatus(WeatherStatus.NETWORK_ERROR);
        HomeWeatherManager.getInstance().saveStatusToCache(status);
        update();
    }

    @Override
    public void onPermissionDenied() {
        if (DEBUG) {
            Log.d("HomeWeatherView", "onPermissionDenied ");
        }

        // PICK_CITY is not stored in the cache, so a view created later starts from whatever state
        // the cache already holds.
        setStatus(WeatherStatus.PICK_CITY);
        update();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // These two receivers are registered on each attach, and onDetachedFromWindow unregisters
        // them, keeping each pair balanced.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(weatherSyncReceiver,
                new IntentFilter("com.baidu.searchbox.action.REFRESH_WEA_SYNC"));

        LocalBroadcastManager.getInstance(getContext()).registerReceiver(permissionReceiver,
                new IntentFilter("com.baidu.searchbox.action.LOCATION_PERMISSION_GRANTED"));
        if (DEBUG) {
            Log.d("HomeWeatherView", "registerReceiver " + "mWeatherReceiver");
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The pick-city receiver is unregistered even if the picker was never opened. Any
        // exception is swallowed, so detaching always completes.
        try {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(pickCityReceiver);
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(weatherSyncReceiver);
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(permissionReceiver);

            if (DEBUG) {
                Log.d("HomeWeatherView", "unregisterReceiver " + "mWeatherReceiver");
            }

        } catch (Exception e){

        }
    }
}
