/*
 * Shows a task-completion card inside an activity, fills it from a NovelNewUserTaskData and styles
 * it for the reader's day or night theme. setData has to run before the buttons are used: it
 * stores the data, sets the texts, reports a show event and applies the theme. The left button
 * runs the data's JSON command and closes the activity, and the right button only closes it. The
 * action URL "read" or "tts" picks the task name attached to each statistics event, and any other
 * value reports nothing.
 */
package com.baidu.searchbox.discovery.novel.guide;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.android.common.loader.NetImageView;
import com.baidu.android.readersdk.ReaderManager;
import com.baidu.searchbox.R;
import com.baidu.searchbox.discovery.novel.NovelStatistics;
import com.baidu.searchbox.util.Utility;

import org.json.JSONObject;

public class NovelNewUserTaskView extends FrameLayout implements View.OnClickListener {

    public View container;
    public ImageView logoView;
    public TextView titleView;
    public TextView bonusView;
    public NetImageView imageView;
    public TextView nextView;
    public TextView leftButton;
    public TextView rightButton;
    public View dividerHorizontal;
    public View dividerVertical;
    /**
     * Set by setData and null until then; while it is null, the left button does nothing.
     */
    public NovelNewUserTaskData taskData;

    public NovelNewUserTaskView(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, the layout is inflated into this view and the returned root is
        // this FrameLayout itself, so every child lookup below searches the inflated tree.
        FrameLayout view = (FrameLayout) inflater.inflate(R.layout.novel_new_user_task_complete, this, true);
        container = view.findViewById(R.id.container);
        logoView = (ImageView) view.findViewById(R.id.novel_new_user_logo);
        titleView = (TextView) view.findViewById(R.id.new_user_task_title);
        bonusView = (TextView) view.findViewById(R.id.new_user_task_bonus);
        imageView = (NetImageView) view.findViewById(R.id.new_user_task_image);
        nextView = (TextView) view.findViewById(R.id.new_user_task_next);
        leftButton = (TextView) view.findViewById(R.id.left_btn);
        rightButton = (TextView) view.findViewById(R.id.right_btn);
        dividerHorizontal = view.findViewById(R.id.divider_horizontal);
        dividerVertical = view.findViewById(R.id.divider_vertical);
        // Both buttons share onClick, which tells them apart by reference.
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        if (v == leftButton) {
            if (taskData != null) {
                // A command that is null or not valid JSON is only logged, and the statistics and
                // finish after it still run.
                try {
                    JSONObject json = new JSONObject(taskData.getCommand());
                    Utility.invokeCommand(getContext(), json);
                } catch (Exception e) {
                    Log.e("NovelNewUserTaskView", e.getMessage());
                }
                // For example, an action URL of "read" reports click/read_task/check_task_list,
                // and "tts" reports the same event under tts_task.
                if (TextUtils.equals(taskData.getActionUrl(), "read")) {
                    NovelStatistics.reportEvent("click", "read_task", "check_task_list");
                } else if (TextUtils.equals(taskData.getActionUrl(), "tts")) {
                    NovelStatistics.reportEvent("click", "tts_task", "check_task_list");
                }
                ((Activity) getContext()).finish();
            }
        } else if (v == rightButton) {
            if (TextUtils.equals(taskData.getActionUrl(), "read")) {
                NovelStatistics.reportEvent("click", "read_task", "close");
            } else if (TextUtils.equals(taskData.getActionUrl(), "tts")) {
                NovelStatistics.reportEvent("click", "tts_task", "close");
            }
            ((Activity) getContext()).finish();
        }
    }

    public void setData(NovelNewUserTaskData data) {
        taskData = data;
        titleView.setText(data.getTitle());
        bonusView.setText(data.getDescription());
        // applyTheme replaces this image with the URL for the current theme, unless reading the
        // theme throws first.
        imageView.setImageUrl(data.getButtonText());
        nextView.setText(data.getRuleText());
        leftButton.setText(data.getStatusText());
        rightButton.setText(data.getImageUrl());
        if (TextUtils.equals(data.getActionUrl(), "read")) {
            // The show event is reported every time setData runs, so calling it again reports
            // again.
            NovelStatistics.reportEvent("show", "read_task", "");
        } else if (TextUtils.equals(data.getActionUrl(), "tts")) {
            NovelStatistics.reportEvent("show", "tts_task", "");
        }
        // Runs last, so its colors and image override the values set above.
        applyTheme(data);
    }

    /**
     * Asks the reader SDK for its current theme name. "defaultDark", in any letter case, selects
     * the night style and the rewardText image. Any other name, or null, selects the day style and
     * the buttonText image.
     */
    private void applyTheme(NovelNewUserTaskData data) {
        try {
            // A non-String return value raises a ClassCastException, which the catch below
            // absorbs, leaving the view as setData left it.
            String theme = (String) ReaderManager.getInstance(getContext()).invoke("getReaderTheme");
            if (theme != null && theme.equalsIgnoreCase("defaultDark")) {
                setDayOrNight(1);
                imageView.setImageUrl(data.getRewardText());
            } else {
                setDayOrNight(0);
                imageView.setImageUrl(data.getButtonText());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // type 0 is the day theme, 1 the night theme
    private void setDayOrNight(int type) {
        // Both branches set the same views, so switching themes repeatedly leaves nothing from the
        // previous theme; any other type changes nothing.
        switch (type) {
            case 0:
                logoView.setImageDrawable(getResources().getDrawable(R.drawable.novel_new_user));
                titleView.setTextColor(getResources().getColor(R.color.novel_color_000000));
                bonusView.setTextColor(getResources().getColor(R.color.novel_color_ee6420));
                nextView.setTextColor(getResources().getColor(R.color.novel_color_999999));
                leftButton.setTextColor(getResources().getColor(R.color.novel_color_000000));
                rightButton.setTextColor(getResources().getColor(R.color.novel_color_000000));
                dividerHorizontal.setBackgroundColor(getResources().getColor(R.color.novel_color_e0e0e0));
                dividerVertical.setBackgroundColor(getResources().getColor(R.color.novel_color_e0e0e0));
                container.setBackground(getResources().getDrawable(R.drawable.novel_shelf_position_guide_bg));
                break;
            case 1:
                logoView.setImageDrawable(getResources().getDrawable(R.drawable.novel_new_user_night));
                titleView.setTextColor(getResources().getColor(R.color.novel_color_666666));
                bonusView.setTextColor(getResources().getColor(R.color.novel_color_ad5023));
                nextView.setTextColor(getResources().getColor(R.color.novel_color_4d4d4d));
                leftButton.setTextColor(getResources().getColor(R.color.novel_color_666666));
                rightButton.setTextColor(getResources().getColor(R.color.novel_color_666666));
                dividerHorizontal.setBackgroundColor(getResources().getColor(R.color.novel_color_303030));
                dividerVertical.setBackgroundColor(getResources().getColor(R.color.novel_color_303030));
                container.setBackground(getResources().getDrawable(R.drawable.novel_shelf_position_guide_bg_night));
                break;
            default:
                break;
        }
    }
}
