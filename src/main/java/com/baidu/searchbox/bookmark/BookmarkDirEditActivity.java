/*
 * Screen for creating a bookmark folder or renaming an existing one. onCreate picks the mode from
 * the "dirData" extra. A FavorModel there means edit mode with the old name filled in. Without it
 * the mode is create, and the OK button starts greyed out until OkButtonWatcher sees a non-empty
 * name. saveDirectory rejects an empty or already existing name by animating a tip in urlTip.
 * Otherwise it hands the name to persistDir, which writes a new folder or renames one according to
 * mode, and then closes the screen.
 */
package com.baidu.searchbox.bookmark;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.searchbox.BaseActivity;
import com.baidu.searchbox.R;
import com.baidu.searchbox.bookmark.favor.BookmarkQueries;
import com.baidu.searchbox.sync.util.AccountUtils;
import com.baidu.searchbox.sync.business.favor.db.FavorDbHelper;
import com.baidu.searchbox.sync.business.favor.model.FavorModel;
import com.baidu.searchbox.ui.EditTextWrapper;

public class BookmarkDirEditActivity extends BaseActivity {
    private FavorModel editingFavor;
    /**
     * The default only matters before onCreate runs; both branches there set the mode explicitly.
     */
    private Mode mode = Mode.DIRCREATEMODE;
    private Button okButton;
    EditTextWrapper nameEdit = null;
    private TextView urlTip;
    private enum Mode{
        DIRCREATEMODE,
        DIREDITMODE
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bookmark_dir_edit);

        findViewById(R.id.btn_cancel).setOnClickListener(cancelClickListener);
        okButton = (Button) findViewById(R.id.btn_ok);
        okButton.setOnClickListener(okClickListener);
        urlTip = (TextView) findViewById(R.id.url_tip);

        nameEdit = (EditTextWrapper) findViewById(R.id.dirname);
        nameEdit.addTextChangedListener(new OkButtonWatcher());
        nameEdit.setOnEditorActionListener(new DirNameEditorActionListener(this));

        Intent intent = getIntent();
        Parcelable parcel = intent.getParcelableExtra("dirData");
        // Any Parcelable that is not a FavorModel is handled exactly like a missing extra, so the
        // screen falls back to create mode.
        if (parcel != null && parcel instanceof FavorModel) {
            editingFavor = (FavorModel)parcel;
            setTitle(R.string.edit_dir);
            mode = Mode.DIREDITMODE;
            nameEdit.setText(editingFavor.title);
            nameEdit.setSelection(nameEdit.getText().length());
        } else {
            setTitle(R.string.make_dir);
            mode = Mode.DIRCREATEMODE;
            // Create mode starts with an empty field, so OK is made unclickable here. In edit mode
            // it stays enabled because a name is already present.
            okButton.setClickable(false);
            okButton.setTextColor(getResources().getColor(R.color.disable));
        }

        // The runnable is posted on nameEdit's queue with a 50 ms delay instead of running inside
        // onCreate. It receives this activity.
        nameEdit.postDelayed(new DirNameFocusRunnable(this),50);

    }


    /**
     * Field initializers run during construction, before onCreate, so both listeners already exist
     * when onCreate attaches them to the buttons.
     */
    private View.OnClickListener cancelClickListener = new DirCancelClickListener(this);

    private View.OnClickListener okClickListener = new DirOkClickListener(this);


    /**
     * Both setTitle overrides write into the layout's R.id.title TextView rather than the window
     * title. The resource-id version resolves the string and delegates to the CharSequence
     * version.
     */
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
     * OK is enabled for any length above zero, including a name of only spaces. An empty name
     * disables OK again.
     */
    class OkButtonWatcher implements TextWatcher {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (nameEdit.getText().length() > 0) {
                okButton.setClickable(true);
                okButton.setTextColor(getResources().getColor(R.color.enable));
            } else {
                okButton.setClickable(false);
                okButton.setTextColor(getResources().getColor(R.color.disable));
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * The checks run in a fixed order: an empty name shows the needs-name tip and returns, an
     * existing name shows the bad-folder tip, and anything else is persisted. The screen closes
     * whenever persistDir is reached, because worked is set to true whatever persistDir returns.
     */
    final void saveDirectory(){
        String dirname = nameEdit.getText().toString();
        // Writing the same text back fires OkButtonWatcher and puts the cursor at the end.
        nameEdit.setText(dirname);
        nameEdit.setSelection(nameEdit.getText().length());

        boolean worked = false;
        boolean showDirExistsTip = false;

        if (TextUtils.isEmpty(dirname)) {
            urlTip.setText(R.string.bookmark_dir_needs_name);
            urlTip.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.show_tip));
            return;
        }
        if(FavorDbHelper.isDirExist(dirname)){
            showDirExistsTip = true;
        }else{
            persistDir(dirname);
            worked = true;
        }
        if(worked){
            finish();
        }else if(showDirExistsTip){
            urlTip.setText(R.string.tip_bad_bookmarkdir);
            urlTip.startAnimation(AnimationUtils
                    .loadAnimation(getApplicationContext(), R.anim.show_tip));
        }
    }

    /**
     * Returns true only when a FavorDbHelper call reports success. The three reserved root names
     * return false without touching the database. So does edit mode with an unchanged title, for
     * example renaming "Work" to "Work", and edit mode without an editingFavor.
     */
    private boolean persistDir(String dirname) {
        boolean wasSuccess = false;
        if (TextUtils.equals(dirname,BookmarkQueries.rootDirName) || TextUtils.equals(dirname,BookmarkQueries.iosRootDirOld) ||
                TextUtils.equals(dirname,BookmarkQueries.iosRootDirNew)) {
            // invalid dir name,just ignore
        } else {
            if (mode == Mode.DIRCREATEMODE) {
                wasSuccess = FavorDbHelper.createDir(dirname,AccountUtils.getUid(this));
            } else if (mode == Mode.DIREDITMODE && editingFavor != null) {
                if (!TextUtils.equals(editingFavor.title, dirname)) {
                    wasSuccess = FavorDbHelper.renameDir(editingFavor,dirname,AccountUtils.getUid(this));
                }
            }
        }
        return wasSuccess;
    }
}
