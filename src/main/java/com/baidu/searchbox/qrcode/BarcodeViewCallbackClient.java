package com.baidu.searchbox.qrcode;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.searchbox.qrcode.config.ToolType;
import com.baidu.searchbox.qrcode.history.BarcodeInfo;
import com.baidu.searchbox.qrcode.result.webfile.UrlType;
import com.baidu.searchbox.qrcode.ui.HistoryView;
import com.baidu.searchbox.qrcode.ui.IResultViewCallbackClient;
import com.baidu.searchbox.qrcode.ui.InputView;
import com.baidu.searchbox.qrcode.ui.ScannerView;
import com.google.zxing.searchbox.Result;
import com.google.zxing.searchbox.client.result.AddressBookParsedResult;

import java.util.List;

/**
 * BarcodeView控件回调代理类
 */
public abstract class BarcodeViewCallbackClient implements HistoryView.IHistoryViewCallbackClient,
        IResultViewCallbackClient,
        InputView.IInputViewCallbackClient,
        ScannerView.IScannerViewCallbackClient
{
	/**
	 * 统计信息回调
	 * @param eventID 事件ID
	 * @param extras Data
	 */
	@Override
	public abstract void addStatistic(String eventID, List<String> extras);

	/**
	 * 设置返回结果
	 * @param resultCode 返回码
	 * @param data 返回数据
	 */
	public abstract void setResult(int resultCode, Intent data);

	/**
	 * 历史列表返回按钮单击时回调
	 * @param view View对象
	 */
	@Override
	public boolean onHistoryBackClick(View view) {
		// Every boolean hook in this class returns false unless a subclass overrides it.
		// Statistics, setResult and the browse, download, email, play and search actions are
		// abstract, so every subclass must implement them. The caller decides what the returned
		// value means.
		return false;
	}
	
	/**
	 * 历史列表清空按钮单击时回调
	 * @param view View对象
	 */
	@Override
	public boolean onHistoryClearClick(View view) {
		return false;
	}

	/**
	 * 历史列表项被单击时回调
	 * @param parent AdapterView对象
	 * @param view View对象
	 * @param position 点击位置
	 * @param id Item ID
	 * @param info BarcodeInfo对象
	 */
	@Override
	public boolean onHistoryItemClick(
			AdapterView<?> parent,
			View view,
			int position,
			long id,
			BarcodeInfo info) {
		// info holds the clicked history entry, passed alongside the raw adapter arguments.
		return false;
	}
	
	/**
	 * 手动输入条码返回按钮点击时回调
	 * @param view View对象
	 */
	@Override
	public boolean onInputBackClick(View view) {
		return false;
	}
	
	/**
	 * 手动输入条码确定按钮点击时回调
	 * @param view View对象
	 * @param result Result对象
	 */
	@Override
	public boolean onInputConfirmClick(View view, Result result) {
		// The manually entered code arrives wrapped in a Result, the same type the scanner's
		// decode callbacks receive.
		return false;
	}
	
	/**
	 * 添加通信录按钮点击时回调
	 * @param view View对象
	 * @param result AddressBookParsedResult对象
	 */
	@Override
	public boolean onResultAddContactClick(View view, AddressBookParsedResult result) {
		// result holds the parsed contact fields from the scanned code.
		return false;
	}
	
	/**
	 * 扫码返回按钮单击时回调
	 * @param view View对象
	 */
	@Override
	public boolean onResultBackClick(View view) {
		return false;
	}
	
	/**
	 * 打开链接按钮点击时回调
	 * @param view View对象
	 * @param url 链接地址
	 */
	@Override
	public abstract void onResultBrowseClick(View view, String url);
	
    /**
     * 复制文本按钮点击时回调
     * 
     * @param view View对象
     * @param text text对象
     */
    @Override
    public boolean onResultCopyTextClick(View view, String text) {
        return false;
    }

	/**
	 * 下载按钮/更多按钮 单击时回调
	 * @param view View对象
	 * @param urlType UrlType对象
	 */
	@Override
	public abstract void onResultDownloadClick(View view, UrlType urlType);
	
	/**
	 * 邮件列表项被点击时回调
	 * @param view View对象
	 * @param to 要发送邮件的地址
	 * @param subject 邮件主题
	 * @param body 邮件正文
	 */
	@Override
	public abstract void onResultEmailClick(View view, String to, String subject, String body);
	
	/**
	 * 打开在线按钮单击时回调
	 * @param view View对象
	 * @param urlType UrlType对象
	 */
	@Override
	public abstract void onResultPlayClick(View view, UrlType urlType);

	/**
	 * 搜索按钮单击时回调
	 * @param view View对象
	 * @param source 扫码结果文本
	 */
	@Override
	public abstract void onResultSearchClick(View view, String source);
	
	/**
	 * 工具按钮被点击时回调
     * @param view View对象
     * @param type ToolType对象
	 */
	@Override
	public boolean onToolsClick(View view, ToolType type) {
		return false;
	}
	
	/**
	 * 闪光灯按钮被点击时回调
	 * @param view View对象
	 * @param isOn 闪光灯是否开启
	 */
	@Override
	public boolean onTorchClick(View view, boolean isOn) {
		return false;
	}

}
