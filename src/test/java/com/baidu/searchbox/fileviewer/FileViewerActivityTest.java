package com.baidu.searchbox.fileviewer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class FileViewerActivityTest {

    private static ListView findList(View v) {
        if (v instanceof ListView) {
            return (ListView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collect(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            out.append('[').append(((TextView) v).getText()).append(']');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The downloads' "files" category opens the file viewer on the phone storage, listing its folders. */
    @Test
    public void listsTheStorageFolders() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Books").mkdirs()
                || new File(Environment.getExternalStorageDirectory(), "Books").isDirectory());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FileViewerActivity.class);
        Activity activity = Robolectric.buildActivity(FileViewerActivity.class, intent).setup().get();
        for (int i = 0; i < 40; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // The list is laid out by itself at a phone's size, so its rows exist without waiting
        // for a frame of the window.
        ListView list = findList(activity.getWindow().getDecorView());
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        StringBuilder texts = new StringBuilder();
        collect(activity.getWindow().getDecorView(), texts);
        assertFalse(activity.isFinishing());
        assertTrue(texts.toString(), texts.indexOf("[Books]") >= 0);
    }

    private static String listTexts(Activity activity) throws Exception {
        for (int i = 0; i < 40; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        ListView list = findList(activity.getWindow().getDecorView());
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        StringBuilder texts = new StringBuilder();
        collect(list, texts);
        return texts.toString();
    }

    private static View rowOf(ListView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder texts = new StringBuilder();
            collect(list.getChildAt(i), texts);
            if (texts.indexOf("[" + name + "]") >= 0) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Tapping a folder opens it; back returns to the folder before it, and back at the root closes the viewer. */
    @Test
    public void folderTapAndBackWalkTheHistory() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File books = new File(Environment.getExternalStorageDirectory(), "Books");
        assertTrue(new File(books, "Novels").mkdirs() || new File(books, "Novels").isDirectory());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FileViewerActivity.class);
        Activity activity = Robolectric.buildActivity(FileViewerActivity.class, intent).setup().get();
        assertTrue(listTexts(activity).contains("[Books]"));

        View row = rowOf(findList(activity.getWindow().getDecorView()), "Books");
        while (!(row instanceof com.baidu.searchbox.fileviewer.view.FileItemView)) {
            row = ((ViewGroup) row).getChildAt(0);
        }
        row.performClick();
        String inBooks = listTexts(activity);
        assertTrue(inBooks, inBooks.contains("[Novels]"));

        activity.onBackPressed();
        String atRoot = listTexts(activity);
        assertTrue(atRoot, atRoot.contains("[Books]"));
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    private static View menu(View v) {
        if (v instanceof com.baidu.searchbox.fileviewer.pop.PopMenuGrid) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = menu(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void clickMenuEntry(Activity activity, String name, int entry) throws Exception {
        listTexts(activity);
        View row = rowOf(findList(activity.getWindow().getDecorView()), name);
        while (!(row instanceof com.baidu.searchbox.fileviewer.view.FileItemView)) {
            row = ((ViewGroup) row).getChildAt(0);
        }
        row.performLongClick();
        // The menu goes into PopupManager's layout, which may still sit over an earlier test's
        // activity, as no test here destroys its activity.
        ((ViewGroup) menu(com.baidu.searchbox.fileviewer.pop.PopupManager.getInstance().popupLayout))
                .getChildAt(entry).performClick();
    }

    /** Delete in a row's menu removes the folder, with what it holds, from the disk and from the list. */
    @Test
    public void menuDeleteRemovesTheFolder() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File old = new File(Environment.getExternalStorageDirectory(), "Old");
        assertTrue(old.mkdirs() || old.isDirectory());
        assertTrue(new File(old, "a.txt").createNewFile());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FileViewerActivity.class);
        Activity activity = Robolectric.buildActivity(FileViewerActivity.class, intent).setup().get();
        clickMenuEntry(activity, "Old", 0);
        assertFalse(old.exists());
        String texts = listTexts(activity);
        assertFalse(texts, texts.contains("[Old]"));
    }

    /** Rename in a row's menu renames the folder to the name typed in its dialog. */
    @Test
    public void menuRenameRenamesTheFolder() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File old = new File(Environment.getExternalStorageDirectory(), "Old");
        assertTrue(old.mkdirs() || old.isDirectory());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FileViewerActivity.class);
        Activity activity = Robolectric.buildActivity(FileViewerActivity.class, intent).setup().get();
        clickMenuEntry(activity, "Old", 1);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) Shadows.shadowOf(dialog).getView()).setText("New");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(new File(Environment.getExternalStorageDirectory(), "New").isDirectory());
        String texts = listTexts(activity);
        assertTrue(texts, texts.contains("[New]") && !texts.contains("[Old]"));
    }

    private static View pathItem(View v, String name) {
        if (v instanceof com.baidu.searchbox.fileviewer.view.PathItemView
                && name.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = pathItem(((ViewGroup) v).getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void open(Activity activity, String name) throws Exception {
        listTexts(activity);
        View row = rowOf(findList(activity.getWindow().getDecorView()), name);
        while (!(row instanceof com.baidu.searchbox.fileviewer.view.FileItemView)) {
            row = ((ViewGroup) row).getChildAt(0);
        }
        row.performClick();
    }

    /** Tapping a folder in the path bar opens that folder, even when its name begins an earlier folder's name. */
    @Test
    public void pathBarTapOpensTheTappedFolder() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File doc = new File(new File(Environment.getExternalStorageDirectory(), "Documents"), "Doc");
        assertTrue(new File(doc, "Notes").mkdirs() || new File(doc, "Notes").isDirectory());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FileViewerActivity.class);
        Activity activity = Robolectric.buildActivity(FileViewerActivity.class, intent).setup().get();
        open(activity, "Documents");
        open(activity, "Doc");
        open(activity, "Notes");
        listTexts(activity);

        pathItem(activity.getWindow().getDecorView(), "Doc").performClick();
        String inDoc = listTexts(activity);
        assertTrue(inDoc, inDoc.contains("[Notes]"));
    }
}
