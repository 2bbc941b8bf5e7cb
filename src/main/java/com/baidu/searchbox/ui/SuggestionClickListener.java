/*
 * Runs a search for a tapped suggestion keyword. It dismisses the voice popup, sets the keyword as
 * the typed query, clears voice suggestions and stored queries, and starts the search. When the
 * state info has a non-empty source, it also logs a statistics event. Each instance is tied to one
 * row through its position and keyword.
 */
package com.baidu.searchbox.ui;

import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;
import java.util.List;

public class SuggestionClickListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final SuggestionAdapter panel;
    public final int position;
    public final String keyword;

    public SuggestionClickListener(SuggestionAdapter panel, int position, String keyword) {
        this.panel = panel;
        this.position = position;
        this.keyword = keyword;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // Hotfix hook: a patch that handles the call replaces this body.
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(7207, this, v) != null) {
            return;
        }
        FloatSearchBoxLayout.peekVoicePopup(this.panel.owner.layout).dismiss();
        List<String> extraInfo = null;
        // The event data is gathered before the state is changed below, in the order source,
        // position as a string, keyword; e.g. [src, "3", "weather"].
        if (!TextUtils.isEmpty(FloatSearchBoxLayout.peekStateInfo(this.panel.owner.layout).getSource())) {
            extraInfo = new ArrayList<>();
            extraInfo.add(FloatSearchBoxLayout.peekStateInfo(this.panel.owner.layout).getSource());
            extraInfo.add(Integer.toString(this.position));
            extraInfo.add(this.keyword);
        }
        // The keyword has to be in place as the typed query before startSearch runs.
        FloatSearchBoxLayout.peekStateInfo(this.panel.owner.layout).setTypedQuery(this.keyword);
        this.panel.owner.layout.updateVoiceSuggestions((String[]) null);
        FloatSearchBoxLayout.peekStateInfo(this.panel.owner.layout).setQueries(null, null);
        this.panel.owner.layout.startSearch();
        if (extraInfo != null) {
            StatisticsHelper.onEvent(this.panel.owner.layout.getContext(), "010337", extraInfo);
        }
    }
}
