package com.baidu.searchbox.personalcenter;

/**
 * Delayed refresh task for updating the message state.
 */
public class DelayedRefreshRunnable implements Runnable {

    public final PersonCenterHeaderView headerView;

    /**
     * Sole constructor.
     */
    public DelayedRefreshRunnable(PersonCenterHeaderView view) {
        this.headerView = view;
    }

    @Override
    public void run() {
        // Removes any other pending posts of this same task first, so several queued requests
        // collapse into one update.
        PersonCenterHeaderView.getHandler(headerView).removeCallbacks(this);
        headerView.updateMessageState();
    }

}
