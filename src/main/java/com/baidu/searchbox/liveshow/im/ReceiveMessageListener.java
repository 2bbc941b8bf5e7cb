/*
 * The single listener the repository installs on the live client. It logs each incoming batch in
 * debug builds and hands room messages and typed system messages to the repository, which pushes
 * them to the matching subject.
 */
package com.baidu.searchbox.liveshow.im;

import android.util.Log;

import com.baidu.searchbox.liveshow.model.LiveMessage;

import java.util.List;

public class ReceiveMessageListener extends LiveIMManager.MessageListener {
    public final LiveMessageRepository repository;

    public ReceiveMessageListener(final LiveMessageRepository repository) {
        this.repository = repository;
    }

    @Override
    public void onMessages(long roomId, List<LiveMessage> list) {
        // This block only logs; the list goes to the repository whether or not debug is on. The
        // repository drops batches for unregistered rooms, empty batches and batches with no
        // current observer.
        if (LiveMessageRepository.DEBUG) {
            Log.d("LiveMessageRepository", "LiveMessageRepository-onReceiveMessage: " + list.size());
            if (list != null && list.size() > 0) {
                for (LiveMessage msg : list) {
                    Log.d("LiveMessageRepository", "LiveMessageRepository-onReceiveMessage: " + msg);
                }
            }
        }

        // 面向当前房间的一般消息
        LiveMessageRepository.dispatchRoomMessages(repository, roomId, list);
    }

    /**
     * Typed batches are keyed by their type code, and only the codes the repository registered
     * reach a subscriber.
     */
    @Override
    public void onTypedMessages(int type, List<LiveMessage> list) {
        if (LiveMessageRepository.DEBUG) {
            Log.d("LiveMessageRepository", "LiveMessageRepository-onReceiveSystemMessage: " + list.size());
            if (list != null && list.size() > 0) {
                for (LiveMessage msg : list) {
                    Log.d("LiveMessageRepository", "LiveMessageRepository-onReceiveMessage: " + msg);
                }
            }
        }

        // 系统ID型消息
        LiveMessageRepository.dispatchSystemMessages(repository, type, list);
    }
}
