/*
 * Shows a comment input bar anchored to the bottom of the screen as a dialog fragment, with send
 * and cancel buttons, a length counter, a verification-code panel and an emotion panel. Callers
 * create it with newInstance and fill its fields with setInputParams, setContent and setCallback
 * before it is shown, because onCreateView reads those fields to build the text and hint. A send
 * tap checks login and network, then sendComment builds the request map and hands it to the
 * CommentSender; handleSendResult then closes the dialog, shows the verification panel or shows a
 * follow-up guide. The isCommentSent flag is shared between the click, pause and dismiss paths and
 * decides whether the typed text survives as a draft. Most methods first offer their call to the
 * static $ic hook and skip their own body when it answers.
 */
package com.baidu.searchbox.sociality.bdcomment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.android.app.account.BoxAccountManager;
import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.android.app.account.LoginResultListener;
import com.baidu.android.app.account.UserxHelper;
import com.baidu.android.app.account.utils.LoginParams;
import com.baidu.android.ext.widget.LoadingView;
import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.appframework.BaseActivity;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.feature.CommentMonitor;
import com.baidu.searchbox.feature.CommentStats;
import com.baidu.searchbox.collector.AiFeatureManager;
import com.baidu.searchbox.feed.util.FeedSessionManager;
import com.baidu.searchbox.growth.GrowthEventReporter;
import com.baidu.searchbox.sociality.bdcomment.data.CommentAttachment;
import com.baidu.searchbox.sociality.bdcomment.data.CommentData;
import com.baidu.searchbox.sociality.bdcomment.data.CommentParamsBuilder;
import com.baidu.searchbox.sociality.bdcomment.emotion.EmotionKeyboard;
import com.baidu.searchbox.sociality.bdcomment.emotion.adapter.EmotionPagerAdapter;
import com.baidu.searchbox.sociality.bdcomment.emotion.fragment.EmotionBagFragment;
import com.baidu.searchbox.sociality.bdcomment.emotion.tracking.EmotionEventParams;
import com.baidu.searchbox.sociality.bdcomment.emotion.tracking.EmotionSwitch;
import com.baidu.searchbox.sociality.bdcomment.emotion.utils.EmotionKeyboardHelper;
import com.baidu.searchbox.sociality.bdcomment.emotion.utils.EmotionManager;
import com.baidu.searchbox.sociality.bdcomment.emotion.utils.EmotionSpanFactory;
import com.baidu.searchbox.sociality.bdcomment.emotion.utils.EmotionUtils;
import com.baidu.searchbox.sociality.bdcomment.emotion.view.NoHorizontalScrollerViewPager;
import com.baidu.searchbox.sociality.bdcomment.guide.BaseGuideDialog;
import com.baidu.searchbox.sociality.bdcomment.guide.InteractiveGuideManager;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.baidu.ubc.UBC;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Dialog fragment that is its own click listener and receives back presses from the comment edit
 * text through onEditTextBack.
 */
public class BDCommentInputDialog extends DialogFragment implements View.OnClickListener, BDCommentEditText.OnBackListener {
    /**
     * Static hook: when non-null, each guarded method passes it a numeric id and its arguments,
     * and a non-null answer replaces the method body, with value-returning methods returning the
     * answer's value instead.
     */
    public static Interceptable $ic = null;
    public static String TAG = "BDCommentInputDialog";
    public String logId;
    public EmotionKeyboard mEmotionManager;
    public EmotionKeyboardHelper mEmotionManagerHelper;
    public CommentSender<CommentAttachment> mSubmitCallback;
    /**
     * 1 gives a reply-style hint built from replyName, 0 gives the placeholder hint; login() also
     * maps 0 to a different login source than any other value.
     */
    public int mType;
    /**
     * Earlier send result; sendComment takes its tip info desc as "codestr" when a verification
     * code is submitted.
     */
    public CommentAttachment mCommentResult;
    public String mContentText;
    public Context mContext;
    public BDCommentEditText mInputBox;
    public Button mSendButton;
    public TextView mStatisticsText;
    public String mTopicId;
    public String pageName;
    public String mSource;
    public String mValue;
    /**
     * Set true on send, cancel and onPause; when true, onDismiss discards the draft and skips the
     * pack-up event.
     */
    public boolean isCommentSent; // 用于上报ubc，标识评论框收起原因
    public String parentId;
    public float mYAtDown;
    public float mYAtUp;
    public boolean hasPendingFlag;
    /**
     * Height used to center the verification panel vertically in layoutVerifyPanel; it starts at
     * Integer.MAX_VALUE.
     */
    public int maxHeight;
    public String mNid;
    public String replyName;
    /**
     * Reset to 0 when the view is built and again on every dismiss.
     */
    public int mStatus;
    public String mPlaceholder;
    public String mSlog;
    public String mTagContent;
    public Button mCancelButton;
    public BaseActivity mBaseActivity;
    public LinearLayout rootLayout;
    public FrameLayout flInputDialog;
    public FrameLayout verifyPanel;
    public ImageView verifyCloseButton;
    public EditText mVerifyEditText;
    public LinearLayout mInputArea;
    public SimpleDraweeView verifyImage;
    public LoadingView mLoadingView;
    /**
     * Wall-clock milliseconds of the last onResume, sent with each comment as "cbox".
     */
    public long resumeTime;
    public boolean isEmotionEnabled;
    /**
     * Scaled touch slop in pixels, taken from the application context so it is available before
     * the fragment is attached.
     */
    public float touchSlop;
    /**
     * Reset to 0 just before each send request.
     */
    public int sendStatus;
    public NoHorizontalScrollerViewPager mEmotionViewPager; // 表情包的viewpaper
    public ImageView mEmotionSwitchBtn; // 表情显示的按钮
    /**
     * Pages of the emotion view pager; setupEmotionAdapter appends an EmotionBagFragment each time
     * it runs.
     */
    public List<Fragment> mFragmentList;
    public LinearLayout mEmotionLayout; // 底部的表情layout
    public View mEmotionTypeLayout; // 表情类型layout
    public View mTypeLayoutPlaceholer;  // 表情类型占位View

