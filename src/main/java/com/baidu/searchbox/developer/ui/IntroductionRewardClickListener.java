/*
 * Shows IntroductionMaskActivity with an image template (id 3) whose picture comes from a bundled
 * drawable and whose command opens LightBrowserActivity through an intent URI. The template
 * serialises itself with toJson into the "introduction_data" extra, the same key the other
 * introduction listeners use.
 */
package com.baidu.searchbox.developer.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.baidu.searchbox.R;
import com.baidu.searchbox.introduction.model.ImageTemplate;
import com.baidu.searchbox.introduction.ui.IntroductionMaskActivity;
import com.baidu.searchbox.util.ResourceUtils3;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.Interceptable;

public class IntroductionRewardClickListener implements View.OnClickListener {
    // set by the Titan hotfix runtime; a patch may take over the calls below
    public static Interceptable $ic;
    public final DebugPanelView owner;

    public IntroductionRewardClickListener(DebugPanelView owner2) {
        this.owner = owner2;
    }

    @Override
    public void onClick(View view) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(46689, this, view) != null) {
            return;
        }
        // The drawable resource is turned into a Uri so that its string form fits the template's
        // imageUrl field.
        Uri uri = ResourceUtils3.getUri(R.drawable.img_stub);
        ImageTemplate imgTmp = new ImageTemplate();
        imgTmp.templateId = 3;
        // The command is a JSON document held in a plain string field, so its inner quotes are
        // escaped.
        imgTmp.cmd = "{\"mode\":\"0\",\"intent\":\"intent:#Intent;component=com.baidu.searchbox/.lightbrowser.LightBrowserActivity;S.bdsb_light_start_url=http%3A%2F%2Fmap.example%2Fmobile%2Fwebapp%2Findex%2Findex%2F%3Fthird_party%3Dsearchapp;B.bdsb_append_param=true;end\",\"min_v\":\"24576000\"}";
        imgTmp.imageUrl = uri.toString();
        Intent intent = new Intent(view.getContext(), IntroductionMaskActivity.class);
        intent.putExtra("introduction_data", imgTmp.toJson());
        // The clicked view's context both creates the intent and launches it.
        Utility.startActivitySafely(view.getContext(), intent);
    }
}
