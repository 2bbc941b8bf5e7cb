package com.baidu.searchbox.qrcode.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.qrcode.BarcodeType;
import com.baidu.searchbox.qrcode.config.ActionBarType;
import com.baidu.searchbox.qrcode.config.ToolType;
import com.baidu.searchbox.qrcode.config.UIType;
import com.baidu.searchbox.qrcode.decode.BarcodeReader;
import com.baidu.searchbox.qrcode.decode.DecodeSource;
import com.baidu.searchbox.qrcode.decode.ScannerHandler;
import com.baidu.searchbox.qrcode.image.util.ImageUriBitmapTask;
import com.baidu.searchbox.qrcode.image.util.ImageFetcher;
import com.baidu.searchbox.qrcode.ui.factory.ScannerComponentFactory;
import com.baidu.searchbox.qrcode.ui.preview.IViewfinderView;
import com.baidu.searchbox.qrcode.utils.ResUtils;
import com.google.zxing.searchbox.Result;
import com.google.zxing.searchbox.client.android.camera.CameraConfiguration;
import com.google.zxing.searchbox.client.android.camera.CameraManager;

import java.util.List;
import java.util.Locale;

/**
 * The camera scanner screen: the live preview under a viewfinder, a title bar with back, and a
 * tool bar with torch, album and the history (the host's "more" tool). Frames are decoded while
 * the screen is resumed; a picked picture is decoded the same way. A decoded code goes to the
 * decode client first and, if it does not take it, to the result listener (the BarcodeView that
 * hosts this screen).
 */
public abstract class ScannerView extends FragmentView implements SurfaceHolder.Callback {

    public static final boolean DEBUG = GLOBAL_DEBUG & true;

    /** Request code of the album picker. */
    public static final int REQUEST_PICK_IMAGE = 0x5c;

    /** What the scanner asks its host: true means the host handled the click. */
    public interface IScannerViewCallbackClient {
        void addStatistic(String eventID, List<String> extras);

        boolean onToolsClick(View view, ToolType type);

        boolean onTorchClick(View view, boolean isOn);
    }

    /** Told of each decode; true means the client took the result. */
    public interface IScannerViewDecodeClient {
        boolean onDecodeFailed(DecodeSource source, Result result);

        boolean onDecodeSuccess(DecodeSource source, Result result);
    }

    /** Where a result no client took is shown. */
    public interface OnResultListener {
        void onResult(Result result, DecodeSource source);
    }

    public ScannerHandler handler;
    public CameraManager mCameraManager;

    private CameraConfiguration cameraSettings;
    private ScannerComponentFactory componentFactory;
    private SurfaceView surfaceView;
    private IViewfinderView finderView;
    private FrameLayout contentView;
    private View helpView;
    private TextView errorView;
    private TextView torchButton;
    private boolean hasSurface;
    private boolean torchOn;
    private UIType uiType = UIType.UI_SCAN;
    private BarcodeType barcodeType = BarcodeType.ALL;
    private IScannerViewDecodeClient decodeClient;
    private OnResultListener resultListener;
    /** The last picture taken, for the host to read after TAKE_PICTURE. */
    public byte[] pictureData;

    public ScannerView(Context context) {
        super(context);
    }

    public ScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScannerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public abstract IViewfinderView createFinderView(Context context);

    public abstract ScannerComponentFactory getScannerComponentFactory();

    protected abstract String getTitleString(Context context);

    protected abstract void initHelpView(View helpContainer);

    public void setDecodeClient(IScannerViewDecodeClient client) {
        decodeClient = client;
    }

