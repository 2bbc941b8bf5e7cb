/*
 * Connects to the IM client and fans incoming message lists out through rx PublishSubjects, keyed
 * by room id or by system message type. connectRoom must run first: it builds both maps, registers
 * two room keys and six type keys, and creates the client once. fetchAfter and the load methods
 * return these subjects as observables. The push methods feed them, and stop completes them and
 * drops the client. Fetches and sends wrap OnSubscribe classes that call back into the repository
 * through its static helpers.
 */
package com.baidu.searchbox.liveshow.im;

import android.util.LongSparseArray;
import android.util.SparseArray;

import com.baidu.android.app.account.BoxAccountManager;
import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.liveshow.model.LiveEvent;
import com.baidu.searchbox.liveshow.model.LiveMessage;
import com.baidu.searchbox.liveshow.model.LiveMessageApi;
import com.baidu.searchbox.liveshow.model.StatusResult;

import java.util.List;

import rx.Observable;

/**
 * 直播聊天消息仓库
 */
public class LiveMessageRepository implements LiveMessageApi {

    /**
     * Also read by the listener classes to decide whether to log each batch.
     */
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;

    /**
     * Built by the first connectRoom while it is null, and set to null again by stop.
     */
    public LiveIMManager liveClient;

    /**
     * 房间消息主题
     */
    public LongSparseArray<rx.subjects.PublishSubject<List<LiveMessage>>> roomSubjects;
    /**
     * 类型主题
     */
    public SparseArray<rx.subjects.PublishSubject<List<LiveMessage>>> typeSubjects;

    /**
     * These static helpers let other classes in this package reach the private push and login
     * methods and the client, each by delegating to the given repository.
     */
    public static void dispatchSystemMessages(LiveMessageRepository repository, int type, List<LiveMessage> list) {
        repository.pushSystemMessages(type, list);
    }

    public static void dispatchRoomMessages(LiveMessageRepository repository, long roomId, List<LiveMessage> list) {
        repository.pushRoomMessages(roomId, list);
    }

    public static boolean isUserLoggedIn(LiveMessageRepository repository) {
        return repository.isLogin();
    }

    public static LiveIMManager getLiveClient(LiveMessageRepository repository) {
        return repository.liveClient;
    }

    /**
     * Old subjects are completed before the maps are rebuilt, so existing observers get
     * onCompleted on every reconnect. If realUk equals ubcFrom, the second put replaces the first
     * and the room map holds a single entry.
     */
    @Override
    public void connectRoom(final int imType, final long ubcFrom, final String appId, final long realUk,
                              final String realGuid) {
        releaseSubjects();
        roomSubjects = new LongSparseArray<>();
        typeSubjects = new SparseArray<>();

        // add default room type receiver
        roomSubjects.put(realUk, rx.subjects.PublishSubject.create());
        roomSubjects.put(ubcFrom, rx.subjects.PublishSubject.create());

        // system message types
        typeSubjects.put(101, rx.subjects.PublishSubject.create()); // room state
        typeSubjects.put(102, rx.subjects.PublishSubject.create()); // close
        typeSubjects.put(103, rx.subjects.PublishSubject.create());
        typeSubjects.put(104, rx.subjects.PublishSubject.create()); // RTMP change
        typeSubjects.put(105, rx.subjects.PublishSubject.create()); // stick
        typeSubjects.put(106, rx.subjects.PublishSubject.create()); // delete
        // The client is built only while none exists. A second connectRoom therefore keeps the old
        // connection, and the new arguments only set the map keys. imType is scaled by 1000 before
        // connecting: for example, 2 becomes 2000.
        if (liveClient == null) {
            liveClient = new LiveIMManager();
            liveClient.connect(imType * 1000, ubcFrom, appId, realUk, realGuid);
            liveClient.setMessageListener(new ReceiveMessageListener(this));
            liveClient.releaseChat();
        }
    }

    /**
     * After this, both maps are null and the client is gone. Every fetch, load and send needs
     * connectRoom again.
     */
    @Override
    public void stop() {
        // Subjects are completed first, so observers end before the client's listener is removed.
        releaseSubjects();

        if (liveClient != null) {
            liveClient.setMessageListener((LiveIMManager.MessageListener) null);
            liveClient = null;
        }
    }

    /**
     * Calls onCompleted on every entry, then drops the map. A map that exists but is empty is left as it is
     * and is not set to null.
     */
    private void releaseSubjects() {
        if (roomSubjects != null && roomSubjects.size() > 0) {
            for (int i = 0; i < roomSubjects.size(); i++) {
                long key = roomSubjects.keyAt(i);
                rx.subjects.PublishSubject<List<LiveMessage>> subject = roomSubjects.get(key);
                // A completed PublishSubject emits nothing more, so subscribers to fetchAfter and
                // the load methods see their streams end here.
                subject.onCompleted();
            }
            roomSubjects.clear();
            roomSubjects = null;
        }
        if (typeSubjects != null && typeSubjects.size() > 0) {
            for (int i = 0; i < typeSubjects.size(); i++) {
                int key = typeSubjects.keyAt(i);
                rx.subjects.PublishSubject<List<LiveMessage>> subject = typeSubjects.get(key);
                subject.onCompleted();
            }
            typeSubjects.clear();
            typeSubjects = null;
        }
    }

