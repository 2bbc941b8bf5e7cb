/*
 * Receives the result of publishing a comment or reply and brings the list view in line with it. A
 * plain-text result always updates the toolbar for the row, raises the total count by one and
 * notifies the optional outside callback; it then either reloads the whole list or parses the JSON
 * reply into a new Comment and inserts it locally. With showFooter set the comment goes to the top
 * of the list, otherwise it is prepended to the replies of the row at position. A rich-text result
 * only puts draft text back into the tool bar.
 */
package com.baidu.searchbox.sociality.bdcomment.bdcommentview;

import android.text.SpannableString;
import android.text.TextUtils;
import android.widget.TextView;

import com.baidu.browser.bottombar.CommonToolBar;
import com.baidu.searchbox.R;
import com.baidu.searchbox.feed.widget.feedflow.FeedFooterView;
import com.baidu.searchbox.sociality.bdcomment.CommentTextSink;
import com.baidu.searchbox.sociality.bdcomment.data.Comment;
import com.baidu.titan.runtime.Interceptable;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentPostCallback implements CommentTextSink {
    public static Interceptable $ic;
    public final CommentListView listView;
    public final int position;
    /**
     * When true, a post reloads all comments instead of inserting the returned one.
     */
    public final boolean reload;
    public final String topicId;
    /**
     * Chooses where an inserted comment lands: the top of the list when true, the replies of the
     * row at position when false.
     */
    public final boolean showFooter;
    public final CommonToolBar tipBar;
    public CommentPostCallback(CommentListView listView, int position, boolean reload, String topicId, boolean showFooter, CommonToolBar tipBar) {
        this.listView = listView;
        this.position = position;
        this.reload = reload;
        this.topicId = topicId;
        this.showFooter = showFooter;
        this.tipBar = tipBar;
    }

    /*
    * 再次拉刷新列表，或在首行插入返回的一级、二级评论数据
    * */
    @Override
    public void setPlainText(String cmd) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(46802, this, cmd) != null) {
            return;
        }
        listView.showToolCommentShow(position);
        // Counted before any parsing, so a reply that later fails to parse still raises the total
        // by one.
        listView.setTotalCommentCount(listView.totalCount + 1);

        if (listView.bdCommentCallback != null) {
            listView.bdCommentCallback.onReplyPosted(cmd);
        }

        if (reload) {
            // On this path the JSON in cmd is not read at all.
            listView.loadComments();
        } else {
            try {
                JSONObject json = new JSONObject(cmd);
                json.optString("toast");
                String content = json.optString("content");
                String avatar = json.optString("avatar");
                String uname = json.optString("uname");
                String commentId = json.optString("comment_id");
                String replyId = json.optString("reply_id");
                String vtype = json.optString("vtype");
                String reply_to_type = json.optString("reply_to_vtype");
                // isNull is true both for a missing key and for an explicit JSON null, so either
                // falls back to an empty name or false; a present value that is not a boolean
                // makes getBoolean throw, which lands in the catch below with nothing inserted.
                String bjhUser = !json.isNull("_bjh_uname")?json.optString("_bjh_uname"):"";
                boolean bjhIsAuthor = !json.isNull("_bjh_is_author")?json.getBoolean("_bjh_is_author"):false;
                boolean isAuthor = !json.isNull("is_author")?json.getBoolean("is_author"):false;
                String replyUserName = json.optString("");
                final Comment comment = new Comment();
                comment.setPinned(bjhIsAuthor);
                comment.setLiked(isAuthor);
                comment.setTimestamp(System.currentTimeMillis());
                comment.setAvatar(avatar);
                comment.setContent(content);
                comment.setCommentId(replyUserName);
                comment.setUserName(uname);
                comment.setReplyId(replyId);
                comment.setTopicId(commentId);
                comment.setSourceText(bjhUser);
                comment.setVType(vtype);
                comment.setAuthType(reply_to_type);
                // The share link is built from the list view's current page token, this callback's
                // topic id and the reply id just read.
                comment.setShareUrl(listView.buildReplyUrl(listView.nextPageToken, topicId, replyId));

                // optJSONObject yields null when _star is missing or not an object, so user info
                // is attached only when that object exists; missing keys inside it become empty
                // strings.
                JSONObject star_json = json.optJSONObject("_star");
                if (star_json != null) {
                    Comment.UserInfo userInfo = comment.new UserInfo();
                    String type_userInfo = star_json.optString("type");
                    String originId = star_json.optString("uname");
                    String baiduId = star_json.optString("mr_id");
                    String avatarUserInfo = star_json.optString("avatar");
                    String portrait_userInfo = star_json.optString("replyed_type");
                    String nameUserInfo = star_json.optString("replyed_uname");
                    String genderUserInfo = star_json.optString("replyed_avatar");
                    userInfo.mType = type_userInfo;
                    userInfo.userId = originId;
                    userInfo.userName = baiduId;
                    userInfo.mAvatar = avatarUserInfo;
                    userInfo.userPortrait = portrait_userInfo;
                    userInfo.userTag = nameUserInfo;
                    userInfo.userDesc = genderUserInfo;
                    comment.setUserInfo(userInfo);
                }
                if(showFooter){
                    // A footer is added only for the first comment in an empty comment_module list
                    // that has no footer yet, set to its no-more state and text.
                    if(listView.adapter.getList().size() == 0 && listView.getFooterViewsCount() == 0 &&
                            TextUtils.equals("comment_module", listView.moduleName)){
                        listView.footerView = new FeedFooterView(listView.mContext);
                        listView.footerView.setState(2,true);
                        ((TextView) listView.footerView.findViewById(R.id.time_line_text)).setText(R.string.common_comment_nomore);
                        listView.addFooterView(listView.footerView);
                    }
                    // Index 0 places the new top-level comment above all loaded ones.
                    listView.adapter.getList().add(0, comment);
                }else{
                    // These checks drop the reply silently when the row is missing: with three
                    // rows, position 3 fails size() > position. On success the row's stored
                    // position value is raised by one for each prepended reply.
                    if(listView.adapter.getList().size() > position && listView.adapter.getList().get(position) != null &&
                            listView.adapter.getList().get(position).getReplies() != null){
                        listView.adapter.getList().get(position).getReplies().add(0,comment);
                        listView.adapter.getList().get(position).setPosition(listView.adapter.getList().get(position).getPosition()+1);
                    }
                }
                // Both branches end here: the adapter redraws and the list jumps to its first row.
                listView.adapter.notifyDataSetChanged();
                listView.setSelection(0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setRichText(SpannableString sp) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(46801, this, sp) != null) {
            return;
        }
        // With no tool bar the draft text is dropped.
        if (tipBar != null) {
            tipBar.setCommentDraftText(sp);
        }
    }
}
