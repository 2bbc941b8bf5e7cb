/*
 * Builds a swipeable introduction: createView reads a callback and a protocol flag from params,
 * inflates the introduction layout, hides its view pager and fills the Workspace with one page per
 * pageImageRes row plus a closing service-protocol page. A dot row marks the current page, and
 * PageSnapListener redraws it on each snap. The listener classes route skip, entrance, link and
 * out-of-range page events to the callback through the static getters. Context, inflater and
 * params must be set before createView.
 */
package com.baidu.searchbox.introduction;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.android.common.logging.Log;
import com.baidu.android.common.util.APIUtils;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.introduction.view.BubbleHiddenCallback;
import com.baidu.searchbox.ui.Workspace;

import java.util.List;

public class IntroductionDynamicBuilder extends IntroductionBuilder {

    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;


    /**
     * Column j of a pageImageRes row is shown in the view with id pageChildIds[j], so each row
     * holds at most pageChildIds.length entries.
     */
    public static int[] pageChildIds = new int[] {
            R.id.introduction_decorator,
            R.id.introduction_text
    };

    /**
     * While this is empty, the Workspace gets only the service-protocol page.
     */
    public static int[][] pageImageRes = new int[][] {


    };

    public Workspace workspace;
    public ViewGroup dotsLayout;
    public IntroductionSlipBuilder.IntroCallback callback;
    public View rootView;
    public List<BubbleHiddenCallback> pageViews;
    public boolean showDots = true, showServiceProtocol;

    /**
     * Used by the listener classes; returns null until initConfig has read a callback.
     */
    public static IntroductionSlipBuilder.IntroCallback getConfig(IntroductionDynamicBuilder builder) {
        return builder.callback;
    }

    public static ViewGroup getDotsLayout(IntroductionDynamicBuilder builder) {
        return builder.dotsLayout;
    }

    public static Workspace getWorkspace(IntroductionDynamicBuilder builder) {
        return builder.workspace;
    }

    @Override
    public View createView() {
        if (mInflater != null) {

            initConfig();

            rootView = mInflater.inflate(R.layout.introduction, parentView, false);
            rootView.findViewById(R.id.viewpager).setVisibility(View.GONE);
            workspace = (Workspace) rootView.findViewById(R.id.workspace);
            // From Honeycomb on, touches pass to the page views; older systems get the short
            // animation instead.
            if (APIUtils.hasHoneycomb()) {
                workspace.setAllowTouchEventToChild(true);
            } else {
                forceLayoutRefresh();
            }
            dotsLayout = (ViewGroup) rootView.findViewById(R.id.dots_layout);

            // setupPages makes the row visible again whenever there is more than one page, so this
            // holds only with a single page.
            if (!showDots) {
                dotsLayout.setVisibility(View.GONE);
            }
        }
        setupPages();
        return rootView;
    }


    private void initConfig(){
        // Index 0 is cast to IntroCallback and index 1 unboxed from Boolean, so other types throw
        // ClassCastException; missing entries leave the field unchanged.
        if(params.size() > 0){
            callback = (IntroductionSlipBuilder.IntroCallback) params.get(0);
        }
        if(params.size() > 1){
            showServiceProtocol = (boolean) params.get(1);
        }
    }

    private void preCheck() {
        // Only logs; setupPages continues either way.
        if (dotsLayout == null || workspace == null || mInflater == null || mContext == null) {
            if (DEBUG) {
                Log.e("IntroductionDynamicBuilder", "preCheck failed please check param is null or not");
            }
        }
    }

    private void setupPages() {
        preCheck();
        workspace.setExecuteWhileSnapOut(true);
        //初始化引导页信息
        for (int i = 0; i < pageImageRes.length; i++) {
            // Row {a, b} sets the decorator to a and the text image to b; each page also gets a
            // visible skip button wired to SkipClickListener.
            ViewGroup container = (ViewGroup) mInflater.inflate(R.layout.introduction_page, workspace, false);
            ((ImageView) container.findViewById(pageChildIds[0])).setImageResource(pageImageRes[i][0]);
            for (int j = 1; j < pageImageRes[i].length; j++) {
                ((ImageView) container.findViewById(pageChildIds[j])).setImageResource(pageImageRes[i][j]);
            }

            ImageView btn = (ImageView) container.findViewById(R.id.introduction_skip_btn);
            btn.setImageResource(R.drawable.introduction_skip_btn);
            btn.setOnClickListener(new SkipClickListener(this));
            btn.setVisibility(View.VISIBLE);
            workspace.addView(container);
        }
        //初始化滑动到最后添加的view
        workspace.addView(createServiceProtocolPage());

        workspace.setCurrentScreen(0);
        // Image pages plus the protocol page; with the table empty this is 1, so updateDots is
        // skipped and data stays null.
        final int pageCount = workspace.getChildCount();
        Bundle data = null;

        if (pageCount > 1) {
            dotsLayout.setVisibility(View.VISIBLE);
            // The same bundle goes to PageSnapListener, so later redraws reuse this margin and
            // these drawables.
            data = new Bundle();
            Resources res = mContext.getResources();
            data.putInt("KEY_POINT_MARGIN", res.getDimensionPixelSize(R.dimen.user_guider_dot_margin));
            data.putInt("KEY_DOT_RES", R.drawable.dot);
            data.putInt("KEY_DOT_CURRENT_RES", R.drawable.dot_current);
            Workspace.updateDots(dotsLayout,
                                         pageCount, 0, data);
        }
        workspace.setSnapListener(new PageSnapListener(this, data));
        workspace.setOnViewChangedListener(new PageChangeListener(this));
    }

    private ViewGroup createServiceProtocolPage() {
        ViewGroup container = (ViewGroup) mInflater.inflate(R.layout.introduction_service_protocol, workspace, false);
        ImageView imageView = (ImageView) container.findViewById(R.id.introduction_entrance);
        String text;
        imageView.setOnClickListener(new EntranceClickListener(this));
        TextView protocolTextView = (TextView) container.findViewById(R.id.introduction_service_protocol);
        if (showServiceProtocol) {
            protocolTextView.setVisibility(View.VISIBLE);
            text = mContext.getString(R.string.introduction_service_protocol);
            final Spannable spannable = new SpannableString(text);
            // The offsets assume the string ends with two six-character link texts split by one
            // character: for length 40 the agreement span covers 27 to 33 and the privacy span 34
            // to 40, end exclusive.
            int length = text.length() - 6 - 6 - 1;
            spannable.setSpan(new UserAgreementSpan(this), length, length + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            length = text.length() - 6;
            spannable.setSpan(new PrivacyPolicySpan(this), length, length + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            protocolTextView.setText(spannable);
            // LinkMovementMethod delivers taps to the ClickableSpans; the transparent highlight
            // stops tapped links being tinted.
            protocolTextView.setHighlightColor(android.graphics.Color.TRANSPARENT);
            protocolTextView.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            protocolTextView.setVisibility(View.INVISIBLE);
        }
        return container;
    }

    // a short no-op animation to trigger a layout pass on pre-Honeycomb devices
    private void forceLayoutRefresh() {
        Animation animation = new TranslateAnimation(0, 0, 0, 0);
        animation.setDuration(30);
        animation.setAnimationListener(new IntroAnimListener(this));
        workspace.startAnimation(animation);
    }

    @Override
    public void release() {
        // Each page is told its bubble is hidden before all pages are removed; does nothing if
        // either field is null.
        if (workspace != null && pageViews != null) {
            for (BubbleHiddenCallback item : pageViews) {
                item.onBubbleHidden();
            }
            workspace.removeAllViews();
        }
    }

}
