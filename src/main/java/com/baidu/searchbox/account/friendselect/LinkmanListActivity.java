/*
 * Builds the friend picker in code: a pager tab host whose two pages are DataListViews sharing one
 * FriendSelectManager, a loading text laid over it, and a send button below. The first tab is
 * loaded from onCreate, later ones through PageSelectListener and loadTabData. The static helpers
 * let the listener and dialog classes reach the tabs and the contacts permission checks, and
 * permission results go on to the contacts tab's presenter. The send button copies the intent's
 * share data, adds the picked friends, and opens ShareDataPreviewDialog; once the share is sent,
 * ClickableUserSpan sets RESULT_OK and closes this activity.
 */
package com.baidu.searchbox.account.friendselect;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.BaseActivity;
import com.baidu.searchbox.R;
import com.baidu.searchbox.ui.viewpager.BdPagerTabHost;
import com.baidu.searchbox.ui.viewpager.PagerTabItem;

import java.util.List;

/**
 * Picks friends to share a page with: the follow list (tab 0) and the phone contacts (tab 1, read
 * only with the contacts permission). The send button opens a preview of the share, addressed to
 * the picked friends; the intent's extras are the share data (title, content, icon_url, link_url,
 * source, app_package, thumb_data, user_info_scheme, category_info).
 */
public class LinkmanListActivity extends BaseActivity {

    /**
     * One manager for both tabs and their adapters, so picks made in either tab form one
     * selection.
     */
    public FriendSelectManager mSelectManager;
    public DataListView mFollowTab;
    public DataListView mAddressBookTab;
    public BdPagerTabHost mTabHost;
    public Button mSendButton;
    public TextView mLoadingTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSelectManager = new FriendSelectManager(this);
        // Both tabs are made before the pager adapter is set, since TabAdapter.instantiateItem
        // hands out these fields.
        mFollowTab = new DataListView(this, 0, mSelectManager);
        mAddressBookTab = new DataListView(this, 1, mSelectManager);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        FrameLayout content = new FrameLayout(this);
        mTabHost = new BdPagerTabHost(this);
        mTabHost.addTab(new PagerTabItem().setTitle(getString(R.string.friend_select_follow_tab)));
        mTabHost.addTab(new PagerTabItem().setTitle(getString(R.string.friend_select_contacts_tab)));
        // The second argument opens the pager on page 0, the follow tab.
        mTabHost.setPagerAdapter(new TabAdapter(), 0);
        PageSelectListener pageListener = new PageSelectListener(this);
        mTabHost.setTabChangeListener(pageListener);
        content.addView(mTabHost);
        mLoadingTextView = new TextView(this);
        mLoadingTextView.setGravity(Gravity.CENTER);
        mLoadingTextView.setVisibility(View.GONE);
        content.addView(mLoadingTextView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Height 0 with weight 1 lets the tab host fill all the height the send button leaves.
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        mSendButton = new Button(this);
        mSendButton.setOnClickListener(new ActivityClickListener(this));
        root.addView(mSendButton, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        // Starts the button at a count of 0, so it is disabled; this must follow the button's
        // creation above.
        updateSelectedCount(0);
        // The pager opens on tab 0 without telling its listener, so the first tab is loaded here.
        pageListener.onPageSelected(0);
    }

    public static DataListView getFollowTab(LinkmanListActivity activity) {
        return activity.mFollowTab;
    }

    public static DataListView getAddressBookTab(LinkmanListActivity activity) {
        return activity.mAddressBookTab;
    }

    /**
     * Loads tab 0 (follows) or tab 1 (contacts).
     */
    public static void loadTabData(LinkmanListActivity activity, int tab) {
        // Any tab other than 0 is treated as the contacts tab.
        DataListView listView = tab == 0 ? activity.mFollowTab : activity.mAddressBookTab;
        listView.setHasLoadData(true);
        listView.loadData();
    }

    /**
     * The explanation comes first when the user has refused the contacts permission before.
     */
    public static boolean shouldShowPermissionDialog(LinkmanListActivity activity) {
        // Android also answers false when the permission has never been asked for, or when the
        // user chose not to be asked again.
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_CONTACTS);
    }

    /**
     * True whenever READ_CONTACTS is not granted yet, whether never asked or refused.
     */
    public static boolean shouldRequestPermission(LinkmanListActivity activity) {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED;
    }

    public static void showPermissionDialog(LinkmanListActivity activity) {
        PermissionDialogFragment dialog = new PermissionDialogFragment();
        dialog.setListener(new PermissionDialogCallback(activity));
        dialog.show(activity.getSupportFragmentManager(), "contacts_permission");
    }

    /**
     * The send button: opens the share preview addressed to the picked friends.
     */
    public static void handleViewClick(LinkmanListActivity activity) {
        // Nothing to send without a pick; the button is disabled at a count of 0 as well.
        List<FriendItem> selected = activity.mSelectManager.getSelectedItems();
        if (selected.isEmpty()) {
            return;
        }
        StringBuilder names = new StringBuilder();
        StringBuilder users = new StringBuilder();
        // Names are joined with '、' and ids with ','; e.g. friend A with uid u1 and friend B with
        // no uid and phone 138 give user_names "A、B" and user_info "u1,138".
        for (FriendItem item : selected) {
            if (names.length() > 0) {
                names.append('、');
                users.append(',');
            }
            names.append(item.getUserName());
            // Contacts without a uid are addressed by their phone number.
            users.append(TextUtils.isEmpty(item.getUid()) ? item.getPhoneNum() : item.getUid());
        }
        Bundle data = new Bundle();
        // The share extras come first, so the keys put after them win over any same-named extra.
        if (activity.getIntent().getExtras() != null) {
            data.putAll(activity.getIntent().getExtras());
        }
        data.putInt("msg_type", 1);
        data.putString("user_names", names.toString());
        data.putString("user_info", users.toString());
        // Seconds since the epoch, as text: 1700000000123 ms gives "1700000000".
        data.putString("cur_time", String.valueOf(System.currentTimeMillis() / 1000));
        ShareDataPreviewDialog.newInstance(data).show(activity.getSupportFragmentManager(), "share_preview");
    }

    public void requestPermission(String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(this, permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passed to the contacts tab's presenter, the tab that reads the contacts.
        mAddressBookTab.mPresenter.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void updateSelectedCount(int count) {
        // The count fills the label's format argument; the button is enabled only for 1 or more.
        mSendButton.setText(getString(R.string.friend_select_send, count));
        mSendButton.setEnabled(count > 0);
    }

    /**
     * Redraws both lists so each row's checkbox follows the selection.
     */
    public void refreshSelectionViews() {
        // A rebind is enough because each row's checkbox is read from the shared manager in
        // getView.
        mFollowTab.mAdapter.notifyDataSetChanged();
        mAddressBookTab.mAdapter.notifyDataSetChanged();
    }

    /**
     * The text sits in the same FrameLayout as the tab host, on top of it, covering both tabs
     * while visible.
     */
    public void showLoadingTextView(int resId) {
        mLoadingTextView.setText(resId);
        mLoadingTextView.setVisibility(View.VISIBLE);
    }

    public void hideLoadingTextView() {
        mLoadingTextView.setVisibility(View.GONE);
    }

    private class TabAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // Two pages, matching the two tabs added in onCreate.
            return 2;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The same two views are handed out each time, so a page removed in destroyItem and
            // added again keeps its list and loaded state.
            View page = position == 0 ? mFollowTab : mAddressBookTab;
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
