/*
 * Starts a search from a voice entry point and logs it. launchVoiceSearch reads the search_source
 * extra from the intent, falling back to app_mainbox_voice, and launches SearchManager with the
 * source and cuid. It then removes that extra and records event 011709 with the source pair.
 * onClick does no work beyond the patch hook.
 */
package com.baidu.searchbox;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.search.SearchManager;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;
import java.util.List;

public class VoiceSearchClickListener implements View.OnClickListener {
    /** Titan patch hook, checked before each method body runs. */
    public static Interceptable $ic;
    /**
     * Copied from AppContextHolder once, when the class is initialized.
     */
    public static final boolean DEBUG = AppContextHolder.DEBUG;

    @Override
    public void onClick(View view) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(18286, this, view) != null) {
            return;
        }
    }

    public static void launchVoiceSearch(Context context, Intent intent, String source, String[] ignoredPkgs, boolean isAutostartEnabled, boolean isCuidEnabled, String cuid) {
        Interceptable interceptable = $ic;
        if (interceptable != null
                && interceptable.invokeCommon(18285, null, new Object[]{context, intent, source, ignoredPkgs, isAutostartEnabled, isCuidEnabled, cuid}) != null) {
            return;
        }
        // Example: with no extra, search_source becomes "app_mainbox_voice" and the logged values
        // are [source, "app_mainbox_voice"]. A null cuid is passed on as an empty string.
        String search_source = intent.getStringExtra("search_source");
        if (search_source == null) {
            search_source = "app_mainbox_voice";
        }
        // The recognized query goes out with the default search type; the corpus id (last
        // argument) is the vertical type, and isCuidEnabled carries the caller's new-window flag.
        SearchManager.launchSearch(context, source, cuid != null ? cuid : "", search_source, isCuidEnabled, null, null);
        // Once the extra is removed, a later call with the same intent falls back to the default
        // source.
        intent.removeExtra("search_source");
        // The event values are ordered source first, then search_source.
        List<String> values = new ArrayList<>();
        values.add(source);
        values.add(search_source);
        StatisticsHelper.onEvent(context.getApplicationContext(), "011709", values);
    }
}
