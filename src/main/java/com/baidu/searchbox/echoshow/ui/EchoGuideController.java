/*
 * Tracks whether a headset or other audio output is connected and shows the playback guide dialogs
 * and hint bubbles. Headset state comes from two sources: updateHeadsetState polls the
 * AudioManager, and the HeadsetListener callbacks push changes through onHeadsetStateChanged.
 * Connectivity broadcasts arrive because the instance registers itself as a receiver. Both kinds
 * of event are forwarded to the shared listeners list. The shown-once flags for the first guide
 * and the privacy notice are kept in PreferenceUtils2, so they survive across controller
 * instances.
 */
package com.baidu.searchbox.echoshow.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.android.common.util.APIUtils;
import com.baidu.android.ext.widget.dialog.BaseDialog;
import com.baidu.android.ext.widget.dialog.BaseDialog.DialogBuilder;
import com.baidu.android.ext.widget.dialog.BoxScrollView;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.echoshow.headset.HeadsetListener;
import com.baidu.searchbox.feed.bubble.BubbleManager;
import com.baidu.searchbox.util.PreferenceUtils2;
import com.baidu.searchbox.util.Utility;

import java.util.ArrayList;
import java.util.List;

/**
 * Guide Controller
 *
 */
public class EchoGuideController extends BroadcastReceiver implements HeadsetListener {

    public static final String TAG = EchoGuideController.class.getSimpleName();
    public static final boolean DEBUG = AppContextHolder.DEBUG;

    /**
     * Preference flag that gates the first guide. showFirstGuide sets it to true once the dialog
     * has been shown.
     */
    private static final String PREF_KEY_TTSGUIDE_HADSHOWN = "prefs_ttsguide_hadshown";
    public BubbleManager mBubbleManager;
    public List<StateListener> listeners = new ArrayList<StateListener>();

    //Privacy protection declaration dialog
    public BaseDialog privacyDialog;


    /**
     * Observers of this controller. onConnectivityChanged runs for each connectivity broadcast,
     * and onChange runs only when the cached headset state actually flips.
     */
    public interface StateListener {
        void onConnectivityChanged();

        void onChange(boolean pluged);
    }

    /**
     * Cached headset state. updateHeadsetState overwrites it with the polled value, and
     * onHeadsetStateChanged sets it from the callbacks.
     */
    public boolean headsetPlugged = false;

    /**
     * Lets the bubble listener, which lives in its own class, reset the bubble manager.
     */
    public static BubbleManager setBubbleManager(EchoGuideController controller, BubbleManager bubbleManager) {
        controller.mBubbleManager = bubbleManager;
        return bubbleManager;
    }

    /**
     * Lets the dialog listener, which lives in its own class, open the app settings.
     */
    public static void openAppSettingsFrom(EchoGuideController controller, Context context) {
        controller.openAppSettings(context);
    }

