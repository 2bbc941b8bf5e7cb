/*
 * Implements the live-show API by turning each call into a deferred RxJava Observable that runs on
 * the io scheduler once subscribed, except exiting and liking a room, which start background work
 * at once. Each request is handed to a dedicated subscribe or runnable object built with this
 * repository instance and the call's arguments. Two package-private helpers carry the shared work.
 * postStarRequest posts a JSON payload as a form field and parses the reply into an ApiResponse.
 * parseRoomJson converts a room-detail reply into a LiveRoom and hands nested user, host, video
 * and replay objects to private parsers. The class keeps no mutable state, so its calls need no
 * particular order.
 */
package com.baidu.searchbox.liveshow.im;

import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.common.executor.TaskExecutor;
import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.searchbox.http.HttpManager;
import com.baidu.searchbox.liveshow.model.ApiResult;
import com.baidu.searchbox.liveshow.model.LiveApi;
import com.baidu.searchbox.liveshow.model.LiveRoom;
import com.baidu.searchbox.liveshow.model.LiveRoom.Section;
import com.baidu.searchbox.liveshow.model.LiveRoom.Tag;
import com.baidu.searchbox.liveshow.model.UserInfo;
import com.baidu.searchbox.net.ApiResponse;
import com.baidu.searchbox.net.SearchBoxCookieManager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

/**
 * Returned Observables do their work and emit on the io scheduler unless the caller adds its own
 * observeOn.
 */
public class LiveStarRepositoryImpl implements LiveApi {
    /**
     * Read once, when the class loads, from the global debug switch; the logging below checks
     * AppContextHolder.DEBUG directly instead.
     */
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;

    @Override
    public Observable<LiveRoom> fetchRoomDetail(final String roomLink) {
        // Nothing runs until someone subscribes; subscribeOn then moves the JoinRoomOnSubscribe
        // work, built with this repository and the room link, onto the io scheduler.
        return Observable.create(new JoinRoomOnSubscribe(this, roomLink)).subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public void exitRoom(final String roomId) {
        // Subscribes immediately instead of returning the Observable, so the exit request starts
        // as soon as this is called; results are observed on the main thread by NoopStringAction
        // and errors by NoopErrorAction, and the caller gets nothing back.
        Observable.create(new ExitRoomSubscribe(this, roomId)).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new NoopStringAction(this), new NoopErrorAction(this));
    }

    @Override
    public void likeRoom(final String roomId, final String count) {
        // Goes through TaskExecutor under the task name "like" rather than Rx, and returns void,
        // so neither success nor failure reaches the caller; count is passed on as a string.
        TaskExecutor.execute(new LikeRoomRunnable(this, roomId, count), "like");
    }

