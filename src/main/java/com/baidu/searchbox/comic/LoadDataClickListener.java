/*
 * Each click starts a new UserRequester for the home activity with a null callback.
 */
package com.baidu.searchbox.comic;

import android.view.View;

import com.baidu.searchbox.comic.network.UserRequester;

public class LoadDataClickListener implements View.OnClickListener {
    public final ComicHomeActivity homeActivity;

    public LoadDataClickListener(ComicHomeActivity comicHomeActivity) {
        this.homeActivity = comicHomeActivity;
    }

    @Override
    public void onClick(View v) {
        new UserRequester(homeActivity).execute(null);
    }
}
