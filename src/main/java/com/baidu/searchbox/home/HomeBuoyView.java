/*
 * Decides whether a floating home-screen buoy may appear, builds its hidden view, loads its image,
 * and times its showing, hiding and sliding. createView calls shouldShow, which parses the buoy
 * JSON (freshly downloaded or read back from cachedJsonPath), then checks the start/end window,
 * the minimum interval since the last show, and the daily or total show limits. The four runnables
 * are posted on mRootView: ShowRunnable reveals the view and schedules either HideRunnable or
 * SlideOutRunnable, and a tap on a slid-out buoy posts SlideInRunnable. Each completed show stores
 * two timestamps and bumps two counters in the "HOME_BUOY_SP" preferences, which the next
 * shouldShow call reads back.
 */
package com.baidu.searchbox.home;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.card.prefs.CardPrefs;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.domestic.DomesticServiceManager;
import com.baidu.searchbox.net.CommandParser;
import com.baidu.searchbox.util.Utility;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;

import java.io.FileInputStream;
import java.io.FileNotFoundException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One listener instance serves both the content image and the close image, dispatching on the
 * clicked view's id in onClick.
 */
public class HomeBuoyView implements View.OnClickListener {

    public static final String TAG = HomeBuoyView.class.getSimpleName();
    /**
     * Each runnable is created once and reused, so removeCallbacks can cancel a pending post by
     * passing the same instance back to the view.
     */
    public HideRunnable hideRunnable = new HideRunnable();
    public ShowRunnable showRunnable = new ShowRunnable();
    public SlideInRunnable slideInRunnable = new SlideInRunnable();
    public SlideOutRunnable slideOutRunnable = new SlideOutRunnable();

    public View mRootView;
    public ImageView closeImageView;
    public SimpleDraweeView contentImageView;
    public LayoutInflater layoutInflater;

    /**
     * The application context is used both to inflate the view and to read and write the
     * show-count preferences, so those calls never see a null context here.
     */
    public Context mContext = AppContextHolder.getAppContext();

    public BuoyData buoyData;

    /**
     * shouldShow reads this file whenever it is called with isOnline false; if the file is missing
     * the buoy stays hidden.
     */
    public static final String cachedJsonPath = AppContextHolder.getAppContext().getFilesDir() + "/home_buoy_json_string_file.json";

    //是否已经滑出
    public boolean isSlidOut = false;

    /**
     * Returns the inflated but still hidden root view when every display condition passes, or null
     * otherwise; buoyData is replaced as a side effect even when null is returned.
     */
    public View createView(String buoyJsonString, boolean isOnline) {
        View view = null;
        if (shouldShow(buoyJsonString, isOnline)) {
            if (AppContextHolder.DEBUG) {
                Log.d(TAG, "onCreateView yes");
            }
            inflateView(mContext);
            // Kept GONE here; only ShowRunnable makes it visible, so the caller must post
            // showRunnable after attaching the view.
            mRootView.setVisibility(View.GONE);
            loadImage();
            view = mRootView;
        } else {
            if (AppContextHolder.DEBUG) {
                Log.d(TAG, "onCreateView not");
            }
        }
        return view;
    }

    /**
     * Cancels every pending show, hide and slide step; callers check mRootView first because this
     * dereferences it.
     */
    private void removeCallbacks() {
        mRootView.removeCallbacks(hideRunnable);
        mRootView.removeCallbacks(showRunnable);
        mRootView.removeCallbacks(slideInRunnable);
        mRootView.removeCallbacks(slideOutRunnable);
    }

    public void onDestroy() {
        if (mRootView != null) {
            removeCallbacks();
        }
        finishHide();
    }

    private void inflateView(Context context) {
        if (context == null) {
            return;
        }
        // Inflation and listener setup run only once, so repeated createView calls reuse the same
        // view and the same child references.
        if (mRootView == null) {
            layoutInflater = LayoutInflater.from(context);
            mRootView = layoutInflater.inflate(R.layout.homeview_buoy_layout, null);
            initViews();
        }
    }

