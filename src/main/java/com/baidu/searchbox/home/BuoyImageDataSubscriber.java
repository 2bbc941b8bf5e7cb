/*
 * Once a data source delivers a result, reveals the buoy and binds its image through a new Fresco
 * controller whose BuoyControllerListener handles the outcome of the image load. A failure of the
 * data source itself does nothing beyond the $ic hook call.
 */
package com.baidu.searchbox.home;

import android.net.Uri;

import android.view.View;
import com.baidu.titan.runtime.Interceptable;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;

public class BuoyImageDataSubscriber extends BaseDataSubscriber {
    public static Interceptable $ic;
    public final HomeBuoyView holder;

    public BuoyImageDataSubscriber(HomeBuoyView holder) {
        this.holder = holder;
    }

    @Override // com.facebook.datasource.BaseDataSubscriber
    protected void onNewResultImpl(DataSource dataSource) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(18792, this, dataSource) == null) {
            // mRootView is used without a null check here, so the holder must already have its
            // root view when a result arrives.
            this.holder.mRootView.setVisibility(View.VISIBLE);
            this.holder.contentImageView.setVisibility(View.VISIBLE);
            BuoyControllerListener controllerListener = new BuoyControllerListener(this);
            PipelineDraweeControllerBuilder draweeController = Fresco.newDraweeControllerBuilder()
                    .setUri(Uri.parse(this.holder.buoyData.getImageUrl())).setControllerListener(controllerListener);
            // Animation autoplay is turned on only when the buoy data marks the image as a GIF
            // with the exact string "1".
            if ("1".equals(this.holder.buoyData.getIsGif())) {
                draweeController.setAutoPlayAnimations(true);
            }
            // The built controller loads the image URL and reports success or failure to the
            // listener created above.
            this.holder.contentImageView.setController(draweeController.build());
        }
    }

    @Override // com.facebook.datasource.BaseDataSubscriber
    protected void onFailureImpl(DataSource dataSource) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(18791, this, dataSource) != null) {
        }
    }
}
