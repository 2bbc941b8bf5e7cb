/*
 * Shows an image splash for one SplashDataItem and reports how the user left it. isShowable checks
 * the data, decodes the local image into splashBitmap and records the show. createView then builds
 * the layout around that bitmap and times it through mUiHandler: it posts message 0 once time is
 * up and message 1 every 250 ms while a countdown is shown. Skip, image tap and back press cancel
 * both messages and call reportQuit with a numeric source, which notifies the IntroCallback from
 * params and sends statistics. isShowable must run before createView, because createView only
 * displays the bitmap that isShowable loaded.
 */
package com.baidu.searchbox.introduction;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.domestic.DomesticServiceManager;
import com.baidu.searchbox.intentdata.CommandDispatcher;
import com.baidu.searchbox.intentdata.JsonIntentHolder;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageSplashIntroduction extends IntroductionBuilder implements View.OnClickListener {
    public static Interceptable $ic;
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    public static final String TAG = ImageSplashIntroduction.class.getSimpleName();
    public TextView adLabel;
    public IntroductionSlipBuilder.IntroCallback callback;
    public LinearLayout countdownSkipLayout;
    public RelativeLayout countdownSkipClickArea;
    public TextView countdownText;
    /**
     * Display time in milliseconds; createView replaces this default with a value derived from the
     * splash data's remain, capped and range-checked.
     */
    public long countdownMillis = 2000;
    /**
     * Wall-clock start of a visible countdown, set in createView and read by updateCountdown.
     */
    public long countdownStartTime = 0;
    /**
     * Bound to the main looper, so its messages are handled on the UI thread.
     */
    public Handler mUiHandler = new ImageSplashCountdownHandler(this, Looper.getMainLooper());
    public RelativeLayout logoView;
    public FrameLayout splashView;
    public ImageView splashImage;
    public TextView skipButton;
    public SplashDataManager.SplashDataItem splashData;
    public Bitmap splashBitmap;

    // Entry points used by the UI handler.
    public static void updateCountdown(ImageSplashIntroduction introduction) {
        introduction.updateCountdown();
    }

    public static void reportQuit(ImageSplashIntroduction introduction, int source) {
        introduction.reportQuit(source);
    }

    /**
     * The argument must be a SplashDataManager.SplashDataItem; any other type fails here with
     * ClassCastException.
     */
    public ImageSplashIntroduction(Object obj) {
        this.splashData = (SplashDataManager.SplashDataItem) obj;
    }

    /**
     * Reads the IntroCallback from params index 0, which IntroductionManager.init2 fills from its
     * first vararg; with an empty list, callback stays null and reportQuit does nothing.
     */
    private void initConfig() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(24779, this) == null) {
            if (this.params.size() > 0) {
                this.callback = (IntroductionSlipBuilder.IntroCallback) this.params.get(0);
            }
        }
    }

    /**
     * Returns true only when the data passes SplashDataManager.isShowable and its source file
     * exists and decodes to a bitmap. Each true result stores the bitmap for createView and
     * records one show, so calling this twice decodes and records twice.
     */
    @Override // com.baidu.searchbox.introduction.IntroductionBuilder
    public boolean isShowable() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(24774, this)) != null) {
            return invokeV.booleanValue;
        }
        if (!SplashDataManager.isShowable(this.splashData)) {
            if (DEBUG) {
                Log.d(TAG, "showable() judgeIsShowable(mSplashDataItem) false");
            }
            return false;
        }
        File splashSourceFile = SplashDataManager.getSplashSourceFile(this.splashData.actId, this.splashData.sourceUrl);
        if (splashSourceFile == null) {
            return false;
        }
        // A missing file is logged as a stat only when curRate is above zero; either way the
        // splash is not shown.
        if (!splashSourceFile.exists()) {
            if (this.splashData.curRate <= 0) {
                return false;
            }
            Md5Utils.logStat(this.splashData.toString(), "010238");
            return false;
        }
        // An OutOfMemoryError during decoding is caught and logged; splashBitmap keeps its earlier
        // value, null on a first call, and the check below then rejects it.
        try {
            this.splashBitmap = decodeSampledBitmap(splashSourceFile.getAbsolutePath(), this.splashData.sample);
        } catch (OutOfMemoryError e) {
            if (DEBUG) {
                e.printStackTrace();
            }
            Md5Utils.logStat(this.splashData.toString(), "010238");
        }
        if (this.splashBitmap == null) {
            return false;
        }
        SplashDataManager.recordSplashShow(this.splashData, "updateImageSplashCurRateThread");
        return true;
    }

    /**
     * Builds the view only when mInflater is set; otherwise it returns splashView unchanged, null
     * on first use, and IntroductionManager.show falls back to a placeholder.
     */
    @Override // com.baidu.searchbox.introduction.IntroductionBuilder
    public View createView() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(24775, this)) != null) {
            return (View) invokeV.objValue;
        }
        if (this.mInflater != null) {
            initConfig();
            this.splashView = (FrameLayout) this.mInflater.inflate(R.layout.introduction_splash, this.parentView, false);
            this.splashImage = (ImageView) this.splashView.findViewById(R.id.image_splash_view);
            this.splashImage.setOnClickListener(this);
            this.skipButton = (TextView) this.splashView.findViewById(R.id.image_btn_skip);
            this.countdownText = (TextView) this.splashView.findViewById(R.id.image_splash_countdown);
            this.logoView = (RelativeLayout) this.splashView.findViewById(R.id.image_logo_view);
            this.logoView.setOnClickListener(null);
            this.adLabel = (TextView) this.splashView.findViewById(R.id.image_ad_label);
            this.countdownSkipLayout = (LinearLayout) this.splashView.findViewById(R.id.splash_countdown_skip);
            this.countdownSkipClickArea = (RelativeLayout) this.splashView.findViewById(R.id.splash_countdown_skip_click);
            this.countdownSkipClickArea.setOnClickListener(this);
            // For sourceSize 2 the logo strip is hidden and the ad label's margins are cleared.
            if (this.splashData.sourceSize == 2) {
                ((RelativeLayout) this.splashView.findViewById(R.id.image_logo_view)).setVisibility(View.GONE);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.adLabel.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, 0);
                this.adLabel.setLayoutParams(layoutParams);
            }
            // remain is scaled by 1000 and capped at 120000 ms. For example, remain 5 gives 5000,
            // remain 300 gives 120000, and a negative result falls back to 2000.
            this.countdownMillis = Math.min(this.splashData.remain * 1000, 120000);
            if (this.countdownMillis < 0) {
                this.countdownMillis = 2000;
            }
            // The countdown text and the skip button share countdownSkipLayout, so either flag
            // makes that layout visible.
            if (this.splashData.isCountDownable()) {
                this.countdownSkipLayout.setVisibility(View.VISIBLE);
                this.countdownText.setVisibility(View.VISIBLE);
            }
            if (this.splashData.skip) {
                this.countdownSkipLayout.setVisibility(View.VISIBLE);
                this.skipButton.setVisibility(View.VISIBLE);
            }
            this.splashImage.setImageBitmap(this.splashBitmap);
            // Without a countdown, message 0 is posted once after the full duration. With one, the
            // start time is stored, the initial whole seconds are shown (5000 gives 5), and the
            // first 250 ms tick is posted.
            if (!this.splashData.isCountDownable()) {
                this.mUiHandler.sendEmptyMessageDelayed(0, this.countdownMillis);
                if (DEBUG) {
                    Log.d(TAG, "no countdown, remain=" + this.countdownMillis);
                }
            } else {
                this.countdownStartTime = System.currentTimeMillis();
                this.countdownText.setText(String.valueOf(this.countdownMillis / 1000));
                this.mUiHandler.sendEmptyMessageDelayed(1, 250);
                if (DEBUG) {
                    Log.d(TAG, "countdownable, remain=" + this.countdownMillis);
                }
            }
            if (!TextUtils.isEmpty(this.splashData.labelName)) {
                this.adLabel.setVisibility(View.VISIBLE);
                this.adLabel.setText(this.splashData.labelName);
            }
        }
        return this.splashView;
    }

    /**
     * Computes the time left from the stored start. While it is positive, it shows the seconds
     * rounded up and reposts the 250 ms tick; otherwise it posts message 0 once. For example, 5000
     * ms with 1200 elapsed leaves 3800, shown as 3800/1000+1 = 4.
     */
    private void updateCountdown() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(24776, this) == null) {
            if (this.countdownText != null) {
                long currentTimeMillis = System.currentTimeMillis();
                long j = this.countdownMillis - (currentTimeMillis - this.countdownStartTime);
                if (j > 0) {
                    this.countdownText.setText(String.valueOf((j / 1000) + 1));
                    this.mUiHandler.sendEmptyMessageDelayed(1, 250);
                } else {
                    this.mUiHandler.sendEmptyMessage(0);
                }
                this.countdownText.invalidate();
            }
        }
    }

    /**
     * inSampleSize is the splash data's sample; BitmapFactory rounds it down to a power of two and
     * treats values below 1 as 1. Returns null when the file cannot be decoded.
     */
    private static Bitmap decodeSampledBitmap(String str, int i) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLI = interceptable.invokeLI(24773, null, str, i);
            if (invokeLI != null) {
                return (Bitmap) invokeLI.objValue;
            }
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        options.inSampleSize = i;
        return BitmapFactory.decodeFile(str, options);
    }

    @Override
    public void onClick(View view) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(24781, this, view) == null) {
            // Only the skip area and the image react. Timers are cancelled first so no countdown
            // message stays queued after the quit.
            if (view == this.countdownSkipClickArea) {
                cancelTimers();
                reportQuit(1);
            } else if (view == this.splashImage) {
                cancelTimers();
                // The command is dispatched only when it is non-empty and parses to an intent, but
                // reportQuit(3) runs either way.
                if (!(this.splashData == null || TextUtils.isEmpty(this.splashData.command))) {
                    Intent parseCommand = Utility.parseCommand(this.mContext, this.splashData.command);
                    if (parseCommand != null) {
                        CommandDispatcher.dispatch(this.mContext, new JsonIntentHolder(this.splashData.command, parseCommand));
                    }
                }
                reportQuit(3);
            }
        }
    }

    /**
     * Removes both queued message kinds, 0 and 1, from mUiHandler.
     */
    private void cancelTimers() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(24777, this) == null) {
            if (this.mUiHandler != null) {
                this.mUiHandler.removeMessages(0);
                this.mUiHandler.removeMessages(1);
            }
        }
    }

    /**
     * A back press cancels the timers and then reports quit source 4, like the skip and image
     * paths.
     */
    public void onPressBack() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(24778, this) == null) {
            if (DEBUG) {
                Log.v(TAG, TAG + " pressBackQuit source:" + 4);
            }
            cancelTimers();
            reportQuit(4);
        }
    }

    /**
     * Does nothing without a callback. Otherwise it calls onEnter with the splash view. If
     * splashData exists, it then reports the splash key, the login state as "1" or "0", and the
     * quit source to StatisticsHelper; items marked realtj also get a JSON report.
     */
    private void reportQuit(int i) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(24780, this, i) == null) {
            if (this.callback != null) {
                this.callback.onEnter(this.splashView);
                if (this.splashData != null) {
                    String str = BoxAccountManagerFactory.getBoxAccountManager(AppContextHolder.getAppContext()).isLogin() ? "1" : "0";
                    if (this.splashData.isRealtj()) {
                        JSONObject jSONObject = new JSONObject();
                        try {
                            jSONObject.put("key", this.splashData.key);
                            jSONObject.put("quitsource", String.valueOf(i));
                            jSONObject.put("is_login", str);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        DomesticServiceManager.getInstance().reportVmgdb("0020100268m", jSONObject);
                    }
                    ArrayList<String> arrayList = new ArrayList<>();
                    arrayList.add(this.splashData.key);
                    arrayList.add(str);
                    arrayList.add(String.valueOf(i));
                    StatisticsHelper.onEvent(AppContextHolder.getAppContext(), "010237", arrayList);
                }
            }
        }
    }

    /**
     * Detaches splashView from its parent when the parent is a ViewGroup; queued handler messages
     * are left as they are.
     */
    @Override // com.baidu.searchbox.introduction.IntroductionBuilder
    public void release() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(24782, this) == null) {
            if (this.splashView != null) {
                ViewParent parent = this.splashView.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(this.splashView);
                }
            }
        }
    }
}