    private void initViews() {
        if (mRootView == null) {
            return;
        }

        closeImageView = (ImageView) mRootView.findViewById(R.id.home_buoy_close_imgview);
        contentImageView = (SimpleDraweeView) mRootView.findViewById(R.id.home_buoy_content_imgview);

        closeImageView.setOnClickListener(this);
        contentImageView.setOnClickListener(this);
    }

    private void loadImage() {
        if (AppContextHolder.DEBUG) {
            Log.d(TAG, "loadImage start");
        }
        // Nothing is fetched when there is no data or the "img" field is empty; the decoded result
        // is delivered on the UI thread to BuoyImageDataSubscriber.
        if (buoyData != null && !TextUtils.isEmpty(buoyData.getImageUrl())) {
            if (AppContextHolder.DEBUG) {
                Log.d(TAG, "url not null");
            }
            ImageRequest imageRequest = ImageRequest.fromUri(Uri.parse(buoyData.getImageUrl()));
            com.facebook.drawee.backends.pipeline.Fresco.getImagePipeline().fetchDecodedImage(imageRequest, mContext)
                    .subscribe(new BuoyImageDataSubscriber(this), com.facebook.common.executors.UiThreadImmediateExecutorService.getInstance());

        }
    }

    /**
     * 根据realtj判断开关是否打开，如果打开，则进行实名统计
     */
    void reportStatIfEnabled(String type) {
        // Reports only when the "realtj" field is exactly "1"; the event payload uses the
        // "realtjkey" value as its JSON key and the given type, such as "click", as its value.
        if (buoyData != null && TextUtils.equals("1",
                buoyData.getRealTj())) {
            try {
                JSONObject json = new JSONObject();
                json.put(buoyData.getRealTjKey(), type);
                DomesticServiceManager.getInstance().reportVmgdb("0020100285d", json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 该浮标是否满足显示的条件
     * @param buoyJsonString json数据
     * @param isOnline 是否是请求下来的
     */
    private boolean shouldShow(String buoyJsonString, boolean isOnline) {

        // Fresh server data starts a new campaign, so pending timers are cancelled and every
        // stored counter and timestamp is reset before the new JSON is checked.
        if (isOnline) {
            //数据过期标记设为未过期
            if(mRootView != null){
                //如果是请求下来的数据，则先取消runnable任务
                removeCallbacks();
            }
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(AppContextHolder.getAppContext());
            sp.edit().putString("HOME_BUOY_OUT_OF_DATE_SP_KEY", "").commit();
            // Counts reset to "0" because the count setters ignore empty strings, while the time
            // setters accept "" and the time getters treat "" as "never shown".
            saveShowedTotalTimes(mContext, "0");
            saveShowedTodayTimes(mContext, "0");
            saveLastBootTime(mContext, "");
            saveNativeShowTime(mContext, "");
            // The raw string, even an empty one, is handed to SaveDataRunnable through
            // TaskExecutor under the name "HomeBuoSave".
            com.baidu.searchbox.common.executor.TaskExecutor.execute(new SaveDataRunnable(this, buoyJsonString), "HomeBuoSave");
            // An empty download means the server has no buoy; the off-line flag is set to "true"
            // and any existing view is hidden.
            if (TextUtils.isEmpty(buoyJsonString)) {
                //如果json数据为空，不显示浮标
                sp.edit().putString("HOME_BUOY_OFF_LINE_KEY", "true").apply();
                if (mRootView != null) {
                    mRootView.setVisibility(View.GONE);
                }
                return false;
            }
            sp.edit().putString("HOME_BUOY_OFF_LINE_KEY", "false").apply();
            //解析json串
            buoyData = parseBuoyData(buoyJsonString);
            if (buoyData == null) {
                //如果解析的json数据为空，无法构成buoyData，不显示浮标
                if (mRootView != null) {
                    mRootView.setVisibility(View.GONE);
                }
                return false;
            }
        } else {
            //加载缓存
            try {
                // The offline path reuses the stored JSON but, unlike the online path, leaves the
                // counters and timestamps untouched, so earlier limits still apply.
                buoyData = parseBuoyData(Utility.getStringFromInput(new FileInputStream(cachedJsonPath)));
                if (buoyData == null) {
                    return false;
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return false;
            }
        }

        //判断是否在起始时间内
        try {
            //时间单位是秒
            long startTime = Long.valueOf(buoyData.getStartTime());
            long endTime = Long.valueOf(buoyData.getEndTime());
            long currTime = System.currentTimeMillis();
            // The JSON times are seconds and are scaled to milliseconds; for example starttime
            // "100" and endtime "200" allow display only while currentTimeMillis is between 100000
            // and 200000, and a non-numeric value hides the buoy via the catch below.
            if ((startTime * 1000) > currTime || (endTime * 1000) < currTime) {
                // Only a passed end time marks the data out of date; a start time still in the
                // future just hides the buoy for now.
                if ((endTime * 1000) < currTime) {
                    //如果是因为结束时间而不显示，说明数据过期，在sp里标记一下
                    SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(AppContextHolder.getAppContext());
                    sp.edit().putString("HOME_BUOY_OUT_OF_DATE_SP_KEY", "true").commit();
                }
                if (AppContextHolder.DEBUG) {
                    Log.i("HomeBuoyData", "不在起始时间内");
                }
                return false;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return false;
        }

        /* 判断时间间隔条件 */
        long elapsedTime = SystemClock.elapsedRealtime();
        // This is the elapsedRealtime stored at the last show, so it resets across reboots; an
        // empty value means no show has been recorded yet and the interval check is skipped.
        String lastBootTimeAsString = getLastShowBootTime(mContext);
        String intervalAsString = buoyData.getInterval();
        try {
            if (!TextUtils.isEmpty(lastBootTimeAsString)) {
                long lastShowTime = Long.valueOf(lastBootTimeAsString);
                // For example a last show at 50000 ms, now 80000 ms and interval "60" gives 30000
                // <= 60000, so the buoy waits; an empty or non-numeric interval hides it via the
                // catch.
                if (elapsedTime - lastShowTime <= Long.valueOf(intervalAsString) * 1000) {
                    return false;
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return false;
        }

        /* 判断次数是否超出限制 */
        String showedTotalTimesAsString = getShowedTotalTimes(mContext);
        // Both limits come from the JSON as strings, so "0" is compared as text before any number
        // is parsed.
        String totalTimes = buoyData.getTotalTimes();
        String dayTimes = buoyData.getDayTimes();

        /*
         * 如果总次数和单天次数都为0的话，则不显示浮标
         */
        if (TextUtils.equals(totalTimes, "0") && TextUtils.equals(dayTimes, "0")) {
            return false;
        }

        /* 判断如果dayTimes不为"0"，仅进行当天显示次数判断 */
        if (!TextUtils.equals(dayTimes, "0")) {
            // When day_times is set, only the per-day count is enforced and total_times is ignored
            // entirely.
            try {
                int dayTimesMax = Integer.valueOf(dayTimes);
                String lastShowTime = getLastShowNativeTime(mContext);
                if (!TextUtils.isEmpty(lastShowTime)) {
                    long lastShowTime_long = Long.valueOf(lastShowTime);
                    // The native time is wall-clock milliseconds; if the last show was on an
                    // earlier day the today counter is reset to "0" and the buoy may show.
                    if (!DateUtils.isToday(lastShowTime_long)) {
                        saveShowedTodayTimes(mContext, "0");
                    } else {
                        String showedTimesToday = getShowedTodayTimes(mContext);
                        // For example day_times "3" with "3" already stored for today gives 3 >=
                        // 3, so the buoy stays hidden.
                        int showedTimesToday_int = Integer.valueOf(showedTimesToday);
                        if (showedTimesToday_int >= dayTimesMax) {
                            return false;
                        }
                    }
                }
            } catch (NumberFormatException e) {
                // A non-numeric limit or count is only logged, and the method falls through to
                // return true.
                e.printStackTrace();
            }

        } else {/* 直接比较已显示次数和总次数 */
            // With day_times "0", the total counter is compared directly; for example total_times
            // "5" with "5" shown hides the buoy.
            try {
                int showedTimes = Integer.valueOf(showedTotalTimesAsString);
                int totalTimesInt = Integer.valueOf(totalTimes);
                if (showedTimes >= totalTimesInt) {
                    return false;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    /**
     * 保存总共已显示次数
     */
    private void saveShowedTotalTimes(Context context, String showedTotalTimes) {
        // Empty strings are skipped, so a count can never be cleared to "", only set to a number.
        if (context != null && !TextUtils.isEmpty(showedTotalTimes)) {
            CardPrefs.getInstance(context, "HOME_BUOY_SP").putString("HOME_BUOY_SHOWED_TOTAL_TIMES_KEY", showedTotalTimes);
        }
    }

    /**
     * The "0" default applies only when the context is null; otherwise a missing key yields "".
     */
    private String getShowedTotalTimes(Context context) {
        String res = "0";
        if (context != null) {
            res = CardPrefs.getInstance(context, "HOME_BUOY_SP").getString("HOME_BUOY_SHOWED_TOTAL_TIMES_KEY", "");
        }
        return res;
    }

    private void saveShowedTodayTimes(Context context, String showedTodayTimes) {
        if (context != null && !TextUtils.isEmpty(showedTodayTimes)) {
            CardPrefs.getInstance(context, "HOME_BUOY_SP").putString("HOME_BUOY_SHOWED_TODAY_TIMES_KEY", showedTodayTimes);
        }
    }

    private String getShowedTodayTimes(Context context) {
        String res = "0";
        if (context != null) {
            res = CardPrefs.getInstance(context, "HOME_BUOY_SP").getString("HOME_BUOY_SHOWED_TODAY_TIMES_KEY", "");
        }
        return res;
    }

    /**
     * Accepts "" so shouldShow can clear the wall-clock time of the last show on fresh data.
     */
    private void saveNativeShowTime(Context context, String time) {
        if (context != null) {
            CardPrefs.getInstance(context, "HOME_BUOY_SP").putString("HOME_BUOY_LAST_SHOW_NATIVE_TIME_KEY", time);
        }
    }

    private String getLastShowNativeTime(Context context) {
        String lastShowTime = "";
        if (context != null) {
            lastShowTime = CardPrefs.getInstance(context, "HOME_BUOY_SP").getString("HOME_BUOY_LAST_SHOW_NATIVE_TIME_KEY", "");
        }
        return lastShowTime;
    }

    /**
     * Stores elapsedRealtime milliseconds; "" marks that no show has happened, which disables the
     * interval check.
     */
    private void saveLastBootTime(Context context, String time) {
        if (context != null) {
            CardPrefs.getInstance(context, "HOME_BUOY_SP").putString("HOME_BUOY_LAST_SHOW_BOOT_TIME_KEY", time);
        }
    }

    private String getLastShowBootTime(Context context) {
        String res = "";
        if (context != null) {
            res = CardPrefs.getInstance(context, "HOME_BUOY_SP").getString("HOME_BUOY_LAST_SHOW_BOOT_TIME_KEY", "");
        }
        return res;
    }

    /**
     * Every field is read with optString, so missing keys become empty strings rather than null; a
     * JSON parse failure leaves the result null.
     */
    private BuoyData parseBuoyData(String buoyJsonString) {
        BuoyData res = null;
        if (!TextUtils.isEmpty(buoyJsonString)) {
            try {
                JSONObject jsonObject = new JSONObject(buoyJsonString);
                res = new BuoyData();
                res.setRealTj(jsonObject.optString("realtj"));
                res.setRealTjKey(jsonObject.optString("realtjkey"));
                res.setStartTime(jsonObject.optString("starttime"));
                res.setEndTime(jsonObject.optString("endtime"));
                res.setImageUrl(jsonObject.optString("img"));
                res.setIsGif(jsonObject.optString("isgif"));
                res.setAction(jsonObject.optString("command"));
                res.setTime(jsonObject.optString("time"));
                res.setInterval(jsonObject.optString("interval"));
                res.setTotalTimes(jsonObject.optString("total_times"));
                res.setDayTimes(jsonObject.optString("day_times"));
                res.setClose(jsonObject.optString("close"));
                res.setHideType(jsonObject.optString("hide_type"));

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return res;
    }

    @Override
    public void onClick(View v) {
        // Both branches cancel pending timers first, so an automatic hide or slide cannot fire
        // after the user has acted.
        switch (v.getId()) {
            case R.id.home_buoy_content_imgview:
                if(mRootView != null){
                    removeCallbacks();
                }
                // While slid out, the first tap only slides the buoy back in and records nothing;
                // a later tap performs the action.
                if (isSlidOut) {
                    mRootView.post(slideInRunnable);
                    return;
                }

                // A command the app cannot handle is not run; only an event "010179" is logged
                // instead.
                if (buoyData != null && !TextUtils.isEmpty(buoyData.getAction())) {
                    if (Utility.isCommandAvaliable(mContext, buoyData.getAction())) {
                        Utility.invokeCommand(mContext, buoyData.getAction());
                    } else {
                        StatisticsHelper.onEvent(AppContextHolder.getAppContext(),
                                "010179");
                    }

                }
                if (mRootView != null) {
                    mRootView.setVisibility(View.GONE);
                }
                finishHide();
                // Hiding after a click counts as a completed show: both timestamps are stored and
                // both counters are incremented, which feeds the interval and limit checks next
                // time.
                saveLastBootTime(mContext, "" + SystemClock.elapsedRealtime());
                saveNativeShowTime(mContext, "" + System.currentTimeMillis());

                incrementShowCount();
                /*実名统计，type为"click"*/
                reportStatIfEnabled("click");
                StatisticsHelper.onEvent(AppContextHolder.getAppContext(),
                        "010174", "0");

                break;
            // Closing records the same timestamps and counts as a click, but runs no command and
            // sends no realtj report; its event carries "1" instead of "0".
            case R.id.home_buoy_close_imgview:
                if(mRootView != null){
                    removeCallbacks();
                }
                if (mRootView != null) {
                    mRootView.setVisibility(View.GONE);
                }
                saveLastBootTime(mContext, "" + SystemClock.elapsedRealtime());
                saveNativeShowTime(mContext, "" + System.currentTimeMillis());

                incrementShowCount();
                StatisticsHelper.onEvent(AppContextHolder.getAppContext(),
                        "010174", "1");
                break;
            default:
                break;
        }
    }

    private void finishHide() {
    }

    /**
     * The total and today counters are each read, incremented and written back while holding this
     * object's lock; a non-numeric stored value leaves that counter unchanged.
     */
    private void incrementShowCount() {
        synchronized (this) {
            String showedTotalTimesAsString = getShowedTotalTimes(mContext);
            try {
                int showedTotalTimes = Integer.valueOf(showedTotalTimesAsString);
                showedTotalTimes++;
                saveShowedTotalTimes(mContext, "" + showedTotalTimes);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            showedTotalTimesAsString = getShowedTodayTimes(mContext);
            try {
                int showedTotalTimes = Integer.valueOf(showedTotalTimesAsString);
                showedTotalTimes++;
                saveShowedTodayTimes(mContext, "" + showedTotalTimes);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the raw end time string in seconds, or "" when there is no data or no end time.
     */
    public String getEndTimeText() {
        if(buoyData != null && !TextUtils.isEmpty(buoyData.endTime)){
            return buoyData.endTime;
        }else{
            return "";
        }

    }

    /**
     * Holds the parsed JSON fields as raw strings; numeric fields such as times and limits are
     * only converted where they are used, and each use catches its own parse failure.
     */
    public static class BuoyData implements CommandParser.FunctionCodeSource {
        public String imageUrl, action,
                isGif, endTime, startTime, totalTimes,
                dayTimes, close, time, realTj,
                realTjKey, hideType;

        public String interval;

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getIsGif() {
            return isGif;
        }

        public void setIsGif(String isGif) {
            this.isGif = isGif;
        }

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getInterval() {
            return interval;
        }

        public void setInterval(String interval) {
            this.interval = interval;
        }

        public String getTotalTimes() {
            return totalTimes;
        }

        public void setTotalTimes(String totalTimes) {
            this.totalTimes = totalTimes;
        }

        public String getDayTimes() {
            return dayTimes;
        }

        public void setDayTimes(String dayTimes) {
            this.dayTimes = dayTimes;
        }

        public String getClose() {
            return close;
        }

        public void setClose(String close) {
            this.close = close;
        }

        public void setRealTj(String realTj) {
            this.realTj = realTj;
        }

        public String getRealTj() {
            return realTj;
        }

        public void setRealTjKey(String realTjKey) {
            this.realTjKey = realTjKey;
        }

        public String getRealTjKey() {
            return realTjKey;
        }

        public String getHideType() {
            return hideType;
        }

        public void setHideType(String hideType) {
            this.hideType = hideType;
        }
    }

    /**
     * Reveals the buoy with the scale animation and schedules its automatic removal after the JSON
     * "time" value in seconds.
     */
    public class ShowRunnable implements Runnable {
        @Override
        public void run() {

            if (mRootView != null) {
                mRootView.clearAnimation();
                mRootView.setVisibility(View.VISIBLE);
                ScaleAnimation alphaAniamtion = (ScaleAnimation) AnimationUtils.loadAnimation(mContext, R.anim.buoy_animation);
                alphaAniamtion.setInterpolator(new DecelerateInterpolator(2.0F));
                try {
                    // For example time "5" with hide_type "2" posts slideOutRunnable after 5000
                    // ms, and any other hide_type posts hideRunnable instead; a non-numeric time
                    // leaves the buoy shown with no timer.
                    long timeNum = Integer.valueOf(buoyData.getTime());
                    mRootView.setAnimation(alphaAniamtion);
                    if (buoyData.getHideType().equals("2")) {
                        //滑出隐藏
                        mRootView.postDelayed(slideOutRunnable, timeNum * 1000);
                    } else {
                        //直接隐藏
                        mRootView.postDelayed(hideRunnable, timeNum * 1000);
                    }
                } catch (NumberFormatException e) {
                    if (AppContextHolder.DEBUG) {
                        Log.v("HomeBuoyData", "显示时间不是整数");
                    }
                }
            }
        }
    }

    /**
     * A timed hide counts as a completed show: it records the same timestamps and counters as a
     * click before hiding the view.
     */
    public class HideRunnable implements Runnable {
        @Override
        public void run() {
            if (mRootView != null) {
                saveLastBootTime(mContext, "" + SystemClock.elapsedRealtime());
                saveNativeShowTime(mContext, "" + System.currentTimeMillis());
                incrementShowCount();
                mRootView.setVisibility(View.GONE);
                finishHide();
            }
        }
    }

    /**
     * 滑出动画
     */
    public class SlideOutRunnable implements Runnable {
        @Override
        public void run() {
            // Runs only while the buoy is visible, so a timer that fires after a hide does
            // nothing.
            if (mRootView != null && mRootView.getVisibility() == View.VISIBLE) {
                // The buoy moves right by the home_buoy_width_remain dimension over 500 ms;
                // isSlidOut then makes the next tap slide it back.
                int homeBuoyWidthRemain = (int)mContext.getResources().getDimension(R.dimen.home_buoy_width_remain);
                ObjectAnimator buoyAnimation = ObjectAnimator.ofFloat(mRootView, "translationX", 0, homeBuoyWidthRemain);
                buoyAnimation.setDuration(500L);
                buoyAnimation.start();
                isSlidOut = true;
            }
        }
    }

    /**
     * 滑入动画
     */
    public class SlideInRunnable implements Runnable {
        @Override
        public void run() {
            // Reverses the slide-out translation over 500 ms and clears isSlidOut, so the next tap
            // runs the buoy's action.
            if (mRootView != null && mRootView.getVisibility() == View.VISIBLE) {

                int homeBuoyWidthRemain = (int)mContext.getResources().getDimension(R.dimen.home_buoy_width_remain);
                ObjectAnimator buoyAnimation = ObjectAnimator.ofFloat(mRootView, "translationX", homeBuoyWidthRemain, 0);
                buoyAnimation.setDuration(500L);
                buoyAnimation.start();
                isSlidOut = false;
                long time = 0;
                if (buoyData != null) {
                    try {
                        time = Long.valueOf(buoyData.getTime());
                    } catch (Exception e) {
                        if (AppContextHolder.DEBUG) {
                            Log.i("HomeBuoyData", "显示时间不能转换成整数");
                        }
                    }
                }

                // A zero or unparseable time leaves the buoy in place; otherwise it slides out
                // again after that many seconds, e.g. "5" gives 5000 ms.
                if (0 != time) {
                    //滑入后计算隐藏倒计时
                    mRootView.postDelayed(slideOutRunnable, time * 1000);
                }
            }
        }
    }

}