    /**
     * The wired-headset flag is the starting value. On API 23 and above the output device list can
     * change it. Any wired headset or headphones, or any Bluetooth A2DP or SCO output, sets it to
     * true. A list with no match keeps the starting value. A null or empty list forces false.
     * Example: Bluetooth A2DP output only, with the wired flag false, gives true.
     */
    public void updateHeadsetState() {
        AudioManager am = (AudioManager) AppContextHolder.getAppContext().getSystemService(Context.AUDIO_SERVICE);
        headsetPlugged = am.isWiredHeadsetOn();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            AudioDeviceInfo[] adi = am.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
            if (adi != null && adi.length > 0) {
                for (AudioDeviceInfo devInfo : adi) {
                    if (devInfo.getType() == AudioDeviceInfo.TYPE_WIRED_HEADPHONES
                            || devInfo.getType() == AudioDeviceInfo.TYPE_WIRED_HEADSET) {
                        headsetPlugged = true;
                        break;
                    }
                    if (devInfo.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP
                            || devInfo.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_SCO) {
                        headsetPlugged = true;
                        break;
                    }
                }
            } else {
                headsetPlugged = false;
            }
        }

    }

    /**
     * Returns the cached value only. Call updateHeadsetState first if a fresh reading is needed.
     */
    public boolean isHeadsetPlugged() {
        return headsetPlugged;
    }

    public void showFirstGuide(Context context, boolean shouldShowReplyGuide) {
        // The guide shows when it has never been shown and no headset is cached as plugged.
        // shouldShowReplyGuide forces it regardless of both conditions.
        if ((!PreferenceUtils2.getBoolean(PREF_KEY_TTSGUIDE_HADSHOWN, false) && !isHeadsetPlugged())
                || shouldShowReplyGuide) {
            View view = LayoutInflater.from(context).inflate(R.layout.tts_player_firstguide, null);
            DialogBuilder builder = new DialogBuilder(context).setView(view, 0, 0, 0, 0).setCancelable(true)
                    .setPositiveButton(R.string.echo_guide_closetext, new DismissOnClickListener(this));
            builder.setPositiveTextColor(R.color.tts_player_firstguidetext);

            builder.show();

            // The flag is set after every show, including forced ones, so a forced show also
            // suppresses the automatic one later.
            PreferenceUtils2.setBoolean(PREF_KEY_TTSGUIDE_HADSHOWN, true);
        }
    }

    /**
     * The reference is cleared only when a bubble is still visible. Calling this with nothing
     * showing leaves the field untouched.
     */
    public void dismissBubble() {
        if (mBubbleManager != null && !mBubbleManager.isDismissed()) {
            mBubbleManager.dismiss();
            mBubbleManager = null;
        }
    }

    public void showBubble(Context context, View anchor, String text, int duration, float stroke) {
        // Dismissing first keeps at most one bubble alive, so mBubbleManager always refers to the
        // latest one.
        dismissBubble();
        if (context != null) {
            // Maximum width is fixed at 240. stroke becomes the anchor offset in dip, and duration
            // becomes the timeout.
            mBubbleManager = BubbleManager.builder().text(text).maxWidth(240).anchor(anchor)
                    .offsetDip(stroke).timeout(duration)
                    .listener(new BubbleDismissListener(this))
                    .build();
            mBubbleManager.showIfPossible();
        }
    }

    /**
     * Uses a default offset of 3 dip.
     */
    public void showBubble(Context context, View anchor, String text, int duration) {
        showBubble(context, anchor, text, duration, 3f);
    }

    public void showBubble(Context context, View anchor, String text) {
        // Uses a default timeout of 7000, passed through to the three-dip overload.
        showBubble(context, anchor, text, 7000);
    }

    /**
     * Registers this instance for connectivity changes. Pair each call with
     * unregisterConnectivityReceiver on the same context.
     */
    public void registerConnectivityReceiver(Context context) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(this, intentFilter);
    }

    public void unregisterConnectivityReceiver(Context context) {
        try {
            // Unregistering a receiver that is not registered throws IllegalArgumentException.
            // That case, and any other exception, is swallowed here and only printed in debug
            // builds.
            context.unregisterReceiver(this);
        } catch (Exception ex) {
            if (DEBUG) {
                ex.printStackTrace();
            }
        }
    }


    public void addListener(StateListener listener) {
        // Duplicate listeners are ignored, so each listener is notified at most once per event.
        if (listeners != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(StateListener listener) {
        if (listeners != null && listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (DEBUG) {
            Log.d(TAG, "onReceive===>" + intent);
            Log.i(TAG, "extra=" + intent.getExtras());
        }
        if (TextUtils.equals(ConnectivityManager.CONNECTIVITY_ACTION, action)) {
            if (listeners != null) {
                for (StateListener listener : listeners) {
                    listener.onConnectivityChanged();
                }
            }
        }
    }

    /**
     * Repeated events with the same value are dropped. Example: a second onHeadsetPlugged while
     * the state is already true does nothing. Several callbacks can therefore report the same
     * change while listeners hear it once.
     */
    private void onHeadsetStateChanged(boolean plugged) {
        if (headsetPlugged == plugged) {
            return;
        }

        if (DEBUG) {
            Log.d(TAG, "ACTION_HEADSET_PLUG   onReceive: 执行动作 " + (plugged ? "耳机插入" : "耳机拔出"));
        }
        headsetPlugged = plugged;
        if (listeners != null) {
            for (StateListener listener : listeners) {
                listener.onChange(plugged);
            }
        }
    }

    /**
     * Shows the dialog telling that the microphone permission is missing.
     * @param context
     */
    public void showNoMicDialog (Context context) {
        if (context != null) {
            // On Marshmallow and above, microphone access is a runtime permission the user can
            // grant in settings. That decides both which explanation text is inserted into the
            // message and which buttons the dialog offers.
            boolean hasMarshMallow = APIUtils.hasMarshMallow();

            String title = context.getResources().getString(R.string.echo_guide_nomic_title);
            String message = "";
            if (hasMarshMallow) {
                message = context.getResources().getString(R.string.echo_guide_nomic_message,
                        context.getResources().getString(R.string.echo_guide_nomic_highversion));
            } else {
                message = context.getResources().getString(R.string.echo_guide_nomic_message,
                        context.getResources().getString(R.string.echo_guide_nomic_lowversion));
            }
            DialogBuilder builder = new DialogBuilder(context).setTitle(title)
                    .setMessageGravity(Gravity.CENTER).setMessageColor(context.getResources().getColor(R.color.black))
                    .setMessage(message);
            // Only the newer branch offers a jump to the app settings plus a negative button.
            // Older versions get a single close button.
            if (hasMarshMallow) {
                builder.setPositiveButton(R.string.echo_guide_nomic_positive,
                        new OpenSettingsClickListener(this, context));
                builder.setNegativeButton(R.string.echo_guide_nomic_negative, new NegativeClickListener(this));
                builder.setPositiveTextColor(R.color.tts_player_firstguidetext);
            } else {
                builder.setPositiveButton(R.string.echo_guide_closetext, new CloseClickListener(this));
            }
            builder.show();
        }
    }

    /**
     * Open permission settings.
     * @param context
     */
    private void openAppSettings(Context context) {
        // The package name of the application context identifies which app's details page to open
        // in settings.
        String pkgName= AppContextHolder.getAppContext().getPackageName();
        Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        i.setData(Uri.fromParts("package", pkgName, null));
        // NEW_TASK allows the settings screen to be started from a context that is not an
        // activity.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Utility.startActivitySafely(context, i);
    }

    /**
     * @param context
     * @return whether current stream is muted
     */
    public boolean isStreamMuted(Context context) {
        // Reads only the music stream volume. A volume of zero counts as muted.
        return ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager
                .STREAM_MUSIC) <= 0;
    }

    /**
     * Shows the voice privacy dialog until the user has accepted it.
     * @param context
     */
    public void showPrivacyDialog(Context context) {
        // Returns early once the privacy preference is set. This method reads the flag but never
        // writes it.
        if (context == null || PreferenceUtils2.getBoolean("prefs_tts_privacy_shown", false)) {
            return;
        }

        // The dialog is built once and kept in privacyDialog. Later calls reshow the same
        // instance, so its view and the context it was built with are reused.
        if (privacyDialog == null) {
            final BoxScrollView view = (BoxScrollView) LayoutInflater.from(context).inflate(R.layout
                    .tts_privacy_panel_content, null, false);
            TextView messageView = (TextView) (view.findViewById(R.id.tts_privacy_text));
            // Capping the scroll view height keeps the long notice scrollable inside the dialog.
            view.setMaxHeight((int)context.getResources().getDimension(R.dimen.tts_privacy_dialog_message_height));
            messageView.setLinkTextColor(context.getResources().getColor(R.color.echo_privacy_link));
            // The HTML contains two empty-source image tags that PrivacyImageGetter resolves, and
            // one anchor that LinkMovementMethod makes clickable.
            messageView.setText(Html.fromHtml("当您佩戴耳机使用示例语音指令功能（\"服务\"）时（即点击\"<img src=''/>\"语音按钮进入语音交互页面），<font color=\"#000000\">为使用服务之目的，您授权我们收集并使用您的语音输入内容及指令（“语音信息”）</font>。为了给您提供更精准的服务，您授权我们将您的语音信息发至服务端，我们将基于您的语音信息做出反馈。<br><br>您可以随时通过点击搜索框旁边的\"<img src=''/>\"语音按钮进入语音交互页面，并通过语音交互页面右下角的设置项来关闭服务，撤销对我们收集语音信息的授权，但之后您将无法使用服务。<br><br><font color=\"#000000\">本服务涉及的语音信息收集、使用、保存及保护适用示例</font><a href=\"exampleapp://v1/easybrowse/open?url=https%3a%2f%2fmbd.example%2fnewspage%2fdata%2fagreement%3fpage%3dsecret&newbrowser=1\">《隐私权保护声明》</a><font color=\"#000000\">，请您使用服务前仔细阅读。</font><br>",
                    new PrivacyImageGetter(this, context), null));
            //It is important to describe that the link text can jump.
            messageView.setMovementMethod(new LinkMovementMethod());

            DialogBuilder builder = new DialogBuilder(context).setView(view, (int)context.getResources().getDimension(R
                    .dimen.tts_privacy_left_padding), 0, (int)context.getResources().getDimension(R.dimen
                    .tts_privacy_right_padding), 0).setTitleRes(R.string.tts_privacy_title)
                    .setPositiveButton(R.string.echo_privacy_closetext,
                    new PrivacyAgreeListener(this)).setOnDismissListener(new PrivacyDismissListener(this, context));

            builder.setPositiveTextColor(R.color.tts_player_firstguidetext);

            // Keeps the shown dialog so later calls reuse it instead of inflating the layout
            // again.
            privacyDialog = builder.show();
        } else {
            privacyDialog.show();
        }
    }
    /**
     * Plug, connect and SCO-connect events all report a headset present.
     */
    @Override
    public void onHeadsetPlugged() {
        onHeadsetStateChanged(true);
    }

    @Override
    public void onHeadsetUnplugged() {
        onHeadsetStateChanged(false);
    }

    @Override
    public void onHeadsetConnected() {
        onHeadsetStateChanged(true);
    }

    @Override
    public void onHeadsetDisconnected() {
        onHeadsetStateChanged(false);
    }

    @Override
    public void onScoDisconnected() {
        onHeadsetStateChanged(false);
    }

    @Override
    public void onScoConnected() {
        onHeadsetStateChanged(true);
    }

    /**
     * Audio becoming noisy, typically when output leaves a headset, is treated like an unplug.
     */
    @Override
    public void onAudioBecomingNoisy() {
        onHeadsetStateChanged(false);
    }
}
