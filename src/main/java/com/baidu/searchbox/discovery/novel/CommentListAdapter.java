/*
 * Binds a list of comments to recycled list rows and manages each comment's praise control.
 * getView inflates a row once and caches its child views in a ViewHolder tag. bindView then fills
 * in the text and uses the current user name and the set of praised ids to decide whether the
 * praise area is tappable. A tappable area gets PraiseClickListener, which checks the network and
 * plays an animation; PraiseAnimationListener then recolours the count and calls the reply
 * listener. The user name and praised ids must be set before rows are drawn, and setDataList does
 * not refresh the list itself.
 */
package com.baidu.searchbox.discovery.novel;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.story.data.Comment;
import com.baidu.searchbox.util.Utility;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class CommentListAdapter extends BaseAdapter {

    /**
     * Called by PraiseAnimationListener once a praise animation ends; when it is null, the praise
     * ends after the recolouring alone.
     */
    public View.OnClickListener replyListener;
    public Context mContext;
    public LayoutInflater mInflater;
    public String mUserName;
    public long mGid = -1;
    /**
     * Starts empty so getCount is 0 until setDataList runs; setDataList keeps the given list
     * object itself rather than copying it.
     */
    public List<Comment> comments = new ArrayList<Comment>();
    /**
     * Ids of comments already praised; bindView calls contains on this set on every bind, so it
     * must be set before the first row is drawn.
     */
    public Set<String> praisedIds;
    public final PraiseClickListener praiseListener = new PraiseClickListener();

    /**
     * Shared no-op listener, given to every row and to praise areas that may not be praised.
     */
    public View.OnClickListener defaultClickListener = new CommentClickListener(this);

    /**
     * Static accessors through which PraiseAnimationListener reaches this adapter's context and
     * listeners.
     */
    public static Context getContext(CommentListAdapter adapter) {
        return adapter.mContext;
    }

    public static View.OnClickListener getReplyListener(CommentListAdapter adapter) {
        return adapter.replyListener;
    }

    public static View.OnClickListener getDefaultClickListener(CommentListAdapter adapter) {
        return adapter.defaultClickListener;
    }

    public CommentListAdapter(Context context) {
        mContext = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids follow the current list order rather than the
        // comment.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a fresh view is inflated and searched for its children; a recycled view reuses the
        // holder in its tag, which bindView casts without checking.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.novel_comment_list_item, parent, false);

            ViewHolder viewHolder = new ViewHolder();
            viewHolder.praiseContainer = (LinearLayout) convertView.findViewById(R.id.comment_praise_container);
            viewHolder.contentView = (TextView) convertView.findViewById(R.id.commentContent);
            viewHolder.praiseCountView = (TextView) convertView.findViewById(R.id.comment_praise_number);
            viewHolder.timeView = (TextView) convertView.findViewById(R.id.publish_time);
            viewHolder.usernameView = (TextView) convertView.findViewById(R.id.username);
            viewHolder.logoView = (ImageView) convertView.findViewById(R.id.coment_logo);
            convertView.setTag(viewHolder);
        }

        bindView(position, convertView);
        return convertView;
    }

    /**
     * Every branch sets the logo, count colour, background and click listener, because a recycled
     * row would otherwise keep the praise look of the comment it showed before.
     */
    private void bindView(int position, View convertView) {
        ViewHolder v = (ViewHolder) convertView.getTag();
        Comment c = comments.get(position);
        v.usernameView.setText(c.getUserName());
        v.contentView.setText(c.getContent());
        // Praise is allowed only when a user name is set, the comment is by someone else, and its
        // id is not yet praised. For example, user "a" viewing an unpraised comment by "b" gets
        // the clickable style and PraiseClickListener.
        if (!TextUtils.isEmpty(mUserName) && !TextUtils.equals(mUserName, c.getUserName())
                && !praisedIds.contains(c.getCommentId())) {
            v.praiseCountView.setTextColor(mContext.getResources().getColor(R.color.novel_comment_clickable_praise));
            v.praiseContainer.setBackgroundResource(R.drawable.comment_praise_number_bg_selector);
            v.praiseCountView.setText(String.valueOf(c.getUpCount()));
            v.praiseContainer.setOnClickListener(this.praiseListener);
            v.logoView.setImageResource(R.drawable.comment_praise_handle);
        } else {
            // The comment is either already praised, which gives the animated logo and colour, or
            // blocked for another reason, such as no user name or the user's own comment; both
            // cases get the forbidden background and the no-op listener.
            if (praisedIds.contains(c.getCommentId())) {
                v.logoView.setImageResource(R.drawable.comment_praise_handle_anim);
                v.praiseCountView.setTextColor(mContext.getResources().getColor(R.color.novel_comment_forbid_praise_anim));
            } else {
                v.logoView.setImageResource(R.drawable.comment_praise_handle);
                v.praiseCountView.setTextColor(mContext.getResources().getColor(R.color.novel_comment_forbid_praise));
            }
            v.praiseContainer.setBackgroundResource(R.drawable.comment_praise_number_forbid_bg);
            v.praiseCountView.setText(String.valueOf(c.getUpCount()));
            v.praiseContainer.setOnClickListener(this.defaultClickListener);

        }
        v.timeView.setText(c.getPublishTime());
        // Tags the praise area with this comment's id, replacing any id left by the comment a
        // recycled row showed before.
        v.praiseContainer.setTag(R.id.novel_comment_id, c.getCommentId());
        convertView.setOnClickListener(this.defaultClickListener);
    }

    public void setReplyListener(View.OnClickListener replyListener) {
        this.replyListener = replyListener;
    }

    /**
     * Keeps the given list without calling notifyDataSetChanged, so the caller must refresh the
     * list view.
     */
    public void setDataList(List<Comment> comments) {
        this.comments = comments;
    }

    /** The book whose comments the list shows. */
    public void setGid(long gid) {
        this.mGid = gid;
    }

    public void setUserName(final String userName) {
        this.mUserName = userName;
    }

    public void setPraisedIds(Set<String> praisedIds) {
        this.praisedIds = praisedIds;
    }

    static class ViewHolder {
        public TextView usernameView;
        public TextView contentView;
        public TextView praiseCountView;
        public TextView timeView;
        public LinearLayout praiseContainer;
        public ImageView logoView;
    }

    class PraiseClickListener implements View.OnClickListener {

        // Outer adapter, read by PraiseAnimationListener.
        final CommentListAdapter commentListAdapter = CommentListAdapter.this;

        /**
         * v is the praise container set up in bindView, so the logo and count are looked up inside
         * it. With no network a toast shows and nothing else changes, so the area stays tappable
         * for a retry.
         */
        @Override
        public void onClick(View v) {
            if (!Utility.isNetworkConnected(v.getContext().getApplicationContext())) {
                ToastBuilder.makeText(v.getContext(), R.string.novel_net_error).show();
                return;
            }

            ImageView imageView = (ImageView) v.findViewById(R.id.coment_logo);
            imageView.setImageResource(R.drawable.comment_praise_handle_anim);
            TextView praiseCountView = (TextView) v.findViewById(R.id.comment_praise_number);
            // The praise is completed by PraiseAnimationListener when this animation ends, not
            // here.
            Animation animation = AnimationUtils.loadAnimation(v.getContext(), R.anim.novel_praise_animation);
            animation.setAnimationListener(new PraiseAnimationListener(this, praiseCountView, v));
            imageView.startAnimation(animation);
        }
    }


}
