/*
 * Lets the user write and post a comment for the item whose id comes in the intent's "gid" extra.
 * onCreate sets up the title bar's send button, the editor and its watcher, and opens the
 * user-name screen if no name is stored. sendComment checks the text, the weighted length, the
 * network and the user name in that order before starting a CommentTask. If the name is still
 * missing at send time, it starts the name screen for a result and tries sending again when that
 * screen returns OK. The static access methods let the listeners, runnables and callback built
 * here reach private state.
 */
package com.baidu.searchbox.discovery.novel;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.ActionBarBaseActivity;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.ng.browser.init.BrowserInitializer;
import com.baidu.searchbox.story.NovelUtility;
import com.baidu.searchbox.story.data.Comment;
import com.baidu.searchbox.story.task.CommentTask;
import com.baidu.searchbox.ui.BdActionBar;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class DiscoveryNovelWriteCommentActivity extends ActionBarBaseActivity {
    // Titan hotfix hook; a non-null result replaces the method body
    public static Interceptable $ic;
    public static final boolean DEBUG = (AppContextHolder.GLOBAL_DEBUG & true);
    public BdActionBar mTitleBar;
    public TextView tipView;
    public EditText commentEdit;
    public TextView textNumView;
    public View mLoadingView;
    /**
     * Stays -1 when the intent has no "gid" extra; it is passed on to the user-name screen.
     */
    public long groupId = -1;
    public String mUserName;
    /**
     * Registered on commentEdit in onCreate, so it exists before any text is typed.
     */
    public TextWatcher textWatcher = new CommentTextWatcher(this);

    public static int accessCommentLength(DiscoveryNovelWriteCommentActivity activity) {
        return activity.countCommentLength();
    }

    public static void accessInsertComment(DiscoveryNovelWriteCommentActivity activity, Comment comment) {
        activity.insertComment(comment);
    }

    public static void accessShowToast(DiscoveryNovelWriteCommentActivity activity, String message) {
        activity.showToast(message);
    }

    public static TextView accessTextNumView(DiscoveryNovelWriteCommentActivity activity) {
        return activity.textNumView;
    }

    public static TextView accessTipView(DiscoveryNovelWriteCommentActivity activity) {
        return activity.tipView;
    }

    public static void accessSendComment(DiscoveryNovelWriteCommentActivity activity) {
        activity.sendComment();
    }

    public static View accessLoadingView(DiscoveryNovelWriteCommentActivity activity) {
        return activity.mLoadingView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Interceptable interceptable = $ic;
        // The body below runs only when no interceptor is set or the interceptor returns null;
        // every method in both files follows this pattern.
        if (interceptable == null || interceptable.invokeL(47493, this, savedInstanceState) == null) {
            super.onCreate(savedInstanceState);
            BrowserInitializer.getInstance(this).init();
            int enterAnim = R.anim.slide_in_from_right;
            Intent intent = getIntent();
            if (intent != null) {
                // A caller can override the enter animation; the default slide-in from the right
                // is used when the intent or extra is absent.
                enterAnim = intent.getIntExtra("enter_anim_starting", R.anim.slide_in_from_right);
            }
            setPendingTransition(enterAnim, R.anim.slide_out_to_left, R.anim.slide_in_from_left, R.anim.slide_out_to_right);
            setContentView(R.layout.discovery_novel_write_comment_layout);
            this.mTitleBar = getBdActionBar();
            setActionBarBackground(R.drawable.novel_titile_bar_bg, BdActionBar.ActionbarTemplate.WHITE_TITLE_TEMPLATE);
            this.mTitleBar.setTitle(getString(R.string.novel_write_comment));
            this.mTitleBar.setRightTxtZone1Visibility(0);
            this.mTitleBar.setRightTxtZone1Text(R.string.novel_send);
            this.mTitleBar.setTxtZoneBackgroundResource(R.drawable.tab_bar_home_btn_bg_selector);
            // The send button in the title bar is the user's entry point to sending the comment.
            this.mTitleBar.setRightTxtZone1OnClickListener(new CommentSubmitClickListener(this));
            this.tipView = (TextView) findViewById(R.id.input_tip);
            this.commentEdit = (EditText) findViewById(R.id.comment_edit);
            this.commentEdit.addTextChangedListener(this.textWatcher);
            this.textNumView = (TextView) findViewById(R.id.text_num);
            // Shows 225 as the starting count, the same limit sendComment enforces on
            // countCommentLength.
            this.textNumView.setText(getString(R.string.novel_comment_text_num, new Object[]{String.valueOf(225)}));
            this.mLoadingView = findViewById(R.id.loading);
            this.groupId = getIntent().getLongExtra("gid", -1);
            this.mUserName = NovelUtility.getNovelUserName(this);
            if (TextUtils.isEmpty(this.mUserName)) {
                Intent nameIntent = new Intent(this, NovelInputUserNameActivity.class);
                nameIntent.putExtra("gid", this.groupId);
                // Started without asking for a result, so sendComment later reads the stored name
                // again instead of relying on this launch.
                Utility.startActivitySafely(this, nameIntent);
            }
            return;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(47494, this, intent) == null) {
            super.onNewIntent(intent);
            return;
        }
    }

    private void showToast(String errorMessage) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(47491, this, errorMessage) == null) {
            // Posting to the UI thread lets this be called from a callback on any thread.
            runOnUiThread(new CommentErrorToastRunnable(this, errorMessage));
            return;
        }
    }

    private void insertComment(Comment response) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(47478, this, response) == null) {
            runOnUiThread(new CommentSuccessRunnable(this, response));
            return;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[4];
            args[0] = requestCode;
            args[1] = resultCode;
            args[2] = data;
            if (interceptable.invokeCommon(47492, this, args) != null) {
                return;
            }
        }
        // Request code 1 matches the name screen started in sendComment, and -1 is
        // Activity.RESULT_OK. A name was entered, so the send is retried.
        if (requestCode == 1 && resultCode == -1) {
            sendComment();
        }
    }

    private void sendComment() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(47473, this) == null) {
            String content = this.commentEdit.getText().toString();
            int count = countCommentLength();
            // Text that is only whitespace counts as empty, but the untrimmed content read above
            // is what gets posted.
            if (this.commentEdit.getText().toString().trim().length() == 0) {
                this.tipView.setText(R.string.novel_comment_content_is_null);
            } else if (count > 225) {
                this.tipView.setText(R.string.novel_comment_content_too_much);
            } else if (Utility.isNetworkConnected(this)) {
                if (TextUtils.isEmpty(this.mUserName)) {
                    // Reads the stored name again in case the name screen saved one after
                    // onCreate.
                    this.mUserName = NovelUtility.getNovelUserName(this);
                    if (TextUtils.isEmpty(this.mUserName)) {
                        Intent intent = new Intent(this, NovelInputUserNameActivity.class);
                        intent.putExtra("gid", this.groupId);
                        intent.putExtra("key_send_comment", true);
                        // Returns without posting; onActivityResult calls sendComment again when
                        // this screen returns OK.
                        startActivityForResult(intent, 1);
                        return;
                    }
                }
                // The loading view is shown here and is reachable by the callback through the
                // static accessors.
                this.mLoadingView.setVisibility(View.VISIBLE);
                // The id is read from the intent again rather than from groupId, and defaults to
                // -1 the same way.
                CommentTask commentTask = new CommentTask(getIntent().getLongExtra("gid", -1), 1);
                commentTask.setContent(content);
                commentTask.setUsername(this.mUserName);
                commentTask.setCallback(new CommentPostCallback(this, content));
                commentTask.execute();
            } else {
                // Without a network, only a toast is shown; the tip view and loading view are left
                // as they are.
                ToastBuilder.makeText(this, getString(R.string.novel_net_error)).show();
            }
            return;
        }
    }

    @Override
    protected void onResume() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(47495, this) == null) {
            super.onResume();
            return;
        }
    }

    // Each line break counts as 15 characters
    private int countCommentLength() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(47474, this);
            if (result != null) {
                return result.intValue;
            }
        }
        // Counts the newlines in the text. For "ab\nc" the length is 4 with one newline, giving (4
        // - 1) + 1 * 15 = 18.
        int emptyLength = 0;
        String content = this.commentEdit.getText().toString();
        int i = 0;
        while (i < content.length()) {
            if (content.charAt(i) == '\n') {
                emptyLength++;
            }
            i++;
        }
        return (content.length() - emptyLength) + (emptyLength * 15);
    }

    // Accessors used by the listeners and runnables of this package.
    public static View getLoadingView(DiscoveryNovelWriteCommentActivity owner) {
        return owner.mLoadingView;
    }

    public static TextView getTextNumView(DiscoveryNovelWriteCommentActivity owner) {
        return owner.textNumView;
    }
}
