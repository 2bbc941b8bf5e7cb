/*
 * Builds the extra client context the DCS framework attaches to requests. It holds a header with a
 * fixed namespace and the NeedFilter event name, plus a FeedClientPayload carrying the nid of the
 * feed being read aloud. The nid is filled in only when the music module's EchoScheduler has a
 * TTSAdapter as its top player and a feed model exists; otherwise it is the empty string.
 */
package com.baidu.searchbox.echoshow;

import android.text.TextUtils;

import com.baidu.duer.dcs.framework.DcsFramework;
import com.baidu.duer.dcs.util.message.ClientContext;
import com.baidu.duer.dcs.util.message.Header;
import com.baidu.searchbox.echoshow.dueros.DuerDCSConstant;
import com.baidu.searchbox.echoshow.dueros.model.FeedClientPayload;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.tts.ui.FeedTTSDispatcher;
import com.baidu.searchbox.music.adapter.TTSAdapter;

public class ClientContextProvider implements DcsFramework.ExtraClientContextProvider {
    public final DcsSdkManager owner;
    public ClientContextProvider(DcsSdkManager owner) {
        this.owner = owner;
    }

    @Override
    public ClientContext getExtraClientContext() {

        Header header = new Header("ai.dueros.device_interface.extensions.client_context_for_shoubai",
                DuerDCSConstant.SearchboxClient.Events.NeedFilter.NAME);
        FeedClientPayload payload = new FeedClientPayload();
        // This is the music adapter's EchoScheduler, not the one in this package.
        if (com.baidu.searchbox.music.adapter.EchoScheduler.getInstance().getTopPlayer() instanceof TTSAdapter) {
            FeedBaseModel model = FeedTTSDispatcher.getInstance().getFeedModel();
            if ((model != null)) {
                String feedId = model.id;
                if(!TextUtils.isEmpty(feedId)) {
                    // Same underscore trimming as ClientConfigProvider.getFeedId, but this one
                    // does not require the PLAY state.
                    int index = feedId.indexOf("_");
                    if (index >= 0) {
                        feedId = feedId.substring(index + 1);
                    }
                }
                payload.setFeedNid(feedId);
            } else {
                payload.setFeedNid("");
            }
        } else {
            payload.setFeedNid("");
        }
        return new ClientContext(header, payload);
    }
}
