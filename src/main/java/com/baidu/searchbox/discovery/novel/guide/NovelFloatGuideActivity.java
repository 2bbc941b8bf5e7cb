/*
 * Shows one of four one-off novel guides, picked by the launching intent's "guide_type" extra: a
 * shelf-position tip, a new-user bonus view, a new-user task view, or a coupon reminder dialog.
 * onCreate may first make the window fullscreen, then builds the chosen guide and starts a 0-to-1
 * ValueAnimator that drives a BackgroundFadeListener. Views that must follow the host's lifecycle
 * register in listeners; onResume and onPause forward to each, and onDestroy clears them. Open and
 * close transitions are both passed zero animations.
 */
package com.baidu.searchbox.discovery.novel.guide;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.android.ext.widget.dialog.BaseDialog;
import com.baidu.searchbox.R;
import com.baidu.searchbox.appframework.BaseActivity;
import com.baidu.searchbox.discovery.novel.NovelStatistics;

import java.util.ArrayList;
import java.util.List;

public class NovelFloatGuideActivity extends BaseActivity {
    public static final String TAG = NovelFloatGuideActivity.class.getSimpleName();
    /**
     * Filled only by showNewUserBonus here, and emptied in onDestroy so no registered view is
     * called after the activity is gone.
     */
    public List<ResumePauseListener> listeners = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        String guideType = intent.getStringExtra("guide_type");
        // Defaults to false when the intent carries no such extra.
        boolean isFullscreen = intent.getBooleanExtra("is_fullscreen", false);
        if (isFullscreen) {
            // Window features must be requested before any content view is set, so this runs
            // before showGuide calls setContentView. Any failure is logged, and the guide still
            // shows in a normal window.
            try {
                requestWindowFeature(Window.FEATURE_NO_TITLE);
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        // The "extra" value is read as a Parcelable here and cast to the matching data type in
        // showGuide; the coupon branch re-reads the same key as a String.
        showGuide(guideType, intent.getParcelableExtra("extra"));

        // All four transition animation arguments are zero.
        setNextPendingTransition(0, 0, 0, 0);

        // Animates from 0 to 1 over the animator's default duration; the shared ArgbEvaluator lets
        // the listener turn each fraction into an interpolated color.
        ValueAnimator va = ValueAnimator.ofFloat(0f, 1f);
        final ArgbEvaluator ae = new ArgbEvaluator();
        va.addUpdateListener(new BackgroundFadeListener(this, ae));

        va.start();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // In the bonus path the view is registered during onCreate, so it also receives the first
        // resume after creation.
        for (ResumePauseListener listener : listeners) {
            listener.onHostResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        for (ResumePauseListener listener : listeners) {
            listener.onHostPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Drops references to the hosted views so they are not held or called after destruction.
        listeners.clear();
    }

    @Override
    public void finish() {
        super.finish();

        // Passing 0 for both animations after finish suppresses the exit transition.
        overridePendingTransition(0, 0);
    }

    private void showGuide(String guideType, Parcelable extra) {
        // guideType must be non-null, since a switch on a null String throws NullPointerException.
        // An unmatched type sets no content view, so only the background animation runs.
        switch (guideType) {
            case "shelf_position_guide":
                showShelfPositionGuide();
                break;
            case "new_user_bonus":
                if (extra != null) {
                    showNewUserBonus((NovelNewUserBonusData) extra);
                }
                break;
            case "complete_new_user_task":
                // No null check here; a null extra passes through the cast and is rejected inside
                // showNewUserTask.
                showNewUserTask((NovelNewUserTaskData) extra);
                break;
            case "coupon_reminder":
                // For this type the "extra" key holds a command string, not a Parcelable.
                Intent intent = getIntent();
                if (intent != null) {
                    showCouponReminder(intent.getStringExtra("extra"));
                }
                break;
        }
    }

    private void showShelfPositionGuide() {
        LayoutInflater inflater = (LayoutInflater) getBaseContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent; setContentView later supplies match-parent layout params.
        FrameLayout layout = (FrameLayout) inflater.inflate(R.layout.novel_shelf_position_guide, null);

        // 关闭按钮
        TextView tv = (TextView) layout.findViewById(R.id.novel_shelf_position_guide_close_btn);
        // Close button dismisses the guide through a listener holding this activity.
        tv.setOnClickListener(new CloseClickListener(this));

        // 引导背景
        ViewGroup posGuideLayout = (ViewGroup) layout.findViewById(R.id.shelf_pos_guide_bg);
        posGuideLayout.setBackground(getResources().getDrawable(R.drawable.novel_shelf_position_guide_bg));

        // 引导title
        TextView guideTitle = (TextView) layout.findViewById(R.id.shelf_pos_guide_title);
        guideTitle.setTextColor(getResources().getColor(R.color.novel_pos_guide_title_color));

        // 引导desc
        TextView guideDesc = (TextView) layout.findViewById(R.id.shelf_pos_guide_desc);
        guideDesc.setTextColor(getResources().getColor(R.color.novel_pos_guide_desc_color));

        // 引导图片
        ImageView guideImage = (ImageView) layout.findViewById(R.id.novel_shelf_position_guide_image);
        guideImage.setImageDrawable(getResources().getDrawable(R.drawable.novel_shelf_position_guide_pic));

        // 关闭按钮
        tv.setTextColor(getResources().getColor(R.color.novel_pos_guide_title_color));

        // 分割线
        View line = layout.findViewById(R.id.novel_shelf_position_space_line);
        line.setBackgroundColor(getResources().getColor(R.color.novel_pos_guide_space_line_color));

        // Replaces any previous content with the inflated guide.
        setContentView(layout);
    }

    private void showNewUserBonus(NovelNewUserBonusData bonusData) {
        if (bonusData == null) {
            return;
        }

        NovelNewUserBonusView bonusView = new NovelNewUserBonusView(this);

        // 背景
        ViewGroup bonusBg = (ViewGroup) bonusView.findViewById(R.id.novel_bonus_bg);
        bonusBg.setBackground(getResources().getDrawable(R.drawable.novel_shelf_position_guide_bg));

        // 内容区-描述
        TextView desc = (TextView) bonusView.findViewById(R.id.novel_new_user_bonus_desc_text);
        desc.setTextColor(getResources().getColor(R.color.novel_bonus_desc_color));

        // 内容区-添加到书架
        TextView bookShelf = (TextView) bonusView.findViewById(R.id.novel_new_user_bonus_add_to_shelf_text);
        bookShelf.setTextColor(getResources().getColor(R.color.novel_bonus_desc_color));

        // 内容区-标题
        TextView title = (TextView) bonusView.findViewById(R.id.novel_new_user_bonus_title);
        title.setTextColor(getResources().getColor(R.color.novel_bonus_title_color));

        // 内容区-领取按钮
        TextView button = (TextView) bonusView.findViewById(R.id.novel_new_user_bonus_reclaim_btn);
        button.setTextColor(getResources().getColor(R.color.novel_color_ffffff));
        button.setBackground(getResources().getDrawable(R.drawable.novel_new_user_bonus_reclaim_btn_bg));

        // 关闭按钮
        ImageView close = (ImageView) bonusView.findViewById(R.id.novel_new_user_bonus_close);
        close.setImageDrawable(getResources().getDrawable(R.drawable.novel_new_user_bonus_close));

        // 内容区-选择按钮
        ImageView check = (ImageView) bonusView.findViewById(R.id.novel_new_user_bonus_add_to_shelf_checkbox);
        check.setImageDrawable(getResources().getDrawable(R.drawable.novel_auto_buy_check_bg));

        // 内容区-描述详情箭头
        ImageView detail = (ImageView) bonusView.findViewById(R.id.novel_new_user_bonus_desc_detail);
        detail.setImageDrawable(getResources().getDrawable(R.drawable.novel_new_user_desc_detail));

        // Registered before setData and setContentView, so the view already receives the onResume
        // that follows onCreate.
        listeners.add(bonusView);
        bonusView.setData(bonusData);

        // The close listener gets both the activity and the bonus view.
        close.setOnClickListener(new BonusCloseClickListener(this, bonusView));

        setContentView(bonusView);

        // Reported after the view is shown, using the page name the bonus view supplies.
        NovelStatistics.reportEvent("show", bonusView.getUBCPage(), "gift");
    }

    private void showNewUserTask(NovelNewUserTaskData taskData) {
        if (taskData == null) {
            return;
        }

        // The task view is built and filled with data but not added to listeners, so it gets no
        // resume or pause callbacks.
        NovelNewUserTaskView taskView = new NovelNewUserTaskView(this);
        taskView.setData(taskData);

        setContentView(taskView);
    }

    private void showCouponReminder(String command) {
        String title = getString(R.string.read_flow_dialog_title);
        String buttonLeft = getString(R.string.read_flow_dialog_cancel);
        String buttonRight = getString(R.string.read_flow_dialog_confirm);

        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder(this);
        // Cancelable, with the custom coupon body as its view; the dismiss listener receives this
        // activity.
        BaseDialog dialog = builder.setTitle(title).setCancelable(true)
                .setView(createCouponReminderView())
                .setOnDismissListener(new CouponDismissListener(this)).create();

        // The cancel listener gets only the activity, while the confirm listener also receives the
        // command string from the intent.
        builder.setNegativeButton(buttonLeft, new CancelClickListener(this)).setPositiveButton(buttonRight, new CouponConfirmClickListener(this, command));
        dialog.show();
        // Logs that the reminder with its confirm button was displayed.
        NovelStatistics.reportCouponReminderEvent("show", "confirm_button");
    }

    private View createCouponReminderView() {
        // Inflates with the application context rather than the activity.
        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
        RelativeLayout contentView = (RelativeLayout) inflater.inflate(R.layout.novel_read_coupon_reminder, null);
        TextView text1 = contentView.findViewById(R.id.text1);
        // Fills the body text from a string resource; the layout supplies the rest.
        text1.setText(getString(R.string.read_flow_dialog_main));
        return contentView;
    }

    /**
     * Lets hosted views follow this activity's resume and pause; implementers must be added to
     * listeners to receive the calls.
     */
    public interface ResumePauseListener {
        void onHostResume();
        void onHostPause();
    }
}