    public void setOnResultListener(OnResultListener listener) {
        resultListener = listener;
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        Context context = getContext();
        if (argument != null && argument.scannerViewDecodeClient != null) {
            decodeClient = argument.scannerViewDecodeClient;
        }
        componentFactory = getScannerComponentFactory();
        cameraSettings = new CameraConfiguration(context);
        mCameraManager = new CameraManager(context, componentFactory.createAutoFocusManagerFactory(),
                mCallbackClient, new ScannerCameraStartCallback(this), new CameraExceptionHandler(this));

        contentView = new FrameLayout(context);
        surfaceView = new SurfaceView(context);
        contentView.addView(surfaceView);
        finderView = createFinderView(context);
        finderView.setBarcodeConfig(mBarcodeConfig);
        contentView.addView(finderView.getView());

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setBackgroundColor(0x80000000);
        TextView back = newButton(context, "barcode_back");
        back.setText("<");
        back.setOnClickListener(new ScannerFinishClickListener(this));
        titleBar.addView(back);
        TextView title = newButton(context, "barcode_title");
        title.setText(getTitleString(context));
        titleBar.addView(title, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView help = newButton(context, "barcode_help");
        help.setText("?");
        help.setOnClickListener(new ShowHelpClickListener(this));
        titleBar.addView(help);
        contentView.addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP));

