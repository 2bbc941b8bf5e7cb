/*
 * Lists a directory with FileScanner, shows the entries in a lazily built FileBrowserView and
 * records visited paths for back navigation. openPath starts a scanner with this object as its
 * listener and records the path. onScanResult stores the path and items and posts message 1 to a
 * Handler on the main looper, which then calls updatePopupView on the UI thread. The handler holds
 * the browser only weakly, and onDestroy drops the view, the items and any queued update.
 */
package com.baidu.searchbox.fileviewer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.fileviewer.util.FileScanner;
import com.baidu.searchbox.fileviewer.model.FileItem;
import com.baidu.searchbox.fileviewer.pop.PopupManager;
import com.baidu.searchbox.fileviewer.view.FileBrowserView;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class FileBrowser implements FileScanner.ScanListener {
    // Titan hotfix hook; a non-null result replaces the method's own work.
    public static Interceptable $ic;
    public String currentPath;
    public Context mContext;
    public List<FileItem> fileItems;
    public BrowserHandler handler;
    public FileScanner scanner;
    public FileBrowserView popup;
    /**
     * Opened paths, oldest first; FileViewerActivity opens the next-to-last entry when back is
     * pressed.
     */
    public List<String> pathHistory = new ArrayList();

    public FileBrowser(Context context) {
        this.mContext = context;
        // Bound to the main looper, so scan results are shown on the UI thread whatever thread
        // reports them.
        this.handler = new BrowserHandler(Looper.getMainLooper(), this);
        this.pathHistory.clear();
    }

    public List<String> getPathHistory() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(16536, this);
            if (invokeV != null) {
                return (List) invokeV.objValue;
            }
        }
        return this.pathHistory;
    }

    public FileBrowserView getPopup() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(16537, this);
            if (invokeV != null) {
                return (FileBrowserView) invokeV.objValue;
            }
        }
        // The view is built on the first call, and later calls return the same instance until
        // onDestroy clears it; the second null check stops two callers from each creating one.
        if (this.popup == null) {
            synchronized (PopupManager.class) {
                if (this.popup == null) {
                    this.popup = new FileBrowserView(this.mContext, this);
                }
            }
        }
        return this.popup;
    }

    public void logCurrentPath() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(16538, this) == null) {
            Log.d("onSetDownloadPath()=", this.currentPath);
        }
    }

    public void onPathSelected(String str) {
        Interceptable interceptable = $ic;
        // Both branches end without doing anything.
        if (interceptable == null || interceptable.invokeL(16540, this, str) == null) {
            return;
        }
    }

    public void openPath(String str, boolean z) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLZ(16533, this, str, z) == null) {
            // Empty paths and "FATE_ROOT" are ignored, so they start no scan and add nothing to
            // the history; any other path replaces the stored scanner.
            if (!TextUtils.isEmpty(str) && !TextUtils.equals("FATE_ROOT", str)) {
                this.scanner = new FileScanner(this.mContext, str, z);
                this.scanner.setListener(this);
                this.scanner.start();
                // History is updated as soon as the scan starts, before any result arrives.
                pushHistory(str);
            }
        }
    }

    private void pushHistory(String str) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(16541, this, str) == null) {
            // With history [A,B,C]: opening D gives [A,B,C,D], opening B (index 1) cuts it to
            // [A,B], opening A (index 0) resets it to [A], and opening C keeps [A,B,C].
            int indexOf = this.pathHistory.indexOf(str);
            if (indexOf < 0) {
                this.pathHistory.add(str);
            } else if (indexOf == 0) {
                this.pathHistory.clear();
                this.pathHistory.add(str);
            } else if (indexOf > 0 && this.pathHistory.size() >= indexOf + 1) {
                this.pathHistory = this.pathHistory.subList(0, indexOf + 1);
            }
        }
    }

    @Override // com.baidu.searchbox.fileviewer.util.FileScanner.ScanListener
    public void onScanResult(boolean z, String str, List<FileItem> list) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[4];
            args[0] = z;
            args[1] = str;
            args[2] = list;
            if (interceptable.invokeCommon(16535, this, args) != null) {
                return;
            }
        }
        // A failed scan, or a result after onDestroy nulled the handler, leaves the shown path and
        // items unchanged.
        if (z && this.handler != null) {
            this.currentPath = str;
            this.fileItems = list;
            // Message 1 is the only code BrowserHandler acts on, and it leads to updatePopupView.
            this.handler.obtainMessage(1).sendToTarget();
        }
    }

    private void updatePopupView() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(16532, this) == null) {
            // Nothing is shown if getPopup was never called or the view was released in onDestroy.
            if (this.popup != null) {
                this.popup.showFiles(this.currentPath, this.fileItems);
            }
        }
    }

    public void onConfigChanged() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(16539, this) == null) {
            this.mContext.getResources();
        }
    }

    public void onDestroy() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(16542, this) == null) {
            if (this.popup != null) {
                this.popup.removeAllViews();
                this.popup = null;
            }
            if (this.fileItems != null) {
                this.fileItems.clear();
                this.fileItems = null;
            }
            if (this.handler != null) {
                // Removing queued message 1 keeps an update from running against released state
                // after teardown.
                this.handler.removeMessages(1);
                this.handler = null;
            }
        }
    }

    private static class BrowserHandler extends Handler {
        // Titan hotfix hook; a non-null result replaces the method's own work.
        public static Interceptable $ic;
        /**
         * Weak, so a queued message does not keep the browser alive.
         */
        public WeakReference<FileBrowser> presenterRef;

        public BrowserHandler(Looper looper, FileBrowser fileBrowser) {
            super(looper);
            this.presenterRef = new WeakReference<>(fileBrowser);
        }

        @Override // android.os.Handler
        public void handleMessage(Message message) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeL(16517, this, message) == null) {
                super.handleMessage(message);
                // If the browser has been collected, the message is dropped.
                if (this.presenterRef.get() != null) {
                    switch (message.what) {
                        case 1:
                            FileBrowser.onPendingUpdate(this.presenterRef.get());
                            return;
                        default:
                            return;
                    }
                }
            }
        }
    }

    /**
     * Static bridge that lets the nested handler reach the private updatePopupView.
     */
    public static void onPendingUpdate(FileBrowser fileBrowser) {
        fileBrowser.updatePopupView();
    }
}
