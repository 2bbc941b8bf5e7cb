/*
 * Screen with title, URL and folder fields that validates the input and writes one FavorModel
 * through FavorDbHelper. onCreate sets the mode, locks the URL field in edit mode and prefills the
 * fields. Text watchers and the folder dialog then keep the OK button enabled only while both
 * title and URL are non-empty. save normalises the URL through buildFavor and decides from the
 * mode and the stored keys whether to show a duplicate tip and stay open, or save, toast and
 * close. The folder picker is managed dialog 0; its list starts with the root name and is filled
 * through a callback given to FavorDbHelper.loadAllDirs.
 */
package com.baidu.searchbox.bookmark;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ParseException;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.BaseActivity;
import com.baidu.searchbox.R;
import com.baidu.searchbox.bookmark.favor.BookmarkQueries;
import com.baidu.searchbox.bookmark.favor.FavorLoaderController;
import com.baidu.searchbox.browser.WebAddress;
import com.baidu.searchbox.AppConfig;
import com.baidu.searchbox.sync.util.AccountUtils;
import com.baidu.searchbox.sync.business.favor.db.FavorDbHelper;
import com.baidu.searchbox.sync.business.favor.model.FavorModel;
import com.baidu.searchbox.ui.EditTextWrapper;
import com.baidu.searchbox.util.Utility;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

/**
 * Adds or edits a single bookmark. A "favorData" FavorModel prefills the screen. Mode depends on
 * whether its key is already stored for the current uid, not on the extra alone. Without the
 * extra, the folder comes from FavorLoaderController.PARENT_COLUMN and mode is create.
 */
public class BookmarkEditActivity extends BaseActivity implements View.OnClickListener {

    static final boolean DEBUG = AppConfig.DEBUG;
    public static enum Mode {
        BOOKMARKCREATEMODE,
        BOOKMARKEDITMODE
    }

    EditTextWrapper titleEdit = null;
    EditTextWrapper urlEdit = null;
    private FavorModel originalFavor;
    private String dirName;
    private TextView dirView = null;

    private TextView okButton = null;
    private TextView urlTipView;