        LinearLayout toolBar = new LinearLayout(context);
        toolBar.setBackgroundColor(0x80000000);
        torchButton = newButton(context, "barcode_tool_torch");
        torchButton.setText("torch");
        torchButton.setOnClickListener(new TorchClickListener(this));
        toolBar.addView(torchButton, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView pick = newButton(context, "barcode_tool_pick");
        pick.setText("album");
        pick.setOnClickListener(new PickClickListener(this));
        toolBar.addView(pick, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView more = newButton(context, "barcode_tool_more");
        more.setText(ResUtils.getStringResId(context, "barcode_history_fullname"));
        more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallbackClient != null) {
                    mCallbackClient.onToolsClick(v, ToolType.MORE);
                }
            }
        });
        toolBar.addView(more, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        contentView.addView(toolBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM));

        FrameLayout helpContainer = new FrameLayout(context);
        helpContainer.setBackgroundColor(0xcc000000);
        helpContainer.setVisibility(View.GONE);
        helpContainer.setOnClickListener(new HideHelpClickListener(this));
        initHelpView(helpContainer);
        helpView = helpContainer;
        contentView.addView(helpView);

        errorView = newButton(context, "barcode_camera_error");
        errorView.setGravity(Gravity.CENTER);
        errorView.setText("camera unavailable");
        errorView.setVisibility(View.GONE);
        errorView.setOnClickListener(new SurfaceInitClickListener(this));
        contentView.addView(errorView);

        addView(contentView);
        surfaceView.getHolder().addCallback(this);
    }

    private static TextView newButton(Context context, String idName) {
        TextView view = new TextView(context);
        view.setId(ResUtils.getIdResId(context, idName));
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setPadding(24, 24, 24, 24);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (hasSurface) {
            initCamera(this, surfaceView.getHolder());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        if (mCameraManager != null) {
            mCameraManager.isOpen(new ScannerCameraCloseCallback(this));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == Activity.RESULT_OK && data != null
                && data.getData() != null) {
            new ImageUriBitmapTask(getContext(), new PickedImageObserver()).execute(data.getData());
        }
    }

    /** Decodes a picked picture once it is loaded. */
    private final class PickedImageObserver implements ImageFetcher.Observer {
        @Override
        public void onLoaded(Bitmap bitmap) {
            decodeBitmap(bitmap);
        }
    }

    private void decodeBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            handleDecodeResult(null, DecodeSource.BITMAP_CHOOSE);
        } else if (handler != null) {
            handler.startDecodeBitmap(bitmap);
        } else {
            // No camera scan runs (the device has none, or it has not started): decode it here.
            handleDecodeResult(new BarcodeReader().decode(bitmap, barcodeType), DecodeSource.BITMAP_CHOOSE);
        }
    }

    @Override
    public boolean onBackPressed() {
        if (helpView != null && helpView.getVisibility() == View.VISIBLE) {
            hideHelpView();
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!hasSurface) {
            hasSurface = true;
            post(new ScannerSurfaceTask(this, holder));
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    public static ScannerHandler createHandler(ScannerView view) {
        return view.componentFactory.createScannerHandler(view, view.mCameraManager);
    }

    public static ActionBarType getActionBarType(ScannerView view) {
        return view.mBarcodeConfig != null ? view.mBarcodeConfig.getActionBarType() : ActionBarType.ACTION_BAR_NORMAL;
    }

    public static CameraConfiguration getCameraSettings(ScannerView view) {
        return view.cameraSettings;
    }

    public static View getCurrentView(ScannerView view) {
        return view.contentView;
    }

    public static SurfaceView getSurfaceView(ScannerView view) {
        return view.surfaceView;
    }

    /**
     * @return the tool whose button or menu item has this id (named "barcode_tool_" and the tool's
     *         name in lower case), or null
     */
    public static ToolType getToolTypeById(Context context, int id) {
        for (ToolType type : ToolType.values()) {
            if (id != 0 && id == ResUtils.getIdResId(context, "barcode_tool_" + type.name().toLowerCase(Locale.ROOT))) {
                return type;
            }
        }
        return null;
    }

    public static UIType getUIType(ScannerView view) {
        return view.uiType;
    }

    /**
     * A picture taken on the take-picture screen is decoded like a picked one.
     *
     * @return whether the picture could be read
     */
    public static boolean handlePictureData(ScannerView view, byte[] data) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        if (bitmap == null) {
            return false;
        }
        view.decodeBitmap(bitmap);
        return true;
    }

    /** Opens the camera on holder's surface unless it is open already. */
    public static void initCamera(ScannerView view, SurfaceHolder holder) {
        view.errorView.setVisibility(View.GONE);
        view.mCameraManager.isOpen(new ScannerCameraOpenCallback(view, holder));
    }

    public static boolean isTorchOn(ScannerView view) {
        return view.torchOn;
    }

    public static void setTorchOn(ScannerView view, boolean on) {
        view.torchOn = on;
    }

    public static void openImagePicker(ScannerView view) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        view.startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    public static void updateCenterHighlightToolBar(ScannerView view, boolean on) {
        updateToolBar(view, on);
    }

    /** Shows the torch button as on or off. */
    public static void updateToolBar(ScannerView view, boolean on) {
        view.torchButton.setSelected(on);
    }

    /**
     * A decoded code (or null when none was found) goes to the decode client first, then a found
     * one to the result listener.
     */
    public void handleDecodeResult(Result result, DecodeSource source) {
        if (result == null) {
            if (decodeClient != null) {
                decodeClient.onDecodeFailed(source, null);
            }
            return;
        }
        if (decodeClient != null && decodeClient.onDecodeSuccess(source, result)) {
            return;
        }
        if (resultListener != null) {
            resultListener.onResult(result, source);
        }
    }

    public BarcodeType getBarcodeType() {
        return barcodeType;
    }

    public Rect getPreviewRect() {
        return finderView.getPreviewRect();
    }

    /** Turns the torch on or off unless the host takes the click. */
    public void onTorchSwitch(boolean on) {
        if (mCallbackClient != null && mCallbackClient.onTorchClick(torchButton, on)) {
            return;
        }
        mCameraManager.setTorch(on, new CameraStartCallback(this, on));
    }

    /** Runs a tool the host did not take. */
    public void onToolsClick(View view, ToolType type) {
        if (type == ToolType.PICK) {
            openImagePicker(this);
        } else if (type == ToolType.TAKE_PICTURE) {
            mCameraManager.takePicture(new ScannerPictureCallback(this));
        }
    }

    public void startScanBarcode() {
        if (handler != null) {
            handler.start();
        }
    }

    public void showCameraErrorView() {
        errorView.setVisibility(View.VISIBLE);
    }

    /** Keeps the picture taken for the host. */
    public void dispatchData(byte[] data) {
        pictureData = data;
    }

    public void closeCamera() {
        mCameraManager.closeDriver(null);
        torchOn = false;
        updateToolBar(this, false);
    }

    /** Puts the torch back on after the camera restarts, if it was on. */
    public void checkTorch() {
        if (torchOn) {
            mCameraManager.setTorch(true, null);
        }
    }

    /** Switches the torch for the light-camera entry. */
    public void toggleQingPaiTorch(Context context) {
        onTorchSwitch(!torchOn);
    }

    public void showHelpView() {
        helpView.setVisibility(View.VISIBLE);
    }

    public void hideHelpView() {
        helpView.setVisibility(View.GONE);
    }
}
