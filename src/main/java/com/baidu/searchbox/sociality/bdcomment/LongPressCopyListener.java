/*
 * Copies the content of the long-pressed comment, found at the adapter's copyPosition, to the
 * clipboard. It records a long-press copy statistic and dismisses popups before copying. It shows
 * a confirmation toast only when the list, the comment and its content are non-null.
 */
package com.baidu.searchbox.sociality.bdcomment;

import android.view.View;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.util.ClipboardHelper;

public class LongPressCopyListener implements View.OnClickListener {
    public final CommonCommentAdapter adapter;

    public LongPressCopyListener(CommonCommentAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        this.adapter.sendStat("bubble_copy", "long_press");
        this.adapter.dismissPopups();
        if(this.adapter.dataList != null && this.adapter.dataList.get(this.adapter.copyPosition) != null) {
            if(this.adapter.dataList.get(this.adapter.copyPosition).getContent() != null) {
                ClipboardHelper.getInstance(this.adapter.mContext).setText(this.adapter.dataList.get(this.adapter.copyPosition).getContent());
                ToastBuilder.makeText(AppContextHolder.getApplication(), "已复制到剪贴板").show();
            }
        }
    }
}
