/*
 * Shows the new-user gift: setData fills the title, description, image and shelf option from
 * NovelNewUserBonusData, and clicks drive the claim. A claim needs a login. When the user is
 * logged out, the claim button opens ReaderLoginActivity with request code 1004, and the
 * subscription made on attach lets LoginEventListener call reclaimBonus2 once the login succeeds.
 * reclaimBonus2 requests the gift task and, when the shelf option is checked, adds the ad book to
 * the shelf and opens the bookshelf tab. The host's resume callback reports an abandoned login,
 * and detaching drops the subscription.
 */
package com.baidu.searchbox.discovery.novel.guide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.android.app.event.RxBus;
import com.baidu.android.common.loader.NetImageView;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.NovelBookShelfManager;
import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.searchbox.discovery.novel.NovelStatistics;
import com.baidu.searchbox.discovery.novel.newuser.NewUserManager;
import com.baidu.searchbox.discovery.novel.shelf.NovelShelfManager;
import com.baidu.searchbox.discovery.novel.tab.NovelLoginEvent;
import com.baidu.searchbox.story.NovelUtility;
import com.baidu.searchbox.story.ReaderLoginActivity;
import com.baidu.searchbox.story.data.OnlineBookInfo;
import com.baidu.searchbox.util.Utility;

public class NovelNewUserBonusView extends FrameLayout implements View.OnClickListener, NovelFloatGuideActivity.ResumePauseListener {

    private ViewGroup addToShelfArea;
    private ViewGroup descArea;
    private TextView reclaimButton;

    private NovelNewUserBonusData bonusData;
    /**
     * Set when the claim button opens the login screen, and cleared in onHostResume if the user
     * comes back still logged out.
     */
    private boolean waitingForLogin;

    public static final String TAG = NovelNewUserBonusView.class.getSimpleName();

