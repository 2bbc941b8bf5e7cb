/*
 * Shows a dialog-styled screen for adding a bookmark or editing one, with a label field, a URL
 * field and a folder picker. onCreate reads an optional FavorModel from the "favorData" extra,
 * picks create or edit mode by whether that model's key is already stored for the current account,
 * fills the fields and wires the listeners. Text watchers and folder selection keep the OK button
 * clickable only while both fields hold text. OK runs saveBookmark, which checks the URL, builds a
 * model through buildFavorModel and writes it through FavorDbHelper. It then either finishes with
 * result code 100 and a "saved" flag, or stays open and animates a tip under the URL field.
 */
package com.baidu.searchbox.bookmark.favor;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ParseException;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.android.app.event.RxBus;
import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.appframework.BaseActivity;
import com.baidu.searchbox.bookmark.DirChooserDialog;
import com.baidu.searchbox.ng.browser.explore.url.ExploreUrl;
import com.baidu.searchbox.sync.util.AccountUtils;
import com.baidu.searchbox.sync.business.favor.db.FavorDbHelper;
import com.baidu.searchbox.sync.business.favor.model.FavorModel;
import com.baidu.searchbox.ui.EditTextWrapper;
import com.baidu.searchbox.ui.tint.DrawableTintUtil;
import com.baidu.searchbox.util.Utility;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * The fields are filled once in onCreate and read by the listener classes through the static
 * accessors. selectedDirPath keeps the folder the item started in, while selectedDirView holds the
 * folder currently chosen, which is what saveBookmark reads.
 */
public class BookmarkEditActivity extends BaseActivity implements View.OnClickListener, DirChooserDialog.DirSelectListener {
    public static final boolean DEBUG = AppContextHolder.DEBUG;
    public View mRootView = null;
    public TextView mTitle = null;
    public TextView nameView = null;
    public View contentDivider = null;
    public View buttonDivider = null;
    public View bottomDivider = null;
    public View verticalDivider = null;
    public EditTextWrapper labelEdit = null;
    public EditTextWrapper urlEdit = null;
    public TextView selectedDirView = null;
    public TextView urlTipView;
    public Button okButton = null;
    public Button cancelButton = null;
    public String selectedDirPath;
    public FavorModel favorModel;
    /**
     * Defaults to create mode; onCreate overwrites it before any save can run.
     */
    public Mode mode = Mode.BOOKMARKCREATEMODE;

    public enum Mode {
        BOOKMARKCREATEMODE,
        BOOKMARKEDITMODE
    }

    // Accessors used by the listener classes of this package.
    public static void refreshOkButton(BookmarkEditActivity activity) {
        activity.updateOkButtonState();
    }

    public static void performSave(BookmarkEditActivity activity) {
        activity.saveBookmark();
    }

    public static EditTextWrapper getLabelEdit(BookmarkEditActivity activity) {
        return activity.labelEdit;
    }

    public static EditTextWrapper getUrlEdit(BookmarkEditActivity activity) {
        return activity.urlEdit;
    }

    public static TextView getSelectedDirView(BookmarkEditActivity activity) {
        return activity.selectedDirView;
    }

    /**
     * The chosen path goes only into the text view, so selectedDirPath still holds the starting
     * folder for the comparison in saveBookmark; the OK state is then rechecked.
     */
    @Override // com.baidu.searchbox.bookmark.DirChooserDialog.DirSelectListener
    public void onDirChosen(String folderPath) {
        this.selectedDirView.setText(folderPath);
        updateOkButtonState();
    }

    @Override // com.baidu.searchbox.bookmark.DirChooserDialog.DirSelectListener
    public void onMoveResult(boolean success) {
    }

