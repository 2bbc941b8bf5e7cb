package com.baidu.searchbox.sociality.star.activity;

/**
 * Joins the star's group once the user has signed in; posted to the UI thread after the login.
 */
public class InvokeStarGroupTask implements Runnable {
    public final StarHomePageActivity activity;

    public InvokeStarGroupTask(StarHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.invokeStarGroup();
    }
}
