/*
 * Builds a bottom tool bar view: a numeric style picks one of several button layouts, the buttons
 * found in that layout are bound, and each is registered in itemMap under its view id with an item
 * number. A tap on a bound button goes through onClick to the external BottomBarClickListener with
 * that item's BottomBarInfo, then to reportItemClick, which builds a parameter map and sends one
 * statistics event per item number. Theming runs through updateUI: styles 6 and 9 get the photo
 * theme, while other styles ask LoginAndNightManager and get the night or normal theme through
 * NightModeCallback. Star, praise and forward states live in their views' tags, so the theme
 * methods can redraw them without resetting them. nightMode must be written before any theme
 * method runs, because the icon setters read it.
 */
package com.baidu.browser.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.LoginAndNightManager;
import com.baidu.browser.BrowserComponentHolder;
import com.baidu.browser.StatParamsProvider;
import com.baidu.browser.statistic.IStatistics;
import com.baidu.searchbox.ui.SelectorTextView;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * A button missing from the inflated layout stays null, which is why the setters and theme methods
 * test each field before using it.
 */
public class CommonToolBar extends LinearLayout implements View.OnClickListener {
    private static final String TAG = "CommonToolBar";

    /**
     * Maps a button's view id to the BottomBarInfo holding its item number; it is filled only in
     * the constructor and read by onClick to tell the listener and the report which item was
     * pressed.
     */
    public HashMap<Integer, BottomBarInfo> itemMap;

    public Context mContext;
    /**
     * Layout style passed to the constructor; besides choosing the layout, the values 6 and 9
     * switch icons and theme to the photo variants in the constructor, setStarred and updateUI.
     */
    public int mStyle;
    public RedTipImageView backButton;
    public ImageView homeButton;
    public LinearLayout voiceContainer;
    public ImageView refreshButton;
    public RedTipImageView commentsButton;
    public TextView commentsTipText;
    public ImageView commentRay;  // 评论刷新赛车光
    public SelectorTextView commentInput;
    public RedTipImageView starButton;
    public ImageView shareButton;
    public ImageView forwardButton;
    public BottomBarClickListener itemClickListener;
    public StatParamsProvider extHandler; // 打入statistic中的扩展字段
    public String statisticSource; // 此ToolBar上报数据中的from字段
    /**
     * A null or empty draft makes resetCommentInput fall back to the default input text resource.
     */
    public String commentDraft; // 评论草稿文案
    public RedTipImageView praiseButton;
    public TextView praiseTipText;
    /**
     * Built only by applyMiniVideoTheme, and played by setPraisedAnimated when praise is switched
     * on.
     */
    public ScaleAnimation praiseAnimation;
    /**
     * Whether night icons are in use now; setStarred, setRefreshIcon, setPraised and setForward
     * read it, so it must hold the target value before a theme method runs.
     */
    public boolean nightMode = false;
    /**
     * Gate for night mode: NightModeCallback applies the night theme only when this flag and the
     * manager's answer are both true, while setNightModeEnabled does not consult it.
     */
    public boolean nightEnabled = false;

    public IStatistics statistics;
    public LoginAndNightManager mLoginAndNightModeManager;

