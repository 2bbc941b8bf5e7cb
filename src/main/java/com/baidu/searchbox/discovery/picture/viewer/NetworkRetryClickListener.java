package com.baidu.searchbox.discovery.picture.viewer;

import android.view.View;

import com.baidu.searchbox.common.util.NetworkUtils;
import com.baidu.titan.runtime.Interceptable;

public class NetworkRetryClickListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final AlbumController pictureView;

    public NetworkRetryClickListener(AlbumController pView) {
        this.pictureView = pView;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(5400, this, v) == null) {
            // Retry does nothing while offline. When connected, it hides the error view's parent
            // (8 is View.GONE) if the layer and error view exist, then loads the album again.
            if (NetworkUtils.isNetworkConnected(this.pictureView.activity)) {
                if (!(AlbumController.getAdLayer(this.pictureView) == null || AlbumController.getAdLayer(this.pictureView).getErrorView() == null)) {
                    ((View) AlbumController.getAdLayer(this.pictureView).getErrorView().getParent()).setVisibility(View.GONE);
                }
                this.pictureView.startLoad();
            }
        }
    }
}
