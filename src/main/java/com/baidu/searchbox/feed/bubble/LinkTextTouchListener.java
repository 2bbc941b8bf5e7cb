/*
 * Changes the bubble text's link colour while text outside any link span is touched. A press-down
 * sets one fixed colour, and every other action sets a colour state list.
 */
package com.baidu.searchbox.feed.bubble;

import android.content.res.Resources;
import android.view.MotionEvent;
import android.widget.TextView;

import com.baidu.searchbox.feed.FeedResources;
import com.baidu.searchbox.feed.widget2.TextLinkMovement;
import com.baidu.titan.runtime.Interceptable;

public class LinkTextTouchListener implements TextLinkMovement.OnLinkTouchListener {
    public static Interceptable $ic;
    public final BubbleManager bubbleManager;
    public final Resources resources;

    public LinkTextTouchListener(BubbleManager bubbleManager2, Resources resources2) {
        this.bubbleManager = bubbleManager2;
        this.resources = resources2;
    }

    @Override
    public void onSpanTouched(TextView textView, MotionEvent event) {
        Interceptable interceptable = $ic;
        // Touches on a link span change nothing, so only the interceptor check runs here.
        if (interceptable == null || interceptable.invokeLL(9875, this, textView, event) == null) {
            return;
        }
    }

    @Override
    public void onNoSpanTouched(TextView textView, MotionEvent event) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(9876, this, textView, event) == null) {
            // Only ACTION_DOWN gets the fixed colour. Move, up, cancel and any other action
            // restore the state list, so the colour reverts once the press ends.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                this.bubbleManager.bubbleText.setLinkTextColor(this.resources.getColor(FeedResources.ColorIds.home_tab_bubble_link_text_color));
            } else {
                this.bubbleManager.bubbleText.setLinkTextColor(this.resources.getColorStateList(FeedResources.ColorIds.home_tab_bubble_tips_text_color));
            }
        }
    }
}
