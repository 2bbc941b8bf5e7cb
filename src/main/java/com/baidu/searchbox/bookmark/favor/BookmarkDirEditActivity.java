/*
 * Lets the user create a new bookmark folder or rename an existing one. onCreate picks the mode
 * from the optional "dirData" Parcelable extra, finds the views, wires the buttons and name field,
 * and sets the OK button's starting state. DirNameWatcher then keeps OK enabled only while the
 * field has text. On save, saveDir rejects an empty name or one already in use, and isValidName
 * rejects the reserved root folder names before creating or renaming through FavorDbHelper under
 * the current account uid. Most methods first pass the call to the static $ic interceptor and run
 * their own body only when it is null or returns null.
 */
package com.baidu.searchbox.bookmark.favor;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.android.app.event.RxBus;
import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.appframework.BaseActivity;
import com.baidu.searchbox.sync.util.AccountUtils;
import com.baidu.searchbox.sync.business.favor.db.FavorDbHelper;
import com.baidu.searchbox.sync.business.favor.model.FavorModel;
import com.baidu.searchbox.ui.EditTextWrapper;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class BookmarkDirEditActivity extends BaseActivity {
    public static Interceptable $ic = null;
    public View contentDivider;
    public View mRootView;
    public TextView mTitle;
    /**
     * Starts as create mode, but onCreate always sets it again from the intent extra.
     */
    public Mode mode = Mode.DIRCREATEMODE;
    public EditTextWrapper nameInput = null;
    public TextView nameLabel;
    public Button okButton;
    /**
     * The folder being renamed. It stays null in create mode, and saveDir relies on that to tell
     * the modes apart.
     */
    public FavorModel dirData;
    public View buttonDivider;
    public View.OnClickListener okListener = new DirSaveClickListener(this);
    public View.OnClickListener cancelListener = new DirCancelClickListener(this);
    public Button cancelButton;
    public TextView urlTip;

    /**
     * Static accessors that the inner DirNameWatcher uses to reach the field and the OK button.
     */
    public static EditTextWrapper getNameInput(BookmarkDirEditActivity activity) {
        return activity.nameInput;
    }

    public static Button getOkButton(BookmarkDirEditActivity activity) {
        return activity.okButton;
    }

    /**
     * A public static hook that runs the private saveDir, so code outside the class can start a
     * save.
     */
    public static void onOkClicked(BookmarkDirEditActivity activity) {
        activity.saveDir();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Interceptable interceptable = $ic;
        // The body runs only when no interceptor is set or the interceptor returns null; otherwise
        // the interceptor handles the call.
        if (interceptable == null || interceptable.invokeL(41190, this, savedInstanceState) == null) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.bookmark_dir_edit);
            this.mRootView = findViewById(R.id.root_container);
            this.mTitle = (TextView) findViewById(R.id.title);
            this.nameLabel = (TextView) findViewById(R.id.name);
            this.cancelButton = (Button) findViewById(R.id.btn_cancel);
            this.cancelButton.setOnClickListener(this.cancelListener);
            this.okButton = (Button) findViewById(R.id.btn_ok);
            this.okButton.setOnClickListener(this.okListener);
            this.urlTip = (TextView) findViewById(R.id.url_tip);
            this.nameInput = (EditTextWrapper) findViewById(R.id.dirname);
            this.nameInput.addTextChangedListener(new DirNameWatcher());
            this.nameInput.setOnEditorActionListener(new DirEditorActionListener(this));
            // A missing extra and an extra of some other type both lead to create mode.
            Parcelable parcelable = getIntent().getParcelableExtra("dirData");
            if (parcelable == null || !(parcelable instanceof FavorModel)) {
                setTitle(R.string.make_dir);
                this.mode = Mode.DIRCREATEMODE;
                // Create mode starts with an empty field, so OK stays unclickable and grey until
                // DirNameWatcher sees text.
                this.okButton.setClickable(false);
                this.okButton.setTextColor(getResources().getColor(R.color.disable));
            } else {
                this.dirData = (FavorModel) parcelable;
                setTitle(R.string.edit_dir);
                this.mode = Mode.DIREDITMODE;
                this.nameInput.setText(this.dirData.title);
                // Puts the cursor after the pre-filled name; for example, the title "Work" gives
                // selection 4.
                this.nameInput.setSelection(this.nameInput.getText().length());
                this.okButton.setClickable(true);
                this.okButton.setTextColor(getResources().getColor(R.color.enable));
            }
            // Posts DirInputShowRunnable to the field's queue so it runs about 50 ms later.
            this.nameInput.postDelayed(new DirInputShowRunnable(this), 50);
            this.contentDivider = findViewById(R.id.content_divider);
            this.buttonDivider = findViewById(R.id.btn_divider);
            // Must come after the mode branch and the divider lookups, because it skips any view
            // that is still null and picks the OK colour from isClickable.
            setPageResources();
            return;
        }
    }

    @Override
    public void setTitle(int titleId) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(41193, this, titleId) == null) {
            // Turns the resource id into a string and hands it to the CharSequence overload.
            setTitle(getString(titleId));
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        Interceptable interceptable = $ic;
        // Writes into the layout's title view, not the window title, so it only works after
        // setContentView.
        if (interceptable == null || interceptable.invokeL(41194, this, title) == null) {
            ((TextView) findViewById(R.id.title)).setText(title);
        }
    }

    private void saveDir() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(41178, this) == null) {
            // Checks run in order: empty name, then a name that already exists, then the database
            // write inside isValidName.
            String title = this.nameInput.getText().toString();
            // Puts the plain string back into the field and moves the cursor to its end.
            this.nameInput.setText(title);
            this.nameInput.setSelection(title.length());
            if (TextUtils.isEmpty(title)) {
                ToastBuilder.makeText(this, R.string.bookmark_dir_needs_name).show(true);
            } else if (FavorDbHelper.isDirExist(title)) {
                // A taken name is accepted only in edit mode when it is the folder's own unchanged
                // name; nothing is written, the "saved" toast shows and the screen closes.
                if (this.dirData == null || !TextUtils.equals(this.dirData.title, title)) {
                    ToastBuilder.makeText(this, R.string.tip_bad_bookmarkdir).show(true);
                } else {
                    ToastBuilder.makeText(this, R.string.dir_saved).show(true);
                    finish();
                }
            } else {
                // isValidName comes first in the condition because it performs the create or
                // rename. In create mode dirData is null, so only that write happens and the local
                // title update is skipped.
                if (isValidName(title) && this.dirData != null) {
                    this.dirData.title = title;
                    RxBus.unregisterInternal(this.dirData);
                }
                // Finishes whether or not the write succeeded; on failure, isValidName has already
                // shown the "not saved" toast.
                finish();
            }
        }
    }

    /**
     * Returns true only when FavorDbHelper reports that the create or rename succeeded, and shows
     * its own toasts on the way.
     */
    private boolean isValidName(String title) {
        boolean dataBaseResult;
        Interceptable interceptable = $ic;
        InterceptResult invokeL = interceptable == null ? null : interceptable.invokeL(41182, this, title);
        if (invokeL != null) {
            return invokeL.booleanValue;
        }
        // The four reserved root folder names are refused with their own toast, and the database
        // is never called.
        if (TextUtils.equals(title, BookmarkQueries.rootDirName) || TextUtils.equals(title, BookmarkQueries.iosRootDirOld) || TextUtils.equals(title, BookmarkQueries.iosRootDirNew) || TextUtils.equals(title, BookmarkQueries.favorRootDirName)) {
            dataBaseResult = false;
            ToastBuilder.makeText(this, R.string.dir_same_with_default).show(true);
        } else {
            if (this.mode == Mode.DIRCREATEMODE) {
                dataBaseResult = FavorDbHelper.createDir(title, AccountUtils.getUid(this));
            } else if (this.mode != Mode.DIREDITMODE || this.dirData == null || TextUtils.equals(this.dirData.title, title)) {
                dataBaseResult = false;
            } else {
                dataBaseResult = FavorDbHelper.renameDir(this.dirData, title, AccountUtils.getUid(this));
            }
            // The failure toast shows in both modes, but a success toast only follows a rename; a
            // successful create is silent here.
            if (!dataBaseResult) {
                ToastBuilder.makeText(getApplicationContext(), R.string.dir_not_saved).show();
            } else if (this.mode == Mode.DIREDITMODE) {
                ToastBuilder.makeText(getApplicationContext(), R.string.dir_saved).show();
            }
        }
        return dataBaseResult;
    }

    private static enum Mode {
        DIRCREATEMODE,
        DIREDITMODE;

        public static Interceptable $ic;
    }

    /**
     * Enables or disables the OK button as the name field changes; only onTextChanged does any
     * work.
     */
    class DirNameWatcher implements TextWatcher {
        public static Interceptable $ic;

        public DirNameWatcher() {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeCommon(41175, this, new Object[]{s, start, count, after, null}) == null) {
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeCommon(41176, this, new Object[]{s, start, before, count, null}) == null) {
                // Reads the field itself rather than s. Any length above 0 enables OK, so deleting
                // the last character disables it again.
                if (BookmarkDirEditActivity.getNameInput(BookmarkDirEditActivity.this).getText().length() > 0) {
                    BookmarkDirEditActivity.getOkButton(BookmarkDirEditActivity.this).setClickable(true);
                    BookmarkDirEditActivity.getOkButton(BookmarkDirEditActivity.this).setTextColor(BookmarkDirEditActivity.this.getResources().getColor(R.color.enable));
                    return;
                }
                BookmarkDirEditActivity.getOkButton(BookmarkDirEditActivity.this).setClickable(false);
                BookmarkDirEditActivity.getOkButton(BookmarkDirEditActivity.this).setTextColor(BookmarkDirEditActivity.this.getResources().getColor(R.color.disable));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeL(41174, this, s) == null) {
            }
        }
    }

    /**
     * Applies backgrounds and text colours to each view, null-checking every one first.
     */
    private void setPageResources() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(41192, this) == null) {
            if (this.mRootView != null) {
                this.mRootView.setBackground(getResources().getDrawable(R.drawable.dialog_bg_white));
            }
            if (this.mTitle != null) {
                this.mTitle.setTextColor(getResources().getColor(R.color.bookmark_search_cancel_normal));
            }
            if (this.nameLabel != null) {
                this.nameLabel.setTextColor(getResources().getColor(R.color.bookmark_dir_edit_name));
            }
            if (this.contentDivider != null) {
                this.contentDivider.setBackgroundColor(getResources().getColor(R.color.bookmark_search_vertical_line));
            }
            if (this.buttonDivider != null) {
                this.buttonDivider.setBackgroundColor(getResources().getColor(R.color.bookmark_search_vertical_line));
            }
            if (this.cancelButton != null) {
                this.cancelButton.setBackground(getResources().getDrawable(R.drawable.alertdialog_button_day_bg_all_selector));
                this.cancelButton.setTextColor(getResources().getColor(R.color.bookmark_search_cancel_normal));
            }
            if (this.okButton != null) {
                this.okButton.setBackground(getResources().getDrawable(R.drawable.alertdialog_button_day_bg_all_selector));
                // Keeps the OK colour in step with the clickable state that onCreate or the
                // watcher set.
                if (this.okButton.isClickable()) {
                    this.okButton.setTextColor(getResources().getColor(R.color.enable));
                } else {
                    this.okButton.setTextColor(getResources().getColor(R.color.disable));
                }
            }
            if (this.urlTip != null) {
                this.urlTip.setTextColor(getResources().getColor(R.color.white));
            }
        }
    }
}