    public NovelNewUserBonusView(Activity context) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.novel_new_user_bonus_layout, this, true);
        addToShelfArea = (ViewGroup) findViewById(R.id.novel_new_user_bonus_add_to_shelf_area);
        addToShelfArea.setOnClickListener(this);
        reclaimButton = (TextView) findViewById(R.id.novel_new_user_bonus_reclaim_btn);
        reclaimButton.setOnClickListener(this);
        descArea = (ViewGroup) findViewById(R.id.novel_new_user_bonus_desc_area);
        descArea.setOnClickListener(this);

        setBackgroundColor(getResources().getColor(R.color.novel_color_a5000000));
    }

    @Override
    public void onClick(View v) {
        if (v == addToShelfArea) {
            // Flips the stored flag and updates the checkbox image and button text together.
            setAddToShelfChecked(!addToShelf);
            NovelStatistics.reportEvent("click", getUBCPage(), "addtoshelf_checkbox");
        } else if (v == reclaimButton) {
            if (!BoxAccountManagerFactory.getBoxAccountManager(getContext()).isLogin()) {
                waitingForLogin = true;
                Intent intent = new Intent(getContext(), ReaderLoginActivity.class);
                // This request code must match the 1004 that LoginEventListener checks.
                intent.putExtra("LOGIN_REQUEST_CODE", 1004);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);

                if (AppContextHolder.DEBUG) {
                    Log.d(TAG, "onClicked() called. Not Login");
                }
            } else {
                if (AppContextHolder.DEBUG) {
                    Log.d(TAG, "onClicked() called. Already Login");
                }
                reclaimBonus2();
                // Only this logged-in path stamps the in-memory claim time that blocks the guide
                // for a short while.
                NovelNewUserBonusRequest.recordClaimTime();
            }
        } else if (v == descArea) {
            // The button text field holds the command string that runs when the description area
            // is tapped.
            String rdcmd = bonusData.getButtonText();
            Utility.invokeCommand(getContext(), rdcmd);
        }
    }

    /**
     * Must run before the description area is tapped, because that click reads bonusData.
     */
    public void setData(NovelNewUserBonusData bonusData) {
        this.bonusData = bonusData;
        if (bonusData.getAdData() != null) {
            addToShelfArea.setVisibility(View.VISIBLE);
            // The checkbox starts at the auto-buy value. When auto-buy is on, the option is hidden
            // but stays checked, so a claim adds the book.
            setAddToShelfChecked(bonusData.isAutoBuy());

            if (bonusData.isAutoBuy()) {
                addToShelfArea.setVisibility(View.GONE);
            } else {
                addToShelfArea.setVisibility(View.VISIBLE);
            }
        } else {
            // Without an ad book, addToShelf keeps its false default and the button reads "reclaim
            // now".
            addToShelfArea.setVisibility(View.GONE);
            reclaimButton.setText(getResources().getString(R.string.novel_new_user_bonus_reclaim_now));
        }
        TextView titleView = (TextView) findViewById(R.id.novel_new_user_bonus_title);
        titleView.setText(bonusData.getTitle());

        TextView descTextView = (TextView) findViewById(R.id.novel_new_user_bonus_desc_text);
        descTextView.setText(bonusData.getDesc());

        NetImageView shopImageView = (NetImageView) findViewById(R.id.novel_new_user_bonus_image);
        // The subtitle field holds the image URL.
        shopImageView.setImageUrl(bonusData.getSubtitle());
    }

    public void registerLoginListener() {
        if (AppContextHolder.DEBUG) {
            Log.d(TAG, "registerLoginEvent() called");
        }

        // The subscription is keyed to this view, and release uses that key to unregister it.
        RxBus.subscribeSticky(this, NovelLoginEvent.class, new LoginEventListener(this));
    }

    private boolean addToShelf;

    @Override
    public void onHostResume() {
        // Still being logged out on return means the login was abandoned; this is reported once
        // and the flag is reset.
        if (waitingForLogin && !BoxAccountManagerFactory.getBoxAccountManager(getContext()).isLogin()) {
            NovelStatistics.reportEvent("click", getUBCPage(), "fail_login_abort");
            waitingForLogin = false;
        }
    }

    @Override
    public void onHostPause() {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Subscribing on attach and releasing on detach ties the login listener to the time the
        // view is in a window.
        registerLoginListener();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        release();
    }

    public void release() {
        if (AppContextHolder.DEBUG) {
            Log.d(TAG, "release() called");
        }
        RxBus.unregister(this);
    }

    private void setAddToShelfChecked(boolean addToShelf) {
        this.addToShelf = addToShelf;
        ImageView checkbox = (ImageView) findViewById(R.id.novel_new_user_bonus_add_to_shelf_checkbox);
        // true shows the checked image and the add-to-shelf button text; false shows the unchecked
        // image and the reclaim-now text.
        if (addToShelf) {
            checkbox.setImageResource(R.drawable.novel_auto_buy_check_bg);
            reclaimButton.setText(getResources().getString(R.string.novel_new_user_bonus_reclaim_add_to_shelf));
        } else {
            checkbox.setImageResource(R.drawable.novel_auto_buy_uncheck_bg);
            reclaimButton.setText(getResources().getString(R.string.novel_new_user_bonus_reclaim_now));
        }
    }

    /**
     * 当用户成功登录后，按钮点击响应
     */
    void reclaimBonus2() {
        NovelLog.d(TAG, "reclaimBonus() called");

        // The gift task request goes out whether or not a book is added.
        NewUserManager.getInstance().requestTaskSync("gift", new BonusReclaimCallback(this));

        if (addToShelf) {
            OnlineBookInfo ad = bonusData.getAdData();
            if (ad != null) {
                // The download id of -1 and the stored gid are set only when an ad book exists.
                ad.setDownloadId(-1);
                reclaimedBookId = ad.getGid();
            }
            NovelBookShelfManager.getInstance(getContext()).addBookSilently(ad);
            // The book is then marked as not recommended on the shelf, and the bookshelf tab of
            // the novel home is opened.
            NovelShelfManager.getInstance().saveRecommendState(ad.getGid(), false);
            String command = NovelUtility.buildNovelTabCommand(NovelHomeActivity.NovelTabs.BOOKSHELF.ordinal(), "novel");
            Utility.invokeCommand(getContext(), command);
        }
    }

    public String getUBCPage() {
        // For example, ad data with auto-buy off gives "gift_with_uncheckedbox", and no ad data
        // gives "gift_for_channel".
        return bonusData == null ? ""
                : bonusData.getAdData() == null ? "gift_for_channel"
                : bonusData.isAutoBuy() ? "gift_without_checkbox"
                : "gift_with_uncheckedbox";
    }

    /**
     * Stays -1 until a claim adds a book. It is static, so it outlives the view.
     */
    public static long reclaimedBookId = -1;

    // Accessors used by the listeners and runnables of this package.
    public static NovelNewUserBonusData getBonusData(NovelNewUserBonusView owner) {
        return owner.bonusData;
    }
}
