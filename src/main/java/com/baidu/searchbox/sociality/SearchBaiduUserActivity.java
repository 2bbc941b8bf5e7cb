/*
 * Searches for one user and shows the result with a follow control. onCreate finds every view and
 * wires the box: typing goes to SearchTextWatcher, the keyboard action to
 * SearchEditorActionListener, and the clear and search buttons to inline listeners. searchUser
 * leaves only the loading view visible and sends a queued request whose answer goes to a
 * SearchUserResponseHandler. The static getters let those package classes change the views.
 * bindUser sets the follow button and its progress bar from the user's flagged and relation
 * fields.
 */
package com.baidu.searchbox.sociality;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.searchbox.BaseActivity;
import com.baidu.searchbox.R;
import com.baidu.searchbox.sociality.data.UserSearchResult;

/**
 * Finds a Baidu user by name. The box searches on the keyboard's search key or the right button
 * (which cancels the screen while the box is empty); the one user found shows with avatar, name,
 * sign and info, a follow button that fits the relation, and opens the profile when tapped.
 */
public class SearchBaiduUserActivity extends BaseActivity {
    private EditText mSearchEditText;
    private View mClearButton;
    private TextView mSearchButton;
    private View mLoadingView;
    private View mResultView;
    private View mEmptyView;
    private TextView mEmptyTextView;
    private ImageView mAvatarView;
    private TextView mNameView;
    private TextView mSignView;
    private TextView mInfoView;
    private TextView mFollowButton;
    private View mFollowProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sociality_search_baidu_user);
        mSearchEditText = (EditText) findViewById(R.id.sociality_search_edit);
        mClearButton = findViewById(R.id.sociality_search_clear);
        mSearchButton = (TextView) findViewById(R.id.sociality_search_button);
        mLoadingView = findViewById(R.id.sociality_search_loading);
        mResultView = findViewById(R.id.sociality_search_result);
        mEmptyView = findViewById(R.id.sociality_search_empty);
        mEmptyTextView = (TextView) findViewById(R.id.sociality_search_empty_text);
        mAvatarView = (ImageView) findViewById(R.id.sociality_search_avatar);
        mNameView = (TextView) findViewById(R.id.sociality_search_name);
        mSignView = (TextView) findViewById(R.id.sociality_search_sign);
        mInfoView = (TextView) findViewById(R.id.sociality_search_info);
        mFollowButton = (TextView) findViewById(R.id.sociality_search_follow);
        mFollowProgressBar = findViewById(R.id.sociality_search_follow_progress);

        mSearchEditText.addTextChangedListener(new SearchTextWatcher(this));
        mSearchEditText.setOnEditorActionListener(new SearchEditorActionListener(this));
        mClearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting the text also fires the SearchTextWatcher added above.
                mSearchEditText.setText("");
            }
        });
        mSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed, so a box holding only spaces counts as empty and closes the
                // screen.
                String text = mSearchEditText.getText().toString().trim();
                if (text.length() == 0) {
                    finish();
                } else {
                    searchUser(SearchBaiduUserActivity.this, text);
                }
            }
        });
    }

    /** Shows the loading view alone and asks the server for the user named name. */
    static void searchUser(SearchBaiduUserActivity activity, String name) {
        activity.mResultView.setVisibility(View.GONE);
        activity.mEmptyView.setVisibility(View.GONE);
        activity.mLoadingView.setVisibility(View.VISIBLE);
        // isSync is false, so the request is queued and the answer reaches the handler later.
        SocialityHttpMethodUtils.searchUser(activity, name, false, new SearchUserResponseHandler(activity));
    }

    /** Sets the follow button for the user just shown: follow while not followed, else its state. */
    void bindUser(UserSearchResult.SearchedUser user) {
        // Exactly one of the button and the progress bar is visible: flagged shows the progress
        // bar, otherwise the button.
        mFollowProgressBar.setVisibility(user.flagged ? View.VISIBLE : View.GONE);
        mFollowButton.setVisibility(user.flagged ? View.GONE : View.VISIBLE);
        // Only FOLLOWED and FOLLOW_EACH_OTHER show the followed look; every other relation gets
        // the clickable follow button.
        switch (user.relation) {
            case FOLLOWED:
                showFollowed(R.string.sociality_followed, R.dimen.sociality_follow);
                break;
            case FOLLOW_EACH_OTHER:
                showFollowed(R.string.sociality_followed_each_other, R.dimen.sociality_followed_each_other);
                break;
            default:
                // Each property is reset here because the same button may still hold the followed
                // look from an earlier user.
                mFollowButton.setClickable(true);
                mFollowButton.setText(R.string.sociality_follow);
                mFollowButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sociality_follow));
                mFollowButton.setTextColor(getResources().getColor(R.color.sociality_follow));
                mFollowButton.setBackgroundResource(R.drawable.sociality_follow_selector);
                // The listener is given this user, so a tap acts on the user now shown.
                mFollowButton.setOnClickListener(new SearchFollowClickListener(this, user));
                break;
        }
    }

    /**
     * Makes the button untappable and gives it the followed text, size, colour and background;
     * bindUser's default case sets each of these back.
     */
    private void showFollowed(int textId, int sizeId) {
        mFollowButton.setClickable(false);
        mFollowButton.setText(textId);
        // getDimension already returns pixels, so the size is set in px; a scaled unit would scale
        // it a second time.
        mFollowButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(sizeId));
        mFollowButton.setTextColor(getResources().getColor(R.color.sociality_followed));
        mFollowButton.setBackgroundResource(R.drawable.sociality_followed_selector);
    }

    /**
     * These getters give the package's listener and handler classes the private views.
     */
    static EditText getSearchEditText(SearchBaiduUserActivity activity) {
        return activity.mSearchEditText;
    }

    static View getClearButton(SearchBaiduUserActivity activity) {
        return activity.mClearButton;
    }

    static TextView getSearchButton(SearchBaiduUserActivity activity) {
        return activity.mSearchButton;
    }

    static View getLoadingView(SearchBaiduUserActivity activity) {
        return activity.mLoadingView;
    }

    static View getResultView(SearchBaiduUserActivity activity) {
        return activity.mResultView;
    }

    static View getEmptyView(SearchBaiduUserActivity activity) {
        return activity.mEmptyView;
    }

    static TextView getEmptyTextView(SearchBaiduUserActivity activity) {
        return activity.mEmptyTextView;
    }

    static ImageView getAvatarView(SearchBaiduUserActivity activity) {
        return activity.mAvatarView;
    }

    static TextView getNameView(SearchBaiduUserActivity activity) {
        return activity.mNameView;
    }

    static TextView getSignView(SearchBaiduUserActivity activity) {
        return activity.mSignView;
    }

    static TextView getInfoView(SearchBaiduUserActivity activity) {
        return activity.mInfoView;
    }

    static TextView getFollowButton(SearchBaiduUserActivity activity) {
        return activity.mFollowButton;
    }

    static View getFollowProgressBar(SearchBaiduUserActivity activity) {
        return activity.mFollowProgressBar;
    }
}
