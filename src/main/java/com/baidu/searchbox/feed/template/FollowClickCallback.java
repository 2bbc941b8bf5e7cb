package com.baidu.searchbox.feed.template;

import com.baidu.titan.runtime.Interceptable;

/**
 * Forwards a follow-button click on one star card to the adapter's attention statistics, using the
 * position captured when the card was bound.
 */
public class FollowClickCallback implements FeedFollowButtonView.FollowButtonClickListener {
    public static Interceptable $ic;
    public final StarHscrollAdapter adapter;
    public final int position;

    public FollowClickCallback(StarHscrollAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override // com.baidu.searchbox.feed.template.FeedFollowButtonView.FollowButtonClickListener
    public void onFollowButtonClick(Object data) {
        Interceptable interceptable = $ic;
        // The clicked data object is not used; the bound position alone selects which item's ext
        // value the statistics report.
        if (interceptable == null || interceptable.invokeL(14440, this, data) == null) {
            StarHscrollAdapter.logAttentionClick(this.adapter, this.position);
        }
    }
}
