/*
 * Click listener that opens DiscoveryNovelSecondActivity on the novel search URL from AppConfig,
 * titled with the novel_search string, and then logs a "novel_search" show event.
 */
package com.baidu.searchbox.discovery.novel;

import android.content.Intent;
import android.view.View;

import com.baidu.searchbox.R;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.titan.runtime.Interceptable;

public class NovelSearchClickListener implements View.OnClickListener {
    // Titan hotfix hook; a non-null result from it replaces the method body
    public static Interceptable $ic;
    public final NovelHomeActivity activity;

    public NovelSearchClickListener(NovelHomeActivity novelHomeActivity) {
        this.activity = novelHomeActivity;
    }

    @Override
    public void onClick(View view) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(48478, this, view) == null) {
            Intent intent = new Intent(this.activity, DiscoveryNovelSecondActivity.class);
            intent.putExtra("key_request_url", AppConfig.getNovelSearchUrl());
            intent.putExtra("key_novel_title", this.activity.getString(R.string.novel_search));
            // The key_need_params extra is set to true for every search launch.
            intent.putExtra("key_need_params", true);
            this.activity.startActivity(intent);
            // The statistics event is sent after startActivity returns, and its source is "novel".
            NovelStatistics.reportHomeShow("novel", "novel_search");
        }
    }
}