    @Override
    public Observable<ApiResult> updateMessagePin(final long mcastId, final String liveId, final long hostId, final int roomType) {
        // Same deferred io pattern; the four room values go unchanged to RoomOperationSubscribe.
        return Observable.create(new RoomOperationSubscribe(this, mcastId, liveId, hostId, roomType)).subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public Observable<ApiResult> deleteMessage(final long mcastId, final String liveId, final long afterId) {
        return Observable.create(new RoomNotifySubscribe(this, mcastId, liveId, afterId)).subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public Observable<UserInfo> fetchUserDetail(final String userKey) {
        // Same pattern, but this one emits a UserInfo rather than an ApiResult.
        return Observable.create(new UserInfoSubscribe(this, userKey)).subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public Observable<ApiResult> fetchRoomStatus(final String roomId) {
        // Both status calls share fetchStarList and differ only in the flag: true here, false in
        // checkRoomStatus; the room id travels on as the uk argument.
        return fetchStarList(true, roomId);
    }

    @Override
    public Observable<ApiResult> checkRoomStatus(String roomId) {
        return fetchStarList(false, roomId);
    }

    private Observable<ApiResult> fetchStarList(final boolean statist, final String uk) {
        // statist is passed to SocialQueryOnSubscribe unchanged; this method only fixes the
        // scheduler.
        return Observable.create(new SocialQueryOnSubscribe(this, uk, statist)).subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public Observable<ApiResult> followUser(final String uk, final String content) {
        // follow and unfollow share postFollow and differ only in the boolean, true here and false
        // in unfollowUser.
        return postFollow(true, uk, content);
    }

    @Override
    public Observable<ApiResult> unfollowUser(final String uk, final String content) {
        return postFollow(false, uk, content);
    }

    private Observable<ApiResult> postFollow(final boolean follow, final String uk, final String content) {
        // The argument order changes here: the subscribe object receives content first, then the
        // follow flag, then uk.
        return Observable.create(new FollowStateSubscribe(this, content, follow, uk)).subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public Observable<ApiResult> blockUser(final String extension, final String method) {
        // method comes before extension in the constructor call, the reverse of this method's
        // parameter order.
        return Observable.create(new RoomUkSubscribe(this, method, extension)).subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public Observable<ApiResult> reportViolation(final String account, final String content, final String extension) {
        return Observable.create(new ReportRoomSubscribe(this, account, content, extension)).subscribeOn(rx.schedulers.Schedulers.io());
    }

    /**
     * Blocks the calling thread through executeSync, so it must run off the Android main thread,
     * as the io-scheduled subscribe objects do. Returns null on a non-200 status, a missing or
     * empty body, or any exception, so every caller has to null-check the result.
     */
    ApiResponse postStarRequest(final String path, final JSONObject json) {
        try {
            // The whole payload goes as one form field named data that holds the JSON text; a null
            // json throws here, and the catch below turns that into a null result.
            Response response = HttpManager.getDefault(AppRuntime.getAppContext())
                    .postFormRequest()
                    .url(path)
                    .addParam("data", json.toString())
                    .cookieManager(new SearchBoxCookieManager(false, false))
                    .build()
                    .executeSync();
            if (response != null && response.code() == 200) {
                ResponseBody body = response.body();
                if (body != null) {
                    // OkHttp's string() reads the whole body and closes it, so returning straight
                    // after parsing leaves no open body behind.
                    final String responseStr = body.string();
                    if (AppContextHolder.DEBUG) {
                        Log.d("LiveStarRepositoryImpl", path + ":" + responseStr);
                    }
                    if (!TextUtils.isEmpty(responseStr)) {
                        return ApiResponse.parse(responseStr);
                    }
                }
            }
            // Reached only when no ApiResponse was returned; closing the body releases the
            // underlying connection.
            if (response != null && response.body() != null) {
                response.body().close();
            }
        } catch (Exception e) {
            // Network, IO and parsing failures all end here and fall through to the null return.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Throws JSONException when dataJson is not a JSON object or when one of the strict getters
     * below meets a wrong type. Missing keys never throw, because the opt getters supply defaults.
     */
    LiveRoom parseRoomJson(String roomTitle, String dataJson) throws JSONException {
        JSONObject resultJv = new JSONObject(dataJson);
        LiveRoom liveRoom = null;
        if (resultJv != null) {
            liveRoom = new LiveRoom();
            liveRoom.roomTitle = roomTitle;
            // liveFlag comes from the top-level errno, not from the nested block.
            liveRoom.liveFlag = resultJv.optString("errno");
            JSONObject jsonArray = resultJv.optJSONObject("data");
            if (jsonArray != null) {
                // All other room fields live under data.117; without that object the returned room
                // carries only roomTitle and liveFlag.
                final JSONObject rootJson = jsonArray.optJSONObject("117");
                if (rootJson != null) {
                    // -1 marks a missing error_code, so it stays distinct from a reported 0.
                    liveRoom.errCode = rootJson.optInt("error_code", -1);
                    liveRoom.status = rootJson.optInt("status");
                    liveRoom.roomName = rootJson.optString("cmd");
                    liveRoom.roomLink = rootJson.optString("star_id");
                    liveRoom.totalViewers = rootJson.optInt("feedbacks");
                    liveRoom.location = rootJson.optString("location");
                    liveRoom.onlineViewers = rootJson.optInt("online_users");
                    liveRoom.notice = rootJson.optString("follow");
                    liveRoom.announcement = rootJson.optString("follow_id");
                    liveRoom.chatRule = rootJson.optString("follow_type");
                    liveRoom.menuUrl = rootJson.optString("show_times");
                    liveRoom.startTime = rootJson.optString("total_users");
                    liveRoom.coverUrl = rootJson.optString("share_url");
                    liveRoom.shareUrl = rootJson.optString("warning");
                    liveRoom.likeCount = rootJson.optInt("is_admin");
                    liveRoom.rankUrl = rootJson.optString("role");
                    liveRoom.sponsorUrl = rootJson.optString("role_name");
                    liveRoom.giftUrl = rootJson.optString("role_display_name");
                    final JSONArray modelJson = rootJson.optJSONArray("authorities");
                    if(modelJson != null) {
                        // getInt is strict: an element that is not a number throws JSONException
                        // out of this method, and the whole room parse fails. Example: [1, 5, 9]
                        // gives scoreRanges {1, 5, 9}; with no authorities key the array is not
                        // assigned here.
                        liveRoom.scoreRanges = new int[modelJson.length()];
                        for (int index = 0; index < modelJson.length(); index ++) {
                            liveRoom.scoreRanges[index] = modelJson.getInt(index);
                        }
                    }
                    // The ids arrive as strings. A missing key defaults to "-1" and parses to -1,
                    // while text such as "abc" raises NumberFormatException; the catch keeps
                    // parsing going and leaves createTime unassigned by this method.
                    try {
                        liveRoom.createTime = Long.parseLong(rootJson.optString("host_mcast_id", "-1"));
                    } catch (NumberFormatException e) {
                        if (AppContextHolder.DEBUG) {
                            e.printStackTrace();
                        }
                    }
                    try {
                        // Same defaulting and recovery as createTime above.
                        liveRoom.updateTime = Long.parseLong(rootJson.optString("chat_mcast_id", "-1"));
                    } catch (NumberFormatException e) {
                        if (AppContextHolder.DEBUG) {
                            e.printStackTrace();
                        }
                    }
                    liveRoom.scheme = rootJson.optString("host_msg_hls_url");
                    liveRoom.tagline = rootJson.optString("chat_msg_hls_url");
                    liveRoom.pageCount = rootJson.optInt("msg_hls_pull_internal_in_second");
                    liveRoom.appLink = rootJson.optString("has_chat_room");
                    liveRoom.bgColor = rootJson.optString("has_host_room");
                    liveRoom.shortUrl = rootJson.optString("show_host");
                    liveRoom.qrUrl = rootJson.optString("has_userlist");
                    liveRoom.hlsUrl = rootJson.optString("has_comment");
                    liveRoom.cdnUrl = rootJson.optString("has_feedbacks");
                    liveRoom.roomType = rootJson.optInt("room_template");
                    liveRoom.anchorName = rootJson.optString("has_video");
                    liveRoom.flvUrl = rootJson.optString("review_cmd");
                    // parse the tip
                    final String stickMsgs = rootJson.optString("stick_msgs");
                    // optString also returns an array's text, so stick_msgs may be a real array or
                    // a string that holds one; new JSONArray throws for any other text, and that
                    // exception is not caught here. Only the first element becomes lastMessage,
                    // and a JSONException inside the inner try is printed while lastMessage stays
                    // unset.
                    if (!TextUtils.isEmpty(stickMsgs)) {
                        final JSONArray stickers = new JSONArray(stickMsgs);
                        if (stickers.length() > 0) {
                            try {
                                final JSONObject tipMsgObj = (JSONObject) stickers.get(0);
                                if (tipMsgObj != null) {
                                    liveRoom.lastMessage = MessageParser.fromJson(tipMsgObj);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    final JSONArray zombieJson = rootJson.optJSONArray("users");
                    // userList is created only for a non-empty users array, so an empty or missing
                    // array leaves it unassigned rather than empty; getJSONObject throws if any
                    // entry is not an object.
                    if (zombieJson != null && zombieJson.length() > 0) {
                        liveRoom.userList = new ArrayList<>(zombieJson.length());
                        for (int index = 0; index < zombieJson.length(); index++) {
                            final LiveRoom.UserBrief userBrief = parseUser(zombieJson.getJSONObject(index));
                            if (userBrief != null) {
                                liveRoom.userList.add(userBrief);
                            }
                        }
                    }
                    // host and video are parsed only when present; otherwise author and category
                    // are left untouched.
                    final JSONObject hostJson = rootJson.optJSONObject("host");
                    if (hostJson != null) {
                        final LiveRoom.Author author = parseHost(hostJson);
                        if (author != null) {
                            liveRoom.author = author;
                        }
                    }

                    final JSONObject videoJson = rootJson.optJSONObject("video");
                    if (videoJson != null) {
                        final LiveRoom.Category category = parseVideo(videoJson);
                        if (category != null) {
                            liveRoom.category = category;
                        }
                    }

                    final JSONArray playbackJson = rootJson.optJSONArray("replay_list");
                    // The same non-empty rule as users applies; replay_list entries become
                    // VideoItem objects in array order.
                    if (playbackJson != null && playbackJson.length() > 0) {
                        liveRoom.playbacks = new ArrayList<>(playbackJson.length());
                        for (int index = 0; index < playbackJson.length(); index ++) {
                            final LiveRoom.VideoItem videoItem = parseReplayItem(playbackJson.getJSONObject(index));
                            if (videoItem != null) {
                                liveRoom.playbacks.add(videoItem);
                            }
                        }
                    }
                }
            }
        }
        return liveRoom;
    }

    /**
     * Returns null only for null input; the avatar is the image_33 entry of the nested image
     * object and stays unset when image is missing.
     */
    private LiveRoom.UserBrief parseUser(JSONObject userJson) throws JSONException {
        LiveRoom.UserBrief user = null;
        if (userJson != null) {
            user = new LiveRoom.UserBrief();
            user.uid = userJson.optString("uid");
            user.name = userJson.optString("name");
            user.nickName = userJson.optString("nick_name");
            user.backgroundUrl = userJson.optString("gender");
            final JSONObject imageJson = userJson.optJSONObject("image");
            if (imageJson != null) {
                user.avatarUrl = imageJson.optString("image_33");
            }
        }
        return user;
    }

    /**
     * Every author field is read with optString, counts included, so numeric JSON values arrive as
     * their text form. Returns null only for null input.
     */
    private LiveRoom.Author parseHost(JSONObject hostJson) throws JSONException {
        LiveRoom.Author host = null;
        if (hostJson != null) {
            host = new LiveRoom.Author();
            host.fansCount = hostJson.optString("coins");
            host.uid = hostJson.optString("uid");
            host.name = hostJson.optString("name");
            host.nickName = hostJson.optString("nick_name");
            host.backgroundUrl = hostJson.optString("gender");
            host.followCount = hostJson.optString("fans");
            host.honorTitle = hostJson.optString("follows");
            final JSONObject imageJson = hostJson.optJSONObject("image");
            if (imageJson != null) {
                host.avatarUrl = imageJson.optString("image_33");
            }
            host.appID = hostJson.optString("app_id");
            host.honorIcon = hostJson.optString("is_anchor");
            host.authorLevel = hostJson.optString("vip");
        }
        return host;
    }

    /**
     * Besides the scalar fields, turns url_list into sectionList by grouping stream tags by their
     * position inside each entry's urls array, not by resolution. Example: url_list
     * [{resolution:1, urls:[A,B]}, {resolution:2, urls:[C]}] yields section 0 holding A (tagType
     * 1) and C (tagType 2), then section 1 holding B. sectionList stays null when there are no
     * tags.
     */
    private LiveRoom.Category parseVideo(JSONObject videoJson) throws JSONException {
        LiveRoom.Category video = null;
        if (videoJson != null) {
            video = new LiveRoom.Category();
            video.title = videoJson.optString("title");
            video.label = videoJson.optString("label");
            video.categoryColor = videoJson.optString("live_rtmp_url");
            video.categoryBg = videoJson.optString("live_hls_url");
            video.categoryUrl = videoJson.optString("live_flv_url");
            video.categoryDesc = videoJson.optString("msg_hls_url");
            video.categoryStatus = videoJson.optString("screen");
            final JSONObject thumb = videoJson.optJSONObject("cover");
            if (thumb != null) {
                video.categoryIcon = thumb.optString("cover_100");
            }
            // parse url array
            JSONArray urlArrayObjects = videoJson.optJSONArray("url_list");
            if (AppContextHolder.DEBUG) {
                Log.e("EnterRoom", "parseJson urlArrayObjects: " + urlArrayObjects);
            }
            SparseArray<List<Tag>> tagGroup = new SparseArray<List<Tag>>();
            // The null check sits in the loop condition, so a missing url_list simply skips the
            // grouping.
            for (int i = 0; urlArrayObjects != null && i < urlArrayObjects.length(); i++) {
                JSONObject urlObject = urlArrayObjects.optJSONObject(i);
                Section section = new Section();
                int resolution = urlObject.optInt("resolution");
                String desc = urlObject.optString("description");
                JSONArray tagArrays = urlObject.optJSONArray("urls");
                for (int j = 0; tagArrays != null && j < tagArrays.length(); j++) {
                    Tag tag = new Tag();
                    JSONObject tagObject = tagArrays.optJSONObject(j);
                    String tagName = tagObject.optString("rtmp");
                    String tagColor = tagObject.optString("hls");
                    String tagIcon = tagObject.optString("flv");
                    // sectionOrder records the position j, which is also the grouping key used
                    // below, while tagType carries the entry's resolution.
                    tag.sectionOrder = j;
                    tag.tagType = resolution;
                    tag.tagName = tagName;
                    tag.tagColor = tagColor;
                    tag.tagIcon = tagIcon;
                    // A tag is marked selected only when its flv address equals the video's
                    // live_flv_url and its rtmp address equals live_rtmp_url.
                    if (TextUtils.equals(tagIcon, video.categoryUrl)
                            && TextUtils.equals(tagName, video.categoryColor)) {
                        tag.tagSelected = true;
                    } else {
                        tag.tagSelected = false;
                    }
                    if (section.tagList == null) {
                        section.tagList = new ArrayList<>();
                    }
                    section.tagList.add(tag);
                    // The first tag at position j creates that group and later entries append to
                    // it, so each group keeps url_list order.
                    if (tagGroup.get(j) == null) {
                        List<Tag> list = new ArrayList<>();
                        tagGroup.put(j, list);
                    }
                    tagGroup.get(j).add(tag);
                }
            }

            // SparseArray keeps its keys sorted, so sections come out in ascending position order
            // whatever the insertion order was.
            for (int i = 0; i < tagGroup.size(); i++) {
                int key = tagGroup.keyAt(i);
                List<Tag> sections = tagGroup.get(key);
                Section section = new Section();
                section.sectionOrder = key;
                section.tagList = sections;
                if (video.sectionList == null) {
                    video.sectionList = new ArrayList<>();
                }
                video.sectionList.add(section);
            }
        }
        return video;
    }

    /**
     * A VideoInfo is always attached, left empty when videoInfo is missing, so items from this
     * parser never carry a null videoInfo. The nested ext object is kept as its JSON text in
     * videoFormat rather than parsed. Returns null only for null input.
     */
    private LiveRoom.VideoItem parseReplayItem(JSONObject replayJson) throws JSONException {
        LiveRoom.VideoItem video = null;
        if (replayJson != null) {
            video = new LiveRoom.VideoItem();
            video.title = replayJson.optString("title");
            video.duration = replayJson.optString("duration");
            video.id = replayJson.optString("id");
            video.url = replayJson.optString("video");
            final JSONObject vInfo = replayJson.optJSONObject("videoInfo");
            LiveRoom.VideoInfo videoInfo = new LiveRoom.VideoInfo();
            if (vInfo != null) {
                videoInfo.videoThumb = vInfo.optString("pageUrl");
                videoInfo.duration = vInfo.optString("duration");
                videoInfo.videoSource = vInfo.optString("vid");
                videoInfo.title = vInfo.optString("title");
                final JSONObject extJson = vInfo.optJSONObject("ext");
                if (extJson != null) {
                    videoInfo.videoFormat = extJson.toString();
                }
            }
            video.videoInfo = videoInfo;
        }
        return video;
    }
}
