/*
 * Inflates the personal center header, wires its four entry rows to click listeners and fills in
 * their counts. The follow counts come from the cached follow info at construction, then from a
 * fetch on each resume. The message count is the sum of two stores' unread totals, kept live by
 * observers added in onResume and removed in onPause. The static helpers at the end let the
 * listener, observer and runnable objects created here, each handed this view, reach its views,
 * handler and login manager. refreshLater reschedules one shared refresh task, so a burst of calls
 * runs it once.
 */
package com.baidu.searchbox.personalcenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.android.app.account.BoxAccountManager;
import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.database.BaiduMsgControl;
import com.baidu.searchbox.follow.AddressListInfoManager;
import com.baidu.searchbox.follow.FollowInfo;
import com.baidu.searchbox.observer.UiObserver;
import com.baidu.searchbox.push.PushMessageManager;
import com.baidu.searchbox.skin.NightModeHelper;
import com.baidu.searchbox.skin.listener.NightModeListener;
import com.baidu.searchbox.util.Utility;

/**
 * Header of the personal center list: the user login view above a row of four entries (messages,
 * dynamic, follow list, fan list). The message entry shows the unread count of push and IM
 * messages, the other three the counts of the follow info.
 */
public class PersonCenterHeaderView extends LinearLayout implements NightModeListener {

    public static final boolean DEBUG = AppContextHolder.DEBUG;

    /** Delay that collapses bursts of message changes into one update. */
    private static final long REFRESH_DELAY = 300;

    /**
     * Package-private, and also handed out by the static getters below.
     */
    UserLoginView loginView;
    View personalBottom;
    View headerDivider;
    TextView messageCount;
    TextView ugcUpdateCount;
    TextView followCount;
    TextView fansCount;
    TextView messageTitle;
    TextView ugcUpdateTitle;
    TextView followTitle;
    TextView fansTitle;
    ImageView messageNewTip;

    /**
     * Bound to the main looper, so the refresh task posted through it runs on the UI thread
     * whichever thread posts it.
     */
    final Handler handler = new Handler(Looper.getMainLooper());
    final BoxAccountManager loginManager;
    private final AddressListInfoManager followInfoManager = new AddressListInfoManager();
    /**
     * A single shared instance, so removeCallbacks can cancel a pending run before a new one is
     * posted.
     */
    private final Runnable refreshTask = new DelayedRefreshRunnable(this);
    /**
     * Kept as fields so the instances removed in onPause are the same ones added in onResume.
     */
    private final UiObserver pushObserver = new PushUpdateObserver(this);
    private final UiObserver imObserver = new ImUpdateObserver(this);

    public PersonCenterHeaderView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // Inflated into this view itself, so every findViewById below must come after this call.
        LayoutInflater.from(context).inflate(R.layout.person_center_header, this);
        loginView = (UserLoginView) findViewById(R.id.person_login_view);
        personalBottom = findViewById(R.id.person_header_bottom);
        headerDivider = findViewById(R.id.person_header_divider);
        messageCount = (TextView) findViewById(R.id.person_message_count);
        messageTitle = (TextView) findViewById(R.id.person_message_title);
        messageNewTip = (ImageView) findViewById(R.id.person_message_new_tip);
        ugcUpdateCount = (TextView) findViewById(R.id.person_ugc_count);
        ugcUpdateTitle = (TextView) findViewById(R.id.person_ugc_title);
        followCount = (TextView) findViewById(R.id.person_follow_count);
        followTitle = (TextView) findViewById(R.id.person_follow_title);
        fansCount = (TextView) findViewById(R.id.person_fans_count);
        fansTitle = (TextView) findViewById(R.id.person_fans_title);

        // Each listener is constructed with this view.
        findViewById(R.id.person_message_layout).setOnClickListener(new MessageClickListener(this));
        findViewById(R.id.person_ugc_layout).setOnClickListener(new DynamicClickListener(this));
        findViewById(R.id.person_follow_layout).setOnClickListener(new FollowListClickListener(this));
        findViewById(R.id.person_fans_layout).setOnClickListener(new FanListClickListener(this));

