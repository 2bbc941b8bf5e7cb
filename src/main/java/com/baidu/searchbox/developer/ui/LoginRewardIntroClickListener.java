/*
 * On click, opens IntroductionMaskActivity with a dialog template (id 1) that has a fixed title,
 * message and button text. The button command opens LightBrowserActivity through an intent URI.
 * DialogTemplate.toJson produces the "introduction_data" string, the same extra the other two
 * introduction listeners fill.
 */
package com.baidu.searchbox.developer.ui;

import android.content.Intent;
import android.view.View;

import com.baidu.searchbox.introduction.model.DialogTemplate;
import com.baidu.searchbox.introduction.ui.IntroductionMaskActivity;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.Interceptable;

public class LoginRewardIntroClickListener implements View.OnClickListener {
    // set by the Titan hotfix runtime; a patch may take over the calls below
    public static Interceptable $ic;
    public final DebugPanelView owner;

    public LoginRewardIntroClickListener(DebugPanelView owner2) {
        this.owner = owner2;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(46693, this, v) != null) {
            return;
        }
        Intent intent = new Intent(v.getContext(), IntroductionMaskActivity.class);
        DialogTemplate dialogTemplate = new DialogTemplate();
        dialogTemplate.templateId = 1;
        dialogTemplate.title = "信息提示";
        dialogTemplate.message = "登录后才能找到奖品哦";
        dialogTemplate.actionText = "立即登录";
        // The command is a JSON document stored in a string field, so its inner quotes are
        // escaped.
        dialogTemplate.actionCmd = "{\"mode\":\"0\",\"intent\":\"intent:#Intent;component=com.baidu.searchbox/.lightbrowser.LightBrowserActivity;S.bdsb_light_start_url=http%3A%2F%2Fnews.example%2Fnews;B.bdsb_append_param=true;end\",\"min_v\":\"24576000\"}";
        intent.putExtra("introduction_data", dialogTemplate.toJson());
        // The view's context is used instead of the owner's for both the intent and the launch.
        Utility.startActivitySafely(v.getContext(), intent);
    }
}
