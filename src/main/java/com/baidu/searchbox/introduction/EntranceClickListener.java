/*
 * Forwards a click on the entrance image to the builder's callback's onEnter, passing the clicked
 * view.
 */
package com.baidu.searchbox.introduction;

import android.view.View;

public class EntranceClickListener implements View.OnClickListener {
    public final IntroductionDynamicBuilder builder;

    public EntranceClickListener(IntroductionDynamicBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onClick(View view) {
        // The callback is null when params had no first element.
        if(IntroductionDynamicBuilder.getConfig(builder) != null){
            IntroductionDynamicBuilder.getConfig(builder).onEnter(view);
        }
    }
}