        loginManager = BoxAccountManagerFactory.getBoxAccountManager(context);
        // The cached counts show until the server answers.
        updateFollowInfo(followInfoManager.getCacheAddressListInfo());
        // Stays subscribed until onDestroy unsubscribes; refreshTheme applies the current colors
        // right away.
        NightModeHelper.subscribe(this, this);
        refreshTheme();
    }

    /** Refreshes the login part (name, portrait, account entry). */
    public void refreshUserLogin() {
        loginView.refreshLoginState(false);
    }

    public void onResume() {
        loginView.onResume();
        // The observers are added before updateMessageState reads the counts, so a change that
        // arrives after the read still reaches an observer.
        BaiduMsgControl.getInstance(getContext()).getDataManager().getObservable().addObserver(pushObserver);
        PushMessageManager.getInstance().getObservable().addObserver(imObserver);
        updateMessageState();
        followInfoManager.fetchAddressListInfo(getContext(), new FollowCallback(this));
    }

    public void onPause() {
        loginView.onPause();
        BaiduMsgControl.getInstance(getContext()).getDataManager().getObservable().deleteObserver(pushObserver);
        PushMessageManager.getInstance().getObservable().deleteObserver(imObserver);
        // Drops a pending delayed refresh so it does not run while the screen is paused.
        handler.removeCallbacks(refreshTask);
    }

    public void onDestroy() {
        loginView.onDestroy();
        // Cancelled here too, since a refresh may still be pending if onPause was not called
        // first.
        handler.removeCallbacks(refreshTask);
        NightModeHelper.unsubscribe(this);
    }

    /** Shows the unread count of push and IM messages; the dot marks that there are unread ones. */
    public void updateMessageState() {
        // Example: 3 unread in one store and 2 in the other show "5" with the dot; 0 and 0 show
        // "0" and hide the dot.
        int unread = BaiduMsgControl.getInstance(getContext()).getUnreadMsgCount()
                + PushMessageManager.getInstance().getUnreadCount();
        messageCount.setText(String.valueOf(unread));
        messageNewTip.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
    }

    private void updateFollowInfo(FollowInfo info) {
        // A null info leaves the counts already shown unchanged.
        if (info == null) {
            return;
        }
        // shareNum fills the count of the dynamic entry.
        ugcUpdateCount.setText(String.valueOf(info.shareNum));
        followCount.setText(String.valueOf(info.followNum));
        fansCount.setText(String.valueOf(info.fansNum));
    }

    private void refreshTheme() {
        Utility.runOnUiThread(new ThemeColorRunnable(this));
    }

    @Override
    public void onNightModeChanged(boolean isNightMode) {
        refreshTheme();
    }

    /**
     * Static bridge for the helper objects; it forwards to the private method of the same name.
     */
    static void updateFollowInfo(PersonCenterHeaderView view, FollowInfo info) {
        view.updateFollowInfo(info);
    }

    static void refreshLater(PersonCenterHeaderView view) {
        // Removing first makes each call restart the wait: calls at 0 ms and 200 ms run the task
        // once, at 500 ms.
        view.handler.removeCallbacks(view.refreshTask);
        view.handler.postDelayed(view.refreshTask, REFRESH_DELAY);
    }

    static Handler getHandler(PersonCenterHeaderView view) {
        return view.handler;
    }

    static BoxAccountManager getLoginManager(PersonCenterHeaderView view) {
        return view.loginManager;
    }

    /**
     * Forwards to UserLoginView's static helpers with this header's login view.
     */
    static void startLogin(PersonCenterHeaderView view) {
        UserLoginView.startLogin(view.loginView);
    }

    static void openUserInfo(PersonCenterHeaderView view) {
        UserLoginView.openAccountInfo(view.loginView);
    }

    static View getPersonalBottom(PersonCenterHeaderView view) {
        return view.personalBottom;
    }

    static View getHeaderDivider(PersonCenterHeaderView view) {
        return view.headerDivider;
    }

    static TextView getMessageCount(PersonCenterHeaderView view) {
        return view.messageCount;
    }

    static TextView getUgcUpdateCount(PersonCenterHeaderView view) {
        return view.ugcUpdateCount;
    }

    static TextView getFollowCount(PersonCenterHeaderView view) {
        return view.followCount;
    }

    static TextView getFansCount(PersonCenterHeaderView view) {
        return view.fansCount;
    }

    static TextView getMessageTitle(PersonCenterHeaderView view) {
        return view.messageTitle;
    }

    static TextView getUgcUpdateTitle(PersonCenterHeaderView view) {
        return view.ugcUpdateTitle;
    }

    static TextView getFollowTitle(PersonCenterHeaderView view) {
        return view.followTitle;
    }

    static TextView getFansTitle(PersonCenterHeaderView view) {
        return view.fansTitle;
    }

    static ImageView getMessageNewTip(PersonCenterHeaderView view) {
        return view.messageNewTip;
    }
}