    /**
     * Sets the bar height from resources, inflates the style's layout into this view, binds
     * whichever buttons exist, registers them with their item numbers and click handling, and then
     * applies the theme. A style below 0 logs and returns at once, so the bar has no children,
     * every button field is null and itemMap is null. Styles 5 and 8 share one layout, and style 3
     * shares its layout with any value that has no case.
     */
    public CommonToolBar(Context ctx, int style) {
        super(ctx);
        if (style < 0) {
            Log.e(TAG, "tool bar style < 0");
            return;
        }
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                (int) getResources().getDimension(com.baidu.searchbox.common.res.CommonR.DimenRes.common_tool_bar_height)));
        setPadding(0, 0, 0, 0);
        setGravity(Gravity.CENTER);
        mContext = ctx;
        mStyle = style;
        // Without a provider, statistics stays null so no click events are sent, and updateUI goes
        // straight to the normal theme because the manager is null too.
        if (BrowserComponentHolder.sProvider != null) {
            mLoginAndNightModeManager = BrowserComponentHolder.sProvider.getLoginAndNightManager();
            statistics = BrowserComponentHolder.sProvider.getStatHelper();
        }

        switch (mStyle) {
            case 4:
                LayoutInflater.from(getContext()).inflate(
                        com.baidu.searchbox.common.res.CommonR.LayoutRes.common_tool_bar_news_layout, this);
                break;
            case 3:
                LayoutInflater.from(getContext()).inflate(
                        com.baidu.searchbox.common.res.CommonR.LayoutRes.common_tool_bar_ns_layout, this);
                break;
            case 6:
                LayoutInflater.from(getContext()).inflate(
                        com.baidu.searchbox.common.res.CommonR.LayoutRes.common_tool_bar_photos_layout, this);
                break;
            case 7:
                LayoutInflater.from(getContext()).inflate(
                        com.baidu.searchbox.common.res.CommonR.LayoutRes.common_tool_bar_comment_detail_layout, this);
                break;
            case 2:
                LayoutInflater.from(getContext()).inflate(
                        com.baidu.searchbox.common.res.CommonR.LayoutRes.common_tool_bar_browser_layout, this);
                break;
            case 10:
                LayoutInflater.from(getContext()).inflate(
                        com.baidu.searchbox.common.res.CommonR.LayoutRes.common_tool_bar_liveshow_layout, this);
                break;
            case 9:
                LayoutInflater.from(getContext()).inflate(
                        com.baidu.searchbox.common.res.CommonR.LayoutRes.common_tool_bar_ad_immersive_landing_page_layout, this);
                break;
            case 5:
                LayoutInflater.from(getContext()).inflate(
                        com.baidu.searchbox.common.res.CommonR.LayoutRes.common_tool_bar_landing_and_input_comments_layout, this);
                break;
            case 8:
                LayoutInflater.from(getContext()).inflate(
                        com.baidu.searchbox.common.res.CommonR.LayoutRes.common_tool_bar_landing_and_input_comments_layout, this);
                break;
            default:
                LayoutInflater.from(getContext()).inflate(
                        com.baidu.searchbox.common.res.CommonR.LayoutRes.common_tool_bar_ns_layout, this);
                break;
        }

        // Each lookup gives null when the inflated layout lacks that id; the null checks below
        // then skip the button, so it gets no itemMap entry and no click handling.
        backButton = (RedTipImageView) findViewById(com.baidu.searchbox.common.res.CommonR.IdRes.common_tool_item_back);
        voiceContainer = (LinearLayout) findViewById(com.baidu.searchbox.common.res.CommonR.IdRes.common_tool_item_voice);
        refreshButton = (ImageView) findViewById(com.baidu.searchbox.common.res.CommonR.IdRes.common_tool_item_refresh);
        homeButton = (ImageView) findViewById(com.baidu.searchbox.common.res.CommonR.IdRes.common_tool_item_home);
        forwardButton = (ImageView) findViewById(com.baidu.searchbox.common.res.CommonR.IdRes.common_tool_item_forward);
        commentsButton = (RedTipImageView) findViewById(com.baidu.searchbox.common.res.CommonR.IdRes.common_tool_item_comments);
        starButton = (RedTipImageView) findViewById(com.baidu.searchbox.common.res.CommonR.IdRes.common_tool_item_star);
        shareButton = (ImageView) findViewById(com.baidu.searchbox.common.res.CommonR.IdRes.common_tool_item_share);
        commentInput = (SelectorTextView) findViewById(com.baidu.searchbox.common.res.CommonR.IdRes.common_tool_item_input);
        commentsTipText = (TextView) findViewById(com.baidu.searchbox.common.res.CommonR.IdRes.comments_redtip_text);
        commentRay = (ImageView) findViewById(com.baidu.searchbox.common.res.CommonR.IdRes.comment_ray);
        praiseButton = (RedTipImageView) findViewById(com.baidu.searchbox.common.res.CommonR.IdRes.common_tool_item_praise);
        praiseTipText = (TextView) findViewById(com.baidu.searchbox.common.res.CommonR.IdRes.praise_redtip_text);
        itemMap = new HashMap<Integer, BottomBarInfo>();

        if (backButton != null) {
            // The numbers registered here (1 back, 2 home, 4 voice, 5 refresh, 7 comments, 8 star,
            // 9 share, 10 input, 12 forward, 13 praise) are the ones reportItemClick switches on;
            // setItemVisible and isItemVisible use the same numbers except 12.
            itemMap.put(backButton.getId(), new BottomBarInfo(1));
            backButton.setOnClickListener(this);
            // Styles 6 and 9 get the photo back icon at once; updateUI later applies the same icon
            // through applyPhotoTheme for them.
            if (mStyle == 6 || mStyle == 9) {
                backButton.setIcon(com.baidu.searchbox.common.res.CommonR.DrawableRes.common_tool_bar_item_back_normal_photos);
            } else {
                backButton.setIcon(com.baidu.searchbox.common.res.CommonR.DrawableRes.common_tool_bar_item_back_normal);
            }
        }

        if (homeButton != null) {
            itemMap.put(homeButton.getId(), new BottomBarInfo(2));
            homeButton.setOnClickListener(this);
        }

        if (voiceContainer != null) {
            itemMap.put(voiceContainer.getId(), new BottomBarInfo(4));
            voiceContainer.setOnClickListener(this);
        }

        if (refreshButton != null) {
            itemMap.put(refreshButton.getId(), new BottomBarInfo(5));
            refreshButton.setOnClickListener(this);
        }

        if (commentsButton != null) {
            itemMap.put(commentsButton.getId(), new BottomBarInfo(7));
            if (mStyle == 6 || mStyle == 9) {
                commentsButton.setIcon(com.baidu.searchbox.common.res.CommonR.DrawableRes.common_tool_bar_item_comments_normal_photos);
            } else {
                commentsButton.setIcon(com.baidu.searchbox.common.res.CommonR.DrawableRes.common_tool_bar_item_comments_normal);
            }
            commentsButton.setOnClickListener(this);
        }

        if (starButton != null) {
            itemMap.put(starButton.getId(), new BottomBarInfo(8));
            starButton.setOnClickListener(this);
            // No tag has been set yet, so this draws the unstarred icon, and because nightMode is
            // still false, non-photo styles get the day icon.
            restoreStarState();
        }

        if (shareButton != null) {
            itemMap.put(shareButton.getId(), new BottomBarInfo(9));
            shareButton.setOnClickListener(this);
        }

        if (commentInput != null) {
            itemMap.put(commentInput.getId(), new BottomBarInfo(10));
            commentInput.setOnClickListener(this);
        }

        if (forwardButton != null) {
            itemMap.put(forwardButton.getId(), new BottomBarInfo(12));
            forwardButton.setOnClickListener(this);
        }

        if (praiseButton != null) {
            itemMap.put(praiseButton.getId(), new BottomBarInfo(13));
            praiseButton.setOnClickListener(this);
            // As with the star, the missing tag means not praised, and the icon is drawn with
            // nightMode still false.
            restorePraiseState();
        }

        // Runs after every button is bound, since the themes restyle the buttons found above.
        updateUI();

        // Registering a listener also makes the bar itself clickable, so taps on the gaps between
        // buttons stop at this view.
        setOnClickListener(new ToolBarClickListener(this));
    }

    /**
     * @deprecated 无实际作用。
     */
    @Deprecated
    public void release() {
    }

    /**
     * Stores the gate and re-runs updateUI so the manager's answer is combined with the new value;
     * for styles 6 and 9 the photo theme is reapplied and the flag changes nothing.
     */
    public void setNightEnable(boolean enable) {
        nightEnabled = enable;
        updateUI();
    }

    /**
     * Sent as the from parameter of every click report; a null value is put into the map as null.
     */
    public void setStatisticSource(String src) {
        statisticSource = src;
    }

    /**
     * The added view fills the voice container; on layouts without that container the view is not
     * added.
     */
    public void addCustomView(View v) {
        if (voiceContainer != null) {
            voiceContainer.addView(v, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * 设置item的点击事件监听器。
     *
     * @param l 外部设置的监听器
     */
    public void setItemClickListener(BottomBarClickListener l) {
        // Replaces any earlier listener; while it is null, onClick neither notifies anyone nor
        // reports statistics.
        itemClickListener = l;
        Log.d(TAG, "setItemClickListener");
    }

    /**
     * 设置toolbar item埋点数据扩展回调。
     *
     * @param h 外部设置的回调
     */
    public void setExtHandler(StatParamsProvider h) {
        // Its buildToolbarParams result is merged into each click report after from is set and
        // before the item-specific type value.
        extHandler = h;
        Log.d(TAG, "setExtHandler");
    }

    /**
     * 设置评论红点提示。
     *
     * @param count 评论数
     * @return 当前ToolBar
     */
    public CommonToolBar setCommentsTip(String count) {
        // Maps the count to a tip type: null gives NO_TIP, text that is neither blank nor exactly
        // "0" gives STRING_TIP with the count as body, and blank text or "0" gives DOT_TIP with an
        // empty body. Examples: "12" shows "12"; "0" or "  " shows a dot; " 0 " differs from "0"
        // before trimming, so it is shown as the text " 0 ".
        NewType newType = NewType.NO_TIP;

        if (count == null) {
            newType = NewType.NO_TIP;
        } else if (!"".equals(count.trim()) && !("0".equals(count))) {
            newType = NewType.STRING_TIP;
        } else {
            newType = NewType.DOT_TIP;
        }

        return setCommentsTip(newType, newType != NewType.STRING_TIP ? "" : count);
    }

    /**
     * 设置评论红点提示。
     *
     * @param type 新动态类型
     * @param body 评论数(当type为NO_TIP时，自动忽略body)
     * @return 当前ToolBar
     */
    public CommonToolBar setCommentsTip(NewType type, String body) {
        if (commentsButton != null) {
            // STRING_TIP shows the count in the separate commentsTipText and clears the button's
            // own tip; other types hide that text view and pass type and body to the button, so at
            // most one of the two indicators shows.
            if (type == NewType.STRING_TIP) {
                if (commentsTipText != null) {
                    commentsTipText.setVisibility(View.VISIBLE);
                    commentsTipText.setText(body);
                }
                commentsButton.setNewTip(null, "");
            } else {
                if (commentsTipText != null) {
                    commentsTipText.setVisibility(View.GONE);
                }
                commentsButton.setNewTip(type, body);
            }
        }

        return this;
    }

    /**
     * 设置收藏否。
     *
     * @param star 是否收藏
     * @return 当前ToolBar
     */
    public CommonToolBar setStarred(boolean star) {
        if (starButton != null) {
            // The tag keeps the state so restoreStarState can redraw it after a theme change;
            // photo styles 6 and 9 ignore nightMode and use the photo unstarred icon.
            starButton.setTag(star);
            if (mStyle == 6 || mStyle == 9) {
                starButton.setIcon(star ? com.baidu.searchbox.common.res.CommonR.DrawableRes.common_tool_bar_item_stared : com.baidu.searchbox.common.res.CommonR.DrawableRes.common_tool_bar_item_star_normal_photos);
            } else {
                if (nightMode) {
                    starButton.setIcon(star ? com.baidu.searchbox.common.res.CommonR.DrawableRes.common_tool_bar_item_stared : com.baidu.searchbox.common.res.CommonR.DrawableRes.common_tool_bar_item_star_normal_night);
                } else {
                    starButton.setIcon(star ? com.baidu.searchbox.common.res.CommonR.DrawableRes.common_tool_bar_item_stared : com.baidu.searchbox.common.res.CommonR.DrawableRes.common_tool_bar_item_star_normal);
                }
            }
        }
        return this;
    }

    /**
     * 收藏、取消收藏带动画效果。
     */
    public void setStarAnimated(boolean star) {
        // Hides the current icon by setting its alpha to 0, then leaves the change to
        // RedTipImageView.animateIcon; the star tag is not written here, so a later theme change
        // redraws from the last setStarred value.
        if (starButton != null) {
            starButton.setIconAlpha(0);
            starButton.animateIcon(star);
        }
    }

    /**
     * 重置starButton的状态
     */
    public void resetStarState() {
        if (starButton != null) {
            // Delegates to RedTipImageView.resetState; the Boolean tag used by restoreStarState is
            // left as it is.
            starButton.resetState();
        }
    }

    /**
     * 设置评论栏编辑框的内容。
     *
     * @param span 评论内容
     * @return 当前ToolBar
     */
    public CommonToolBar setCommentDraftText(SpannableString span) {
        if (commentInput != null) {
            // A null or empty span takes the else branch and resets the input to the stored draft
            // or the default text.
            if (span != null && span.length() != 0) {
                if (mContext != null && mContext.getResources() != null) {
                    // With H standing for this draft-head resource string, the span replaces the
                    // text only when H is non-empty and the box is empty, or the box does not
                    // contain H, or the span itself contains H. Example: a box showing "H hello"
                    // keeps its text when the span is "hi", but "H hi" replaces it; a box without
                    // H is replaced by any span.
                    String str = mContext.getResources().getString(com.baidu.searchbox.common.res.CommonR.StringRes.common_menu_comment_drafthead);
                    // 已显示草稿时，只允许同为草稿的内容覆盖
                    if (!TextUtils.isEmpty(str)
                            && (TextUtils.isEmpty(commentInput.getText().toString())
                            || !commentInput.getText().toString().contains(str)
                            || span.toString().contains(str))) {
                        commentInput.setText(span);
                    }
                }

            } else {
                resetCommentInput();
            }
        }
        return this;
    }

    /**
     * 设置评论栏当编辑框内无内容时的复位内容。
     *
     * @param text 评论内容
     * @return 当前ToolBar
     */
    public CommonToolBar setCommentDraft(String text) {
        // Only stores the text; it appears in the box once resetCommentInput runs, for example
        // through an empty span in setCommentDraftText or an orientation change.
        commentDraft = text;
        return this;
    }

    /**
     * The screen turned: the comment input takes again its text and the left padding of the new
     * orientation's resources.
     */
    public void onOrientationChanged() {
        resetCommentInput();
    }

    /**
     * 重置评论输入框的文案和左边距。
     */
    public void resetCommentInput() {
        if (commentInput != null) {
            // A null or empty draft falls back to the default input text resource.
            if (TextUtils.isEmpty(commentDraft)) {
                commentInput.setText(getResources().getText(com.baidu.searchbox.common.res.CommonR.StringRes.common_tool_bar_item_comment_input_text));
            } else {
                commentInput.setText(commentDraft);
            }
            // Only the left padding is reset from the resource, re-read for the current
            // configuration; top, right and bottom keep the values the theme set.
            int padding = getResources().getDimensionPixelSize(com.baidu.searchbox.common.res.CommonR.DimenRes.common_toolbar_commentinput_padding);
            commentInput.setPadding(padding, commentInput.getPaddingTop(),
                    commentInput.getPaddingRight(), commentInput.getPaddingBottom());
        }
    }

    /**
     * 设置refresh按钮显示内容。
     *
     * @param refresh true为刷新；false为关闭
     *
     * @return 当前ToolBar
     */
    public CommonToolBar setRefreshIcon(boolean refresh) {
        if (refreshButton != null) {
            // The icon depends on nightMode at call time; the night and normal themes always pass
            // true, so a close icon set earlier turns back into refresh whenever either theme is
            // applied.
            if (nightMode) {
                if (refresh) {
                    refreshButton.setImageDrawable(getResources().getDrawable(com.baidu.searchbox.common.res.CommonR.DrawableRes.common_tool_bar_item_refresh_normal_night));
                } else {
                    refreshButton.setImageDrawable(getResources().getDrawable(com.baidu.searchbox.common.res.CommonR.DrawableRes.common_tool_bar_item_close_normal_night));
                }
            } else {
                if (refresh) {
                    refreshButton.setImageDrawable(getResources().getDrawable(com.baidu.searchbox.common.res.CommonR.DrawableRes.common_tool_bar_item_refresh_normal));
                } else {
                    refreshButton.setImageDrawable(getResources().getDrawable(com.baidu.searchbox.common.res.CommonR.DrawableRes.common_tool_bar_item_close_normal));
                }
            }
        }
        return this;
    }

    /**
     * 已废弃，无实际作用。
     */
    @Deprecated
    public CommonToolBar setCommentsTipLegacy(NewType type, String body) {
        return this;
    }

    /**
     * Menu Button: 设置指定Menu项的可见性。
     *
     * @param item
     * @param visible
     */
    public void setItemVisible(int item, boolean visible) {
        // Hidden items use GONE, so the layout closes the gap; an item number without a case, 12
        // included, changes no visibility but still runs the margin adjustment below.
        switch (item) {
            case 1:
                if (backButton != null) {
                    backButton.setVisibility(visible ? View.VISIBLE : View.GONE);
                }
                break;
            case 2:
                if (homeButton != null) {
                    homeButton.setVisibility(visible ? View.VISIBLE : View.GONE);
                }
                break;
            case 4:
                if (voiceContainer != null) {
                    voiceContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
                }
                break;
            case 5:
                if (refreshButton != null) {
                    refreshButton.setVisibility(visible ? View.VISIBLE : View.GONE);
                }
                break;
            case 7:
                if (commentsButton != null) {
                    commentsButton.setVisibility(visible ? View.VISIBLE : View.GONE);
                }
                break;
            case 9:
                if (shareButton != null) {
                    shareButton.setVisibility(visible ? View.VISIBLE : View.GONE);
                }
                break;
            case 8:
                if (starButton != null) {
                    starButton.setVisibility(visible ? View.VISIBLE : View.GONE);
                }
                break;
            case 10:
                if (commentInput != null) {
                    commentInput.setVisibility(visible ? View.VISIBLE : View.GONE);
                }
                break;
            case 13:
                if (praiseButton != null) {
                    praiseButton.setVisibility(visible ? View.VISIBLE : View.GONE);
                }
                break;
            default:
                break;
        }
        // Recomputed after every visibility change because the input's right margin depends on
        // which of the comment, star and share buttons are showing.
        adjustCommentInputMargin();
    }

    /**
     * Menu Button: 评论框右侧最后一个icon按钮显示/隐藏后，调整编辑框右侧边距，为了让编辑框和屏幕右边对齐
     */
    private void adjustCommentInputMargin() {
        // Acts only when the input sits in a RelativeLayout. With comments and star hidden, a
        // visible share gives the narrower right_2 margin; with comments and share hidden, a
        // visible star gives right_2; when comments show, or star and share both show, the default
        // right margin is used. Examples: only share gives right_2, star and share give right, and
        // none of the three leaves the margin as it was.
        if (commentInput != null && commentInput.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) commentInput.getLayoutParams();
            if (!(isItemVisible(7)) && !(isItemVisible(8))) {
                if (isItemVisible(9)) {
                    lp.rightMargin = getResources().getDimensionPixelSize(com.baidu.searchbox.common.res.CommonR.DimenRes.common_toolbar_commentinput_right_2);
                    commentInput.setLayoutParams(lp);
                }
            } else if (!(isItemVisible(7)) && !(isItemVisible(9))) {
                if (isItemVisible(8)) {
                    lp.rightMargin = getResources().getDimensionPixelSize(com.baidu.searchbox.common.res.CommonR.DimenRes.common_toolbar_commentinput_right_2);
                }
            } else {
                lp.rightMargin = getResources().getDimensionPixelSize(com.baidu.searchbox.common.res.CommonR.DimenRes.common_toolbar_commentinput_right);
            }
            commentInput.setLayoutParams(lp);
        }
    }

    /**
     * Menu Button: 检查指定Menu项的可见性。
     *
     * @param item
     */
    public boolean isItemVisible(int item) {
        // A button missing from the layout counts as hidden, as does any number without a case, 12
        // included; INVISIBLE and GONE both give false.
        switch (item) {
            case 1:
                if (backButton == null) {
                    return false;
                } else {
                    return backButton.getVisibility() == View.VISIBLE;
                }
            case 2:
                if (homeButton == null) {
                    return false;
                } else {
                    return homeButton.getVisibility() == View.VISIBLE;
                }
            case 4:
                if (voiceContainer == null) {
                    return false;
                } else {
                    return voiceContainer.getVisibility() == View.VISIBLE;
                }
            case 5:
                if (refreshButton == null) {
                    return false;
                } else {
                    return refreshButton.getVisibility() == View.VISIBLE;
                }
            case 7:
                if (commentsButton == null) {
                    return false;
                } else {
                    return commentsButton.getVisibility() == View.VISIBLE;
                }
            case 9:
                if (shareButton == null) {
                    return false;
                } else {
                    return shareButton.getVisibility() == View.VISIBLE;
                }
            case 8:
                if (starButton == null) {
                    return false;
                } else {
                    return starButton.getVisibility() == View.VISIBLE;
                }
            case 10:
                if (commentInput == null) {
                    return false;
                } else {
                    return commentInput.getVisibility() == View.VISIBLE;
                }
            case 13:
                if (praiseButton == null) {
                    return false;
                } else {
                    return praiseButton.getVisibility() == View.VISIBLE;
                }
            default:
                break;
        }
        return false;
    }

    /**
     * 按钮点击事件统计
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Nothing happens, not even the statistics report, until a listener is set. The listener
        // receives the record before reportItemClick runs, so its handling comes first.
        if (itemClickListener != null) {
            // The record is looked up by the clicked view's id; an id with no entry gives null.
            BottomBarInfo record = itemMap.get(new Integer(v.getId()));
            itemClickListener.onItemClick(v, record);
            reportItemClick(record);
            Log.d(TAG, "Item Click: id=" + v.getId() + ", item=" + record);
        }
    }

    @Deprecated
    public View getMenuView() {
        return this;
    }

    /**
     * 设置夜间模式并刷新皮肤
     **/
    public void setNightModeEnabled(boolean enable) {
        // Writes nightMode first, because the theme methods read it when choosing the star,
        // refresh, praise and forward icons. Unlike updateUI, this ignores nightEnabled and the
        // style, so it applies the day or night theme even for photo styles 6 and 9.
        nightMode = enable;
        if (enable) {
            applyNightThemeInternal();
        } else {
            applyNormalThemeInternal();
        }
    }

    /**
     * Photo styles skip the night check entirely. Other styles ask the manager, whose answer
     * arrives in NightModeCallback; without a manager, the normal theme is applied and nightMode
     * keeps whatever value it had.
     */
    public void updateUI() {
        if (mStyle == 6 || mStyle == 9) {
            applyPhotoTheme();
        } else {
            if (mLoginAndNightModeManager != null) {
                mLoginAndNightModeManager.checkNightMode(new NightModeCallback(this));
            } else {
                applyNormalThemeInternal();
            }
        }
    }

    /**
     * Expects nightMode to be true already, since restoreStarState, setRefreshIcon,
     * updateForwardView and restorePraiseState read it. Star, praise and forward are redrawn from
     * their tags rather than reset, so their state survives a theme change, while the refresh icon
     * goes back to refresh and the tip badges get the B styling.
     */
    void applyNightThemeInternal() {
        setBackgroundDrawable(getResources().getDrawable(com.baidu.searchbox.common.res.CommonR.DrawableRes.common_tool_bar_bg_night));
        if (backButton != null) {
            backButton.setIcon(com.baidu.searchbox.common.res.CommonR.DrawableRes.common_tool_bar_item_back_normal_night);
        }
        if (homeButton != null) {
            homeButton.setImageDrawable(getResources().getDrawable(com.baidu.searchbox.common.res.CommonR.DrawableRes.common_tool_bar_item_home_night));
        }
        if (commentsButton != null) {
            commentsButton.setIcon(com.baidu.searchbox.common.res.CommonR.DrawableRes.common_tool_bar_item_comment_normal_night);
        }

        if (starButton != null) {
            restoreStarState();
        }

        if (shareButton != null) {
            shareButton.setImageDrawable(getResources().getDrawable(com.baidu.searchbox.common.res.CommonR.DrawableRes.common_tool_bar_item_share_normal_night));
        }
        if (refreshButton != null) {
            setRefreshIcon(true);
        }
        if (commentInput != null) {
            commentInput.setTextColor(getResources().getColor(com.baidu.searchbox.common.res.CommonR.ColorRes.common_tool_bar_comment_input_text_color_night));
            commentInput.setBackgroundDrawable(getResources().getDrawable(com.baidu.searchbox.common.res.CommonR.DrawableRes.common_tool_bar_item_comment_input_bg_night));
            // Sets both horizontal paddings and zeroes top and bottom, overriding any left padding
            // set by resetCommentInput.
            commentInput.setPadding((int) getResources().getDimension(com.baidu.searchbox.common.res.CommonR.DimenRes.common_toolbar_commentinput_padding),
                    0,
                    (int) getResources().getDimension(com.baidu.searchbox.common.res.CommonR.DimenRes.common_toolbar_commentinput_padding), 0);
        }
        if (forwardButton != null) {
            updateForwardView();
        }

        if (praiseButton != null) {
            restorePraiseState();
        }
        setCommonBarNormalAB(false);
    }

    /**
     * Day counterpart of applyNightThemeInternal with the same steps and order; it expects
     * nightMode to be false beforehand, otherwise the tag-based redraws pick night icons.
     */
    void applyNormalThemeInternal() {
        setBackgroundDrawable(getResources().getDrawable(com.baidu.searchbox.common.res.CommonR.DrawableRes.common_tool_bar_bg_normal));
        if (backButton != null) {
            backButton.setIcon(com.baidu.searchbox.common.res.CommonR.DrawableRes.common_tool_bar_item_back_normal);
        }
        if (homeButton != null) {
            homeButton.setImageDrawable(getResources().getDrawable(com.baidu.searchbox.common.res.CommonR.DrawableRes.common_tool_bar_item_home_normal));
        }
        if (commentsButton != null) {
            commentsButton.setIcon(com.baidu.searchbox.common.res.CommonR.DrawableRes.common_tool_bar_item_comments_normal);
        }
        if (starButton != null) {
            restoreStarState();
        }

        if (shareButton != null) {
            shareButton.setImageDrawable(getResources().getDrawable(com.baidu.searchbox.common.res.CommonR.DrawableRes.common_tool_bar_item_share_normal));
        }

        if (refreshButton != null) {
            setRefreshIcon(true);
        }
        if (commentInput != null) {
            commentInput.setTextColor(getResources().getColor(com.baidu.searchbox.common.res.CommonR.ColorRes.common_tool_bar_comment_input_text_color));
            commentInput.setBackgroundDrawable(getResources().getDrawable(com.baidu.searchbox.common.res.CommonR.DrawableRes.common_tool_bar_item_comment_input_bg_normal));
            commentInput.setPadding((int) getResources().getDimension(com.baidu.searchbox.common.res.CommonR.DimenRes.common_toolbar_commentinput_padding),
                    0,
                    (int) getResources().getDimension(com.baidu.searchbox.common.res.CommonR.DimenRes.common_toolbar_commentinput_padding),
                    0);
        }
        if (forwardButton != null) {
            updateForwardView();
        }

        if (praiseButton != null) {
            restorePraiseState();
        }
        setCommonBarNormalAB(false);
    }

    /**
     * Used for styles 6 and 9. It restyles back, comments, star, share and the input, but leaves
     * home, refresh, forward and praise untouched; the star is redrawn from its tag, and
     * setStarred chooses the photo icon because it checks the style.
     */
    private void applyPhotoTheme() {
        setBackgroundDrawable(getResources().getDrawable(com.baidu.searchbox.common.res.CommonR.DrawableRes.common_tool_bar_bg_photo));
        if (backButton != null) {
            backButton.setIcon(com.baidu.searchbox.common.res.CommonR.DrawableRes.common_tool_bar_item_back_normal_photos);
        }
        if (commentsButton != null) {
            commentsButton.setIcon(com.baidu.searchbox.common.res.CommonR.DrawableRes.common_tool_bar_item_comments_normal_photos);
        }
        if (starButton != null) {
            restoreStarState();
        }

        if (shareButton != null) {
            shareButton.setImageDrawable(getResources().getDrawable(com.baidu.searchbox.common.res.CommonR.DrawableRes.common_tool_bar_item_share_normal_photos));
        }
        if (commentInput != null) {
            commentInput.setTextColor(getResources().getColor(com.baidu.searchbox.common.res.CommonR.ColorRes.common_tool_bar_comment_input_text_color_photo));
            commentInput.setBackgroundDrawable(getResources().getDrawable(com.baidu.searchbox.common.res.CommonR.DrawableRes.common_tool_bar_item_comment_input_bg_night));
            commentInput.setPadding((int) getResources().getDimension(com.baidu.searchbox.common.res.CommonR.DimenRes.common_toolbar_commentinput_padding),
                    0, (int) getResources().getDimension(com.baidu.searchbox.common.res.CommonR.DimenRes.common_toolbar_commentinput_padding), 0);
            commentInput.setMode(true);
        }
        // The tip badges get the photo background with the B styling.
        setCommonBarPhotoAB(false);
    }

    /**
     * 小视频样式的皮肤设置。
     */
    public void applyMiniVideoTheme() {
        // Only external callers run this; updateUI does not, so a later updateUI or setNightEnable
        // call applies the day, night or photo theme over this styling, although praiseAnimation
        // stays.
        setBackgroundColor(Color.TRANSPARENT);
        // Scales about the view's centre from 1.0 to 1.2 over 200 ms, and one reversed repeat
        // brings it back, 400 ms in all; with fillAfter false, no scale remains once it ends.
        praiseAnimation = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f,
                Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        praiseAnimation.setDuration(200);
        praiseAnimation.setRepeatMode(Animation.REVERSE);
        praiseAnimation.setRepeatCount(1);
        praiseAnimation.setFillAfter(false);
        if (backButton != null) {
            backButton.setIcon(com.baidu.searchbox.common.res.CommonR.DrawableRes.common_tool_bar_item_back_normal_photos);
        }
        if (commentsButton != null) {
            commentsButton.setIcon(com.baidu.searchbox.common.res.CommonR.DrawableRes.common_tool_bar_item_comments_normal_photos);
        }
        if (shareButton != null) {
            shareButton.setImageDrawable(getResources().getDrawable(com.baidu.searchbox.common.res.CommonR.DrawableRes.common_tool_bar_item_share_normal_photos));
        }
        if (commentInput != null) {
            commentInput.setTextColor(getResources().getColor(com.baidu.searchbox.common.res.CommonR.ColorRes.common_tool_bar_comment_input_text_color_mini_video));
            commentInput.setBackgroundDrawable(getResources().getDrawable(com.baidu.searchbox.common.res.CommonR.DrawableRes.common_tool_bar_item_comment_input_bg_mini_video));
            commentInput.setPadding((int) getResources().getDimension(com.baidu.searchbox.common.res.CommonR.DimenRes.common_toolbar_commentinput_padding),
                    0, (int) getResources().getDimension(com.baidu.searchbox.common.res.CommonR.DimenRes.common_toolbar_commentinput_padding), 0);
            commentInput.setMode(true);
        }
        if (praiseButton != null) {
            restorePraiseState();
        }

        // 4 dp in whole pixels, e.g. 8 px at density 2.0; each badge gets it as left and right
        // padding, with 1 px at the bottom.
        int padding = (int) dpToPx(4, getResources());
        if (backButton != null) {
            backButton.getRedTip().setTextColor(getResources().getColor(com.baidu.searchbox.common.res.CommonR.ColorRes.common_tool_tips_b));
            backButton.getRedTip().setBackground(getResources().getDrawable(com.baidu.searchbox.common.res.CommonR.DrawableRes.common_toolbar_mini_red));
            backButton.getRedTip().setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(com.baidu.searchbox.common.res.CommonR.DimenRes.common_tips_text_size_b));
            backButton.getRedTip().setPadding(padding, 0, padding, 1);
        }

        if (commentsTipText != null) {
            commentsTipText.setTextColor(getResources().getColor(com.baidu.searchbox.common.res.CommonR.ColorRes.common_tool_tips_b));
            commentsTipText.setBackground(getResources().getDrawable(com.baidu.searchbox.common.res.CommonR.DrawableRes.common_toolbar_mini_red));
            commentsTipText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(com.baidu.searchbox.common.res.CommonR.DimenRes.common_tips_text_size_b));
            commentsTipText.setPadding(padding, 0, padding, 1);
        }

        if (praiseTipText != null) {
            praiseTipText.setTextColor(getResources().getColor(com.baidu.searchbox.common.res.CommonR.ColorRes.common_tool_tips_b));
            praiseTipText.setBackground(getResources().getDrawable(com.baidu.searchbox.common.res.CommonR.DrawableRes.common_toolbar_mini_red));
            praiseTipText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(com.baidu.searchbox.common.res.CommonR.DimenRes.common_tips_text_size_b));
            praiseTipText.setPadding(padding, 0, padding, 1);
        }
    }

    /**
     * 上报按钮点击事件。
     *
     * @param item
     */
    private void reportItemClick(BottomBarInfo item) {
        // The map starts with from set to statisticSource, which may be null. Extension parameters
        // are merged next and can overwrite from; the type values for back and forward are written
        // after the merge, so they replace any extension value. Each handled item number maps to
        // one event id; a number without a case, or a missing statistics helper, sends nothing.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("from", statisticSource);

        if (extHandler != null) {
            // buildToolbarParams receives the same record that the click listener got.
            HashMap<String, String> extData = extHandler.buildToolbarParams(item);
            if (extData != null) {
                params.putAll(extData);
            }
        }

        // A null record would throw here, so every view that calls onClick needs an itemMap entry;
        // the constructor adds one for each button it binds.
        switch (item.getItemId()) {
            case 1: // 按钮-back
                if (statistics != null) {
                    params.put("type", "toolbar");
                    statistics.onEvent("206", params);
                }
                break;
            case 2: // 按钮-home
                if (statistics != null) {
                    statistics.onEvent("204", params);
                }
                break;
            case 5: // 按钮-refresh
                if (statistics != null) {
                    statistics.onEvent("207", params);
                }
                break;
            case 6:
                if (statistics != null) {
                    statistics.onEvent("260", params);
                }
                break;
            case 7: // 按钮-comment
                if (statistics != null) {
                    statistics.onEvent("220", params);
                }
                break;
            case 9: // 按钮-share
                if (statistics != null) {
                    statistics.onEvent("219", params);
                }
                break;
            case 8: // 按钮-favor
                if (statistics != null) {
                    statistics.onEvent("209", params);
                }
                break;
            case 10: // 按钮-input
                if (statistics != null) {
                    statistics.onEvent("221", params);
                }
                break;
            case 11:
                if (statistics != null) {
                    statistics.onEvent("208", params);
                }
                break;
            case 12: { // 按钮-forward
                params.put("type", "forward_btn_clk");
                if (statistics != null) {
                    statistics.onEvent("497", params);
                }
            }
            break;
            default:
                break;
        }

    }

    /**
     * Multiplies by the display density without rounding; callers cast the result to int, which
     * truncates, so 4 dp at density 1.5 gives 6 and at 2.75 gives 11.
     */
    public static float dpToPx(float dp, Resources resources) {
        return dp * resources.getDisplayMetrics().density;
    }

    public void setOnShareViewLayoutChangeListener(OnLayoutChangeListener l) {
        // Adds rather than replaces, so repeated calls stack listeners; a null listener, or a
        // layout without a share button, adds nothing.
        if (l != null && shareButton != null) {
            shareButton.addOnLayoutChangeListener(l);
        }
    }

    /**
     * Redraws the star from its Boolean tag, treating a missing or non-Boolean tag as unstarred;
     * setStarred then writes the same value back to the tag.
     */
    private void restoreStarState() {
        if (starButton != null) {
            Object tag = starButton.getTag();
            if (tag != null && tag instanceof Boolean) {
                setStarred((Boolean) tag);
            } else {
                setStarred(false);
            }
        }
    }

    /**
     * Redraws praise from its Boolean tag in the same way, with a missing or non-Boolean tag
     * counting as not praised.
     */
    private void restorePraiseState() {
        if (praiseButton != null) {
            Object tag = praiseButton.getTag();

            if (tag != null && tag instanceof Boolean) {
                setPraised((Boolean) tag);
            } else {
                setPraised(false);
            }
        }
    }

    /**
     * 设置点赞否。
     *
     * @param praise 是否点赞
     * @return 当前ToolBar
     */
    public CommonToolBar setPraised(boolean praise) {
        if (praiseButton != null) {
            // The tag keeps the state for restorePraiseState and setPraisedAnimated.
            praiseButton.setTag(praise);
            if (nightMode) {
                praiseButton.setIcon(praise ? com.baidu.searchbox.common.res.CommonR.DrawableRes.common_tool_bar_item_praised
                        : com.baidu.searchbox.common.res.CommonR.DrawableRes.common_tool_bar_item_praise_normal);
            } else {
                praiseButton.setIcon(praise ? com.baidu.searchbox.common.res.CommonR.DrawableRes.common_tool_bar_item_praised
                        : com.baidu.searchbox.common.res.CommonR.DrawableRes.common_tool_bar_item_praise_normal);
            }
        }
        return this;
    }

    /**
     * Uses the same mapping as setCommentsTip(String): null gives NO_TIP, non-blank text other
     * than "0" gives STRING_TIP with the count, and blank text or "0" gives a dot with an empty
     * body.
     */
    public CommonToolBar setPraiseTip(String count) {
        NewType newType = NewType.NO_TIP;

        if (count == null) {
            newType = NewType.NO_TIP;
        } else if (!"".equals(count.trim()) && !("0".equals(count))) {
            newType = NewType.STRING_TIP;
        } else {
            newType = NewType.DOT_TIP;
        }

        return setPraiseTip(newType, newType != NewType.STRING_TIP ? "" : count);
    }

    /**
     * 设置点赞红点提示。
     *
     * @param type  新动态类型
     * @param body  点赞数(当type为NO_TIP时，自动忽略body)
     * @return 当前ToolBar
     */
    public CommonToolBar setPraiseTip(NewType type, String body) {
        if (praiseButton != null) {
            // STRING_TIP shows the count in praiseTipText and clears the button's own tip; other
            // types hide that text and pass type and body to the button.
            if (type == NewType.STRING_TIP) {
                if (praiseTipText != null) {
                    praiseTipText.setVisibility(View.VISIBLE);
                    praiseTipText.setText(body);
                }
                praiseButton.setNewTip(null, "");
            } else {
                if (praiseTipText != null) {
                    praiseTipText.setVisibility(View.GONE);
                }
                praiseButton.setNewTip(type, body);
            }
        }

        return this;
    }

    /**
     * 点赞、取消点赞带动画效果。
     */
    public void setPraisedAnimated(boolean praise) {
        // Acts only when the requested state differs from the tag, so repeated calls with the same
        // value do nothing. Turning praise on redraws the icon and plays praiseAnimation, which
        // applyMiniVideoTheme builds; turning it off only redraws. clearAnimation first stops any
        // scale still running from an earlier call.
        if (praiseButton != null) {
            Object tag = praiseButton.getTag();
            boolean praised = tag != null && tag instanceof Boolean ? (Boolean) tag : false;
            if (praise != praised) {
                praiseButton.clearAnimation();
                praiseButton.setTag(praise);
                if (praise) {
                    setPraised(true);
                    praiseButton.startAnimation(praiseAnimation);
                } else {
                    setPraised(false);
                }
            }
        }
    }

    /**
     * 显示返回按钮意见反馈tip
     */
    public void showBackFeedbackTip() {
        // The tip text stored by setBackTip is this resource string, which is the value
        // isShowBackPop compares against.
        setBackTip(getResources().getString(com.baidu.searchbox.common.res.CommonR.StringRes.feed_back_tip));
    }

    /**
     * 清理返回按钮意见反馈tip
     */
    public void clearBackTip() {
        // An empty body takes the clearing branch of setBackTip, which removes the tip and the
        // tag.
        setBackTip("");
    }


    /**
     * 设置后退的提示。
     *
     * @param body 后退提示文案
     * @return 当前ToolBar
     */
    public CommonToolBar setBackTip(String body) {
        if (backButton != null) {
            // body must be non-null, since trim() is called on it. An empty, blank or "0" body
            // clears the tip and the stored tag.
            if (!"".equals(body.trim()) && !("0".equals(body))) {
                NewType type = NewType.STRING_TIP;
                // The tag keeps the shown text so isShowBackPop can tell the feedback tip from any
                // other back tip.
                backButton.setNewTip(type, body);
                backButton.setTag(body);
            } else {
                backButton.setNewTip(null, "");
                backButton.setTag(null);
            }
        }
        return this;
    }

    /**
     * 返回返回键View
     *
     * @return 返回键View
     */
    public View getBackView() {
        return backButton;
    }


    /**
     * 检查返回键上是否显示意见反馈tip
     */
    public boolean isShowBackPop() {
        // True only when the back button's tag is a String equal to the feedback tip resource; a
        // tag cleared by setBackTip, or holding other text, gives false.
        boolean isShowBackPromt = false;
        if (getBackView() != null) {
            Object tag = getBackView().getTag();
            if (tag != null & tag instanceof String) {
                String backTipContent = (String) tag;
                isShowBackPromt = getResources().getString(com.baidu.searchbox.common.res.CommonR.StringRes.feed_back_tip).equals(backTipContent);
            }
        }
        return isShowBackPromt;
    }

    /**
     * 是否能转发
     *
     * @param forward 是否能转发
     */
    public void setForward(boolean forward) {
        // Enables or disables the button and picks the matching day or night icon from nightMode;
        // the tag records the state for updateForwardView.
        if (forwardButton != null) {
            forwardButton.setEnabled(forward);
            if (nightMode) {
                if (forward) {
                    forwardButton.setImageDrawable(getResources().getDrawable(com.baidu.searchbox.common.res.CommonR.DrawableRes.common_tool_bar_item_forward_night));
                } else {
                    forwardButton.setImageDrawable(getResources().getDrawable(com.baidu.searchbox.common.res.CommonR.DrawableRes.common_tool_bar_item_unforward_night));
                }
            } else {
                if (forward) {
                    forwardButton.setImageDrawable(getResources().getDrawable(com.baidu.searchbox.common.res.CommonR.DrawableRes.common_tool_bar_item_forward_normal));
                } else {
                    forwardButton.setImageDrawable(getResources().getDrawable(com.baidu.searchbox.common.res.CommonR.DrawableRes.common_tool_bar_item_unforward_normal));
                }
            }

            boolean isForward = true;
            if (!forward) {
                isForward = false;
            }
            forwardButton.setTag(isForward);
        }
    }

    /**
     * 根据当前是夜间和日间模式以及是否可转发，分别更新
     */
    public void updateForwardView() {
        // Reapplies setForward with the tagged state so the icon follows nightMode. A button that
        // setForward has never touched has no Boolean tag, so the first theme applied shows it
        // disabled with the unforward icon.
        if (forwardButton != null) {
            boolean preForward = false;
            Object tag = forwardButton.getTag();
            if (tag instanceof Boolean) {
                preForward = (Boolean) tag;
            }
            setForward(preForward);
        }
    }

    /**
     * 设置底部CommentBar是否为A/B组的样式
     *
     * @param isA 是否为A组
     */
    public void setCommonBarNormalAB(boolean isA) {
        // The night and normal themes always pass false. Both branches restyle the back tip and
        // the comment count text with the same text size, differing in colour and background; only
        // the true branch sets the comment text's padding, so in the false branch that padding
        // stays as it was.
        if (!isA) {
            // B组：样式无改变
            int padding = (int) dpToPx(4, getResources());
            if (backButton != null) {
                backButton.getRedTip().setTextColor(getResources().getColor(com.baidu.searchbox.common.res.CommonR.ColorRes.common_tool_tips));
                backButton.getRedTip().setBackground(getResources().getDrawable(com.baidu.searchbox.common.res.CommonR.DrawableRes.common_tips_normal));
                backButton.getRedTip().setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(com.baidu.searchbox.common.res.CommonR.DimenRes.common_tips_text_size_b));
                backButton.getRedTip().setPadding(padding, 0, padding, 1);
            }

            if (commentsTipText != null) {
                commentsTipText.setTextColor(getResources().getColor(com.baidu.searchbox.common.res.CommonR.ColorRes.common_tool_tips));
                commentsTipText.setBackground(getResources().getDrawable(com.baidu.searchbox.common.res.CommonR.DrawableRes.common_tips_normal));
                commentsTipText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(com.baidu.searchbox.common.res.CommonR.DimenRes.common_tips_text_size_b));
            }
        } else {
            // A组：样式有改变
            int padding = (int) dpToPx(4, getResources());
            if (backButton != null) {
                backButton.getRedTip().setTextColor(getResources().getColor(com.baidu.searchbox.common.res.CommonR.ColorRes.common_tool_tips_b));
                backButton.getRedTip().setBackground(getResources().getDrawable(com.baidu.searchbox.common.res.CommonR.DrawableRes.common_toolbar_red));
                backButton.getRedTip().setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(com.baidu.searchbox.common.res.CommonR.DimenRes.common_tips_text_size_b));
                backButton.getRedTip().setPadding(padding, 0, padding, 1);
            }

            if (commentsTipText != null) {
                commentsTipText.setTextColor(getResources().getColor(com.baidu.searchbox.common.res.CommonR.ColorRes.common_tool_tips_b));
                commentsTipText.setBackground(getResources().getDrawable(com.baidu.searchbox.common.res.CommonR.DrawableRes.common_toolbar_red));
                commentsTipText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(com.baidu.searchbox.common.res.CommonR.DimenRes.common_tips_text_size_b));
                commentsTipText.setPadding(padding, 0, padding, 1);
            }
        }
    }

    /**
     * 设置底部CommentBar是否为A/B组的样式
     *
     * @param isA 是否为A组
     */
    public void setCommonBarPhotoAB(boolean isA) {
        // Same structure as setCommonBarNormalAB but with photo backgrounds; applyPhotoTheme
        // passes false.
        if (!isA) {
            // B组：样式无改变
            int padding = (int) dpToPx(4, getResources());
            if (backButton != null) {
                backButton.getRedTip().setTextColor(getResources().getColor(com.baidu.searchbox.common.res.CommonR.ColorRes.common_tool_tips));
                backButton.getRedTip().setBackground(getResources().getDrawable(com.baidu.searchbox.common.res.CommonR.DrawableRes.common_tips_photo));
                backButton.getRedTip().setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(com.baidu.searchbox.common.res.CommonR.DimenRes.common_tips_text_size_b));
                backButton.getRedTip().setPadding(padding, 0, padding, 1);
            }

            if (commentsTipText != null) {
                commentsTipText.setTextColor(getResources().getColor(com.baidu.searchbox.common.res.CommonR.ColorRes.common_tool_tips));
                commentsTipText.setBackground(getResources().getDrawable(com.baidu.searchbox.common.res.CommonR.DrawableRes.common_tips_photo));
                commentsTipText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(com.baidu.searchbox.common.res.CommonR.DimenRes.common_tips_text_size_b));
            }
        } else {
            // A组：样式有改变
            int padding = (int) dpToPx(4, getResources());
            if (backButton != null) {
                backButton.getRedTip().setTextColor(getResources().getColor(com.baidu.searchbox.common.res.CommonR.ColorRes.common_tool_tips_b));
                backButton.getRedTip().setBackground(getResources().getDrawable(com.baidu.searchbox.common.res.CommonR.DrawableRes.common_toolbar_red_photo));
                backButton.getRedTip().setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(com.baidu.searchbox.common.res.CommonR.DimenRes.common_tips_text_size_b));
                backButton.getRedTip().setPadding(padding, 0, padding, 1);
            }

            if (commentsTipText != null) {
                commentsTipText.setTextColor(getResources().getColor(com.baidu.searchbox.common.res.CommonR.ColorRes.common_tool_tips_b));
                commentsTipText.setBackground(getResources().getDrawable(com.baidu.searchbox.common.res.CommonR.DrawableRes.common_toolbar_red_photo));
                commentsTipText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(com.baidu.searchbox.common.res.CommonR.DimenRes.common_tips_text_size_b));
                commentsTipText.setPadding(padding, 0, padding, 1);
            }
        }
    }

    /**
     * 评论框动效，输入框里的文字从左到右逐字播放
     */
    public void playCommentHintAnimation() {
        // Types out the input's current text, or the default input text when the box is empty, one
        // character at a time after a 1000 ms delay. A trailing space is added and counted, and
        // each character gets 140 ms. Example: "abc" gives length 4 and duration 560 ms; at 300 ms
        // the box shows "ab|", and at 500 ms it shows "abc|".
        String hint = "";
        if (commentInput != null && !TextUtils.isEmpty(commentInput.getText())) {
            hint = commentInput.getText().toString();
        } else {
            hint = getResources().getString(com.baidu.searchbox.common.res.CommonR.StringRes.common_tool_bar_item_comment_input_text);
        }

        if (!TextUtils.isEmpty(hint)) {
            int length = hint.length() + 1;
            int duration = length * 140;
            final String endStr = hint + " ";
            // Characters per millisecond; because duration is length × 140, this comes to about
            // 1/140 whatever the text length.
            final float speed = length / (float) duration;
            ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
            animator.addUpdateListener(new CommentHintUpdateListener(this, speed, duration, length, endStr));
            animator.setStartDelay(1000);
            animator.setDuration(duration);
            animator.start();
        }
    }

    /**
     * 评论数提示的缩放弹跳动画，同时播放评论光效
     */
    public void playCommentTipAnimation() {
        // A pivot at the bottom-left corner makes the badge shrink toward that corner and spring
        // back from it. The first pair of animators shrinks it to 0 in 80 ms; the second pair
        // starts at 80 ms and overshoots through 1.2, 0.9, 1.04 and smaller swings to 1.0 over 720
        // ms, so the whole effect takes 800 ms. The height is read now, so the badge needs to be
        // laid out for the pivot to sit at its bottom.
        commentsTipText.setPivotX(0);
        commentsTipText.setPivotY(commentsTipText.getHeight());

        ObjectAnimator animator1 = ObjectAnimator.ofFloat(commentsTipText, "scaleX", 1.0f, 0.0f);
        animator1.setDuration(80);

        ObjectAnimator animator2 = ObjectAnimator.ofFloat(commentsTipText, "scaleY", 1.0f, 0.0f);
        animator2.setDuration(80);

        ObjectAnimator animator3 = ObjectAnimator.ofFloat(commentsTipText, "scaleX", 0.0f, 1.2f, 0.9f, 1.04f, 0.982f, 1.08f, 0.997f, 1.0f);
        animator3.setDuration(720).setStartDelay(80);

        ObjectAnimator animator4 = ObjectAnimator.ofFloat(commentsTipText, "scaleY", 0.0f, 1.2f, 0.9f, 1.04f, 0.982f, 1.08f, 0.997f, 1.0f);
        animator4.setDuration(720).setStartDelay(80);

        // The ray's drawable is cast to AnimationDrawable and started together with the set;
        // CommentAnimatorListener keeps the comment button disabled meanwhile, and afterwards
        // stops the ray and hides the badge.
        AnimationDrawable rayEffect = (AnimationDrawable) commentRay.getDrawable();
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animator1, animator2, animator3, animator4);
        set.addListener(new CommentAnimatorListener(this, rayEffect));
        if (rayEffect != null) {
            rayEffect.start();
        }
        set.start();
    }

    /**
     * Returns the badge text, or an empty string when there is no badge view or its text is empty;
     * hiding the badge does not clear its text, so a hidden badge can still return its last count.
     */
    public String getCommentTip() {
        return (commentsTipText != null && commentsTipText.getText() != null && !TextUtils.isEmpty(commentsTipText.getText().toString()))
                ? commentsTipText.getText().toString() : "";
    }

    /**
     * Its onClick has an empty body, so a tap on the bar's background does nothing beyond being
     * taken by the bar.
     */
    private static class ToolBarClickListener implements OnClickListener {

        private WeakReference<CommonToolBar> mToolBar;

        public ToolBarClickListener(CommonToolBar toolBar) {
            mToolBar = new WeakReference<>(toolBar);
        }

        @Override
        public void onClick(View v) {
            // 拦截点击，避免ToolBar下层的View响应
        }
    }

    /**
     * Holds the bar weakly so a pending night-mode check does not keep it alive; if the bar has
     * already been collected, the answer is dropped.
     */
    private static class NightModeCallback implements LoginAndNightManager.NightModeListener {
        private WeakReference<CommonToolBar> mToolBar;

        public NightModeCallback(CommonToolBar toolBar) {
            mToolBar = new WeakReference<CommonToolBar>(toolBar);
        }

        @Override
        public void onNightModeChecked(boolean isNightMode) {
            CommonToolBar bar = mToolBar.get();
            if (bar == null) {
                return;
            }
            // nightMode is written before the theme runs, because the theme methods read it; when
            // nightEnabled is false, the day theme is applied whatever the manager reports.
            bar.nightMode = bar.nightEnabled && isNightMode;
            if (bar.nightMode) {
                bar.applyNightThemeInternal();
            } else {
                bar.applyNormalThemeInternal();
            }
        }
    }

    /**
     * Disables the comment button while the badge animates; on end or cancel it re-enables the
     * button, stops the ray and hides the badge. Animator calls onAnimationEnd after
     * onAnimationCancel, so a cancelled set runs this cleanup twice, and the second run leaves the
     * same state.
     */
    private static class CommentAnimatorListener extends AnimatorListenerAdapter {
        private WeakReference<CommonToolBar> mToolBar;
        private WeakReference<AnimationDrawable> mRay;

        public CommentAnimatorListener(CommonToolBar toolBar, AnimationDrawable ray) {
            mToolBar = new WeakReference<CommonToolBar>(toolBar);
            mRay = new WeakReference<AnimationDrawable>(ray);
        }

        @Override
        public void onAnimationStart(Animator animation) {
            CommonToolBar bar = mToolBar.get();
            if (null != bar) {
                bar.commentsButton.setEnabled(false);
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            CommonToolBar bar = mToolBar.get();
            if (null != bar) {
                bar.commentsButton.setEnabled(true);
                AnimationDrawable drawable = mRay.get();
                if (drawable != null) {
                    drawable.stop();
                }
                bar.commentsTipText.setVisibility(View.GONE);
            }
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            CommonToolBar bar = mToolBar.get();
            if (null != bar) {
                bar.commentsButton.setEnabled(true);
                AnimationDrawable drawable = mRay.get();
                if (drawable != null) {
                    drawable.stop();
                }
                bar.commentsTipText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Holds the bar weakly, together with the figures computed in playCommentHintAnimation, and on
     * each frame turns the elapsed play time into a number of characters to show.
     */
    private static class CommentHintUpdateListener implements ValueAnimator.AnimatorUpdateListener {

        private WeakReference<CommonToolBar> mToolBar;
        private float mSpeed;
        private int mDuration;
        private int mLength;
        private String mEndStr;

        public CommentHintUpdateListener(CommonToolBar toolBar, float speed, int duration,
                                         int length, String endStr) {
            mToolBar = new WeakReference<CommonToolBar>(toolBar);
            mSpeed = speed;
            mDuration = duration;
            mLength = length;
            mEndStr = endStr;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // Stops the animator once its play time passes the computed duration.
            if (animation.getCurrentPlayTime() > mDuration) {
                animation.cancel();
                return;
            }
            CommonToolBar bar = mToolBar.get();

            // Truncates speed × elapsed time; the clamp below keeps the substring within mEndStr,
            // whose length equals mLength.
            int len = (int) (mSpeed * animation.getCurrentPlayTime());

            if (len > mLength) {
                len = mLength;
            }
            if (bar != null && bar.commentInput != null) {
                String s = mEndStr.substring(0, len);
                // The bar acts as a typing cursor after the characters shown so far.
                String s2 = s + "|";
                // Frames that show the same number of characters as the last one leave the text
                // alone instead of setting it again.
                if (!bar.commentInput.getText().toString().equals(s2)) {
                    bar.commentInput.setText(s2);
                }
            } else {
                // The animator is cancelled once the bar has been collected or has no input box.
                animation.cancel();
            }
        }
    }
}
