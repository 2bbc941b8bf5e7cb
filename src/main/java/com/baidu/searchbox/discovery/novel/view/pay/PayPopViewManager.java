/*
 * Manages the bottom pop-up that shows either a discount breakdown panel or an account balance
 * panel. show inflates the chosen layout into the parent view and moves its panel into
 * detailRootView. It then colours the panel for day or night, fills it from a ChapterInfo.BuyInfo,
 * slides the panel up and fades the container in. Tapping a close button or the detail_bg backdrop
 * only starts the slide-out and fade-out animations; the listener attached to the slide-out
 * handles what happens when it ends. Tapping the discount title or its icon opens a detail page
 * through a command string.
 */
package com.baidu.searchbox.discovery.novel.view.pay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.android.readersdk.ReaderManager;
import com.baidu.searchbox.R;
import com.baidu.searchbox.config.NovelUrlConfig;
import com.baidu.searchbox.story.data.ChapterInfo;
import com.baidu.searchbox.ui.BdBaseImageView;
import com.baidu.searchbox.util.UrlProcessor;
import com.baidu.searchbox.util.Utility;

/**
 * 续点界面底部弹出框view管理类
 * 负责根据popType渲染相应的底部弹出框，目前弹出框类型有：二算比例popup和账户余额popup
 */
public class PayPopViewManager implements View.OnClickListener{
    /**
     * Used for inflation, resources and the reader manager. It is assigned after the animations
     * are built, because building them does not need it.
     */
    public Context mContext;
    public ViewGroup mParentView;
    /**
     * The layouts are inflated with attachToRoot set to true, so this holds mParentView itself
     * rather than the root of the inflated layout. The lookups that follow therefore search the
     * whole parent.
     */
    public View inflatedView;
    /**
     * Receives whichever panel was inflated. It is shown, faded in and faded out as a whole.
     */
    public LinearLayout detailRootView;
    public View detailBgView;
    //二算比例弹出框控件
    public RelativeLayout discountInfoView;
    public TextView discountTitleView;
    public BdBaseImageView discountDetailIcon;
    public LinearLayout discountCloseView;
    public BdBaseImageView discountCloseIcon;
    /**
     * Four slots that match the line0 to line3 rows of the discount layout. bindData fills at most
     * this many rows, and applyTheme colours all four, so the layout must provide every one of
     * them.
     */
    public TextView[] discountDescViews = new TextView[4];
    public TextView[] discountBeanViews = new TextView[4];
    public View discountDivider;
    public TextView discountSumDescView;
    public TextView discountSumBeanView;
    //账户余额弹出框控件
    public RelativeLayout accountInfoView;
    public TextView accountTitleView;
    public LinearLayout accountCloseView;
    public BdBaseImageView accountCloseIcon;
    public TextView accountLeftUpView;
    public TextView accountLeftBottomView;
    public View accountDivider1;
    public TextView accountRightUpView;
    public TextView accountRightBottomView;
    public View accountDivider2;
    public TextView accountSumDescView;
    //动画
    public Animation slideInAnimation;
    /**
     * All four animations are built once in the constructor and shared by both panels. Each lasts
     * 100 ms; only the fade-in has a start offset.
     */
    public Animation slideOutAnimation;
    public Animation fadeInAnimation;
    public Animation fadeOutAnimation;
    /**
     * 构造函数
     * @param context
     * @param parentView
     */
    public PayPopViewManager(Context context, ViewGroup parentView) {
        // Precondition: parentView must be non-null and must contain detail_root_view and
        // detail_bg. The backdrop listener is set here, before any panel exists, so a tap outside
        // the panel can close whatever is shown later.
        initSlideInAnimation();
        initFadeInAnimation();
        initFadeOutAnimation();
        initSlideOutAnimation();
        this.mContext = context;
        this.mParentView = parentView;
        this.detailRootView = (LinearLayout) parentView.findViewById(R.id.detail_root_view);
        this.detailBgView = parentView.findViewById(R.id.detail_bg);
        this.detailBgView.setOnClickListener(this);
    }

