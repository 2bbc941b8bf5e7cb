/*
 * A floating recommendation layer that shows suggested words in pages and closes itself after a
 * timeout. initView inflates the layout, wires up the close area and the recommend checkbox, and
 * caches text colors for updateUIForNight. setData takes a RecommendWordInfo, splits its
 * suggestions into pages of six for the scroll view, and sets the title. Making the view visible
 * starts an auto-close task. Hiding it cancels that task and calls commitClose, which reports
 * closeAction and mQuery and then resets them. The static helpers give access to closeAction,
 * recommendWord and the close event from outside an instance.
 */
package com.baidu.searchbox.search.enhancement.recommend;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.search.enhancement.EnhancementManager;
import com.baidu.searchbox.search.enhancement.RecommendWordInfo;
import com.baidu.searchbox.search.enhancement.data.UrlState;
import com.baidu.searchbox.search.enhancement.ui.RecommendScrollView;
import com.baidu.searchbox.search.enhancement.ui.RecommendView;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.baidu.ubc.UBC;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecommendGuideView extends RecommendView implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    public static Interceptable $ic;
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    public View bottomBar;
    public ImageView closeButton;
    public View closeLayout;
    public Runnable autoCloseTask;
    public CheckBox checkBox;
    /**
     * Default close action, also restored by commitClose after every report.
     */
    public int closeAction = 4;
    /**
     * Sent with the close report in commitClose and cleared to null afterwards.
     */
    public String mQuery;
    public Context mContext;
    public int nightTextColor;
    public int blackTextColor;
    public int grayTextColor;
    public View downLayout;
    public RecommendWordInfo recommendWord;
    public RecommendScrollView scrollView;
    public View separator;
    public TextView wordView;

    /**
     * Stores and returns the new value, so a caller can set it and use it in one expression.
     */
    public static int updateCloseAction(RecommendGuideView view, int closeAction) {
        view.closeAction = closeAction;
        return closeAction;
    }

    public static RecommendWordInfo getRecommendWordOf(RecommendGuideView view) {
        return view.recommendWord;
    }

    /**
     * Lets code outside the instance send the close event with a chosen source label.
     */
    public static void sendCloseUbcOf(RecommendGuideView view, String source) {
        view.sendCloseUbc(source);
    }

    public RecommendGuideView(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override // com.baidu.searchbox.search.enhancement.ui.RecommendView
    protected void initView(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(42842, this, context) == null) {
            LayoutInflater.from(context).inflate(R.layout.recommended_guide, this);
            this.closeButton = (ImageView) findViewById(R.id.recommeded_guide_close_message_button);
            this.closeLayout = findViewById(R.id.recommended_guide_close_layout);
            this.checkBox = (CheckBox) findViewById(R.id.recommeded_guide_checkbox);
            // The checked state is set before the listener is attached, so this first setChecked
            // does not fire onCheckedChanged, which would save the setting again and could show
            // the toast.
            this.checkBox.setChecked(EnhancementManager.isRecommendEnabled(context));
            this.checkBox.setOnCheckedChangeListener(this);
            this.wordView = (TextView) findViewById(R.id.recommeded_guide_word);
            // Colors are read once here; updateUIForNight uses only the night and gray values.
            this.nightTextColor = context.getResources().getColor(R.color.recommend_scroll_title);
            this.blackTextColor = context.getResources().getColor(R.color.recommend_guide_black);
            this.grayTextColor = context.getResources().getColor(R.color.recommend_guide_gray);
            this.closeLayout.setOnClickListener(this);
            this.downLayout = findViewById(R.id.recommended_guide_down_layout);
            this.scrollView = (RecommendScrollView) findViewById(R.id.recommend_scroll_view);
            this.bottomBar = findViewById(R.id.recommended_bottom_bar);
            this.separator = findViewById(R.id.recommended_seprator);
            // Making the layer clickable lets it take touches itself instead of passing them
            // through to views behind it.
            setClickable(true);
        }
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLZ(42843, this, buttonView, isChecked) == null) {
            // Each change is saved at once. Unchecking also shows a toast and logs a statistics
            // event; checking only saves.
            EnhancementManager.setRecommendEnabled(getContext(), isChecked);
            if (!isChecked) {
                ToastBuilder.makeText(AppContextHolder.getAppContext(), R.string.enhancement_uncheck_recommend_checkbox_toast).show();
                StatisticsHelper.onEvent(getContext(), "016909");
            }
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(42844, this, v) == null) {
            // Only the close area is handled; clicks from any other view are ignored.
            switch (v.getId()) {
                case R.id.recommended_guide_close_layout:
                    // The close event is sent with source "manual" before the close is handed to
                    // EnhancementManager with a CloseDialogListener that wraps this view.
                    sendCloseUbc("manual");
                    EnhancementManager.onRecommendClosed(getContext(), new CloseDialogListener(this));
                    return;
                default:
                    return;
            }
        }
    }

    @Override // com.baidu.searchbox.search.enhancement.ui.RecommendView
    public void updateUIForNight(boolean isNight) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(42851, this, isNight) == null) {
            // These views are looked up on every call; word is the same view as the cached
            // wordView.
            RelativeLayout recommendedGuide = (RelativeLayout) findViewById(R.id.recommended_guide);
            TextView word = (TextView) findViewById(R.id.recommeded_guide_word);
            TextView openTextView = (TextView) findViewById(R.id.open_recommeded_guide);
            if (isNight) {
                recommendedGuide.setBackgroundResource(R.drawable.recommended_guide_background_night);
                word.setTextColor(this.nightTextColor);
                openTextView.setTextColor(this.nightTextColor);
                this.closeButton.setImageResource(R.drawable.recommended_guide_close_message_selector_night);
                this.checkBox.setBackgroundResource(R.drawable.recommended_guide_selector_night);
            } else {
                recommendedGuide.setBackgroundResource(R.drawable.recommended_guide_background);
                word.setTextColor(this.grayTextColor);
                openTextView.setTextColor(this.grayTextColor);
                this.closeButton.setImageResource(R.drawable.recommended_guide_close_message_selector);
                this.checkBox.setBackgroundResource(R.drawable.recommended_guide_selector);
            }
            // The scroll view gets the same flag so its pages follow the theme.
            this.scrollView.updateUIForNight(isNight);
        }
    }

    @Override // android.view.View
    public void setVisibility(int visibility) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(42850, this, visibility) == null) {
            // 0 is View.VISIBLE. If the show-checkbox setting is on, the checkbox area and bottom
            // bar are shown with the first separator height, and the setting is then turned off,
            // so later shows hide them and use the second height.
            if (visibility == 0) {
                if (EnhancementManager.isShowCheckboxEnabled(getContext())) {
                    this.downLayout.setVisibility(View.VISIBLE);
                    this.bottomBar.setVisibility(View.VISIBLE);
                    this.separator.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.recommend_sperator_heigt1);
                    EnhancementManager.setShowCheckbox(getContext(), false);
                } else {
                    this.separator.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.recommend_sperator_heigt2);
                    this.downLayout.setVisibility(View.GONE);
                    this.bottomBar.setVisibility(View.GONE);
                }
                // Any pending task is removed before a new one is posted, so repeated VISIBLE
                // calls restart the countdown and keep only one task queued.
                if (this.autoCloseTask != null) {
                    removeCallbacks(this.autoCloseTask);
                    this.autoCloseTask = null;
                }
                this.autoCloseTask = new AutoCloseTask(this);
                // postDelayed takes milliseconds, so the timeout value is read as a delay in ms.
                postDelayed(this.autoCloseTask, EnhancementManager.getRecommendTimeout(getContext()));
            } else if (visibility == 8 && getVisibility() != 8) {
                if (this.autoCloseTask != null) {
                    removeCallbacks(this.autoCloseTask);
                    this.autoCloseTask = null;
                }
                commitClose();
            }
            super.setVisibility(visibility);
        }
    }

    @Override // com.baidu.searchbox.search.enhancement.ui.RecommendView
    protected View getChildView() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(42837, this);
            if (invokeV != null) {
                return (View) invokeV.objValue;
            }
        }
        // Returns the root of the inflated layout.
        return findViewById(R.id.recommended_guide);
    }

    @Override // com.baidu.searchbox.search.enhancement.ui.RecommendView
    public void setData(UrlState state) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(42849, this, state) == null) {
            // The state must be a RecommendWordInfo or this cast throws ClassCastException.
            RecommendWordInfo recommends = (RecommendWordInfo) state;
            // A null state hides the view (which reports a close if it was showing) and leaves the
            // earlier recommendWord and pages in place.
            if (recommends == null) {
                setVisibility(View.GONE);
            }
            if (recommends != null) {
                this.recommendWord = recommends;
                // prepareData is called before getSuggestions reads the array.
                recommends.prepareData();
                JSONArray data = recommends.getSuggestions();
                List<List<String>> list = new ArrayList<>();
                List<String> row = null;
                // Split the suggestions into pages of six.
                for (int i = 0; i < data.length(); i++) {
                    // With 14 suggestions, a row is started at i=0, the first row is stored at i=6
                    // and the second at i=12, and the last row of 2 is added after the loop.
                    if (i % 6 == 0) {
                        if (row != null) {
                            list.add(row);
                        }
                        row = new ArrayList<>();
                    }
                    // An element that cannot be read as a string is logged and skipped, so that
                    // page holds fewer than six items.
                    try {
                        row.add(data.getString(i));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // With no suggestions the loop never creates a row, so the list passed on holds a
                // single null.
                list.add(row);
                this.scrollView.bindData(list, this);
                String text = this.recommendWord.getTitle();
                // The default title from resources is set first and replaced only when the info
                // has a non-empty title.
                this.wordView.setText(R.string.recommended_guide_title);
                if (!TextUtils.isEmpty(text)) {
                    this.wordView.setText(text);
                }
            }
        }
    }

    /**
     * The stored value is what the next commitClose reports.
     */
    public void setCloseAction(int closeAction) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(42848, this, closeAction) == null) {
            this.closeAction = closeAction;
        }
    }

    public RecommendWordInfo getRecommendWord() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(42839, this);
            if (invokeV != null) {
                return (RecommendWordInfo) invokeV.objValue;
            }
        }
        return this.recommendWord;
    }

    /**
     * Called when the view goes from shown to gone. After reporting, closeAction and mQuery are
     * reset so the next showing starts from the defaults.
     */
    private void commitClose() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(42834, this) == null) {
            EnhancementManager.reportUserAction(getContext(), this.recommendWord, this.closeAction, this.mQuery);
            this.closeAction = 4;
            this.mQuery = null;
        }
    }

    /**
     * Builds the event extras with fixed from, type and page values plus the given source. If a
     * put fails, the event is still sent with whatever fields were added.
     */
    private void sendCloseUbc(String source) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(42852, this, source) == null) {
            JSONObject ext = new JSONObject();
            try {
                ext.put("from", "rec");
                ext.put("type", "layerclose");
                ext.put("page", "floatinglayer");
                ext.put("source", source);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            UBC.onEvent("292", ext.toString());
        }
    }
}
