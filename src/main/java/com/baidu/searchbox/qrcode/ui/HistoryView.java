/*
 * Shows the saved barcode scan history as a list, with a clear-all button, a long-press popup that
 * removes one entry, and a confirmation dialog before clearing everything. onCreate inflates the
 * layout and must run before the other steps, since they all use listView or clearButton. Each
 * onStart launches a background thread running HistoryQueryTask. onResume builds the adapter
 * around historyList whenever none exists, and onDetachedFromWindow drops it again after saving
 * the scroll offset. historyList is the same list object the adapter displays. Deletions therefore
 * edit that list, update BarcodeControl storage, notify the adapter and then recolour the clear
 * button to show whether anything is left.
 */
package com.baidu.searchbox.qrcode.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.searchbox.qrcode.history.BarcodeControl;
import com.baidu.searchbox.qrcode.history.BarcodeInfo;
import com.baidu.searchbox.qrcode.history.HistoryListAdapter;
import com.baidu.searchbox.qrcode.ui.widget.SearchboxAlertDialog;
import com.baidu.searchbox.qrcode.utils.ResUtils;
import com.baidu.searchbox.util.Utility;

import java.util.ArrayList;
import java.util.List;

/**
 * History List View
 */
public class HistoryView extends FragmentView {

    /**
     * What the history list asks its host; true means the host handled the click.
     */
    public interface IHistoryViewCallbackClient {
        boolean onHistoryBackClick(View view);

        boolean onHistoryClearClick(View view);

        boolean onHistoryItemClick(AdapterView<?> parent, View view, int position, long id, BarcodeInfo info);
    }
    public static final String TAG = "History";
    /**
     * Read once at class initialisation from BarcodeView.GLOBAL_DEBUG, so later changes to that
     * flag do not reach it.
     */
    public static final boolean DEBUG                = BarcodeView.GLOBAL_DEBUG & true;

    public static final int    MAX_HISTORYLIST_COUNT = 50;

    public ListView            listView;
    public TextView            clearButton;

    public HistoryListAdapter  adapter;
    /**
     * Passed by reference to every HistoryListAdapter built in onResume, so clearing or removing
     * entries here and then calling notifyDataSetChanged changes what the list shows.
     */
    public List                historyList           = new ArrayList();
    /**
     * Vertical scroll offset saved from listView on detach and applied again on the next attach;
     * it is 0 before the first detach.
     */
    public int                 scrollPosition;

    /**
     * Index into historyList that deleteSelectedItem removes; it starts at -1, which is not a
     * valid index, so it must be set before a delete runs.
     */
    public int                 selectedPosition      = -1;
    public PopupWindow         popupMenu;
    public SearchboxAlertDialog clearDialog;

    /**
     * Created once per view and handed to every adapter built in onResume, so all rows share these
     * two listener instances.
     */
    public final View.OnClickListener         itemClickListener     = new HistoryItemClickListener(this);
    public final View.OnLongClickListener     itemLongClickListener = new HistoryItemLongClickListener(this);

    public HistoryView(final Context context) {
        super(context);
    }

    public HistoryView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public HistoryView(final Context context, final AttributeSet attrs,
            final int defStyle) {
        super(context, attrs, defStyle);
    }

    void clearAllHistory() {
        // Empties the in-memory list and the stored records before notifying the adapter, then
        // greys out and disables the clear button because nothing is left; the adapter must be
        // non-null, so the view must be between onResume and detach.
        this.historyList.clear();
        BarcodeControl.getInstance(this.getContext()).deleteAll(true);
        this.adapter.notifyDataSetChanged();
        int color = ResUtils.getColorResId(getContext(),
                "barcode_result_share_color_disable");
        clearButton.setTextColor(getResources().getColor(color));
        clearButton.setClickable(false);
    }

    protected void closeClearHistoryDialog() {
        // Dismisses only when the dialog exists and is showing, so the call is harmless at any
        // other time.
        if (clearDialog != null && clearDialog.isShowing()) {
            clearDialog.dismiss();
        }
    }

    void deleteSelectedItem() {
        // Removes the entry from the list first so the returned BarcodeInfo can be passed to
        // storage for deletion; with three entries and selectedPosition 1, the second entry goes,
        // two remain and the button stays enabled, while with one entry at 0 the list empties and
        // the button is disabled.
        BarcodeInfo info = (BarcodeInfo) this.historyList
                .remove(selectedPosition);
        BarcodeControl.getInstance(getContext()).delete(true, info);
        adapter.notifyDataSetChanged();
        if (historyList.isEmpty()) {
            int color = ResUtils.getColorResId(getContext(),
                    "barcode_result_share_color_disable");
            clearButton.setTextColor(getResources().getColor(color));
            clearButton.setClickable(false);
        } else {
            int color = ResUtils.getColorResId(getContext(),
                    "barcode_result_share_color");
            clearButton.setTextColor(getResources().getColor(color));
            clearButton.setClickable(true);
        }
    }

