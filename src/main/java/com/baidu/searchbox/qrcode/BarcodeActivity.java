/*
 * Shows a BarcodeView as the Activity's whole content and passes lifecycle, back-press and
 * activity-result events on to it. onCreate builds the view, installs the config, callback client
 * and decode client from the overridable getters, and then calls the view's own onCreate.
 * Subclasses can override those getters to change the setup.
 */
package com.baidu.searchbox.qrcode;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.searchbox.qrcode.config.BarcodeConfig;
import com.baidu.searchbox.qrcode.internal.InternalBarcodeConfig;
import com.baidu.searchbox.qrcode.internal.InternalBarcodeViewCallbackClient;
import com.baidu.searchbox.qrcode.internal.InternalBarcodeViewDecodeClient;
import com.baidu.searchbox.qrcode.ui.BarcodeView;

public class BarcodeActivity extends Activity
{
	/**
	 * Null until onCreate runs, so no handler below may run before it.
	 */
	public BarcodeView barcodeView;

	/**
	 * 获取扫码配置对象
	 * @return 配置对象
	 */
	protected BarcodeConfig getBarcodeConfig()
	{
		return InternalBarcodeConfig.getBarcodeConfig();
	}
	
	protected BarcodeView getBarcodeView()
	{
	    return barcodeView;
	}

	/**
	 * 获取扫码控件回调对象
	 * @return 回调对象
	 */
	protected BarcodeViewCallbackClient getBarcodeViewCallbackClient()
	{
	    // Binds the client to the current barcodeView, so this only gets a live view when called
	    // after onCreate has assigned the field.
	    return new InternalBarcodeViewCallbackClient(barcodeView);
	}
	
	protected BarcodeViewDecodeClient getBarcodeViewDecodeClient()
	{
	    return new InternalBarcodeViewDecodeClient(barcodeView);
	}


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Goes to the view without calling super.
        barcodeView.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The Activity's default back handling runs only when the view returns false.
        if (!barcodeView.onBackPressed()) {
            super.onBackPressed();
        }
    }

	@Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        // 获取控件对象
        barcodeView = new BarcodeView(this);
        // 获取扫码相关配置
        barcodeView.setBarcodeConfig(getBarcodeConfig());
        barcodeView.setBarcodeViewCallbackClient(getBarcodeViewCallbackClient());
        barcodeView.setBarcodeViewDecodeClient(getBarcodeViewDecodeClient());
        setContentView(barcodeView);
        
        // 控件创建
        barcodeView.onCreate(savedInstanceState);
    }

	@Override
    public void onDestroy()
    {
	    // Teardown calls the view before super, while startup calls super first.
	    barcodeView.onDestroy();
		super.onDestroy();
    }
    
    @Override
    protected void onPause()
    {
        barcodeView.onPause();
        super.onPause();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);
        barcodeView.onRestoreInstanceState(savedInstanceState);
    }
	
	@Override
    protected void onResume()
    {
	    super.onResume();
        barcodeView.onResume();
    }
	
	@Override
    protected void onSaveInstanceState(Bundle savedInstanceState)
    {
        // The view writes its state into the bundle before super saves.
        barcodeView.onSaveInstanceState(savedInstanceState);
        super.onSaveInstanceState(savedInstanceState);
    }
	
	@Override
    protected void onStart()
    {
        super.onStart();
        barcodeView.onStart();
    }
	
    @Override
    public void onStop()
    {
        barcodeView.onStop();
		super.onStop();
    }
}