    @Override // com.baidu.searchbox.appframework.BaseActivity, android.app.Activity
    protected void onCreate(Bundle savedInstanceState) {
        // Whether the input method is shown once the page is set up.
        boolean showKeyboard;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bookmark_edit);
        this.mRootView = findViewById(R.id.root_container);
        this.mTitle = (TextView) findViewById(R.id.title);
        this.nameView = (TextView) findViewById(R.id.name);
        this.contentDivider = findViewById(R.id.content_divider);
        this.buttonDivider = findViewById(R.id.btn_divider);
        this.bottomDivider = findViewById(R.id.bottom_divider);
        this.verticalDivider = findViewById(R.id.vertical_divider);
        this.labelEdit = (EditTextWrapper) findViewById(R.id.label_edit);
        this.urlEdit = (EditTextWrapper) findViewById(R.id.weburl_edit);
        this.urlEdit.setOnEditorActionListener(new EditorActionListener(this));
        this.selectedDirView = (TextView) findViewById(R.id.selected_dir);
        Drawable iconDrawable = getResources().getDrawable(R.drawable.bookmark_join);
        DrawableTintUtil.applyTint(this, iconDrawable);
        this.selectedDirView.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, iconDrawable, (Drawable) null);
        this.selectedDirView.setOnClickListener(this);
        this.urlTipView = (TextView) findViewById(R.id.url_tip);
        this.okButton = (Button) findViewById(R.id.btn_ok);
        this.okButton.setOnClickListener(this);
        this.cancelButton = (Button) findViewById(R.id.btn_cancel);
        this.cancelButton.setOnClickListener(this);
        Intent intent = getIntent();
        // Without a FavorModel in "favorData", the target folder comes from the extra keyed by
        // FavorLoaderController.PARENT_COLUMN, and the screen always creates.
        Parcelable parcelableExtra = intent.getParcelableExtra("favorData");
        if (parcelableExtra != null && (parcelableExtra instanceof FavorModel)) {
            this.favorModel = (FavorModel) parcelableExtra;
            // Edit mode applies only when the model's key is already stored for this uid; a model
            // passed in but not yet stored is still created.
            this.mode = FavorDbHelper.containsFavor(this.favorModel.key, AccountUtils.getUid(this)) ? Mode.BOOKMARKEDITMODE : Mode.BOOKMARKCREATEMODE;
            this.selectedDirPath = this.favorModel.parentId;
            // Fields are prefilled only when both title and url are non-empty, and the cursor is
            // placed after the label text.
            if (!TextUtils.isEmpty(this.favorModel.title) && !TextUtils.isEmpty(this.favorModel.url)) {
                this.labelEdit.setText(this.favorModel.title);
                this.labelEdit.setSelection(this.labelEdit.getText().length());
                this.urlEdit.setText(this.favorModel.url);
            }
        } else {
            this.selectedDirPath = intent.getStringExtra(FavorLoaderController.PARENT_COLUMN);
            this.mode = Mode.BOOKMARKCREATEMODE;
        }
        // A null or empty folder shows the localized root label, which saveBookmark maps back to a
        // null parentId.
        if (TextUtils.isEmpty(this.selectedDirPath)) {
            this.selectedDirView.setText(getString(R.string.favor_root_dir));
        } else {
            this.selectedDirView.setText(this.selectedDirPath);
        }
        switch (this.mode) {
            case BOOKMARKEDITMODE:
                setTitle(R.string.editbookmark);
                // In edit mode the URL cannot be changed: URL editing is switched off and the
                // wrapper's third child view is hidden.
                this.urlEdit.getChildAt(2).setVisibility(View.INVISIBLE);
                this.urlEdit.setEditTextViewEnable(false);
                showKeyboard = true;
                break;
            case BOOKMARKCREATEMODE:
                setTitle(R.string.addbookmark);
                this.urlEdit.setEditTextViewEnable(true);
                // Without a complete prefilled title and url, OK starts unclickable and greyed
                // until the watchers enable it. With both prefilled, OK stays enabled and the
                // keyboard is not raised. Instead a ClearIconHideTask is posted on the label after
                // 30 ms, and EditTouchListener is attached to its inner edit text.
                if (this.favorModel == null || TextUtils.isEmpty(this.favorModel.title) || TextUtils.isEmpty(this.favorModel.url)) {
                    this.okButton.setClickable(false);
                    this.okButton.setTextColor(getResources().getColor(R.color.disable));
                    showKeyboard = true;
                } else {
                    this.labelEdit.postDelayed(new ClearIconHideTask(this), 30L);
                    this.labelEdit.getEditText().setOnTouchListener(new EditTouchListener(this));
                    showKeyboard = false;
                }
                break;
            default:
                showKeyboard = true;
                break;
        }
        // The watchers are attached after the prefill above, so setting the initial text does not
        // call updateOkButtonState; from here on every edit of either field rechecks the OK
        // button.
        this.labelEdit.addTextChangedListener(new LabelTextWatcher());
        this.urlEdit.addTextChangedListener(new UrlTextWatcher());
        if (showKeyboard) {
            // Showing the input method is posted to the label with a 50 ms delay rather than run
            // inside onCreate.
            this.labelEdit.postDelayed(new ShowInputMethodTask(this), 50L);
        }
        setPageResources();
    }

    /**
     * Titles are written into the layout's own R.id.title view, not the window title; this
     * overload resolves the string and delegates to the CharSequence one.
     */
    @Override // android.app.Activity
    public void setTitle(int titleId) {
        setTitle(getString(titleId));
    }

    @Override // android.app.Activity
    public void setTitle(CharSequence title) {
        ((TextView) findViewById(R.id.title)).setText(title);
    }

    /**
     * Does nothing when the label is empty or buildFavorModel returns null. Otherwise it either
     * shows a tip under the URL field and keeps the screen open, or shows a toast, sets result
     * code 100 and finishes.
     */
    private void saveBookmark() {
        String label = this.labelEdit.getText().toString();
        if (!TextUtils.isEmpty(label)) {
            String url = this.urlEdit.getText().toString();
            String dir = this.selectedDirView.getText().toString().trim();
            String parentId = null;
            // Folder text equal to BookmarkQueries.rootDirName or to the localized root label
            // means the root and is stored as a null parentId; any other text is used as the
            // parentId as it stands.
            if (!TextUtils.equals(dir, BookmarkQueries.rootDirName) && !TextUtils.equals(dir, getResources().getString(R.string.favor_root_dir))) {
                parentId = dir;
            }
            int hintResId;
            // Utility.isUrl checks the raw text before any fixing; a rejected URL only animates
            // the bad-URL tip.
            if (!Utility.isUrl(url)) {
                this.urlTipView.setText(R.string.tip_bad_url);
                this.urlTipView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.show_tip));
                return;
            }
            FavorModel item = buildFavorModel(label, url, parentId);
            if (item != null) {
                // isDuplicate tells whether the built item's key already exists for this account,
                // and it is read before any write.
                boolean isDuplicate = FavorDbHelper.containsFavor(item.key, AccountUtils.getUid(this));
                boolean showDuplicateTip = false;
                switch (this.mode) {
                    // Edit mode saves a key that is not yet stored. If the key exists, differs
                    // from the original key and the folder is unchanged, the save is refused with
                    // the duplicate tip. In every other case, for example when the key matches the
                    // original, the item is saved over the stored entry.
                    case BOOKMARKEDITMODE:
                        if (!isDuplicate) {
                            hintResId = FavorDbHelper.saveFavor(item, AccountUtils.getUid(this)) ? R.string.favor_edit_success : R.string.favor_edit_fail;
                            break;
                        } else if (!TextUtils.equals(item.key, this.favorModel.key) && ((item.parentId == null && this.favorModel.parentId == null) || TextUtils.equals(item.parentId, this.favorModel.parentId))) {
                            hintResId = R.string.bookmark_saved;
                            showDuplicateTip = true;
                            break;
                        } else {
                            boolean saved = FavorDbHelper.saveFavor(item, AccountUtils.getUid(this));
                            hintResId = saved ? R.string.favor_edit_success : R.string.favor_edit_fail;
                            if (saved && !TextUtils.equals(this.selectedDirPath, parentId)) {
                                RxBus.unregisterInternal(item);
                                break;
                            }
                        }
                        break;
                    // Create mode starts from the saved hint with the duplicate tip on. An
                    // existing key combined with a passed-in model that has a url gives the
                    // cannot-save hint as a toast. An existing key without such a model keeps the
                    // duplicate tip. A new key is written, and the tip stays only if the write
                    // fails.
                    case BOOKMARKCREATEMODE:
                        showDuplicateTip = true;
                        hintResId = R.string.bookmark_saved;
                        if (isDuplicate) {
                            if (this.favorModel != null && this.favorModel.url != null) {
                                showDuplicateTip = false;
                                hintResId = R.string.bookmark_cannot_save_url;
                                break;
                            }
                        } else {
                            boolean createFlag = FavorDbHelper.saveFavor(item, AccountUtils.getUid(this));
                            showDuplicateTip = !createFlag;
                            break;
                        }
                        break;
                    default:
                        hintResId = R.string.bookmark_saved;
                        break;
                }
                // The tip path returns before setResult, so the screen stays open and the user can
                // change the input.
                if (showDuplicateTip) {
                    this.urlTipView.setText(R.string.tip_dupli_url);
                    this.urlTipView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.show_tip));
                    return;
                }
                showResultToast(hintResId);
                Intent dt = new Intent();
                // Only bookmark_saved and favor_edit_success count as saved. For example,
                // bookmark_cannot_save_url or favor_edit_fail still finish with result code 100
                // but with saved=false.
                dt.putExtra("saved", hintResId == R.string.bookmark_saved || hintResId == R.string.favor_edit_success);
                setResult(100, dt);
                finish();
            }
        }
    }

    /**
     * Returns null whenever the text cannot be parsed as a URI or is rejected below; saveBookmark
     * treats null as nothing to save.
     */
    private FavorModel buildFavorModel(String label, String url, String folderPath) {
        FavorModel model;
        String fixedUrl = Utility.fixUrl(url).trim();
        try {
            // Text starting with "javascript:" in any letter case skips all URI checks and is
            // stored as fixed.
            if (!fixedUrl.toLowerCase().startsWith("javascript:")) {
                URI uri = new URI(fixedUrl);
                String scheme = uri.getScheme();
                // When isHttpUrl rejects the text and it carries any scheme, the result is null.
                // Text with no scheme is reparsed by ExploreUrl from the raw input, not from
                // fixedUrl. An empty host or a ParseException is turned into URISyntaxException,
                // so the outer catch also returns null.
                if (!BookmarkQueries.isHttpUrl(fixedUrl)) {
                    if (scheme != null) {
                        return null;
                    }
                    try {
                        ExploreUrl eu = new ExploreUrl(url);
                        if (eu.mHost.length() == 0) {
                            throw new URISyntaxException("", "");
                        }
                        fixedUrl = eu.toString();
                    } catch (ParseException e) {
                        throw new URISyntaxException("", "");
                    }
                }
            }
            // Create mode builds a new model with an empty third argument. Edit mode starts from
            // the loaded model's copy() and replaces only title, url and parentId.
            if (this.mode == Mode.BOOKMARKCREATEMODE) {
                model = FavorModel.createWithTitle(label, fixedUrl, "", folderPath);
            } else {
                model = this.favorModel.copy();
                model.title = label;
                model.url = fixedUrl;
                model.parentId = folderPath;
            }
            // Every built model gets dataType "1", unlike "2", which the directory list treats as
            // a folder.
            model.dataType = "1";
            return model;
        } catch (URISyntaxException e2) {
            return null;
        }
    }

    /**
     * Success hints and bookmark_cannot_save_url use the normal toast; any other id, such as
     * favor_edit_fail, uses the fail style.
     */
    private void showResultToast(int stringId) {
        if (stringId != R.string.bookmark_saved && stringId != R.string.favor_edit_success && stringId != R.string.bookmark_cannot_save_url) {
            ToastBuilder.makeText(this, stringId).showFailToast(true);
        } else {
            ToastBuilder.makeText(this, stringId).show(true);
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.selected_dir:
                // Loads all folders and hands them to FolderListCallback, which is built with this
                // activity.
                FavorDbHelper.loadAllDirs(new FolderListCallback(this));
                return;
            case R.id.btn_ok:
                saveBookmark();
                return;
            case R.id.btn_cancel:
                finish();
                return;
            default:
                return;
        }
    }

    class LabelTextWatcher implements TextWatcher {
        public LabelTextWatcher() {
        }

        @Override // android.text.TextWatcher
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override // android.text.TextWatcher
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            BookmarkEditActivity.this.updateOkButtonState();
        }

        @Override // android.text.TextWatcher
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * Adds nothing to LabelTextWatcher, so URL edits also just recheck the OK button.
     */
    class UrlTextWatcher extends LabelTextWatcher {
        public UrlTextWatcher() {
            super();
        }

        @Override // com.baidu.searchbox.bookmark.favor.BookmarkEditActivity.LabelTextWatcher, android.text.TextWatcher
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            super.onTextChanged(s, start, before, count);
        }
    }

    /**
     * Clickability and text colour are switched together, so the colour shows whether OK will
     * respond.
     */
    private void updateOkButtonState() {
        if (isInputValid()) {
            this.okButton.setClickable(true);
            this.okButton.setTextColor(getResources().getColor(R.color.enable));
            return;
        }
        this.okButton.setClickable(false);
        this.okButton.setTextColor(getResources().getColor(R.color.disable));
    }

    /**
     * Only emptiness is checked here; URL format is checked later in saveBookmark, so any
     * non-empty URL text enables OK.
     */
    private boolean isInputValid() {
        String label = this.labelEdit.getText().toString();
        String url = this.urlEdit.getText().toString();
        if (TextUtils.isEmpty(label) || TextUtils.isEmpty(url)) {
            return false;
        }
        return true;
    }

    /**
     * Applies fixed backgrounds and colours to each view found in onCreate, skipping any the
     * layout lacks.
     */
    private void setPageResources() {
        if (this.mRootView != null) {
            this.mRootView.setBackground(getResources().getDrawable(R.drawable.dialog_bg_white));
        }
        if (this.mTitle != null) {
            this.mTitle.setTextColor(getResources().getColor(R.color.bookmark_search_cancel_normal));
        }
        if (this.nameView != null) {
            this.nameView.setTextColor(getResources().getColor(R.color.bookmark_dir_edit_name));
        }
        if (this.contentDivider != null) {
            this.contentDivider.setBackgroundColor(getResources().getColor(R.color.bookmark_search_vertical_line));
        }
        if (this.buttonDivider != null) {
            this.buttonDivider.setBackgroundColor(getResources().getColor(R.color.bookmark_search_vertical_line));
        }
        if (this.bottomDivider != null) {
            this.bottomDivider.setBackgroundColor(getResources().getColor(R.color.bookmark_search_vertical_line));
        }
        if (this.verticalDivider != null) {
            this.verticalDivider.setBackgroundColor(getResources().getColor(R.color.bookmark_search_vertical_line));
        }
        if (this.cancelButton != null) {
            this.cancelButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.alertdialog_button_day_bg_all_selector));
            this.cancelButton.setTextColor(getResources().getColor(R.color.bookmark_search_cancel_normal));
        }
        if (this.okButton != null) {
            this.okButton.setBackground(getResources().getDrawable(R.drawable.alertdialog_button_day_bg_all_selector));
            this.okButton.setTextColor(getResources().getColor(R.color.bookmark_search_cancel_normal));
        }
    }
}
