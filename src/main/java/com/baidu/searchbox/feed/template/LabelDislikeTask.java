/*
 * Runnable that reports a dislike on a video label. It puts the label view's item on its moreImage
 * and passes that image to the view's dislikeListener. It then reports a "disincline" action with
 * the label model's index, and does nothing if the listener or the image is null.
 */
package com.baidu.searchbox.feed.template;

import com.baidu.searchbox.feed.model.DownloadAdItemData;
import com.baidu.titan.runtime.Interceptable;

public class LabelDislikeTask implements Runnable {
    public static Interceptable $ic;
    public final TabVideoLabelView labelView;
    public final DownloadAdItemData.LabelModel labelModel;

    public LabelDislikeTask(TabVideoLabelView labelView, DownloadAdItemData.LabelModel labelModel) {
        this.labelView = labelView;
        this.labelModel = labelModel;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(14464, this) == null) {
            if (this.labelView.dislikeListener != null && this.labelView.moreImage != null) {
                // Sets the tag before onDislike, so the view handed to the listener already
                // carries the item.
                this.labelView.moreImage.setTag(this.labelView.item);
                this.labelView.dislikeListener.onDislike(this.labelView.moreImage);
                this.labelView.reportVideoAction("disincline", this.labelView.indexOfAction(this.labelModel));
            }
        }
    }
}
