/*
 * Counts clicks on the prompt-update layout and reacts to each count. The first click sends a
 * PromptUpdateTask for the layout's gid and raises the number shown; later clicks only show
 * escalating toasts and face images. The count is kept in the layout's showCount, so it persists
 * across clicks.
 */
package com.baidu.searchbox.discovery.novel.view.lastpage;

import android.view.View;

import com.baidu.searchbox.R;
import com.baidu.searchbox.story.task.PromptUpdateTask;
import com.baidu.searchbox.net.request.ResponseCallback2.ResponseCallbackAdapter;

public class PromptClickListener implements View.OnClickListener {
    public final PromptUpdateView layout;
    public PromptClickListener(PromptUpdateView layout) {
        this.layout = layout;
    }
    @Override
    public void onClick(View v) {
        long gid = layout.getGidLong();
        // A gid of 0, which comes from an empty or non-numeric mGid, makes every click do nothing,
        // and showCount is not incremented.
        if (0L != gid) {
            layout.showCount++;
            if (layout.showCount == 1) {

                // The animation and the first toast need both of these to be set. The request and
                // the number update below run even when either one is null.
                if (layout.addOneImage != null
                        && layout.animation != null) {
                    layout.addOneImage.startAnimation(layout.animation);
                    layout.showToast(R.string.novel_prompt_normal_num);

                }
                        // 发起请求
                        PromptUpdateTask task = new PromptUpdateTask(gid);
                        task.setCallback(new ResponseCallbackAdapter<>());
                        task.execute();

                        // 更新显示的数字
                        if (layout.updateNumView != null) {
                            try {
                                // A displayed "7" becomes "8"; text that is not an integer stays
                                // as it is.
                                int number = Integer.parseInt(
                                        layout.updateNumView.getText().toString());
                                layout.updateNumView.setText(String.valueOf(number + 1));
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
            }
                    // 第2、3次点击
            else if (layout.showCount == 2 || layout.showCount == 3) {
                layout.showToast(R.string.novel_prompt_over_num);
                layout.faceImage.setImageResource(R.drawable.novel_follow_face_tip2);

            }
            // 其余次数的点击
            else {
                layout.showToast(R.string.novel_prompt_serious_over_num);
                layout.faceImage.setImageResource(R.drawable.novel_follow_face_tip3);
            }
        }
    }
}
