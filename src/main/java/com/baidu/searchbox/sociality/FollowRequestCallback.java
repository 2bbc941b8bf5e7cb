/*
 * Applies the outcome of a follow request started by FollowClickListener, both to the contact's
 * relation data and to the row's action view. The holder may have been bound to another contact
 * while the request ran. Each method therefore first compares the item's userKey with the tag on
 * the holder's action view. On a mismatch, onSuccess only updates the data and refreshes the list,
 * and onFailor only clears the pending flag.
 */
package com.baidu.searchbox.sociality;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import com.baidu.searchbox.R;
import com.baidu.searchbox.sociality.data.DataCallback;
import com.baidu.searchbox.util.ResourceUtils3;

public class FollowRequestCallback implements DataCallback {
    public final FollowClickListener listener;

    public FollowRequestCallback(FollowClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(String data) {
        // The pending flag is cleared before anything else, so it is reset even when the row no
        // longer matches.
        listener.item.relation.selected = false;
        // The row now shows another user: only update the data and refresh the list
        if (!listener.item.relation.userKey.equals((String) listener.holder.actionView.getTag())) {
            // NONE becomes FOLLOWED and FOLLOWED_ME becomes FOLLOW_EACH_OTHER; any other relation
            // is left as it is. notifyDataSetChanged lets the adapter redraw rows from the updated
            // data.
            if (listener.item.relation.relation == Relation.NONE) {
                listener.item.relation.relation = Relation.FOLLOWED;
            } else if (listener.item.relation.relation == Relation.FOLLOWED_ME) {
                listener.item.relation.relation = Relation.FOLLOW_EACH_OTHER;
            }
            listener.adapter.notifyDataSetChanged();
            return;
        }
        listener.holder.mProgressBar.setVisibility(View.GONE);
        listener.holder.actionView.setVisibility(View.VISIBLE);
        // After a success the button is left not clickable, so the same contact cannot be followed
        // again from this row.
        listener.holder.actionView.setClickable(false);
        // NONE and FOLLOWED both end as FOLLOWED with the followed text and style. FOLLOWED_ME
        // ends as FOLLOW_EACH_OTHER with its own text size. Any other relation gets the button
        // back with its previous look.
        if (listener.item.relation.relation == Relation.NONE ||
                                    listener.item.relation.relation == Relation.FOLLOWED) {
            listener.item.relation.relation = Relation.FOLLOWED;
            listener.holder.actionView.setText(R.string.sociality_followed);
            listener.holder.actionView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                                                              listener.adapter.activity.getResources().getDimension(R.dimen.sociality_follow));
            listener.holder.actionView.setTextColor(listener.adapter.activity.getResources().getColor(R.color.sociality_followed));
            listener.holder.actionView.setBackgroundResource(R.drawable.sociality_followed_selector);
        } else if (listener.item.relation.relation == Relation.FOLLOWED_ME) {
            listener.holder.actionView.setText(R.string.sociality_followed_each_other);
            listener.holder.actionView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                    listener.adapter.activity.getResources().getDimension(R.dimen.sociality_followed_each_other));
            listener.holder.actionView.setTextColor(listener.adapter.activity.getResources().getColor(R.color.sociality_followed));
            listener.holder.actionView.setBackgroundResource(R.drawable.sociality_followed_selector);
            // The view setters read only resources, so the relation can be updated after them
            // without changing what is shown.
            listener.item.relation.relation = Relation.FOLLOW_EACH_OTHER;
        }
    }

    @Override
    public void onFailor(int err, String msg) {
        listener.item.relation.selected = false;
        // No data rollback is needed, because the relation is not changed when the request starts.
        if (!listener.item.relation.userKey.equals((String) listener.holder.actionView.getTag())) {
            return;
        }
        listener.holder.mProgressBar.setVisibility(View.GONE);
        listener.holder.actionView.setVisibility(View.VISIBLE);
        // The follow button is restored in its clickable follow style so the user can retry.
        listener.holder.actionView.setClickable(true);
        listener.holder.actionView.setText(listener.adapter.activity.getString(R.string.sociality_follow));
        listener.holder.actionView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                                                             listener.adapter.activity.getResources().getDimension(R.dimen.sociality_follow));
        listener.holder.actionView.setTextColor(listener.adapter.activity.getResources().getColor(R.color.sociality_follow));
        listener.holder.actionView.setBackgroundResource(R.drawable.sociality_follow_selector);
        // The server's message is shown when present; a null or empty msg falls back to the
        // generic failure text.
        ResourceUtils3.showToast(TextUtils.isEmpty(msg) ?
                                            listener.adapter.activity.getString(R.string.sociality_follow_failed) : msg, false);
    }
}
