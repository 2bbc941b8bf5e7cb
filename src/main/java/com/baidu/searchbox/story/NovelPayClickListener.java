/*
 * Handles the pay button of a novel dialog. It builds a payment page URL whose "data" parameter
 * carries the encoded gid, book id and source. It then opens NovelPayActivity with that URL,
 * closes the current activity and records a click statistic tagged with the source.
 */
package com.baidu.searchbox.story;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.util.UrlProcessor;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.Interceptable;

public final class NovelPayClickListener implements DialogInterface.OnClickListener {
    // Titan hotfix hook: when set, a patch may take over the methods of this class.
    public static Interceptable $ic;
    public final Activity activity;
    public final String bookId;
    public final String from;
    public final String gid;

    public NovelPayClickListener(Activity activity, String gid, String bookId, String from) {
        this.activity = activity;
        this.gid = gid;
        this.bookId = bookId;
        this.from = from;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLI(48943, this, dialog, which) != null) {
            return;
        }
        Intent laVaIntent = new Intent(this.activity.getApplicationContext(), NovelPayActivity.class);
        String novelPayUrl = Utility.addParam(AppConfig.getNovelPayUrl(), "data", NovelUtility.buildEncodedParams4(this.gid + "", this.bookId, this.from, ""));
        // The primary URL is always built first. When the novel switch is off, it is replaced by
        // the alternate base URL with the same encoded data, so only one of the two reaches the
        // intent.
        if (!NovelUtility.isNovelSwitchOn(this.activity.getApplicationContext())) {
            novelPayUrl = Utility.addParam(AppConfig.getNovelPayAlternateUrl(), "data", NovelUtility.buildEncodedParams4(this.gid + "", this.bookId, this.from, ""));
        }
        laVaIntent.putExtra("bdsb_light_start_url", novelPayUrl);
        laVaIntent.putExtra("bdsb_append_param", true);
        laVaIntent.putExtra("bdsb_wallet_appid", "YOUR_WALLET_APP_ID");
        laVaIntent.addFlags(268435456);
        this.activity.startActivity(laVaIntent);
        // The activity finishes right after launching the pay page. The statistic is logged
        // afterwards, using the activity as its context.
        this.activity.finish();
        StatisticsHelper.onEvent(this.activity, "014607", this.from);
    }
}
