/*
 * Turns comment-service JSON response strings into the module's data objects: attachment results
 * for list, reply and verify requests, topic comment pages, comment detail threads, comment
 * counts, guide configuration and plain error responses. Every method first consults the shared
 * static $ic interceptable and returns its result when that result is non-null; otherwise it
 * parses the string itself. The attachment parsers share parseBaseResponse for the top-level
 * errno, timestamp and data fields, and parseResultByKey for the per-request result object. Page
 * and detail parsing both fill each comment through parseCommentItem with the response's
 * share_prefix. Apart from reading $ic, the methods keep no state between calls, so they can be
 * called in any order.
 */
package com.baidu.searchbox.sociality.bdcomment;

import android.text.TextUtils;

import com.baidu.searchbox.sociality.bdcomment.data.Comment;
import com.baidu.searchbox.sociality.bdcomment.data.CommentAttachment;
import com.baidu.searchbox.sociality.bdcomment.data.CommentContent;
import com.baidu.searchbox.sociality.bdcomment.data.CommentDetailData;
import com.baidu.searchbox.sociality.bdcomment.data.CommentHotInfo;
import com.baidu.searchbox.sociality.bdcomment.data.CommentPage;
import com.baidu.searchbox.sociality.bdcomment.data.CommentPayload;
import com.baidu.searchbox.sociality.bdcomment.data.CommentTipInfo;
import com.baidu.searchbox.sociality.bdcomment.data.DataHolder;
import com.baidu.searchbox.sociality.bdcomment.data.ErrorResponse;
import com.baidu.searchbox.sociality.bdcomment.data.ErrorResult;
import com.baidu.searchbox.sociality.bdcomment.data.ReplyDraft;
import com.baidu.searchbox.sociality.bdcomment.data.ResultInfo;
import com.baidu.searchbox.util.JsonUtils;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommentJsonParser {
    /**
     * Read at the start of every method; when null, each method goes straight to its own parsing.
     * When set, a call whose invoke returns non-null short-circuits with the cast objValue, and
     * the numeric id passed tells the methods apart.
     */
    public static Interceptable $ic;

    /**
     * Returns null for a null or empty string; otherwise reads the result object stored under the
     * DataHolder.sourceId key, so a code-0 success yields action info and base type 1.
     */
    public static CommentAttachment parseCommentList(String json) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(46980, null, json);
            if (result != null) {
                return (CommentAttachment) result.objValue;
            }
        }
        return TextUtils.isEmpty(json) ? null : parseResultByKey(json, DataHolder.sourceId);
    }

    public static CommentAttachment parseReplyList(String json) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(46981, null, json);
            if (result != null) {
                return (CommentAttachment) result.objValue;
            }
        }
        // Same as the list parser, but keyed by the CommentHotInfo.typeCode reference, so a
        // success fills hot info and sets base type 2.
        return TextUtils.isEmpty(json) ? null : parseResultByKey(json, CommentHotInfo.typeCode);
    }

    /**
     * Unlike the key-based parsers, this reads no code and fills tip info whenever the data object
     * exists, taking codestr and url from the object under "144".
     */
    public static CommentAttachment parseVerifyResult(String json) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(46982, null, json);
            if (result != null) {
                return (CommentAttachment) result.objValue;
            }
        }
        if (TextUtils.isEmpty(json)) {
            return null;
        } else {
            CommentAttachment attachment = new CommentAttachment();
            // errno and timestamp are filled into the attachment even when the response has no
            // data object, so callers still get those fields, just without tip info.
            JSONObject data = parseBaseResponse(json, attachment);
            if (data != null) {
                JSONObject verifyObject = data.optJSONObject("144");
                CommentTipInfo tipInfo = new CommentTipInfo();
                tipInfo.desc = verifyObject.optString("codestr");
                tipInfo.mUrl = verifyObject.optString("url");
                attachment.setTipInfo(tipInfo);
            }

            return attachment;
        }
    }

    /**
     * Builds an attachment from the result object under key inside data. The code field picks what
     * is attached: -2 fills a ReplyDraft, -1 a CommentTipInfo, 0 the action or hot info depending
     * on key; any other code, or a missing result object, leaves only the envelope fields plus
     * code and toast. For example, {"code":-1,"codestr":"x","url":"u"} yields mCode -1 and a tip
     * with desc x and url u.
     */
    private static CommentAttachment parseResultByKey(String json, String key) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(46978, null, json, key);
            if (result != null) {
                return (CommentAttachment) result.objValue;
            }
        }
        CommentAttachment attachment = new CommentAttachment();
        JSONObject data = parseBaseResponse(json, attachment);
        if (data != null) {
            JSONObject resultObject = data.optJSONObject(key);
            if (resultObject != null) {
                // optInt gives 0 when code is absent, so a result object without a code lands in
                // the success branch below.
                attachment.mCode = resultObject.optInt("code");
                attachment.hint = resultObject.optString("toast");
                switch(attachment.mCode) {
                case -2:
                    ReplyDraft replyDraft = new ReplyDraft();
                    replyDraft.draftTitle = resultObject.optString("uname");
                    replyDraft.replyId = resultObject.optString("reply_id");
                    replyDraft.draftContent = resultObject.optString("comment_id");
                    attachment.setGuideInfo(replyDraft);
                    break;
                case -1:
                    CommentTipInfo tipInfo = new CommentTipInfo();
                    tipInfo.desc = resultObject.optString("codestr");
                    tipInfo.mUrl = resultObject.optString("url");
                    attachment.setTipInfo(tipInfo);
                    break;
                // Case 0 is the last case, so the missing break lets nothing fall through; a key
                // matching neither reference attaches nothing and leaves the base type unset.
                case 0:
                    // The key is compared by identity to tell which request the result belongs to
                    if (key == DataHolder.sourceId) {
                        DataHolder dataHolder = new DataHolder();
                        // Stores the entire result object re-serialised as a string; none of its
                        // fields are read here.
                        dataHolder.data = resultObject.toString();
                        attachment.setActionInfo(dataHolder);
                        attachment.setBaseType(1);
                    } else if (key == CommentHotInfo.typeCode) {
                        CommentHotInfo hotInfo = new CommentHotInfo();
                        hotInfo.data = resultObject.toString();
                        attachment.setHotInfo(hotInfo);
                        attachment.setBaseType(2);
                    }
                }
            }
        }

        return attachment;
    }

    /**
     * Reads the top-level envelope shared by the attachment parsers: errno goes into pageIndex and
     * timestamp into pageToken on the given attachment, and the data object is returned, or null
     * when absent so callers skip the body.
     */
    private static JSONObject parseBaseResponse(String json, CommentAttachment attachment) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(46975, null, json, attachment);
            if (result != null) {
                return (JSONObject) result.objValue;
            }
        }
        JSONObject root = JsonUtils.parseJSONObject(json);
        attachment.pageIndex = root.optInt("errno");
        attachment.pageToken = root.optString("timestamp");
        return root.optJSONObject("data");
    }

    /**
     * Parses a topic's comment page from the object under "187" in data. Top-level errno and
     * timestamp are set on the page first; if the data or list object is missing, the page comes
     * back with only those two. Otherwise it fills paging fields, tip texts, the fav_tag list and
     * the comment list, with each comment's replies nested inside it.
     */
    public static CommentPage parseTopicCommentList(String json) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(46983, null, json);
            if (result != null) {
                return (CommentPage) result.objValue;
            }
        }
        if (TextUtils.isEmpty(json)) {
            return null;
        } else {
            CommentPage page = new CommentPage();
            JSONObject root = JsonUtils.parseJSONObject(json);
            // errno is read as a string and stored as the next cursor; optString renders a numeric
            // 0 as "0".
            page.setNextCursor(root.optString("errno"));
            page.setTimestamp(root.optLong("timestamp"));
            JSONObject data = root.optJSONObject("data");
            JSONObject listObject = data == null ? null : data.optJSONObject("187");
            if (listObject != null) {
                page.setTopicId(listObject.optString("topic_id"));
                page.setLastCommentId(listObject.optString("reply_id"));
                page.setHasMore(listObject.optBoolean("is_over"));
                page.setStart(listObject.optInt("start"));
                page.setTotalCount(listObject.optInt("total_count"));
                // The share prefix is kept as the page's error text and also passed to every
                // parsed comment, where it becomes the share URL.
                String sharePrefix = listObject.optString("share_prefix");
                page.setErrorText(sharePrefix);
                JSONObject tips = listObject.optJSONObject("tips");
                // CommentLinkInfo is an inner class, so it has to be created through the page
                // instance.
                CommentPage.CommentLinkInfo linkInfo = page.new CommentLinkInfo();
                linkInfo.emptyMsg = tips.optString("emptymsg");
                linkInfo.toolbarPlaceholderList = tips.optString("toolbar_placeholder_list");
                linkInfo.commentBoxPlaceholderList = tips.optString("commentBox_placeholder_list");
                linkInfo.toolbarPlaceholderDetail = tips.optString("toolbar_placeholder_detail");
                page.setAttachment(linkInfo);
                // An absent fav_tag array yields an empty, not null, topic list.
                List<CommentContent> favTags = new ArrayList<>();
                JSONArray favTagArray = listObject.optJSONArray("fav_tag");
                if (favTagArray != null) {
                    for (int i = 0; i < favTagArray.length(); ++i) {
                        CommentContent favTag = new CommentContent();
                        JSONObject favTagObject = favTagArray.optJSONObject(i);
                        favTag.setId(favTagObject.optString("id"));
                        favTag.setContent(favTagObject.optString("content"));
                        favTags.add(favTag);
                    }
                }

                page.setTopicList(favTags);
                List<Comment> comments = new ArrayList<>();
                JSONArray commentArray = listObject.optJSONArray("list");

                // Comments keep the order of the list array.
                for (int i = 0; i < commentArray.length(); ++i) {
                    Comment comment = new Comment();
                    JSONObject commentObject = commentArray.optJSONObject(i);
                    parseCommentItem(comment, commentObject, sharePrefix);
                    // Position was set from reply_count inside parseCommentItem, so replies are
                    // read only for comments reporting a count above zero; reply_count 3 reads
                    // reply_list, while 0 or a missing field leaves replies unset.
                    if (comment.getPosition() > 0) {
                        List<Comment> replies = new ArrayList<>();
                        JSONArray replyArray = commentObject.optJSONArray("reply_list");

                        for (int j = 0; j < replyArray.length(); ++j) {
                            JSONObject replyObject = replyArray.optJSONObject(j);
                            Comment reply = new Comment();
                            parseCommentItem(reply, replyObject, sharePrefix);
                            replies.add(reply);
                        }

                        comment.setReplies(replies);
                    }

                    comments.add(comment);
                }

                page.setCommentList(comments);
            }

            return page;
        }
    }

    /**
     * Copies the fields of one comment object into comment, mapping each JSON key to the setter
     * shown; missing keys fall back to empty strings, 0 or false. If the interceptable returns
     * non-null, comment is left untouched. Top-level comments, replies and detail children all go
     * through here, and sharePrefix becomes every comment's share URL.
     */
    private static void parseCommentItem(Comment comment, JSONObject item, String sharePrefix) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLLL(46976, null, comment, item, sharePrefix) != null) {
            return;
        }
        comment.setTopicId(item.optString("topic_id"));
        comment.setReplyId(item.optString("reply_id"));
        comment.setCommentId(item.optString("uk"));
        comment.setUserName(item.optString("uname"));
        comment.setPortrait(item.optString("portrait"));
        comment.setTimestamp(item.optLong("create_time"));
        comment.setReplyCount(item.optInt("like_count"));
        comment.setSupportCount(item.optInt("dislike_count"));
        comment.setAvatar(item.optString("avatar"));
        comment.setQuoteContent(item.optString("reply_to_uname"));
        comment.setContent(item.optString("content"));
        comment.setLiked(item.optBoolean("is_author"));
        // This value decides whether parseTopicCommentList goes on to read a reply_list for the
        // comment.
        comment.setPosition(item.optInt("reply_count"));
        comment.setExtraInfo(item.optString("is_uped"));
        comment.setVType(item.optString("vtype"));
        comment.setAuthType(item.optString("reply_to_vtype"));
        comment.setShareUrl(sharePrefix);
        comment.setPinned(item.optBoolean("_bjh_is_author"));
        comment.setSourceText(item.optString("_bjh_uname"));
        comment.setDeleted(item.optBoolean("_bjh_replyed_is_author"));
        comment.setTag(item.optString("_bjh_replyed_uname"));
        // User info is attached only when a _star object is present; otherwise setUserInfo is
        // never called.
        JSONObject star = item.optJSONObject("_star");
        if (star != null) {
            // UserInfo is an inner class of Comment, so it is created through the comment
            // instance.
            Comment.UserInfo userInfo = comment.new UserInfo();
            userInfo.mType = star.optString("type");
            userInfo.userId = star.optString("uname");
            userInfo.userName = star.optString("mr_id");
            userInfo.mAvatar = star.optString("avatar");
            userInfo.userPortrait = star.optString("replyed_type");
            userInfo.userTag = star.optString("replyed_uname");
            userInfo.userDesc = star.optString("replyed_avatar");
            comment.setUserInfo(userInfo);
        }

    }

    /**
     * Parses one comment with its replies from the object under "188". Unlike the page parser, a
     * missing data or detail object makes the whole result null, discarding errno and timestamp
     * already read. The detail object becomes the parent comment and each entry of list a child,
     * in array order.
     */
    public static CommentDetailData parseCommentDetail(String json) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(46984, null, json);
            if (result != null) {
                return (CommentDetailData) result.objValue;
            }
        }
        if (TextUtils.isEmpty(json)) {
            return null;
        } else {
            CommentDetailData detailData = new CommentDetailData();
            JSONObject root = JsonUtils.parseJSONObject(json);
            detailData.setSource(root.optString("errno"));
            detailData.setCreateTime(root.optLong("timestamp"));
            JSONObject data = root.optJSONObject("data");
            JSONObject detailObject = data == null ? null : data.optJSONObject("188");
            if (detailObject == null) {
                return null;
            }
            detailData.setTopicId(detailObject.optString("topic_id"));
            detailData.setCommentId(detailObject.optString("reply_id"));
            detailData.setHasMore(detailObject.optBoolean("is_over"));
            detailData.setCount(detailObject.optInt("start"));
            String sharePrefix = detailObject.optString("share_prefix");
            // The share prefix is stored as the detail's user id and also handed to every comment
            // below as its share URL.
            detailData.setUserId(sharePrefix);
            JSONObject mainCommentObject = detailObject.optJSONObject("detail");
            Comment mainComment = new Comment();
            parseCommentItem(mainComment, mainCommentObject, sharePrefix);
            detailData.setParent(mainComment);
            List<Comment> replies = new ArrayList<>();
            JSONArray replyArray = detailObject.optJSONArray("list");

            for (int i = 0; i < replyArray.length(); ++i) {
                Comment reply = new Comment();
                parseCommentItem(reply, replyArray.optJSONObject(i), sharePrefix);
                replies.add(reply);
            }

            detailData.setChildren(replies);
            return detailData;
        }
    }

    /**
     * Reads a count result whose location depends on type: 1 reads code from "189", 2 from "190",
     * and any other type leaves the code unset while still filling errno and timestamp. For type 2
     * with data {"190":{"code":"5"}}, the code becomes "5".
     */
    public static ResultInfo parseCommentCount(String json, int type) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLI(46977, null, json, type);
            if (result != null) {
                return (ResultInfo) result.objValue;
            }
        }
        if (TextUtils.isEmpty(json)) {
            return null;
        } else {
            ResultInfo resultInfo = new ResultInfo();
            JSONObject root = JsonUtils.parseJSONObject(json);
            resultInfo.setMessage(root.optString("errno"));
            resultInfo.setTimestamp(root.optLong("timestamp"));
            JSONObject data = root.optJSONObject("data");
            // Each branch null-checks data and the nested object before reading, so a missing
            // section just leaves the code unset.
            if (type == 1 && data != null && data.optJSONObject("189") != null) {
                resultInfo.setCode(data.optJSONObject("189").optString("code"));
            }

            if (type == 2 && data != null && data.optJSONObject("190") != null) {
                resultInfo.setCode(data.optJSONObject("190").optString("code"));
            }

            return resultInfo;
        }
    }

    /**
     * Returns null unless both scene and json are non-empty. Envelope fields are always filled;
     * guide fields only when data, "217" and its guid object all exist. g_type then selects the
     * section of the same name, whose fields are copied into the payload; an empty or unrecognised
     * g_type leaves only enable and g_type set.
     */
    public static CommentPayload parseGuideConfig(String scene, String json) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(46979, null, scene, json);
            if (result != null) {
                return (CommentPayload) result.objValue;
            }
        }
        if (!TextUtils.isEmpty(json) && !TextUtils.isEmpty(scene)) {
            CommentPayload payload = new CommentPayload();
            JSONObject root = JsonUtils.parseJSONObject(json);
            payload.resultCode = root.optInt("errno");
            payload.mTimeStamp = root.optString("timestamp");
            payload.mErrMsg = root.optString("errmsg");
            JSONObject data = root.optJSONObject("data");
            if (data != null) {
                JSONObject guideRoot = data.optJSONObject("217");
                if (guideRoot != null) {
                    JSONObject guide = guideRoot.optJSONObject("guid");
                    if (guide != null) {
                        payload.threadId = guide.optString("enable");
                        payload.mType = guide.optString("g_type");
                        // Each branch compares against a distinct string, so at most one of the
                        // four sections is read even though they are separate if statements.
                        if (!TextUtils.isEmpty(payload.mType)) {
                            JSONObject section;
                            if (payload.mType.equals("operate")) {
                                section = guide.optJSONObject("operate");
                                if (section != null) {
                                    payload.threadTitle = section.optString("bk_img");
                                    payload.authorId = section.optString("bk_url");
                                }
                            }

                            if (payload.mType.equals("comment")) {
                                section = guide.optJSONObject("comment");
                                if (section != null) {
                                    payload.mCommentType = section.optString("type");
                                    payload.sourceUrl = section.optString("txt");
                                }
                            }

                            if (payload.mType.equals("subscribe")) {
                                section = guide.optJSONObject("subscribe");
                                if (section != null) {
                                    // The praise scene reads only txt into authorAvatar; any other
                                    // scene reads title, content and the two button texts instead.
                                    // For scene "praise" with subscribe {"txt":"a"}, authorAvatar
                                    // becomes "a" and authorName stays unset.
                                    if (scene.equals("praise")) {
                                        payload.authorAvatar = section.optString("txt");
                                    } else {
                                        payload.authorName = section.optString("title");
                                        payload.authorAvatar = section.optString("content");
                                        payload.replyText = section.optString("bn_ok_txt");
                                        payload.sourceName = section.optString("bn_no_txt");
                                    }
                                }
                            }

                            if (payload.mType.equals("notice")) {
                                section = guide.optJSONObject("notice");
                                if (section != null) {
                                    payload.pageTitle = section.optString("style");
                                    payload.pageUrl = section.optString("pa_uid");
                                    // The nested comment_notice object is optional; without it
                                    // only style and pa_uid are taken from the notice section.
                                    JSONObject commentNotice = section.optJSONObject("comment_notice");
                                    if (commentNotice != null) {
                                        payload.extraData = commentNotice.optString("title");
                                        payload.statusText = commentNotice.optString("content");
                                        payload.statusCode = commentNotice.optString("bn_title");
                                    }
                                }
                            }
                        }
                    }
                }
            }

            return payload;
        } else {
            return null;
        }
    }

    /**
     * Reads only the top-level errno, errmsg and request_id, never the data object; null or empty
     * input gives null.
     */
    public static ErrorResponse parseSimpleResponse(String json) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(46985, null, json);
            if (result != null) {
                return (ErrorResponse) result.objValue;
            }
        }
        if (TextUtils.isEmpty(json)) {
            return null;
        } else {
            ErrorResponse response = new ErrorResponse();
            JSONObject root = JsonUtils.parseJSONObject(json);
            response.errorCode = root.optInt("errno");
            response.mErrMsg = root.optString("errmsg");
            response.errorType = root.optString("request_id");
            return response;
        }
    }

    /**
     * Reads the same three top-level fields as parseSimpleResponse but into an ErrorResult; errno
     * defaults to 0 and the strings to empty when absent.
     */
    public static ErrorResult parseStatusResponse(String json) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(46986, null, json);
            if (result != null) {
                return (ErrorResult) result.objValue;
            }
        }
        if (TextUtils.isEmpty(json)) {
            return null;
        } else {
            ErrorResult errorResult = new ErrorResult();
            JSONObject root = JsonUtils.parseJSONObject(json);
            errorResult.errorCode = root.optInt("errno");
            errorResult.mErrMsg = root.optString("errmsg");
            errorResult.errorType = root.optString("request_id");
            return errorResult;
        }
    }
}