    /**
     * 配置弹出框的类型和数据，并显示弹出框
     * @param type
     * @param buyInfo
     * @param isNightMode 是否夜间模式
     */
    public void show(Type type ,ChapterInfo.BuyInfo buyInfo, final boolean isNightMode) {
        // The order matters. applyTheme skips a panel that has not been inflated yet, and bindData
        // writes to views found during inflation, so both calls must come after inflateViews.
        inflateViews(type);
        updateTheme(isNightMode);
        bindData(buyInfo, type);
        switch (type) {
            case DISCOUNT:
                discountInfoView.setVisibility(View.VISIBLE);
                discountInfoView.startAnimation(slideInAnimation);
                break;
            case ACCOUNT:
                accountInfoView.setVisibility(View.VISIBLE);
                accountInfoView.startAnimation(slideInAnimation);
                break;
        }
        // The fade-in's 100 ms start offset equals the slide-in duration, so the container's fade
        // begins only once the panel's slide has had its full time.
        detailRootView.setVisibility(View.VISIBLE);
        detailRootView.startAnimation(fadeInAnimation);
    }

    /**
     * Chooses which of the two panels show inflates, themes, binds and slides in.
     */
    public static enum Type {
        DISCOUNT,
        ACCOUNT,
    }

    /**
     * 根据类型加载弹出框的view
     */
    private void inflateViews(Type type) {
        // Both branches do nothing when mParentView is null. The fields of that panel then keep
        // their earlier values, or stay null if it was never inflated.
        LayoutInflater inflater = LayoutInflater.from(mContext);
        switch (type) {
            case DISCOUNT:
                if (mParentView != null) {
                    inflatedView = inflater.inflate(R.layout.novel_pay_preview_discount_detail, mParentView, true);
                    //二算比例
                    discountInfoView = (RelativeLayout) inflatedView.findViewById(R.id.discount_info_view);
                    // Setting a listener makes the panel clickable, so taps inside it are consumed
                    // and do not reach the detail_bg backdrop that closes the pop-up. onClick has
                    // no case for this id, so such a tap does nothing. Inflation has already
                    // attached the panel to mParentView, so it is detached first: addView throws
                    // IllegalStateException for a child that already has a parent.
                    discountInfoView.setOnClickListener(this);
                    //先从自己的父容器删除掉
                    if (discountInfoView.getParent() != null) {
                        ((ViewGroup)discountInfoView.getParent()).removeView(discountInfoView);
                    }
                    //加到我们自己的底部弹出框
                    detailRootView.addView(discountInfoView);

                    // These lookups search inside the moved panel, which keeps its own children
                    // after being re-parented. The title and the detail icon both lead to the same
                    // detail-page case in onClick.
                    discountTitleView = (TextView) discountInfoView.findViewById(R.id.discount_title);
                    discountTitleView.setOnClickListener(this);
                    discountDetailIcon = (BdBaseImageView) discountInfoView.findViewById(R.id.discount_detail_icon);
                    discountDetailIcon.setOnClickListener(this);

                    discountCloseView = (LinearLayout) discountInfoView.findViewById(R.id.discount_close);
                    discountCloseIcon = (BdBaseImageView) discountInfoView.findViewById(R.id.discount_close_icon);
                    discountCloseView.setOnClickListener(this);
                    // Index i pairs a description view with a value view in the same row. bindData
                    // relies on both arrays being filled in this order.
                    discountDescViews[0] = (TextView) discountInfoView.findViewById(R.id.discount_line0_desc);
                    discountBeanViews[0] = (TextView) discountInfoView.findViewById(R.id.discount_line0_bean);
                    discountDescViews[1] = (TextView) discountInfoView.findViewById(R.id.discount_line1_desc);
                    discountBeanViews[1] = (TextView) discountInfoView.findViewById(R.id.discount_line1_bean);
                    discountDescViews[2] = (TextView) discountInfoView.findViewById(R.id.discount_line2_desc);
                    discountBeanViews[2] = (TextView) discountInfoView.findViewById(R.id.discount_line2_bean);
                    discountDescViews[3] = (TextView) discountInfoView.findViewById(R.id.discount_line3_desc);
                    discountBeanViews[3] = (TextView) discountInfoView.findViewById(R.id.discount_line3_bean);
                    discountDivider = discountInfoView.findViewById(R.id.discount_divider);
                    discountSumDescView = (TextView) discountInfoView.findViewById(R.id.discount_sum_desc);
                    discountSumBeanView = (TextView) discountInfoView.findViewById(R.id.discount_sum_bean);
                }
                break;
            case ACCOUNT:
                if (mParentView != null) {
                    //账户余额
                    inflatedView = inflater.inflate(R.layout.novel_pay_preview_account_detail, mParentView, true);
                    // As with the discount panel, the account panel is made clickable so taps on
                    // it are absorbed. It is then moved from mParentView into detailRootView
                    // before its children are looked up.
                    accountInfoView = (RelativeLayout) inflatedView.findViewById(R.id.account_info_view);
                    accountInfoView.setOnClickListener(this);
                    //先从自己的父容器删除掉
                    if (accountInfoView.getParent() != null) {
                        ((ViewGroup)accountInfoView.getParent()).removeView(accountInfoView);
                    }
                    //加到我们自己的底部弹出框
                    detailRootView.addView(accountInfoView);

                    accountTitleView = (TextView) accountInfoView.findViewById(R.id.account_title);
                    accountCloseView = (LinearLayout) accountInfoView.findViewById(R.id.account_close);
                    accountCloseIcon = (BdBaseImageView) accountInfoView.findViewById(R.id.account_close_icon);
                    accountCloseView.setOnClickListener(this);
                    // The four corner views match the details map keys left-up, left-bottom,
                    // right-up and right-bottom that bindData reads.
                    accountLeftUpView = (TextView) accountInfoView.findViewById(R.id.account_left_up);
                    accountLeftBottomView = (TextView) accountInfoView.findViewById(R.id.account_left_bottom);
                    accountDivider1 = accountInfoView.findViewById(R.id.account_divider1);
                    accountRightUpView = (TextView) accountInfoView.findViewById(R.id.account_right_up);
                    accountRightBottomView = (TextView) accountInfoView.findViewById(R.id.account_right_bottom);
                    accountDivider2 = accountInfoView.findViewById(R.id.account_divider2);
                    accountSumDescView = (TextView) accountInfoView.findViewById(R.id.account_sum_desc);
                }
                break;
        }
    }