    void dismissPopupMenu() {
        // Nulls the field after dismissing, so repeated calls, such as one on every onPause, do
        // nothing.
        if (this.popupMenu != null) {
            this.popupMenu.dismiss();
            this.popupMenu = null;
        }
    }

    private void loadHistory(final Context context) {
        // Starts a new thread on every call, and onStart calls this each time the view starts.
        Utility.newThread(new HistoryQueryTask(this, context),
                "load_barcode_history").start();
    }

    public void initTitle(final Context context) {

        // Set Listener
        findViewById(ResUtils.getIdResId(context, "back"))
                .setOnClickListener(new HistoryBackClickListener(HistoryView.this));
        ((TextView) findViewById(ResUtils.getIdResId(context, "title")))
                .setText(ResUtils.getStringResId(context,
                        "barcode_history_fullname"));
        this.clearButton = (TextView) findViewById(ResUtils.getIdResId(context,
                "clear"));
        // The button starts greyed and not clickable until other code enables it, as
        // deleteSelectedItem does when entries remain.
        this.clearButton.setVisibility(View.VISIBLE);
        this.clearButton.setOnClickListener(new HistoryClearClickListener(HistoryView.this));

        int color = ResUtils.getColorResId(getContext(),
                "barcode_result_share_color_disable");
        clearButton.setTextColor(getResources().getColor(color));
        clearButton.setClickable(false);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restores the offset saved in onDetachedFromWindow; listView must already be set, so
        // onCreate has to run before the view is attached.
        listView.scrollTo(0, scrollPosition);
    }

    @Override
    public void onCreate(final Bundle savedState) {
        super.onCreate(savedState);
        final Context context = this.getContext();
        int layoutResId = ResUtils.getLayoutResId(context,
                "barcode_history");
        // Attaching the layout to this view makes the inflated children reachable through
        // findViewById here, which initTitle and the list lookups below rely on, so both must stay
        // after this call.
        LayoutInflater.from(context).inflate(layoutResId, this, true);

        this.initTitle(context);
        listView = (ListView) findViewById(ResUtils.getIdResId(context,
                "listview"));

        View emptyView = findViewById(ResUtils.getIdResId(context,
                "empty_view"));
        // The ListView shows this view in its place whenever the adapter has no rows.
        listView.setEmptyView(emptyView);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Saves the scroll offset before the data is released, so the next attach can return to
        // it.
        scrollPosition = listView.getScrollY();
        this.historyList.clear();

        this.adapter.clearCache();
        // Clearing the field makes the next onResume build a fresh adapter around historyList and
        // set it on listView.
        this.adapter = null;
        super.onDetachedFromWindow();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the long-press menu so it does not stay on screen while the view is paused.
        dismissPopupMenu();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Creates the adapter only when none exists, which happens on the first resume and after
        // each detach.
        if (adapter == null) {
            adapter = new HistoryListAdapter(this.getContext(),
                    historyList,
                    itemClickListener,
                    itemLongClickListener);
            listView.setAdapter(adapter);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        loadHistory(this.getContext());
    }

    void showPopupMenu(final View v) {
        final Context context = v.getContext();
        int layoutId = ResUtils.getLayoutResId(context,
                "barcode_popmenu_history");
        // Inflated with no parent because the PopupWindow takes the view as its content.
        View view = LayoutInflater.from(context).inflate(layoutId, null);

        final View item = view.findViewById(ResUtils.getIdResId(context,
                "history_menu_remove"));

        item.setOnClickListener(new HistoryActionClickListener(HistoryView.this));

        // The last argument makes the window focusable, which lets its content receive the key
        // events that HistoryKeyListener handles.
        popupMenu = new PopupWindow(view,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true);

        // Colour 0 is fully transparent, so only the inflated menu layout is visible.
        popupMenu.setBackgroundDrawable(new ColorDrawable(0));

        // make the content view focusable so that it receives key events
        view = popupMenu.getContentView();

        view.setFocusable(true);
        view.setFocusableInTouchMode(true);

        view.setOnKeyListener(new HistoryKeyListener(HistoryView.this));

        // Always centred over listView, whichever row v belongs to; v supplies only the context.
        popupMenu.showAtLocation(listView, Gravity.CENTER, 0, 0);
    }

    protected void showHistoryDialog() {
        // Built only on the first call and reused afterwards, so later calls show the same dialog
        // with its listeners already bound.
        if (null == clearDialog) {
            Context context = this.getContext();
            clearDialog = new SearchboxAlertDialog.Builder(context)
                    .setTitle(
                            ResUtils.getStringResId(context,
                                    "title_delete_all_barcode_history"))
                    .setMessage(
                            ResUtils.getStringResId(context,
                                    "delete_history_barcode_warning_all"))
                    .setPositiveButton(
                            ResUtils.getStringResId(context, "delete_all"),
                            new HistoryClearConfirmListener(HistoryView.this))
                    .setNegativeButton(
                            ResUtils.getStringResId(context, "cancel"),
                            new HistoryDialogClickListener(HistoryView.this)).create();
        }
        clearDialog.show();
    }
}
