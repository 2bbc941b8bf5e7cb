/*
 * Opens the write-comment screen for the same book when tapped, forwarding the gid extra from the
 * comment activity's intent.
 */
package com.baidu.searchbox.discovery.novel;

import android.content.Intent;
import android.view.View;

import com.baidu.titan.runtime.Interceptable;

/*
click write comment
 */
public class WriteCommentClickListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final DiscoveryNovelCommentActivity activity;

    public WriteCommentClickListener(final DiscoveryNovelCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(48812, this, v) == null) {
            Intent intent = new Intent(activity, DiscoveryNovelWriteCommentActivity.class);
            // A missing gid is forwarded as -1.
            intent.putExtra("gid", activity.getIntent().getLongExtra("gid", -1L));
            // Request code 0 is the value the comment activity receives back in onActivityResult.
            activity.startActivityForResult(intent, 0);
        }
    }
}
