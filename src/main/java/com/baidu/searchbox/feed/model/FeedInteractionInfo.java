/*
 * Holds the interaction state of one feed item (like, degraded like, comment, favourite, share and
 * play count) and converts it to and from a JSON object keyed like, degrade, comment, favourite,
 * share and playcnt. Each nested type has its own static toJson and parse, and the outer methods
 * only combine them, so every part is optional and a missing part becomes a null field. Like and
 * comment counts travel as strings and are read back through parseCount, which falls back to 0,
 * while the play count travels as a number.
 */
package com.baidu.searchbox.feed.model;

import android.text.TextUtils;

import com.baidu.searchbox.feed.FeedState;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 每一条资讯的交互内容（点赞、评论、分享、收藏、次数等）
 */
public class FeedInteractionInfo {

    /** 点赞 */
    public LikeInfo like;
    /** 降级点赞 */
    public LikeInfo degrade;
    /** 评论 */
    public CommentInfo comment;
    /** 收藏 */
    public Favourite favourite;
    /** 分享 */
    public ShareInfo share;
    /** 浏览量 */
    public PlayCount playCount;

    /**
     * 将{@link FeedInteractionInfo}转换为json
     * @param interactionInfo {@link FeedInteractionInfo}
     * @return JSON结构
     */
    public static JSONObject toJson(FeedInteractionInfo interactionInfo) {
        if (interactionInfo == null) {
            return null;
        }

        JSONObject interactionObj = new JSONObject();
        try {
            // Null parts are passed straight through: their toJson returns null, and putting null
            // under a key leaves the key out, the same result as the explicit checks for degrade
            // and playcnt below.
            interactionObj.put("like", LikeInfo.toJson(interactionInfo.like));
            interactionObj.put("comment", CommentInfo.toJson(interactionInfo.comment));
            interactionObj.put("favourite", Favourite.toJson(interactionInfo.favourite));
            interactionObj.put("share", ShareInfo.toJson(interactionInfo.share));

            if (interactionInfo.degrade != null) {
                interactionObj.put("degrade", LikeInfo.toJson(interactionInfo.degrade));
            }
            if (interactionInfo.playCount != null) {
                interactionObj.put("playcnt", PlayCount.toJson(interactionInfo.playCount));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return interactionObj;
    }

    /**
     * 构造{@link FeedInteractionInfo}
     * @param fromServer 原生数据
     * @return {@link FeedInteractionInfo}
     */
    public static FeedInteractionInfo parse(JSONObject fromServer) {
        if (fromServer == null) {
            return null;
        }

        FeedInteractionInfo interactionInfo = new FeedInteractionInfo();
        // Each part is parsed from its own sub-object; optJSONObject yields null for a missing or
        // non-object key and each parse maps null to null, so absent parts stay null.
        interactionInfo.like = LikeInfo.parse(fromServer.optJSONObject("like"));
        interactionInfo.comment = CommentInfo.parse(fromServer.optJSONObject("comment"));
        interactionInfo.favourite = Favourite.parse(fromServer.optJSONObject("favourite"));
        interactionInfo.share = ShareInfo.parse(fromServer.optJSONObject("share"));
        interactionInfo.degrade = LikeInfo.parse(fromServer.optJSONObject("degrade"));
        interactionInfo.playCount = PlayCount.parse(fromServer.optJSONObject("playcnt"));

        return interactionInfo;
    }

    /**
     * 点赞
     */
    public static class LikeInfo {
        /** 是否点赞 */
        public boolean liked;
        /** 扩展信息 */
        public String ext;
        /** 点赞次数 */
        public int count;

        /**
         * Writes count as a string, for example 12 becomes "12", and liked as "1" or "0" under the
         * key type, the form parse expects.
         */
        public static JSONObject toJson(LikeInfo likeInfo) {
            if (likeInfo == null) {
                return null;
            }

            JSONObject likeObj = new JSONObject();
            try {
                likeObj.put("count", likeInfo.count + "");
                likeObj.put("type", likeInfo.liked ? "1" : "0");
                likeObj.put("ext", likeInfo.ext);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return likeObj;
        }

        public static LikeInfo parse(JSONObject fromServer) {
            if (fromServer == null) {
                return null;
            }

            LikeInfo likeInfo = new LikeInfo();
            // A missing or non-numeric count, for example "" or "1.5", becomes 0 through
            // parseCount.
            likeInfo.count = parseCount(fromServer.optString("count"));
            // Only the exact string "1" counts as liked; "0", a missing key or any other value
            // gives false.
            likeInfo.liked = TextUtils.equals("1", fromServer.optString("type"));
            likeInfo.ext = fromServer.optString("ext");

            return likeInfo;
        }
    }

    /**
     * 评论
     */
    public static class CommentInfo {
        /** 评论命令 */
        public String cmd;
        /** 评论次数 */
        public int count;

        /**
         * As in LikeInfo, count is written as a string so parse can read it back through
         * parseCount.
         */
        public static JSONObject toJson(CommentInfo commentInfo) {
            if (commentInfo == null) {
                return null;
            }

            JSONObject commentObj = new JSONObject();
            try {
                commentObj.put("count", commentInfo.count + "");
                commentObj.put("cmd", commentInfo.cmd);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return commentObj;
        }

        public static CommentInfo parse(JSONObject fromServer) {
            if (fromServer == null) {
                return null;
            }

            CommentInfo commentInfo = new CommentInfo();
            commentInfo.count = parseCount(fromServer.optString("count"));
            commentInfo.cmd = fromServer.optString("cmd");

            return commentInfo;
        }

        /**
         * Returns null unless both count and cmd are non-empty; a non-numeric count still gives an
         * object with count 0, for example create("abc", "x").
         */
        public static CommentInfo create(String count, String cmd) {
            CommentInfo commentInfo = null;

            if (!TextUtils.isEmpty(count) && !TextUtils.isEmpty(cmd)) {
                commentInfo = new CommentInfo();
                commentInfo.count = parseCount(count);
                commentInfo.cmd = cmd;
            }

            return commentInfo;
        }
    }

    /**
     * 分享
     */
    public static class ShareInfo {
        /** 分享图片链接 */
        public String iconUrl;
        /** 分享标题 */
        public String title;
        /** 分享实体目的地址 */
        public String url;

        /**
         * iconUrl is stored under the key image, and parse reads it back from that same key.
         */
        public static JSONObject toJson(ShareInfo shareInfo) {
            if (shareInfo == null) {
                return null;
            }

            JSONObject shareObj = new JSONObject();
            try {
                shareObj.put("url", shareInfo.url);
                shareObj.put("title", shareInfo.title);
                shareObj.put("image", shareInfo.iconUrl);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return shareObj;
        }

        public static ShareInfo parse(JSONObject fromServer) {
            if (fromServer == null) {
                return null;
            }

            ShareInfo shareInfo = new ShareInfo();
            // Missing keys become empty strings, so a parsed share has no null url or title even
            // when the server sent none.
            shareInfo.url = fromServer.optString("url");
            shareInfo.title = fromServer.optString("title");
            shareInfo.iconUrl = fromServer.optString("image");

            return shareInfo;
        }

        /**
         * Returns null unless url and title are both non-empty; iconUrl is not checked and may be
         * empty or null.
         */
        public static ShareInfo create(String url, String title, String iconUrl) {
            ShareInfo shareInfo = null;

            if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(title)) {
                shareInfo = new ShareInfo();
                shareInfo.url = url;
                shareInfo.title = title;
                shareInfo.iconUrl = iconUrl;
            }

            return shareInfo;
        }
    }

    /**
     * 收藏
     */
    public static class Favourite {
        /** 收藏唯一标识 */
        public String key;
        /** 是否是收藏状态 */
        public boolean favored;
        /** 收藏内容 */
        public String content;

        /**
         * key travels as ukey and favored as the boolean isFavored, unlike the "1"/"0" string flag
         * LikeInfo uses.
         */
        public static JSONObject toJson(Favourite favourite) {
            if (favourite == null) {
                return null;
            }

            JSONObject favourObj = new JSONObject();
            try {
                favourObj.put("content", favourite.content);
                favourObj.put("ukey", favourite.key);
                favourObj.put("isFavored", favourite.favored);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return favourObj;
        }

        public static Favourite parse(JSONObject fromServer) {
            if (fromServer == null) {
                return null;
            }

            Favourite favourite = new Favourite();
            favourite.key = fromServer.optString("ukey");
            favourite.content = fromServer.optString("content");
            // optBoolean gives false when isFavored is missing or cannot be read as a boolean.
            favourite.favored = fromServer.optBoolean("isFavored");

            return favourite;
        }
    }

    /**
     * 浏览量
     */
    public static class PlayCount {
        /** 浏览次数 */
        public int count;

        /**
         * The count is written as a JSON number under cnt, not as a string like the like and
         * comment counts.
         */
        public static JSONObject toJson(PlayCount playCount) {
            if (playCount == null) {
                return null;
            }

            JSONObject playCountObj = new JSONObject();
            try {
                playCountObj.put("cnt", playCount.count);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return playCountObj;
        }

        public static PlayCount parse(JSONObject fromServer) {
            if (fromServer == null) {
                return null;
            }

            PlayCount playCount = new PlayCount();
            // optInt falls back to 0 when cnt is missing or not numeric.
            playCount.count = fromServer.optInt("cnt");

            return playCount;
        }
    }

    /**
     * 创建评论
     * @param count 评论次数
     * @param cmd 评论命令
     * @return 评论
     */
    public static CommentInfo createComment(String count, String cmd) {
        // Delegates to CommentInfo.create, so it returns null unless both arguments are non-empty.
        return CommentInfo.create(count, cmd);
    }

    /**
     * 创建分享
     * @param url 分享实体目的地址
     * @param title 分享标题
     * @param iconUrl 分享图片
     * @return 分享对象
     */
    public static ShareInfo createShare(String url, String title, String iconUrl) {
        // Delegates to ShareInfo.create, so it returns null unless url and title are non-empty.
        return ShareInfo.create(url, title, iconUrl);
    }

    /**
     * 将字符串的数值转换int型，转换不成功返回0
     * @param count 要转换的值
     * @return 数字
     */
    private static int parseCount(String count) {
        // Starts at 0 so that any parse failure returns 0; Integer.parseInt throws
        // NumberFormatException for null, empty or out-of-range input such as "3000000000", and
        // all of these land here.
        int c = 0;
        try {
            c = Integer.parseInt(count);
        } catch (NumberFormatException e) {
            // The stack trace is printed only when the global debug flag is on, so bad counts pass
            // silently otherwise.
            if (FeedState.GLOBAL_DEBUG) {
                e.printStackTrace();
            }
        }
        return c;
    }
}
