package com.baidu.searchbox.sociality.star.activity;

import com.baidu.searchbox.sociality.star.model.StarInfo;
import com.baidu.searchbox.sociality.star.webjs.StarJavaInterface;

/**
 * Hands the star info that the star home page reports to the page's screen.
 */
public class StarInfoCallback implements StarJavaInterface.OnGetStarInfoListener {
    public final StarHomePageActivity activity;

    public StarInfoCallback(StarHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGetStarInfo(StarInfo info) {
        activity.handleStarInfo(info);
    }
}
