/*
 * Handles the skip button on each image page by calling the callback's onEnter with a null view,
 * unlike the entrance image, which passes itself.
 */
package com.baidu.searchbox.introduction;

import android.view.View;

public class SkipClickListener implements View.OnClickListener {
    public final IntroductionDynamicBuilder builder;

    public SkipClickListener(IntroductionDynamicBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onClick(View view) {
        if(IntroductionDynamicBuilder.getConfig(builder) != null){
            IntroductionDynamicBuilder.getConfig(builder).onEnter(null);
        }
    }
}