    /**
     * 将数据更新到UI上
     * @param buyInfo
     */
    private void bindData(ChapterInfo.BuyInfo buyInfo, Type type) {
        // buyInfo must be non-null. Each inner part is optional: a null discount, rows, sumUp,
        // account, details or hint leaves the matching views with whatever text they had before.
        switch (type) {
            case DISCOUNT:
                if (buyInfo.discount != null) {
                    discountTitleView.setText(buyInfo.discount.mTitle);
                    if (buyInfo.discount.rows != null) {
                        for (int i = 0; i < buyInfo.discount.rows.length; i++) {
                            // Rows beyond the four slots are dropped, and slots past the row count
                            // are neither shown nor hidden here. Each row is read as a pair: index
                            // 0 goes to the description view and index 1 to the value view. For
                            // example, three rows fill and show slots 0 to 2 and leave slot 3
                            // untouched.
                            if (i < discountDescViews.length) {
                                //根据返回的行数设置为显示状态
                                discountDescViews[i].setVisibility(View.VISIBLE);
                                discountBeanViews[i].setVisibility(View.VISIBLE);

                                discountDescViews[i].setText(buyInfo.discount.rows[i][0]);
                                discountBeanViews[i].setText(buyInfo.discount.rows[i][1]);
                            }
                        }
                    }
                    if (buyInfo.discount.sumUp != null) {
                        discountSumDescView.setText(buyInfo.discount.sumUp.desc);
                        discountSumBeanView.setText(buyInfo.discount.sumUp.val);
                    }
                }
                break;
            case ACCOUNT:
                if (buyInfo.account != null) {
                    accountTitleView.setText(buyInfo.account.mTitle);
                    if (buyInfo.account.details != null) {
                        // The text comes from fixed map keys, so the server data must use exactly
                        // these four names for the corners to be filled.
                        accountLeftUpView.setText(buyInfo.account.details.get("left-up"));
                        accountLeftBottomView.setText(buyInfo.account.details.get("left-bottom"));
                        accountRightUpView.setText(buyInfo.account.details.get("right-up"));
                        accountRightBottomView.setText(buyInfo.account.details.get("right-bottom"));
                    }
                    if (buyInfo.account.mHint != null) {
                        accountSumDescView.setText(buyInfo.account.mHint);
                    }
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // The close cases only start animations and never change visibility here. What happens
        // when the slide-out ends depends on the PayPopHideListener attached in
        // initSlideOutAnimation.
        switch (v.getId()) {
            //隐藏弹框
            case R.id.discount_close:
                if (discountInfoView != null) {
                    discountInfoView.startAnimation(slideOutAnimation);
                }
                detailRootView.startAnimation(fadeOutAnimation);
                break;
            case R.id.account_close:
                if (accountInfoView != null) {
                    accountInfoView.startAnimation(slideOutAnimation);
                }
                detailRootView.startAnimation(fadeOutAnimation);
                break;
            // The backdrop does not track which panel is open. It slides out every panel whose
            // field is non-null, and the fields are never cleared, so a panel from an earlier show
            // also gets the animation.
            case R.id.detail_bg:
                if (discountInfoView != null) {
                    discountInfoView.startAnimation(slideOutAnimation);
                }
                if (accountInfoView != null) {
                    accountInfoView.startAnimation(slideOutAnimation);
                }
                detailRootView.startAnimation(fadeOutAnimation);
                break;
            //打开二级页面展示详情
            case R.id.discount_title:
            case R.id.discount_detail_icon:
                // The detail URL is passed through UrlProcessor and then embedded in a JSON
                // command. Its intent string names the detail action, the request URL and method,
                // and the target activity. The command runs with the tapped view's context, not
                // mContext.
                String url = NovelUrlConfig.getDiscountDetailUrl();
                UrlProcessor urlProcessor = UrlProcessor.getInstance(mContext);
                url = urlProcessor.processUrl(url);
                String cmd = "{\"mode\":\"0\",\"intent\":\"intent:#Intent;action=com.baidu.searchbox.action.NOVELDETAIL;S.key_request_url="
                        + url + ";S.key_request_method=get;S.key_novel_title=Array;end\","
                        + "\"class\":\"com.baidu.searchbox.discovery.novel.DiscoveryNovelSecondActivity\"}";
                Utility.invokeCommand(v.getContext(), cmd);
                break;
        }
    }

    private void initSlideInAnimation() {
        // Moves the panel from one full height of itself below its resting place (a Y delta of 1.0
        // relative to itself) up to 0 over 100 ms. The PayPopAnimationListener reacts to this
        // animation's events.
        slideInAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1,
                Animation.RELATIVE_TO_SELF, 0);
        slideInAnimation.setDuration(100);
        slideInAnimation.setAnimationListener(new PayPopAnimationListener(this));
    }

    private void initFadeInAnimation() {
        // Fades from alpha 0 to 1 over 100 ms after a 100 ms delay, so the fade finishes about 200
        // ms after it is started.
        fadeInAnimation = new AlphaAnimation(0 , 1);
        fadeInAnimation.setDuration(100);
        fadeInAnimation.setStartOffset(100);
    }

    private void initSlideOutAnimation() {
        // The reverse of the slide-in: the Y delta goes from 0 to 1.0 of the panel's own height,
        // moving it down out of view over 100 ms.
        slideOutAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1);
        slideOutAnimation.setDuration(100);
        slideOutAnimation.setAnimationListener(new PayPopHideListener(this));
    }