    private Mode mode = Mode.BOOKMARKCREATEMODE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bookmark_edit);
        titleEdit = (EditTextWrapper) findViewById(R.id.label_edit);
        urlEdit = (EditTextWrapper)findViewById(R.id.weburl_edit);

        urlEdit.setOnEditorActionListener(new UrlEditorActionListener(this));

        dirView = (TextView) findViewById(R.id.selected_dir);
        dirView.setOnClickListener(this);
        urlTipView = (TextView) findViewById(R.id.url_tip);

        okButton = (TextView) findViewById(R.id.btn_ok);
        okButton.setOnClickListener(this);

        findViewById(R.id.btn_cancel).setOnClickListener(this);

        Intent intent = getIntent();
        Parcelable parcel = intent.getParcelableExtra("favorData");
        if (parcel != null && parcel instanceof FavorModel) {
            originalFavor = (FavorModel)parcel;
            // The mode follows whether the key is already stored for this uid, so a passed
            // bookmark that was never saved still opens in create mode.
            boolean isExistBookmark = FavorDbHelper.containsFavor(originalFavor.key,AccountUtils.getUid(this));
            mode = isExistBookmark ?
                    Mode.BOOKMARKEDITMODE : Mode.BOOKMARKCREATEMODE;
            // The bookmark's parentId is shown as the folder name. A null or empty value falls
            // back to the root name below.
            dirName = originalFavor.parentId;
            // The fields are filled only when the title and URL are both non-empty; otherwise the
            // form starts blank.
            if (!TextUtils.isEmpty(originalFavor.title) && !TextUtils.isEmpty(originalFavor.url)) {
                titleEdit.setText(originalFavor.title);
                titleEdit.setSelection(titleEdit.getText().length());
                urlEdit.setText(originalFavor.url);
            }
        }else{
            dirName = getIntent().getStringExtra(FavorLoaderController.PARENT_COLUMN);
            mode = Mode.BOOKMARKCREATEMODE;
        }
        // Every null or empty folder is shown as the root name, and save maps that name back to a
        // null parentId.
        if (TextUtils.isEmpty(dirName)) {
           dirView.setText(BookmarkQueries.rootDirName);
        } else {
            dirView.setText(dirName);
        }
        boolean needDelay = true;

        switch (mode) {
            case BOOKMARKEDITMODE:
                setTitle(R.string.editbookmark);
                // In edit mode the URL cannot change: the wrapper's child at index 2 is hidden and
                // text entry is disabled.
                urlEdit.getChildAt(2).setVisibility(View.INVISIBLE);
                urlEdit.setEditTextViewEnable(false);
                break;
            case BOOKMARKCREATEMODE:
                setTitle(R.string.addbookmark);
                urlEdit.setEditTextViewEnable(true);
                // A prefilled create keeps OK enabled, posts TitleSelectRunnable after 30 ms and
                // clears needDelay, so TitleFocusRunnable is not posted as well.
                if (originalFavor != null && !TextUtils.isEmpty(originalFavor.title)
                    && !TextUtils.isEmpty(originalFavor.url)) {
                    titleEdit.postDelayed(new TitleSelectRunnable(this), 30);
                    titleEdit.getEditText().setOnTouchListener(new TitleEditTouchListener(this));
                    needDelay = false;
                } else {
                    // A blank create form starts with OK disabled until both fields hold text.
                    okButton.setClickable(false);
                    okButton.setTextColor(getResources().getColor(R.color.disable));
                }
                break;
            default:
                break;
        }

        // The watchers are attached after the prefill, so the setText calls above do not trigger
        // updateOkButton.
        titleEdit.addTextChangedListener(new SaveStateWatcher());
        urlEdit.addTextChangedListener(new UrlTextWatcher());
        if(needDelay){
            titleEdit.postDelayed(new TitleFocusRunnable(this),50);
        }
    }

    @Override
    public void setTitle(int resId) {
        String title = getString(resId);
        setTitle(title);
    }

    @Override
    public void setTitle(CharSequence title) {
        TextView titleView = (TextView) findViewById(R.id.title);
        titleView.setText(title);
    }

   /**
     * Save bookmark info to db
     */
    final void save() {
        // An empty title returns silently, with no tip; the OK button is normally disabled in that
        // state anyway.
        String desiredName = titleEdit.getText().toString();
        int toastResource = 0;
        if (TextUtils.isEmpty(desiredName)) {
            return;
        }
        String d_url = urlEdit.getText().toString();
        // The folder is read back from dirView. The root name becomes a null parentId.
        String targetDirName =dirView.getText().toString().trim();
        if (TextUtils.equals(targetDirName, BookmarkQueries.rootDirName)) {
           targetDirName = null;
        }
        // Text that Utility.isUrl rejects gets the bad-URL tip. A null from buildFavor returns
        // silently, with no tip.
        if (!Utility.isUrl(d_url)) {
            urlTipView.setText(R.string.tip_bad_url);
            urlTipView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.show_tip));
            return;
        }
        FavorModel target = buildFavor(desiredName,d_url,targetDirName);
        if (target == null) {
            return;
        }
        boolean worked = true;

        // The existence check uses the key of the newly built target, not the original's key.
        boolean isExistBookmark = FavorDbHelper.containsFavor(target.key,AccountUtils.getUid(this));
        boolean showUrlExistsTip = false;

        switch (mode) {
            case BOOKMARKCREATEMODE:
                toastResource = R.string.bookmark_saved;
                // In create mode with a stored key and no original URL, the duplicate tip is shown
                // and the screen stays open. With an original URL, nothing is written, but the
                // cannot-save toast appears and the screen closes. With a new key, a failed save
                // also shows the duplicate tip.
                if (isExistBookmark) {
                    if (originalFavor == null || originalFavor.url == null) {
                        showUrlExistsTip = true;
                    } else {
                        toastResource = R.string.bookmark_cannot_save_url;
                    }
                } else {
                    worked = FavorDbHelper.saveFavor(target,AccountUtils.getUid(this));
                    showUrlExistsTip = !worked;
                }
                break;
            case BOOKMARKEDITMODE:
                // In edit mode with a stored key, an unchanged key saves the edit. A changed key
                // in the same folder (both parentIds null also counts as the same) shows the
                // duplicate tip. A changed key in another folder saves. A key that is not yet
                // stored always saves.
                if (isExistBookmark) {
                    // If edit url, showUrlExistsTip
                    if (!TextUtils.equals(target.key,originalFavor.key)) {
                        if (target.parentId == null && originalFavor.parentId == null ||
                                TextUtils.equals(target.parentId,originalFavor.parentId)) {
                            showUrlExistsTip = true;
                            toastResource = R.string.bookmark_saved;
                        } else {
                            worked = FavorDbHelper.saveFavor(target,AccountUtils.getUid(this));
                            toastResource = worked ? R.string.favor_edit_success :
                                    R.string.favor_edit_fail;
                        }
                    } else {
                        worked = FavorDbHelper.saveFavor(target,AccountUtils.getUid(this));
                        toastResource = worked ? R.string.favor_edit_success :
                                R.string.favor_edit_fail;
                    }
                } else {
                    worked = FavorDbHelper.saveFavor(target,AccountUtils.getUid(this));
                    toastResource = worked ? R.string.favor_edit_success :
                            R.string.favor_edit_fail;
                }
                break;

        }

         // The tip branch returns before the toast, leaving the activity open so the user can
         // correct the URL.
         if (showUrlExistsTip) {
            urlTipView.setText(R.string.tip_dupli_url);
            urlTipView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(),
                           R.anim.show_tip));
            return;
        }

        showSaveToast(toastResource);
        finish();
    }

    /**
     * Re-evaluates the OK button from both fields on every keystroke in either field.
     */
    class SaveStateWatcher implements TextWatcher {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
           updateOkButton();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * Adds no behaviour of its own; URL edits run the same check as title edits.
     */
    class UrlTextWatcher extends SaveStateWatcher {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            super.onTextChanged(s, start, before, count);
        }
    }

    /**
     * The root name is always index 0, and DirAdapter draws no tree icon for that row.
     */
    private ArrayList<String> buildDirList() {
        ArrayList<String> list = new ArrayList<String>();
        list.add(BookmarkQueries.rootDirName);
        return list;
    }

    /**
     * The URL is run through Utility.fixUrl and trimmed. "javascript:" URLs bypass every check.
     * HTTP URLs, as judged by isHttpUrl, are kept as they are. Other URLs that have a scheme
     * return null. Scheme-less input is re-parsed from the raw d_url with WebAddress and replaced
     * by its string form. A parse failure or an empty host returns null.
     */
    private FavorModel buildFavor(String desiredName, String d_url, String dirName) {
        FavorModel bookmark;
        String url = Utility.fixUrl(d_url).trim();
        try {
            if (!url.toLowerCase().startsWith("javascript:")) {// skip javascript short cut bookmark
                // A malformed string makes the URI constructor throw URISyntaxException, which the
                // outer catch turns into null.
                String scheme = new URI(url).getScheme();
                if (!BookmarkQueries.isHttpUrl(url)) {
                    if (scheme != null) {
                        return null;
                    } else {
                        WebAddress uri;
                        try {
                            uri = new WebAddress(d_url);
                        } catch (ParseException e) {
                            // WebAddress's ParseException is rethrown as URISyntaxException so
                            // that one catch handles every rejection.
                            throw new URISyntaxException("","");
                        }
                        if (uri.host.length() == 0) {
                            throw new URISyntaxException("","");
                        }
                        url = uri.toString();
                    }
                }
            }
        } catch (URISyntaxException e) {
            return null;
        }

        // Create mode builds a new model. Edit mode copies originalFavor so its other fields are
        // kept, then overwrites the title, URL and folder. Both paths end with status "1".
        if (mode == Mode.BOOKMARKCREATEMODE) {
            bookmark = FavorModel.createWithTitle(desiredName, url, "",
                   dirName);
        } else {
            bookmark = originalFavor.copy();
            bookmark.title = desiredName;
            bookmark.url = url;
            bookmark.parentId = dirName;
        }
        bookmark.status = "1";
        return bookmark;
    }

    private void showSaveToast(int strid) {
        // The three success-style messages use a plain toast; any other id, such as
        // favor_edit_fail, uses the failure toast.
        if (strid == R.string.bookmark_saved || strid == R.string.favor_edit_success
        		|| strid == R.string.bookmark_cannot_save_url) {
            ToastBuilder.makeText(BookmarkEditActivity.this, strid).setDuration(2).show();
        } else {
            ToastBuilder.makeText(BookmarkEditActivity.this, strid).setDuration(2).showFailToast(true);
        }
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.selected_dir:
                // Dialog 0 goes through the Activity-managed dialog API, which calls
                // onCreateDialog only the first time and reuses that dialog. The folder list is
                // therefore loaded once per activity instance.
                showDialog(0);
                break;
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.btn_ok:
                save();
                break;
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;

        switch (id) {
            case 0:
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View layout = inflater.inflate(R.layout.dialog_single_choice,null);
                layout.findViewById(R.id.btn_cancel).setOnClickListener(new DirDialogCancelClickListener(this));

                // The list starts as just the root name. The same list and adapter are handed to
                // DirListLoadCallback so loaded folders can be added to it.
                ArrayList<String> dirList = buildDirList();
                ListView listView = (ListView)layout.findViewById(R.id.listview);
                DirAdapter adapter = new DirAdapter(dirList);
                FavorDbHelper.loadAllDirs(new DirListLoadCallback(this,dirList,adapter));
                listView.setDividerHeight(0);
                listView.setAdapter(adapter);
                listView.setOnItemClickListener(adapter);
                dialog = new Dialog(this,R.style.NoTitleDialog);
                dialog.setContentView(layout);
                break;
            default:
                dialog = super.onCreateDialog(id);
        }
        return dialog;
    }

    /**
     * Serves as both the list adapter and the click handler. A row's position is its index in dirs
     * and also its item id.
     */
    class DirAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
        private List<String> dirs;
        private LayoutInflater inflater;

        public DirAdapter(List<String> dirs) {
            this.dirs = dirs;
            Context context = BookmarkEditActivity.this;
            inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return dirs.size();
        }

        @Override
        public Object getItem(int i) {
            return dirs.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;

            if (view == null) {
                view = inflater.inflate(R.layout.bookmarkdir_single_choice_item,null);
                holder = new ViewHolder();
                holder.treeNode = (ImageView) view.findViewById(R.id.treenode);
                holder.dirNameView = (TextView)view.findViewById(R.id.dirname);
                view.setTag(holder);
            }else{
                holder = (ViewHolder)view.getTag();
            }
            // The first row and a single-entry list get no tree icon, the last row gets the bottom
            // connector, and the rest get the middle one. For [root, A, B]: root has none, A gets
            // middle and B gets bottom.
            if (1 == dirs.size() || i==0) {
                holder.treeNode.setVisibility(View.GONE);
            }else{
                holder.treeNode.setVisibility(View.VISIBLE);
                if ((dirs.size()-1) == i) {
                    holder.treeNode.setImageResource(R.drawable.bookmarkdir_tree_bottom);
                }else{
                    holder.treeNode.setImageResource(R.drawable.bookmarkdir_tree_middle);
                }
            }
            holder.dirNameView.setText(dirs.get(i));
            return view;
        }

        /**
         * Swaps the backing list and redraws the rows.
         */
        public void setDirs(List<String> dirs) {
            this.dirs = dirs;
            notifyDataSetChanged();
        }


        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // Closes the picker and writes the chosen name into dirView, which save reads as the
            // target folder.
            dismissDialog(0);
            dirView.setText(dirs.get(i));
            updateOkButton();
        }

        class ViewHolder {
            TextView dirNameView;
            ImageView treeNode;
        }
    }

    /**
     * An unclickable button ignores taps, so save is not reached from it while either field is
     * empty.
     */
    private void updateOkButton() {
        if(isInputValid()) {
            okButton.setClickable(true);
            okButton.setTextColor(getResources().getColor(R.color.enable));
        } else {
            okButton.setClickable(false);
            okButton.setTextColor(getResources().getColor(R.color.disable));
        }

    }
    /**
     * Only checks that both fields are non-empty, and text of only spaces passes. URL format is
     * checked later, in save.
     */
    private boolean isInputValid() {
        String bookmarkTitle = titleEdit.getText().toString();
        String url = urlEdit.getText().toString();

        if (!TextUtils.isEmpty(bookmarkTitle) && !TextUtils.isEmpty(url)) {
            return true;
        }
        return false;
    }
}
