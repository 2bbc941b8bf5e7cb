package com.baidu.searchbox.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;


import com.baidu.searchbox.qrcode.decode.BarcodeReader;
import com.baidu.searchbox.qrcode.decode.DecodeSource;
import com.baidu.searchbox.qrcode.encode.QRCodeEncoder;
import com.baidu.searchbox.qrcode.history.BarcodeControl;
import com.baidu.searchbox.qrcode.history.BarcodeInfo;
import com.baidu.searchbox.qrcode.result.ui.UriResultView;
import com.baidu.searchbox.qrcode.ui.BarcodeView;
import com.baidu.searchbox.qrcode.ui.HistoryView;
import com.baidu.searchbox.qrcode.ui.ResultView;
import com.baidu.searchbox.qrcode.ui.ScannerView;
import com.baidu.searchbox.qrcode.utils.ResUtils;
import com.google.zxing.searchbox.Result;
import com.google.zxing.searchbox.client.result.LightAppParsedResult;
import com.google.zxing.searchbox.client.result.URIParsedResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BarcodeActivityTest {

    @Test
    public void opensTheScannerShowsADecodedCodeAndKeepsItInTheHistory() {
        BarcodeActivity activity = Robolectric.buildActivity(BarcodeActivity.class).setup().get();
        BarcodeView barcodeView = activity.barcodeView;
        assertTrue(barcodeView.getChildAt(0) instanceof ScannerView);

        // A decoded code no client takes is shown on the result screen; Back returns to the scanner.
        ((ScannerView) barcodeView.getChildAt(0)).handleDecodeResult(new Result("hello", null),
                DecodeSource.CAMERA_PREVIEW);
        assertTrue(barcodeView.getChildAt(0) instanceof ResultView);
        activity.onBackPressed();
        assertTrue(barcodeView.getChildAt(0) instanceof ScannerView);
        assertFalse(activity.isFinishing());

        // The shown code was kept (written on the history's own thread): the history tool lists it.
        for (int i = 0; i < 100 && BarcodeControl.getInstance(activity).queryLimit(1).isEmpty(); i++) {
            SystemClock.sleep(20);
        }
        barcodeView.findViewById(ResUtils.getIdResId(activity, "barcode_tool_more")).performClick();
        HistoryView history = (HistoryView) barcodeView.getChildAt(0);
        for (int i = 0; i < 100 && history.historyList.isEmpty(); i++) {
            SystemClock.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("hello", ((BarcodeInfo) history.historyList.get(0)).getContent());
    }

    @Test
    public void aDecodedLinkShowsTheLinkResultWhoseCopyPutsItOnTheClipboard() {
        BarcodeActivity activity = Robolectric.buildActivity(BarcodeActivity.class).setup().get();
        BarcodeView barcodeView = activity.barcodeView;
        ((ScannerView) barcodeView.getChildAt(0)).handleDecodeResult(new Result("http://example.com/a", null),
                DecodeSource.CAMERA_PREVIEW);
        UriResultView uriView = (UriResultView) findView(barcodeView, UriResultView.class, null);
        assertEquals("http://example.com/a", UriResultView.getUriTextView(uriView).getText().toString());
        findView(uriView, TextView.class, "copy").performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://example.com/a", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    private static View findView(View view, Class<?> type, String text) {
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findView(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aPictureOfAQrCodeDecodesToItsLink() {
        Result result = new BarcodeReader().decode(QRCodeEncoder.encode("http://example.com/a", 300, true));
        assertEquals("http://example.com/a", result.getText());
        assertEquals(BarcodeType.QR_CODE, BarcodeType.convert(result.getBarcodeFormat()));
        assertEquals("http://example.com/a", ((URIParsedResult) result.getParsedResult()).getURI());
    }

    @Test
    public void aLightAppCodeWithALonePercentSignKeepsItsLinkAsWritten() {
        Result result = new Result("lightapp://qr?pageId=7&link=50%", null);
        LightAppParsedResult lightApp = (LightAppParsedResult) result.getParsedResult();
        assertEquals("7", lightApp.getPageId());
        assertEquals("50%", lightApp.getLink());
    }

    @Test
    public void aPictureWithoutACodeDecodesToNothing() {
        android.graphics.Bitmap blank = android.graphics.Bitmap.createBitmap(200, 200,
                android.graphics.Bitmap.Config.ARGB_8888);
        blank.eraseColor(android.graphics.Color.WHITE);
        assertNull(new BarcodeReader().decode(blank));
    }

    @Test
    public void aPickedPictureWithoutACodeIsToldToTheUser() throws Exception {
        BarcodeActivity activity = Robolectric.buildActivity(BarcodeActivity.class).setup().get();
        File picture = new File(Environment.getExternalStorageDirectory(), "DCIM/blank.png");
        picture.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(200, 200, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        activity.barcodeView.findViewById(ResUtils.getIdResId(activity, "barcode_tool_pick")).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        for (int i = 0; i < 500 && ShadowToast.getTextOfLatestToast() == null; i++) {
            SystemClock.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("no code found in the picture", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.barcodeView.getChildAt(0) instanceof ScannerView);
    }
}
