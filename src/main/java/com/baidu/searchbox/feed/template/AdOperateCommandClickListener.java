/*
 * Click handler for the command button of AdOperateCommandTemplate. It first logs a CLICK with
 * area "button" for the model captured at bind time, then asks the feed context to run cmd with
 * the holder's context.
 */
package com.baidu.searchbox.feed.template;

import android.view.View;

import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.net.ADRequester;

public class AdOperateCommandClickListener implements View.OnClickListener {
    public final AdOperateCommandTemplate template;
    public final FeedBaseModel model;
    public final String cmd;

    public AdOperateCommandClickListener(AdOperateCommandTemplate template, FeedBaseModel model, String cmd) {
        this.template = template;
        this.model = model;
        this.cmd = cmd;
    }

    @Override
    public void onClick(View v) {
        FeedAdTemplateHolder.reportAdAction(ADRequester.ActionType.CLICK.type, "button", model);
        FeedState.getFeedContext().invokeCommand(template.getContext(), cmd);
    }
}
