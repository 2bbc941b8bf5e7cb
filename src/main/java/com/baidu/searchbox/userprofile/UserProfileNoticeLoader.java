/*
 * Gathers request fields from every registered provider, sends them as one "data" parameter, and
 * routes each parsed notice back to the provider registered for its type. Providers live in a
 * LinkedHashMap keyed by type, so appendToJson runs in registration order and the same map later
 * picks the provider for each notice. Providers must be registered before loadProfile, since the
 * map is read both when the request is built and when the answer arrives.
 */
package com.baidu.searchbox.userprofile;

import android.content.Context;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.net.request.NetTaskResult;
import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.net.request.RequestInfo;
import com.baidu.searchbox.net.request.Requester;
import com.baidu.searchbox.net.request.ResponseCallback2;
import com.baidu.searchbox.util.UrlProcessor;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the user's profile notices. Each provider, registered under a notice type, adds its
 * fields to the request's "data" JSON; each notice of the answer goes to the provider of its
 * type.
 */
public class UserProfileNoticeLoader {
    private static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    private static final String TAG = "UserProfileNoticeLoader";

    /** A provider of one notice type. */
    public interface ProfileItemHandler {
        void handleNotice(Context context, String uid, UserProfileNoticeParser.NoticeItem item);

        void appendToJson(Context context, String uid, JSONObject data) throws JSONException;
    }

    /**
     * Registering a type again replaces its provider but keeps that type's first place in the
     * iteration order.
     */
    private final Map<String, ProfileItemHandler> mProviders = new LinkedHashMap<String, ProfileItemHandler>();

    public void registerProvider(String type, ProfileItemHandler handler) {
        mProviders.put(type, handler);
    }

    public void loadProfile(final Context context, final String uid) {
        JSONObject data = new JSONObject();
        for (ProfileItemHandler handler : mProviders.values()) {
            try {
                // A provider that throws is logged in debug builds and skipped; fields it already
                // put into data stay, and the request is still sent.
                handler.appendToJson(context, uid, data);
            } catch (JSONException e) {
                if (DEBUG) {
                    Log.w(TAG, "appendToJson", e);
                }
            }
        }
        List<ParamPair<?>> params = new ArrayList<ParamPair<?>>();
        // The whole JSON is serialized once into a single string parameter, so an empty provider
        // map sends "{}".
        params.add(new ParamPair<String>("data", data.toString()));
        RequestInfo info = new RequestInfo(UrlProcessor.processUrl(AppConfig.getUserProfileNoticeUrl()), (byte) 2);
        ResponseCallback2.ResponseCallbackAdapter<List<UserProfileNoticeParser.NoticeItem>> handler =
                new ResponseCallback2.ResponseCallbackAdapter<List<UserProfileNoticeParser.NoticeItem>>() {
                    @Override
                    public void handleResponse(int status, List<ParamPair<String>> headers,
                                               List<UserProfileNoticeParser.NoticeItem> items) {
                        // The notices are routed with the same context and uid this load was
                        // called with.
                        dispatch(context, uid, items);
                    }
                };
        new Requester<List<UserProfileNoticeParser.NoticeItem>>(context).send(info, params,
                new UserProfileNoticeParser(), new NetTaskResult<List<UserProfileNoticeParser.NoticeItem>>(info, handler));
    }

    private void dispatch(Context context, String uid, List<UserProfileNoticeParser.NoticeItem> items) {
        // A null list ends here; notices whose type has no provider are dropped without any log.
        if (items == null) {
            return;
        }
        for (UserProfileNoticeParser.NoticeItem item : items) {
            ProfileItemHandler provider = mProviders.get(item.getType());
            if (provider != null) {
                provider.handleNotice(context, uid, item);
            }
        }
    }
}