    @Override
    public Observable<List<LiveMessage>> fetchBefore(long fetchId) {
        // subscribeOn moves the subscription work to the IO scheduler. serialize keeps onNext
        // calls from overlapping when listener callbacks arrive on different threads.
        return Observable.create(new FetchFirstMessagesOnSubscribe(this, fetchId))
                .subscribeOn(rx.schedulers.Schedulers.io()).serialize();
    }

    @Override
    public Observable<List<LiveMessage>> fetchMessages(boolean forward, long roomId, long toId, long fromId) {
        // No scheduler is applied here, so the subscription work runs on the thread that
        // subscribes, unlike fetchBefore and sendMessage.
        return Observable.create(new FetchMessagesOnSubscribe(this, forward, fromId, toId, roomId));
    }

    /**
     * Only rooms registered by connectRoom (realUk or ubcFrom) have an entry; any other id
     * throws.
     */
    @Override
    public Observable<List<LiveMessage>> fetchAfter(long roomId) {
        rx.subjects.PublishSubject<List<LiveMessage>> subject = roomSubjects.get(roomId);
        if (subject == null) {
            throw new IllegalStateException("receiveMessage too early, must call start first");
        }
        return subject.asObservable();
    }

    @Override
    public Observable<List<LiveMessage>> loadLatest() {
        // Returns the stream of type 102 lists. Before connectRoom or after stop, typeSubjects is
        // null and this lookup throws a NullPointerException rather than the IllegalStateException
        // below.
        rx.subjects.PublishSubject<List<LiveMessage>> subject = typeSubjects.get(102);
        if (subject == null) {
            throw new IllegalStateException("receiveCloseMessage too early, must call start first");
        }
        return subject.asObservable();
    }

    @Override
    public Observable<List<LiveMessage>> loadHot() {
        rx.subjects.PublishSubject<List<LiveMessage>> subject = typeSubjects.get(101);
        if (subject == null) {
            throw new IllegalStateException("receiveRoomStateMessage too early, must call start first");
        }
        return subject.asObservable();
    }

    @Override
    public Observable<List<LiveMessage>> loadFollowed() {
        rx.subjects.PublishSubject<List<LiveMessage>> subject = typeSubjects.get(104);
        if (subject == null) {
            throw new IllegalStateException("receiveRTMPChangeMessage too early, must call start first");
        }
        return subject.asObservable();
    }

    @Override
    public Observable<List<LiveMessage>> loadFeatured() {
        rx.subjects.PublishSubject<List<LiveMessage>> subject = typeSubjects.get(105);
        if (subject == null) {
            throw new IllegalStateException("receiveStickMessage too early, must call start first");
        }
        return subject.asObservable();
    }

    @Override
    public Observable<List<LiveMessage>> loadRecommended() {
        rx.subjects.PublishSubject<List<LiveMessage>> subject = typeSubjects.get(106);
        if (subject == null) {
            throw new IllegalStateException("receiveDeleteMessage too early, must call start first");
        }
        return subject.asObservable();
    }

    @Override
    public Observable<StatusResult> sendMessage(long roomId, LiveEvent request) {
        return Observable.create(new SendMessageOnSubscribe(this, roomId, request))
                .subscribeOn(rx.schedulers.Schedulers.io()).serialize();
    }

    private void pushRoomMessages(long roomId, List<LiveMessage> list) {
        // A batch is dropped when the room has no subject, nobody is subscribed, or the list is
        // null or empty. Because PublishSubject does not buffer, lists that arrive before a
        // subscription are lost. For example, a roomId other than realUk or ubcFrom is always
        // ignored.
        rx.subjects.Subject subject = roomSubjects.get(roomId);
        if (subject != null && subject.hasObservers() && list != null && list.size() > 0) {
            subject.onNext(list);
        }
    }

    private void pushSystemMessages(int imType, List<LiveMessage> list) {
        rx.subjects.Subject subject = typeSubjects.get(imType);
        if (subject != null && subject.hasObservers() && list != null && list.size() > 0) {
            subject.onNext(list);
        }
    }

    private boolean isLogin() {
        BoxAccountManager manager = BoxAccountManagerFactory.getBoxAccountManager(AppContextHolder.getAppContext());
        // When no account manager is available, the user is reported as logged out.
        return manager != null ? manager.isLogin() : false;
    }

}
