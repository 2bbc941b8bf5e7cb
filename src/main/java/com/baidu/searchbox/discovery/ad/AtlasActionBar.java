/*
 * Action bar for the atlas page that keeps only the menu button. After the parent constructor
 * runs, it hides the title, download, share, favor and comment views and shows the menu button,
 * skipping any of them that is null.
 */
package com.baidu.searchbox.discovery.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.searchbox.discovery.picture.widget.PictureActionBar;

public class AtlasActionBar extends PictureActionBar {

    public AtlasActionBar(Context context) {
        // Both shorter constructors chain to the three-argument one, so the hiding applies however
        // the bar is built.
        this(context, null);
    }

    public AtlasActionBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AtlasActionBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if(titleView != null){
            titleView.setVisibility(View.GONE);
        }

        if(downloadButton != null){
            downloadButton.setVisibility(View.GONE);
        }
        if( shareButton != null){
            shareButton.setVisibility(View.GONE);
        }

        if(favorButton != null ){
            favorButton.setVisibility(View.GONE);
        }

        if(commentButton != null){
            commentButton.setVisibility(View.GONE);
        }

        if(menuButton != null){
            menuButton.setVisibility(View.VISIBLE);
        }
    }
}
