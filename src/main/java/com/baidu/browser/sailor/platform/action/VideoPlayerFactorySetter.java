/*
 * Visitor that installs one VideoPlayerFactory, chosen at construction, on the web view of each
 * history entry passed to visit.
 */
package com.baidu.browser.sailor.platform.action;

import com.baidu.titan.runtime.Interceptable;
import com.baidu.webkit.sdk.VideoPlayerFactory;

public class VideoPlayerFactorySetter implements MultiWebViewControl.EntryVisitor {
    public static Interceptable $ic;

    public final MultiWebViewControl host;
    public final VideoPlayerFactory factory;

    public VideoPlayerFactorySetter(MultiWebViewControl host, VideoPlayerFactory factory) {
        this.host = host;
        this.factory = factory;
    }

    @Override
    public void visit(MultiWebViewControl.HistoryEntry s) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(13374, this, s) == null) {
            // This visitor passes the same factory reference to every entry it is applied to.
            s.webView.setVideoPlayerFactory(factory);
        }
    }
}
