package com.baidu.searchbox.discovery.novel.view.lastpage;

import android.view.View;

import com.baidu.searchbox.R;
import com.baidu.searchbox.story.task.PromptUpdateTask;
import com.baidu.searchbox.net.request.ResponseCallback2.ResponseCallbackAdapter;

/**
 * Handles taps on the prompt button. Each tap advances the tap count, and what happens depends on
 * which tap this is.
 */
public class PromptClickListener implements View.OnClickListener {
    public final PromptUpdateLayout layout;
    public PromptClickListener(PromptUpdateLayout layout) {
        this.layout = layout;
    }
    @Override
    public void onClick(View v) {
        long gid = layout.getGidLong();
        // A gid of 0 counts as no book, so the tap does nothing and the count does not advance.
        if (0L != gid) {
            PromptUpdateLayout.nextShowCount(layout);
            // Only the first tap sends the update request and raises the displayed number. Later
            // taps only change the message and the face image.
            if (PromptUpdateLayout.getShowCount(layout) == 1) {

                if (PromptUpdateLayout.getAddOneImage(layout) != null
                        && PromptUpdateLayout.getAnimation(layout) != null) {
                    PromptUpdateLayout.getAddOneImage(layout).startAnimation(PromptUpdateLayout.getAnimation(layout));
                    PromptUpdateLayout.setShowCount(layout, R.string.novel_prompt_normal_num);

                }
                        // 发起请求
                        PromptUpdateTask task = new PromptUpdateTask(gid);
                        task.setCallback(new ResponseCallbackAdapter<>());
                        task.execute();

                        // 更新显示的数字
                        if (PromptUpdateLayout.getUpdateNumView(layout) != null) {
                            try {
                                // If the number view holds non-numeric text, the number stays as
                                // it is and the error is only logged.
                                int number = Integer.parseInt(
                                        PromptUpdateLayout.getUpdateNumView(layout).getText().toString());
                                PromptUpdateLayout.getUpdateNumView(layout).setText(String.valueOf(number + 1));
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
            }
                    // 第2、3次点击
            else if (PromptUpdateLayout.getShowCount(layout) == 2 || PromptUpdateLayout.getShowCount(layout) == 3) {
                PromptUpdateLayout.setShowCount(layout, R.string.novel_prompt_over_num);
                PromptUpdateLayout.getFaceImage(layout).setImageResource(R.drawable.novel_follow_face_tip2);

            }
            // 其余次数的点击
            else {
                PromptUpdateLayout.setShowCount(layout, R.string.novel_prompt_serious_over_num);
                PromptUpdateLayout.getFaceImage(layout).setImageResource(R.drawable.novel_follow_face_tip3);
            }
        }
    }
}