    private void initFadeOutAnimation() {
        // Fades from alpha 1 to 0 over 100 ms with no offset, so it runs together with the
        // slide-out rather than after it.
        fadeOutAnimation = new AlphaAnimation(1 , 0);
        fadeOutAnimation.setDuration(100);
    }

    /**
     * 设置弹出框白天夜间主题
     */
    private void updateTheme(boolean isNightMode) {
        // When getReaderBackgroundColor returns anything other than -1, the day theme is applied
        // once first. One of the two calls below always runs afterwards, so the final colours
        // always follow isNightMode.
        if (ReaderManager.getInstance(mContext).getReaderBackgroundColor() != -1) {
            //阅读器设置了背景色时先应用日间主题
            applyTheme(false);
        }
        if (!isNightMode) {
            applyTheme(false);
        } else {
            applyTheme(true);
        }
    }

    /**
     * 设置弹出框白天夜间主题
     * @param isNightMode 是否夜间模式
     */
    private void applyTheme(boolean isNightMode) {
        // A panel is themed only when its field is non-null, meaning it has been inflated at least
        // once, and every sub-view inside it must have been found. Both branches set exactly the
        // same views, so switching mode always overwrites every colour and icon that the other
        // mode set.
        if (isNightMode) {
            //夜间模式
            if (discountInfoView != null) {
                discountInfoView.setBackgroundColor(mContext.getResources().getColor(R.color.novel_color_191919));
                discountTitleView.setTextColor(mContext.getResources().getColor(R.color.novel_color_666666));
                discountDetailIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.novel_discount_detail_night));
                discountCloseIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.novel_pay_preview_account_close_night));
                // All four row slots are coloured, whether or not bindData made them visible.
                for (int i = 0; i < discountDescViews.length; i++) {
                    discountDescViews[i].setTextColor(mContext.getResources().getColor(R.color.novel_color_494949));
                    discountBeanViews[i].setTextColor(mContext.getResources().getColor(R.color.novel_color_494949));
                }
                discountDivider.setBackgroundColor(mContext.getResources().getColor(R.color.novel_color_303030));
                discountSumDescView.setTextColor(mContext.getResources().getColor(R.color.novel_color_666666));
                discountSumBeanView.setTextColor(mContext.getResources().getColor(R.color.novel_color_76310f));
            }
            if (accountInfoView != null) {
                accountInfoView.setBackgroundColor(mContext.getResources().getColor(R.color.novel_color_191919));
                accountTitleView.setTextColor(mContext.getResources().getColor(R.color.novel_color_666666));
                accountCloseIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.novel_pay_preview_account_close_night));
                accountLeftUpView.setTextColor(mContext.getResources().getColor(R.color.novel_color_76310f));
                accountLeftBottomView.setTextColor(mContext.getResources().getColor(R.color.novel_color_494949));
                accountDivider1.setBackgroundColor(mContext.getResources().getColor(R.color.novel_color_303030));
                accountRightUpView.setTextColor(mContext.getResources().getColor(R.color.novel_color_76310f));
                accountRightBottomView.setTextColor(mContext.getResources().getColor(R.color.novel_color_494949));
                accountDivider2.setBackgroundColor(mContext.getResources().getColor(R.color.novel_color_303030));
                accountSumDescView.setTextColor(mContext.getResources().getColor(R.color.novel_color_494949));
            }
        } else {
            if (discountInfoView != null) {
                discountInfoView.setBackgroundColor(mContext.getResources().getColor(R.color.novel_color_ffffff));
                discountTitleView.setTextColor(mContext.getResources().getColor(R.color.novel_color_333333));
                discountDetailIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.novel_discount_detail_day));
                discountCloseIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.novel_pay_preview_account_close));
                for (int i = 0; i < discountDescViews.length; i++) {
                    discountDescViews[i].setTextColor(mContext.getResources().getColor(R.color.novel_color_666666));
                    discountBeanViews[i].setTextColor(mContext.getResources().getColor(R.color.novel_color_666666));
                }
                discountDivider.setBackgroundColor(mContext.getResources().getColor(R.color.novel_color_e6e6e6));
                discountSumDescView.setTextColor(mContext.getResources().getColor(R.color.novel_color_333333));
                discountSumBeanView.setTextColor(mContext.getResources().getColor(R.color.novel_color_ee6420));
            }
            if (accountInfoView != null) {
                accountInfoView.setBackgroundColor(mContext.getResources().getColor(R.color.novel_color_ffffff));
                accountTitleView.setTextColor(mContext.getResources().getColor(R.color.novel_color_333333));
                accountCloseIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.novel_pay_preview_account_close));
                accountLeftUpView.setTextColor(mContext.getResources().getColor(R.color.novel_color_ee6420));
                accountLeftBottomView.setTextColor(mContext.getResources().getColor(R.color.novel_color_666666));
                accountDivider1.setBackgroundColor(mContext.getResources().getColor(R.color.novel_color_e6e6e6));
                accountRightUpView.setTextColor(mContext.getResources().getColor(R.color.novel_color_ee6420));
                accountRightBottomView.setTextColor(mContext.getResources().getColor(R.color.novel_color_666666));
                accountDivider2.setBackgroundColor(mContext.getResources().getColor(R.color.novel_color_e6e6e6));
                accountSumDescView.setTextColor(mContext.getResources().getColor(R.color.novel_color_999999));
            }
        }
    }
}
