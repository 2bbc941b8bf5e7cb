/*
 * Logs a button click, then opens VideoCaptureActivity for a result, passing the minimum and
 * maximum recording time, the "album" source tag and the host's source type.
 */
package com.baidu.searchbox.ugc.album;

import android.content.Intent;
import android.view.View;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.ugc.util.UgcStatistics;
import com.baidu.searchbox.ugc.videocapture.VideoCaptureActivity;
import com.baidu.searchbox.util.StorageUtils;

/**
 * 跳转到录视频页面
 */
public class VideoChooseClickListener implements View.OnClickListener {

    public final MediaGridAdapter host;

    public VideoChooseClickListener(MediaGridAdapter host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        UgcStatistics.buttonClick(1, "publish_videochoice_btn");
        final long externalAvailableSize = StorageUtils.getExternalAvailableSize();
        // Low external storage only shows a prompt; the capture screen is still opened.
        if (externalAvailableSize < 52428800) {
            ToastBuilder.makeText(AppContextHolder.getAppContext(), MediaGridAdapter.getContext(host).getResources().getString(R.string.ugc_camera_no_storage_prompt)).show();
        }

        // 从相机
        Intent intent = new Intent(MediaGridAdapter.getContext(host), VideoCaptureActivity.class);
        //视频最短时长3s
        intent.putExtra("min_time", 3000);
        //最长时长
        if (MediaGridAdapter.getSourceType(host) == 0) {
            // Source type 0 allows 300000, which is a hundred times the 3000 minimum; any other
            // type, below, allows 15000.
            intent.putExtra("max_time", 300000);
        } else {
            intent.putExtra("max_time", 15 * 1000);
        }
        intent.putExtra("from", "album");
        //资源类型
        intent.putExtra("source_type", MediaGridAdapter.getSourceType(host));
        // The result comes back to the host's context with request code 3.
        MediaGridAdapter.getContext(host).startActivityForResult(intent, 3);
    }

}