    /**
     * Starts the string fields at "" so hints, statistics and the "topic_id" request value are
     * non-null if setInputParams is never called; setInputParams can still replace them with null
     * for keys its map lacks.
     */
    public BDCommentInputDialog() {
        this.hasPendingFlag = false;
        this.maxHeight = Integer.MAX_VALUE;
        this.mTopicId = "";
        this.parentId = "";
        this.mPlaceholder = "";
        this.mContentText = "";
        this.mSlog = "";
        this.mTagContent = "";
        this.pageName = "";   // 用于上报ubc数据
        this.mSource = "";    // 用于上报ubc数据
        this.mValue = "";      // 用于上报ubc数据
        this.isCommentSent = false; // 用于上报ubc，标识评论框收起原因
        this.isEmotionEnabled = false; // 控制是否显示表情
        this.mFragmentList = new ArrayList<>();
        this.touchSlop = ViewConfiguration.get(AppContextHolder.getAppContext()).getScaledTouchSlop();
        this.sendStatus = 0;
        this.logId = "";
        this.mNid = "";
    }

    /**
     * Caches the host activity; later code casts mContext to Activity for drafts and isFinishing,
     * and mBaseActivity stays null unless the host is a BaseActivity, which turns off the
     * multi-window check.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            if (interceptable.invokeL(47782, this, savedInstanceState) != null) {
                return;
            }
        }
        super.onCreate(savedInstanceState);
        this.mContext = getActivity();
        if (this.mContext instanceof BaseActivity) {
            this.mBaseActivity = (BaseActivity) this.mContext;
        }
    }

    /**
     * Runs after the dialog exists, so its window can be changed here; a dim amount of 0 leaves
     * the page behind the input bar undimmed.
     */
    @Override
    public void onStart() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(47788, this) != null) {
            return;
        }
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = 0.0f; // 去除黑色遮罩层
        window.setAttributes(params);
    }

    /**
     * Builds the whole input bar and must run after the setters, because the initial text, hint
     * and emotion state come from fields they fill.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLLL = interceptable.invokeLLL(47784, this, inflater, container, savedInstanceState);
            if (invokeLLL != null) {
                return (View) invokeLLL.objValue;
            }
        }
        // Tapping outside cancels the dialog; that path reaches onDismiss without going through
        // this class's dismiss().
        getDialog().setCanceledOnTouchOutside(true);
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.bdcomment_inputdialog_layout, container, false);
        this.rootLayout = root;
        this.rootLayout.setFocusableInTouchMode(true);
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        // Transparent background, zero decor padding, bottom gravity and full width make the bar
        // sit flush against the bottom edge with no frame.
        Drawable transparency = getResources().getDrawable(R.color.transparent);
        window.setBackgroundDrawable(transparency);
        View decorView = window.getDecorView();
        decorView.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        this.rootLayout.setFocusableInTouchMode(true);
        this.rootLayout.setOnKeyListener(new BackKeyListener(this));
        // The verification panel is inflated on its own and appended to the root at a fixed 262 by
        // 152 dp, the same sizes layoutVerifyPanel centers against.
        this.verifyPanel = (FrameLayout) inflater.inflate(R.layout.bdcomment_verifyinputpanel_layout, null);
        this.verifyPanel.setVisibility(View.INVISIBLE);
        int panelWidth = Utility.dip2px(this.mContext, 262.0f);
        int panelHeight = Utility.dip2px(this.mContext, 152.0f);
        this.rootLayout.addView(this.verifyPanel, new LinearLayout.LayoutParams(panelWidth, panelHeight));
        // Looked up through rootLayout, which works only because the panel was added to it on the
        // previous line.
        this.verifyCloseButton = (ImageView) this.rootLayout.findViewById(R.id.bdcomment_verifyinput_close_id);
        this.verifyCloseButton.setOnClickListener(this);
        this.verifyImage = (SimpleDraweeView) this.verifyPanel.findViewById(R.id.bdcomment_verifyinput_img_id);
        this.verifyImage.setOnClickListener(this);
        this.mInputBox = (BDCommentEditText) root.findViewById(R.id.bdcomment_inputbox_id);
        // With emotions switched on, emotion codes in the preset text are turned into image spans;
        // otherwise the text is set as plain characters.
        if (EmotionSwitch.isEmotionEnabled()) {
            EmotionManager manager = EmotionManager.getInstance();
            SpannableString span = manager.buildText(EmotionUtils.EmotionType.EMOTION_CLASSIC_TYPE, getContext(), mContentText, mInputBox);
            mInputBox.setText(span);
        } else {
            mInputBox.setText(mContentText);
        }
        // update color
        mInputBox.setBackgroundColor(this.getResources().getColor(R.color.bdcomment_inputbox_color));
        mInputBox.setTextColor(this.getResources().getColor(R.color.bdcomment_inputbox_text_color));
        mInputBox.setHintTextColor(this.getResources().getColor(R.color.bdcomment_inputbox_hint_color));
        mInputBox.setBackListener(this);
        mInputBox.addTextChangedListener(new CommentTextWatcher(this));
        mInputArea = (LinearLayout) root.findViewById(R.id.bdcomment_inputarea_id);
        mInputArea.setBackgroundColor(this.getResources().getColor(R.color.bdcomment_inputarea_bg_color));
        mVerifyEditText = (EditText) verifyPanel.findViewById(R.id.bdcomment_verifyinput_id);
        mVerifyEditText.addTextChangedListener(new CodeInputWatcher(this));
        flInputDialog = (FrameLayout) root.findViewById(R.id.fl_inputdialog);
        Drawable boxBg = getResources().getDrawable(R.drawable.bdcomment_inputbox_background);
        flInputDialog.setBackground(boxBg);
        mLoadingView = new LoadingView(mContext);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        // ViewGroup.addView throws if the child already has a parent, so any parent is detached
        // before the loading view is added.
        ViewGroup parent = (ViewGroup) mLoadingView.getParent();
        if (parent != null) {
            parent.removeView(mLoadingView);
        }
        flInputDialog.addView(mLoadingView, layoutParams);
        // The loading overlay is centered over the input frame and stays hidden until a send is
        // started.
        mLoadingView.setMsg(R.string.bdcomment_sending);
        mLoadingView.setVisibility(View.GONE);
        this.mSendButton = (Button) root.findViewById(R.id.bdcomment_sendbutton_id);
        Drawable sendBg = getResources().getDrawable(R.drawable.bdcomment_sendbutton_selector);
        this.mSendButton.setBackground(sendBg);
        this.mSendButton.setTextColor(getResources().getColor(R.color.bdcomment_sendbutton_text_color));
        this.mSendButton.setOnClickListener(this);
        mCancelButton = (Button) root.findViewById(R.id.bdcomment_cancelbutton_id);
        Drawable cancelBg = getResources().getDrawable(R.drawable.bdcomment_cancelbutton_selector);
        mCancelButton.setBackground(cancelBg);
        mCancelButton.setTextColor(getResources().getColor(R.color.bdcomment_cancelbutton_text_color));
        mCancelButton.setOnClickListener(this);
        mStatisticsText = (TextView) root.findViewById(R.id.bdcomment_statisticstext_id);
        mStatisticsText.setTextColor(getResources().getColor(R.color.bdcomment_statistics_text_color));
        // setOrientation needs mInputBox and mCancelButton looked up already and throws if
        // mInputBox is null; mEmotionManager is still null here, so the orientation is not yet
        // passed to it.
        Configuration conf = mContext.getResources().getConfiguration(); // 获取设置的配置信息
        setOrientation(conf.orientation);
        // The panel was INVISIBLE while it was measured into the root; GONE now removes it from
        // layout until a verification is requested.
        this.verifyPanel.setVisibility(View.GONE);
        mInputArea.setVisibility(View.VISIBLE);
        mStatus = 0;
        mInputBox.requestFocus();
        // Sets the send button and counter from the preset text; with the default empty text the
        // button starts disabled.
        updateWordCountView(mContentText);
        // Type 1 builds the hint from the reply string, replyName and a full-width colon; type 0
        // uses the placeholder; any other type keeps the layout's own hint.
        if (1 == mType) {
            Resources res = this.mContext.getResources();
            String text = res.getString(R.string.replay);
            mInputBox.setHint(text + this.replyName + "\uff1a");
        } else if (this.mType == 0) {
            mInputBox.setHint(this.mPlaceholder);
        }
        setupTouchListener();

        // One parameter set is shared by the emotion keyboard and its helper so both report the
        // same page, topic and log values.
        EmotionEventParams params = new EmotionEventParams(pageName, mValue, mTopicId, mNid, logId);

        // The panel and switch views must be found before EmotionKeyboard.create binds them, so
        // this order cannot be swapped.
        initEmotionViews(root);
        mEmotionManager = EmotionKeyboard.create(getActivity(), this)
                    .setPanelView(mEmotionLayout)
                    .bindEditText(mInputBox)
                    .bindSwitchButton(mEmotionSwitchBtn)
                    .switchPanel(isEmotionEnabled, params);

        initEmotionPanel();

        mEmotionManagerHelper = EmotionKeyboardHelper.with(getContext());
        mEmotionManagerHelper.attachEditText(mInputBox);
        mEmotionManagerHelper.setEventParams(params);
        // Runs last so that hiding the switch button in multi-window mode overrides the visibility
        // initEmotionViews just set.
        updateMultiWindowLayout();

        return root;
    }

    /**
     * Hides the emotion switch button when the host BaseActivity is in multi-window mode; below
     * API 24 it returns at once, since isInMultiWindowMode does not exist there.
     */
    @TargetApi(24)
    private void updateMultiWindowLayout() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(47757, this) == null) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                return;
            }
            if (mBaseActivity != null) {
                if (mBaseActivity.isInMultiWindowMode()) {
                    if (mEmotionSwitchBtn != null) {
                        mEmotionSwitchBtn.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Finds the emotion pager, panel, switch button and type bar, colors the type bar and its
     * placeholder from application resources, and shows the switch button only when EmotionSwitch
     * allows emotions.
     */
    private void initEmotionViews(View root) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(47766, this, root) == null) {
            mEmotionViewPager = root.findViewById(R.id.vp_emotionview);
            mEmotionLayout = root.findViewById(R.id.emotion_layout);
            mEmotionSwitchBtn = root.findViewById(R.id.emotion_button);
            Drawable switchBtnDrawable = mContext.getResources().getDrawable(R.drawable.bdcomment_emotion);
            mEmotionSwitchBtn.setImageDrawable(switchBtnDrawable);
            mEmotionTypeLayout = root.findViewById(R.id.emotion_type_layout);
            mTypeLayoutPlaceholer = root.findViewById(R.id.emotion_type_placeholer);

            int typeLayoutColor = mContext.getApplicationContext().getResources().getColor(R.color.comment_emotion_type_layout_bg);
            mEmotionTypeLayout.setBackgroundColor(typeLayoutColor);

            int typeLayoutPlaceholderColor = mContext.getApplicationContext().getResources().getColor(R.color.comment_emotion_type_placeholder_bg);
            mTypeLayoutPlaceholer.setBackgroundColor(typeLayoutPlaceholderColor);

            // 判断属否需要显示表情按钮
            if (EmotionSwitch.isEmotionEnabled()) {
                mEmotionSwitchBtn.setVisibility(View.VISIBLE);
            } else {
                mEmotionSwitchBtn.setVisibility(View.GONE);
            }
        }
    }

    private void initEmotionPanel() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(47758, this) == null) {
            setupEmotionAdapter();
        }
    }

    /**
     * Backs the emotion pager with the child fragment manager, so the emotion fragments follow
     * this dialog's lifecycle; each call appends one more EmotionBagFragment to the shared list
     * before the adapter is built.
     */
    private void setupEmotionAdapter() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(47759, this) == null) {
            EmotionBagFragment emotionBagFragment = new EmotionBagFragment();
            mFragmentList.add(emotionBagFragment);

            FragmentManager fragmentManager = getChildFragmentManager();
            EmotionPagerAdapter emotionPagerAdapter = new EmotionPagerAdapter(fragmentManager, mFragmentList);
            mEmotionViewPager.setAdapter(emotionPagerAdapter);
        }
    }

    private void setupTouchListener() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(47760, this) == null) {
            // ScrollTouchListener receives every touch on the input area.
            mInputArea.setOnTouchListener(new ScrollTouchListener(this));
        }
    }

    /**
     * Window.requestFeature must be called before the window gets its content, which happens only
     * after this dialog is returned, so the title is removed here.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(47783, this, savedInstanceState);
            if (invokeL != null) {
                return (Dialog) invokeL.objValue;
            }
        }
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // hide the title of the dialog
        Window window = dialog.getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    /**
     * Makes the final draft decision, running after dismiss() has saved one: for example, after a
     * cancel tap dismiss() saves the typed text, then this sees isCommentSent true and clears it
     * again. Text is kept only if nothing was sent, cancelled or paused and the box holds at least
     * one character.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(47785, this, dialog) == null) {
            if (isCommentSent || mInputBox == null || mInputBox.getText().toString().length() <= 0) {
                // 销毁草稿
                CommentDialogManager.clearDraft((Activity) this.mContext);
            } else {
                // 缓存草稿
                CommentDialogManager.setDraft((Activity) this.mContext, mInputBox.getText().toString());
                CommentStatistics.logCommentLoginEvent(pageName, mSource, mValue, "publish_comment_draft", mTopicId, logId, mNid);
            }

            // The keyboard is hidden by HideKeyboardRunnable 400 ms later rather than at once.
            mInputBox.postDelayed(new HideKeyboardRunnable(this), 400L);

            // 统计点上报
            if (!isCommentSent) {
                CommentStatistics.logCommentLoginEvent(pageName, mSource, mValue, "publish_packup_other_clk", mTopicId, logId, mNid);
            }

            super.onDismiss(dialog);
        }
    }

    /**
     * Plain factory; all configuration comes from the setters that follow it.
     */
    public static BDCommentInputDialog newInstance() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(47761, null);
            if (invokeV != null) {
                return (BDCommentInputDialog) invokeV.objValue;
            }
        }
        return new BDCommentInputDialog();
    }

    /**
     * Without a callback, sending and tapping the verification image only close the dialog.
     */
    public void setCallback(CommentSender<CommentAttachment> callback) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(47750, this, callback) == null) {
            this.mSubmitCallback = callback;
        }
    }

    /**
     * Null or empty content is ignored, so the earlier text, "" at first, stays; it must be set
     * before onCreateView to appear in the box.
     */
    public void setContent(String content) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(47792, this, content) == null) {
            if (!TextUtils.isEmpty(content)) {
                this.mContentText = content;
            }
        }
    }

    /**
     * Fixes the input box height by orientation: portrait uses 60 dp for both min and max height
     * and hides cancel, landscape uses 32 dp and shows cancel, and other values change neither.
     * Every value is passed on to the emotion keyboard once it exists. The cast requires the input
     * box to sit in a FrameLayout.
     */
    public void setOrientation(int orientation) throws NullPointerException {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(47790, this, orientation) == null) {
            if (mInputBox == null) {
                throw new NullPointerException();
            }

            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mInputBox.getLayoutParams();
            switch (orientation) {
                case Configuration.ORIENTATION_PORTRAIT:    // 竖屏状态
                    lp.width = FrameLayout.LayoutParams.MATCH_PARENT;
                    lp.height = FrameLayout.LayoutParams.WRAP_CONTENT;
                    mInputBox.setLayoutParams(lp);
                    mInputBox.setMinHeight(Utility.dip2px(this.mContext, 60.0f));
                    mInputBox.setMaxHeight(Utility.dip2px(this.mContext, 60.0f));
                    mCancelButton.setVisibility(View.GONE);
                    break;
                case Configuration.ORIENTATION_LANDSCAPE:   // 横屏状态
                    lp.width = FrameLayout.LayoutParams.MATCH_PARENT;
                    lp.height = Utility.dip2px(this.mContext, 32.0f);
                    mInputBox.setLayoutParams(lp);
                    mInputBox.setMinHeight(Utility.dip2px(this.mContext, 32.0f));
                    mInputBox.setMaxHeight(Utility.dip2px(this.mContext, 32.0f));
                    mCancelButton.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }

            if (mEmotionManager != null) {
                mEmotionManager.setOrientation(orientation);
            }

        }
    }

    /**
     * Centers the fixed-size verification panel with margins: at 1080 px wide and density 3 the
     * panel is 786 px, so leftMargin is (1080 - 786) / 2 = 147; with maxHeight 1200 the 456 px
     * height gives topMargin (1200 - 456) / 2 = 372.
     */
    private void layoutVerifyPanel(int orientation) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(47789, this, orientation) == null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.verifyPanel.getLayoutParams();
            params.gravity = Gravity.CENTER_HORIZONTAL;
            params.leftMargin = (Utility.getDisplayWidth(this.mContext) - Utility.dip2px(mContext, 262.0f)) / 2;
            params.topMargin = (this.maxHeight - Utility.dip2px(mContext, 152.0f)) / 2;
            this.verifyPanel.setLayoutParams(params);
        }
    }

    /**
     * Builds the request map and passes it to the callback with a SendCommentCallback that answers
     * this dialog; empty content only shows a toast.
     */
    void sendComment(String content, String inputVcode) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(47768, this, content, inputVcode) == null) {
            if (TextUtils.isEmpty(content)) {
                ToastBuilder.makeText(AppContextHolder.getApplication(), R.string.content_null).showToast();
            } else {
                Map<String, String> params = new HashMap<String, String>();
                params.put("topic_id", mTopicId);
                params.put("parent_id", parentId);
                params.put("content", content);
                // resumeTime turned into a string, for example "0" if onResume has not run yet.
                params.put("cbox", "" + resumeTime);
                // 处理验证码
                if (!TextUtils.isEmpty(inputVcode) && this.mCommentResult != null && this.mCommentResult.getTipInfo() != null) {
                    params.put("codestr", this.mCommentResult.getTipInfo().desc);
                    params.put("vcode", inputVcode);
                }
                if (this.mSubmitCallback == null) {
                    closeDialog();
                } else {
                    this.mSubmitCallback.sendComment(this.mContext, true, params, new SendCommentCallback(this));
                }
            }
        }
    }

    /**
     * Acts on the server answer by code; a null result does nothing, leaving the loading view as
     * it is.
     */
    public void handleSendResult(CommentAttachment data) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(47749, this, data) == null) {
            if (data != null) {
                switch (data.mCode) {
                    // Code -2 and any code other than -1 and 0 toast the hint, if any, and close;
                    // clearing the text first makes dismiss() clear the draft instead of saving
                    // it.
                    case -2:
                        if (!TextUtils.isEmpty(data.hint)) {
                            ToastBuilder.makeText(AppContextHolder.getApplication(), data.hint).showToast();
                        }
                        mInputBox.setText("");
                        closeDialog();
                        break;
                    // Code -1 keeps the dialog open and switches to the verification panel, but
                    // only when tip info gives an image URL; the old code field is emptied.
                    case -1:
                        if (data.getTipInfo() != null) {
                            loadVerifyImage(data.getTipInfo().mUrl);
                            showVerifyPanel();
                            mVerifyEditText.setText("");
                        }
                        break;
                    // Success reports a delayed growth event after 2500 ms and updates the title
                    // from action info for base type 1 or hot info for base type 2, then closes
                    // and shows the interaction guide.
                    case 0: {
                        GrowthEventReporter.reportEventWithDelay("110101", mContext, 2500L);
                        if (data.getBaseType() == 1) {
                            CommentDialogManager.updateTitle(data.getActionInfo().data);
                        } else if (data.getBaseType() == 2) {
                            CommentDialogManager.updateTitle(data.getHotInfo().data);
                        }

                        if (!TextUtils.isEmpty(data.hint)) {
                            ToastBuilder.makeText(AppContextHolder.getApplication(), data.hint).showToast();
                        }
                        mInputBox.setText("");
                        closeDialog();
                        CommentData guideParams = InteractiveGuideManager.getGuideParams();
                        CommentParamsBuilder builder = new CommentParamsBuilder(getActivity());
                        if (guideParams != null) {
                            // Guide parameters from InteractiveGuideManager win when present, and
                            // their mType serves as both the guide type and the follow type.
                            CommentParamsBuilder params = builder.setType("comment").setGuidId(guideParams.authorId).setGuidType(guideParams.mType)
                                    .setNid(guideParams.mNid).setFrom("social").setFollowId(guideParams.thirdId).setFollowType(guideParams.mType).setFollowSfrom(guideParams.followSfrom).setFollowSource(guideParams.followSource)
                                    .setTopicId(mTopicId)
                                    .setUbcData(new BaseGuideDialog.CommentEventListener("", guideParams.mNid, mTopicId, guideParams.logId, "social", pageName, "comment"));
                            InteractiveGuideManager.showGuide(params);
                        } else {
                            // Without guide parameters the guide gets blank ids and this dialog's
                            // own nid and log id.
                            CommentParamsBuilder params = builder.setType("comment").setGuidId("").setGuidType("").setNid(mNid)
                                    .setFrom("social").setFollowId("").setFollowType("").setFollowSfrom("").setFollowSource("").setTopicId(mTopicId)
                                    .setUbcData(new BaseGuideDialog.CommentEventListener("", mNid, mTopicId, logId, "social", pageName, "comment"));
                            InteractiveGuideManager.showGuide(params);
                        }
                    }
                    break;
                    default:
                        if (!TextUtils.isEmpty(data.hint)) {
                            ToastBuilder.makeText(AppContextHolder.getApplication(), data.hint).showToast();
                        }
                        mInputBox.setText("");
                        closeDialog();
                        break;
                }
            }
        }
    }

    /**
     * Routes taps for the send, cancel, verification-close and verification-image views; any other
     * view is ignored.
     */
    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(47781, this, v) == null) {
            if (v == this.mSendButton) {
                // 统计是否点击评论
                AppConfig.getInstance().addEvent("publish_comment_clk");
                // Set before the login and network checks, so even an offline toast or a login
                // redirect counts as sent and the draft is dropped on dismiss.
                isCommentSent = true;
                InputMethodManager imm = (InputMethodManager) this.mInputBox.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(rootLayout.getWindowToken(), 0);
                }
                HashMap<String, String> extParams = new HashMap<String, String>();
                // Logged in and online: record length and count statistics, disable send against
                // double taps, send, then show the loading view. Offline: only a toast, with the
                // button left enabled. Not logged in: start login, and the "source" value becomes
                // "1".
                if (CommentDialogManager.isLogin()) {
                    if (Utility.isNetworkConnected(this.mContext)) {
                        CommentMonitor.getInstance(this.mContext).putIfTracked("comment_word_count", mInputBox.getText().toString().length());
                        CommentStats.getInstance(this.mContext).accumulate("comment_total_num", 1L);
                        AiFeatureManager.getInstance().reportModule(CommentStats.getInstance(mContext));

                        CommentMonitor.getInstance(this.mContext).setComment(mInputBox.getText().toString(), this.mValue);
                        // 禁用按钮防止重复点击
                        this.mSendButton.setEnabled(false);
                        this.sendStatus = 0;
                        // 发送网络请求
                        sendComment(mInputBox.getText().toString(), "");
                        mLoadingView.setVisibility(View.VISIBLE);
                    } else {
                        ToastBuilder.makeText(AppContextHolder.getApplication(), R.string.common_comment_net_err).setDuration(3).showToast();
                    }
                    extParams.put("source", "0");
                } else {
                    login();
                    extParams.put("source", "1");
                }

                extParams.put("slog", mSlog);
                extParams.put("session_id", FeedSessionManager.getInstance().getSessionId());
                extParams.put("click_id", FeedSessionManager.getInstance().getToken());
                extParams.put("from", "comment");
                extParams.put("logid", logId);
                extParams.put("NID", mNid);
                // This event fires on every send tap, whatever the login or network outcome.
                UBC.onEvent("406", extParams);

                // Tag statistics: text equal to the tag logs "onlytag", text containing it logs
                // "edittag", e.g. tag "#A#" and text "#A# nice"; text lacking the tag logs
                // nothing.
                if (!TextUtils.isEmpty(mTagContent)) {
                    String text = mInputBox.getText().toString();
                    if (mTagContent.equals(text)) {
                        CommentStatistics.logCommentTagEvent(this.mValue, "onlytag", mTopicId, logId, mNid);
                    } else if (!TextUtils.isEmpty(text) && text.contains(this.mTagContent)) {
                        CommentStatistics.logCommentTagEvent(this.mValue, "edittag", mTopicId, logId, mNid);
                    }
                }
            } else if (v == mCancelButton) {
                // Marks the dialog as sent so onDismiss throws the draft away instead of keeping
                // it.
                isCommentSent = true;
                // 取消操作
                closeDialog();
            } else if (v == this.verifyCloseButton) {
                // Closing the verification panel returns to the input area without sending again.
                this.mInputArea.setVisibility(View.VISIBLE);
                mInputArea.requestFocus();
                this.verifyPanel.setVisibility(View.GONE);
            } else if (v == this.verifyImage) {
                if (this.mSubmitCallback == null) {
                    closeDialog();
                } else {
                    // A tap on the verification image asks the callback to load again through
                    // LoadCommentCallback instead of sending.
                    this.mSubmitCallback.loadComments(this.mContext, true, new LoadCommentCallback(this));
                }
            }
        }
    }

    /**
     * Replaces the input area with the verification panel, moves focus to the code field and
     * centers the panel for the current orientation.
     */
    private void showVerifyPanel() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(47762, this) == null) {
            this.verifyPanel.setVisibility(View.VISIBLE);
            this.verifyPanel.requestFocus();
            mVerifyEditText.requestFocus();
            this.mInputArea.setVisibility(View.GONE);
            Configuration conf = this.mContext.getResources().getConfiguration(); // 获取设置的配置信息
            layoutVerifyPanel(conf.orientation);
        }
    }

    private void loadVerifyImage(String url) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(47793, this, url) == null) {
            // The URL is parsed into a Uri for the image view, which loads the verification image
            // from it.
            this.verifyImage.setImageURI(Uri.parse(url));
        }
    }

    @Override
    public void onEditTextBack(EditText editText) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(47748, this, editText) == null) {
            // Closes only while the dialog is showing, so a back press after the dialog has
            // started closing does not dismiss twice.
            if (getDialog().isShowing()) {
                closeDialog();
            }
        }
    }

    /**
     * Length is measured by EmotionSpanFactory for classic emotions. 1 to 479 enables send and
     * hides the counter; 480 to 500 enables it and shows the remaining count, e.g. 490 shows 10;
     * above 500 disables it and shows the excess, e.g. 512 shows 12; 0 disables it.
     */
    public void updateWordCountView(CharSequence s) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(47743, this, s) == null) {
            int emotionLength = EmotionSpanFactory.getTextLength(EmotionUtils.EmotionType.EMOTION_CLASSIC_TYPE, s.toString());
            if (emotionLength > 0 && emotionLength < 480) {// 0-480字
                mSendButton.setEnabled(true);
                mStatisticsText.setVisibility(View.GONE);
            } else if (emotionLength >= 480 && emotionLength <= 500) { // 480-500
                mSendButton.setEnabled(true);
                mStatisticsText.setVisibility(View.VISIBLE);
                mStatisticsText.setText(String.format(mContext.getResources().getString(R.string.browser_comment_box_statistics_text_remain), 500 - emotionLength));
                mStatisticsText.setTextColor(ContextCompat.getColor(mContext, R.color.searchpage_comment_input_statistics_normal));
            } else if (emotionLength > 500) { // 超过500
                mSendButton.setEnabled(false);
                mStatisticsText.setVisibility(View.VISIBLE);
                mStatisticsText.setText(String.format(mContext.getResources().getString(R.string.browser_comment_box_statistics_text_overstep), emotionLength - 500));
                mStatisticsText.setTextColor(ContextCompat.getColor(mContext, R.color.searchpage_comment_input_statistics_overstep));
            } else {
                mSendButton.setEnabled(false);
                mStatisticsText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Copies request and statistics values only from a non-empty map, and keys the map lacks
     * become null; the type is stored in every case. It must run before onCreateView for the hint
     * to follow it.
     */
    public void setInputParams(Map<String, String> params, int type) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLI(47756, this, params, type) == null) {
            if (params != null && params.size() > 0) {
                parentId = params.get("parent_id");
                mTopicId = params.get("topic_id");
                replyName = params.get("rename");
                mPlaceholder = params.get("placeholder");
                mSlog = params.get("slog");
                pageName = params.get("page");
                mSource = params.get("source");
                mValue = params.get("value");
                logId = params.get("logid");
                mNid = params.get("NID");
                mTagContent = params.get("tagcontent");
            }
            this.mType = type;
        }
    }

    public int getType() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(47778, this);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        return this.mType;
    }

    /**
     * Every close path inside this class goes through the overridden dismiss().
     */
    public void closeDialog() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(47763, this) == null) {
            this.dismiss();
        }
    }

    /**
     * Saves non-empty text as a draft or clears it, hides the keyboard and dismisses with state
     * loss allowed, so it also works after the activity has saved its state. Nothing happens while
     * the activity is finishing, and exceptions from the dismissal are only printed. Before the
     * view exists only the emotion helper is dismissed.
     */
    @Override
    public void dismiss() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(47769, this) == null) {
            // 关闭之前，先保存评论内容
            if (this.mInputBox != null) {
                if (this.mInputBox.getText().toString().length() > 0) {
                    CommentDialogManager.setDraft((Activity) this.mContext, this.mInputBox.getText().toString());
                } else {
                    CommentDialogManager.clearDraft((Activity) this.mContext);
                }

                this.mStatus = 0;
                InputMethodManager imm = (InputMethodManager) this.mInputBox.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(this.rootLayout.getWindowToken(), 0);
                }

                // 判断当前activity是否处于finishing()状态
                if (!((Activity) this.mContext).isFinishing()) {
                    try {
                        super.dismissAllowingStateLoss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            if (mEmotionManagerHelper != null) {
                mEmotionManagerHelper.dismiss();
            }
        }
    }

    /**
     * 登录功能接口调用
     */
    private void login() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(47764, this) == null) {
            // Type 0 logs in with source "comment", any other type with "comment_rename".
            int type = this.getType();
            String loginSrc = "";
            if (type == 0) {
                loginSrc = "comment";
            } else {
                loginSrc = "comment_rename";
            }

            LoginParams loginParam = new LoginParams.Builder()
                    .setLoginSrc(new UserxHelper.UserAccountActionItem(UserxHelper.UserAccountAction.LOGIN,
                            "native",
                            loginSrc))
                    .build();
            final BoxAccountManager manager = BoxAccountManagerFactory.getBoxAccountManager(AppContextHolder.getAppContext());
            // Success is judged by manager.isLogin(), not resultCode; both toasts are posted to
            // the main looper whatever thread delivers the result, and no comment is sent, so the
            // user has to tap send again.
            manager.login(AppContextHolder.getAppContext(), loginParam, new LoginResultListener() {
                @Override
                public void onResult(int resultCode) {
                    if (manager.isLogin()) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                ToastBuilder.makeText(AppContextHolder.getApplication(), R.string.login_success).showToast();
                            }
                        });
                    } else {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                // 用户取消登录
                                ToastBuilder.makeText(AppContextHolder.getApplication(), R.string.login_failure).showToast();
                            }
                        });
                    }
                }
            });
        }
    }

    @Override
    public void onResume() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(47787, this) == null) {
            // The time is taken after super.onResume and becomes the "cbox" value of the next
            // send.
            super.onResume();
            // 记录评论框开始时间(ms)
            resumeTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onPause() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(47786, this) == null) {
            // Counting a pause as sent makes onDismiss drop the draft and skip the pack-up event
            // for a dismissal that follows the pause.
            super.onPause();
            isCommentSent = true;
        }
    }
}
