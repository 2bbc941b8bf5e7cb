/*
 * Reads the device contacts through the ContactsUploader singleton and lists them in a
 * fast-scrolling list with sticky headers, grouped by each name's first character, with an invite,
 * follow or followed control on each row. onCreate builds the views and shows the loading view,
 * then either asks for READ_CONTACTS or starts the sync straight away; the permission result
 * either starts the sync or shows an error in the empty view. The uploader reports back through
 * ContactsCallback, which hands every result list, and every error, to runOnUiThread. initView
 * creates the callback, so it must run before startSync, and onDestroy unregisters that same
 * callback.
 */
package com.baidu.searchbox.sociality;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.lightbrowser.NativeBottomNavigationActivity;
import com.baidu.searchbox.ui.CommonEmptyView;
import com.baidu.searchbox.ui.stickylistheader.StickyHeaderAdapter;
import com.baidu.searchbox.ui.stickylistheader.StickyListHeadersListView;
import com.baidu.searchbox.util.Utility;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ImportAdressBookActivity extends NativeBottomNavigationActivity {
    public static final boolean DEBUG = AppContextHolder.DEBUG;

    public StickyListHeadersListView listView;
    public AddressBookAdapter adapter;
    public View footerView;
    public CommonEmptyView emptyView;

    /**
     * Created in initView and passed both to startSync and to removeListener; it is null until
     * initView has run.
     */
    public ContactsUploader.ContactsListener<List<ContactsUploader.ContactItem>> contactsCallback;

    public static final String TAG = ImportAdressBookActivity.class.getSimpleName();

    /**
     * Start and finish events only log when DEBUG is set, while every event carrying a contact
     * list or an error is wrapped in a Runnable and posted with runOnUiThread, so the list and
     * views are touched only on the main thread.
     */
    public class ContactsCallback implements ContactsUploader.ContactsListener<List<ContactsUploader.ContactItem>>{

        public AddressBookAdapter adapter;
        /**
         * Explicit reference to the enclosing activity, reachable from the Runnables that receive
         * this callback.
         */
        public final ImportAdressBookActivity activity = ImportAdressBookActivity.this;

        public ContactsCallback(AddressBookAdapter adaptor){
            this.adapter = adaptor;
        }

        @Override
        public void onSyncStart() {
            if (DEBUG) {
                Log.d(TAG, "read contacts start...");
            }
        }

        @Override
        public void onSyncFinish() {
            if (DEBUG) {
                Log.d(TAG, "read contacts completed");
            }
        }

        @Override
        public void onUploadStart() {
            if (DEBUG) {
                Log.d(TAG, "upload contacts start...");
            }
        }

        @Override
        public void onRelationsLoaded(List<ContactsUploader.ContactItem> dataArray) {
            if (DEBUG) {
                Log.d(TAG, "upload contacts phase completed");
            }
            runOnUiThread(new ShowLoadedContactsRunnable(this, dataArray));
        }

        @Override
        public void onContactsUploaded(List<ContactsUploader.ContactItem> dataArray) {
            if (DEBUG) {
                Log.d(TAG, "upload contacts all completed");
            }
            runOnUiThread(new ShowContactsOrEmptyRunnable(this, dataArray));
        }

        @Override
        public void onFetchStart() {
            if (DEBUG) {
                Log.d(TAG, "get relations start...");
            }
        }

        @Override
        public void onRelationsUpdated(List<ContactsUploader.ContactItem> dataArray){
            if (DEBUG) {
                Log.d(TAG, "get relations phase completed...");
            }
            runOnUiThread(new ShowRefreshedContactsRunnable(this, dataArray));
        }

        @Override
        public void onRelationsFetched(List<ContactsUploader.ContactItem> dataArray){
            if (DEBUG) {
                Log.d(TAG, "get relations all completed...");
            }
            runOnUiThread(new ShowRelationsOrEmptyRunnable(this,dataArray));
        }

        @Override
        public void onError(int error, String msg){
            // The error code and message are passed unchanged to the Runnable on the UI thread.
            runOnUiThread(new ShowStatusRunnable(this, error, msg));
        }
    }

    /**
     * Start this activity
     *
     * @param activity the activity to start from
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ImportAdressBookActivity.class);
        Utility.startActivitySafely(activity, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sociality_import_address_book);

        showActionBarWithoutLeft();
        setActionBarTitle(R.string.sociality_add_address_book);
        showToolBar();

        // initView has to come first because it creates contactsCallback, which startSync below
        // would otherwise receive as null.
        initView();
        showProgressBar(true);

        // Request code 1 is the value onRequestPermissionsResult checks for; when the permission
        // is already held the sync starts at once without a prompt.
        if(checkSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            String[] permissions = {Manifest.permission.READ_CONTACTS};
            requestPermissions(permissions, 1);
        } else {
            ContactsUploader.getInstance().startSync(contactsCallback);
        }
    }

    @Override
    protected int getToolBarStyle() {
        return 0;
    }

    @Override
    protected int getToolBarMenuStyle() {
        return 0;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Accepts only request code 1 with non-null permissions and results arrays of equal
        // length, then scans them in parallel for a granted READ_CONTACTS, starts the sync and
        // returns early.
        if (requestCode == 1 && permissions != null && grantResults != null && permissions.length == grantResults.length) {
            for (int i = 0; i < permissions.length; i++) {
                if (Manifest.permission.READ_CONTACTS.equals(permissions[i])) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        ContactsUploader.getInstance().startSync(contactsCallback);
                        return;
                    }
                }
            }
        }

        // Every other outcome falls through to here: a different request code, mismatched arrays
        // or a denial. The loading view is hidden, and the empty view's default icon from initView
        // is replaced by an error icon with the permission tip.
        showProgressBar(false);
        emptyView.setTitle(R.string.video_smail_window_need_permission_tip);
        emptyView.setIcon(R.drawable.empty_icon_error);
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops later uploader events from posting Runnables
        // into a destroyed activity.
        ContactsUploader.getInstance().removeListener(contactsCallback);
        super.onDestroy();
    }

    /** Shows or hides the loading view over the screen while contacts are read and matched. */
    void showProgressBar(boolean show) {
        // The loading view is attached to and removed from the activity's content root, so it
        // covers the whole screen.
        android.view.ViewGroup root = (android.view.ViewGroup) findViewById(android.R.id.content);
        if (show) {
            com.baidu.android.ext.widget.LoadingViewUtils.showLoadingView(this, root);
        } else {
            com.baidu.android.ext.widget.LoadingViewUtils.hideLoadingView(root);
        }
    }

    private void initView(){

        listView = (StickyListHeadersListView) findViewById(R.id.sociality_addrbook_list);
        listView.setDivider(getResources().getDrawable(R.drawable.sociality_addr_book_item_divider));
        listView.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.browser_menu_separator_width));
        // A transparent selector stops rows from showing a pressed highlight.
        listView.getWrappedList().setSelector(android.R.color.transparent);

        // The footer starts hidden and is added to the list before the adapter is set.
        footerView = View.inflate(this, R.layout.sociality_addr_book_item_footer, null);
        footerView.setVisibility(View.GONE);
        listView.addFooterView(footerView);
        listView.getWrappedList().setFooterDividersEnabled(true);

        // The adapter must exist before the callback, which keeps a reference to it.
        adapter = new AddressBookAdapter();
        contactsCallback = new ContactsCallback(adapter);
        listView.setAdapter(adapter);
        listView.getWrappedList().setFastScrollEnabled(true);

        emptyView = (CommonEmptyView) this.findViewById(R.id.emptyview);
        // Default empty-state icon; onRequestPermissionsResult swaps it for the error icon on
        // denial.
        emptyView.setIcon(R.drawable.empty_icon_noattention);
        emptyView.setTextButtonClickListener(new ImportAddressBookClickListener(this));
    }


    /**
     * Child views of one row, cached as the row's tag so recycled rows skip findViewById.
     */
    public static class ItemHolder {
        public TextView nameView;
        public TextView actionView;
        public ProgressBar mProgressBar;
        public View mContentView;
        public TextView signView;
    }

    public static class HeaderHolder{
        public TextView indexView;
    }

    /**
     * Backs the list and also supplies section data for fast scroll and header data for sticky
     * headers. sectionIndices[i] is the position of the first item in section i and
     * sectionTitles[i] is that section's character; buildSections fills both arrays together, so
     * they have equal length.
     */
    public class AddressBookAdapter extends BaseAdapter implements SectionIndexer, StickyHeaderAdapter{
        public List<ContactsUploader.ContactItem> mData;
        public final ImportAdressBookActivity activity = ImportAdressBookActivity.this;
        public int[] sectionIndices;
        public String[] sectionTitles;

        public AddressBookAdapter(){}

        @Override
        public Object getItem(int position) {
            return getItemAt(position);
        }


        @Override
        public Object[] getSections() {
            return getSectionTitles();
        }

        /**
         * Keeps the given list reference and notifies the list to redraw.
         */
        public void setData(List<ContactsUploader.ContactItem>data){
            this.mData = data;
            notifyDataSetChanged();
        }

        /**
         * Rearranges dataArray in place: items whose name starts with '#' are removed during
         * iteration and appended at the end, and section start positions are recorded in the same
         * pass. Each item needs a contact with a non-empty nameChars array. A null or empty list
         * does nothing, so earlier data and sections stay. Example: first characters A, A, B, #, C
         * give the list A, A, B, C, # with sections [0, 2, 3, 4] and titles A, B, C, #.
         */
        public void buildSections(List<ContactsUploader.ContactItem>dataArray){
            if (dataArray != null && dataArray.size() != 0){

                ArrayList<Integer> sectionIndices = new ArrayList<Integer>();
                ArrayList<String> sectionTitles = new ArrayList<String>();

                int index = 0;
                // Zero is below every other char value, so the first non-'#' item always opens a
                // section.
                char lastFirstChar = 0;

                List<ContactsUploader.ContactItem> specialItems = new ArrayList<>();

                Iterator<ContactsUploader.ContactItem> iterator = dataArray.iterator();
                while (iterator.hasNext()){
                    ContactsUploader.ContactItem item = iterator.next();
                    char firstCharUpper = item.contact.nameChars[0];
                    if (firstCharUpper == '#') {
                        specialItems.add(item);
                        // iterator.remove is used so the list can be modified while it is being
                        // walked; index counts only the items that stay.
                        iterator.remove();
                    } else {
                        // A section starts only when the character is strictly greater than the
                        // previous section's, so the input is expected sorted ascending; an
                        // out-of-order item stays in the current section.
                        if (firstCharUpper > lastFirstChar) {
                            lastFirstChar = firstCharUpper;
                            sectionIndices.add(index);
                            sectionTitles.add(String.valueOf(lastFirstChar));
                        }
                        index++;
                    }
                }

                // The '#' section starts right after the last regular item, at index, which equals
                // the number of non-'#' items.
                if (specialItems != null && specialItems.size() > 0) {
                    dataArray.addAll(specialItems);
                    lastFirstChar = '#';
                    sectionIndices.add(index);
                    sectionTitles.add(String.valueOf(lastFirstChar));
                }

                int[] sections = new int[sectionIndices.size()];
                for (int i = 0; i < sectionIndices.size(); i++) {
                    sections[i] = sectionIndices.get(i);
                }

                String[]sectionArray = sectionTitles.toArray(new String[sectionTitles.size()]);
                this.sectionIndices = sections;
                this.sectionTitles = sectionArray;
                setData(dataArray);
                // Makes the fast-scroll overlay read the new section titles.
                listView.getWrappedList().refreshSections();
            }
        }

        public String[] getSectionTitles() {
            return sectionTitles;
        }


        /**
         * Clamps the requested section into range and returns its first position, or 0 when there
         * are no sections. Example: with sections [0, 2, 3, 4], section 7 is clamped to 3 and
         * returns position 4.
         */
        @Override
        public int getPositionForSection(int sectionIdx) {
            int sectionIndex = 0;
            if(null == sectionIndices || 0 == sectionIndices.length){
                sectionIndex = 0;
            }else {
                if (sectionIdx > sectionIndices.length - 1) {
                    sectionIdx = sectionIndices.length - 1;
                } else if (sectionIdx < 0) {
                    sectionIdx = 0;
                }
                sectionIndex = sectionIndices[sectionIdx];
            }
            return sectionIndex;
        }


        /**
         * Returns the last section whose start is at or before the position, found as one less
         * than the first section starting after it. Example: with [0, 2, 3, 4], position 2 first
         * fails 2 < 2 at i = 1, then meets 2 < 3 at i = 2, returning section 1. Positions past
         * every start fall through to the last section.
         */
        @Override
        public int getSectionForPosition(int position) {
            if(null == sectionIndices){
                return 0;
            }
            for(int i = 0; i < sectionIndices.length; i++){
                if(position < sectionIndices[i]){
                    return i - 1;
                }
            }
            return sectionIndices.length - 1;
        }

        @Override
        public int getCount() {
            // Zero rows until setData has been called.
            return mData == null ? 0:mData.size();
        }

        public ContactsUploader.ContactItem getItemAt(int position) {
            // Returns null before any data is set; an out-of-range position makes List.get throw.
            return mData == null ? null : mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the row id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemHolder itemHolder;
            if (convertView == null) {
                convertView = View.inflate(ImportAdressBookActivity.this, R.layout.sociality_addressbook_card_item, null);
                itemHolder = new ItemHolder();
                itemHolder.nameView = (TextView) convertView.findViewById(R.id.sociality_name);
                itemHolder.actionView = (TextView) convertView.findViewById(R.id.sociality_action);
                itemHolder.mProgressBar = (ProgressBar) convertView.findViewById(R.id.sociality_progress_bar);
                itemHolder.mContentView = convertView.findViewById(R.id.content_view);
                itemHolder.signView = (TextView) convertView.findViewById(R.id.sociality_sign);
                convertView.setTag(itemHolder);
            } else {
                itemHolder = (ItemHolder) convertView.getTag();
            }

            ContactsUploader.ContactItem item = getItemAt(position);
            // Name and phone are only written when the item has a contact.
            if(null != item && null != item.contact) {
                itemHolder.nameView.setText(item.contact.name);
                itemHolder.signView.setText(item.contact.phone);
            }

            // The relation decides what the action area shows; the user key is stored as the
            // action view's tag.
            if (null != item && null != item.relation){
                Relation relation = item.relation.relation;
                itemHolder.actionView.setTag(item.relation.userKey);
                // A selected relation shows the progress bar in place of the action view, whatever
                // the relation type.
                if (!item.relation.selected) {
                    switch (relation){
                        // These four relation types share one clickable button. An empty user key
                        // gets an invite button with an SMS listener; otherwise a follow button
                        // gets a listener that also holds the row's holder.
                        case NONE:
                        case FOLLOWED_ME:
                        case ADD_TO_BLACKLIST:
                        case ADDED_TO_BLACKLIST:
                            itemHolder.mProgressBar.setVisibility(View.GONE);
                            itemHolder.actionView.setVisibility(View.VISIBLE);
                            itemHolder.actionView.setClickable(true);
                            if (TextUtils.isEmpty(item.relation.userKey)) {
                                itemHolder.actionView.setText(R.string.sociality_invite_user);
                                itemHolder.actionView.setTextColor(getResources().getColor(R.color.sociality_follow));
                                itemHolder.actionView.setBackgroundResource(R.drawable.sociality_follow_selector);
                                itemHolder.actionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sociality_follow));
                                itemHolder.actionView.setOnClickListener(new InviteSmsClickListener(this, item));
                            } else {
                                itemHolder.actionView.setText(R.string.sociality_follow);
                                itemHolder.actionView.setTextColor(getResources().getColor(R.color.sociality_follow));
                                itemHolder.actionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sociality_follow));
                                itemHolder.actionView.setBackgroundResource(R.drawable.sociality_follow_selector);
                                itemHolder.actionView.setOnClickListener(new FollowClickListener(this, itemHolder, item));
                            }
                            break;
                        // Followed and mutual states show a label that cannot be clicked and
                        // differ only in text and text size.
                        case FOLLOWED:
                            itemHolder.mProgressBar.setVisibility(View.GONE);
                            itemHolder.actionView.setVisibility(View.VISIBLE);
                            itemHolder.actionView.setClickable(false);
                            itemHolder.actionView.setText(R.string.sociality_followed);
                            itemHolder.actionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sociality_follow));
                            itemHolder.actionView.setTextColor(getResources().getColor(R.color.sociality_followed));
                            itemHolder.actionView.setBackgroundResource(R.drawable.sociality_followed_selector);
                            break;
                        case FOLLOW_EACH_OTHER:
                            itemHolder.mProgressBar.setVisibility(View.GONE);
                            itemHolder.actionView.setVisibility(View.VISIBLE);
                            itemHolder.actionView.setClickable(false);
                            itemHolder.actionView.setText(R.string.sociality_followed_each_other);
                            itemHolder.actionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sociality_followed_each_other));
                            itemHolder.actionView.setTextColor(getResources().getColor(R.color.sociality_followed));
                            itemHolder.actionView.setBackgroundResource(R.drawable.sociality_followed_selector);
                            break;
                        // Any other relation value leaves the row's action views as they were.
                        default:
                            break;
                    }
                }else{
                    itemHolder.mProgressBar.setVisibility(View.VISIBLE);
                    itemHolder.actionView.setVisibility(View.INVISIBLE);
                }
            } else {
                // With no item or relation, the tag and click listener are cleared so a recycled
                // row keeps no action from its previous contact, and both the progress bar and the
                // action view are hidden.
                itemHolder.actionView.setTag(null);
                itemHolder.actionView.setOnClickListener(null);
                itemHolder.mProgressBar.setVisibility(View.GONE);
                itemHolder.actionView.setVisibility(View.INVISIBLE);
            }
            return convertView;
        }

        /**
         * The header shows the first character of the item at this position; the item must be
         * non-null and its nameChars non-empty.
         */
        @Override
        public View getHeaderView(int position, View convertView, ViewGroup parent) {
            HeaderHolder headerHolder;
            if (convertView == null) {
               headerHolder = new HeaderHolder();
                convertView = View.inflate(ImportAdressBookActivity.this, R.layout.sociality_import_adbook_head_item, null);
                headerHolder.indexView = (TextView)convertView.findViewById(R.id.header_index);
                convertView.setTag(headerHolder);
            }else {
                headerHolder = (HeaderHolder) convertView.getTag();
            }

            ContactsUploader.ContactItem item = getItemAt(position);
            headerHolder.indexView.setText(""+item.contact.nameChars[0]);

            return convertView;
        }

        /**
         * The first character's numeric value is the header id, so consecutive items sharing a
         * first character share one header; 'A', for example, gives 65.
         */
        @Override
        public long getHeaderId(int position) {
            return getItemAt(position).contact.nameChars[0];
        }
    }
}
