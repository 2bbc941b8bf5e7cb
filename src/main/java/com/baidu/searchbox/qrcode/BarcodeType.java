/*
 * Groups scan results into four categories, each with an integer code, and converts to a category
 * from either an integer code or a ZXing BarcodeFormat.
 */
package com.baidu.searchbox.qrcode;

import com.google.zxing.searchbox.BarcodeFormat;

/**
 * 条码类型
 */
public enum BarcodeType
{
	/**
	 * 所有
	 */
	ALL(0),
	
	/**
	 * 二维码
	 */
	QR_CODE(1),
	
	/**
	 * 商品条码
	 */
	BAR_CODE(2),
	
	/**
	 * 图像条码
	 */
	IMAGE_CODE(3);

	/**
	 * 类型值
	 */
	public int value;

	/**
	 * 构造方法
	 * 
	 * @param value
	 *            类型值
	 */
	BarcodeType(int value)
	{
		this.value = value;
	}

	/**
	 * 根据类型值获取到枚举值
	 * 
	 * @param value
	 *            类型值
	 * @return 枚举值
	 */
	public static BarcodeType convert(int value)
	{
		// Unmatched codes fall back to ALL, so convert(7) returns ALL.
		BarcodeType result = ALL;

		for (BarcodeType obj : BarcodeType.values())
		{
			if (obj.value == value)
			{
				result = obj;
				break;
			}
		}

		return result;
	}

	public static BarcodeType convert(BarcodeFormat format){
		// Any format not listed below also ends up as BAR_CODE. For example, EAN_13 gives BAR_CODE
		// and QR_CODE_M gives QR_CODE, and this method never returns ALL or IMAGE_CODE.
		BarcodeType result = BAR_CODE;
		switch (format) {
		case AZTEC:
		case CODABAR:
		case CODE_39:
		case CODE_93:
		case CODE_128:
		case DATA_MATRIX:
		case EAN_8:
		case EAN_13:
		case ITF:
		case MAXICODE:
		case PDF_417:
			result = BAR_CODE;
			break;

		case QR_CODE:
		case AUTO_QR_CODE:
		case QR_CODE_B:
		case QR_CODE_B1:
		case QR_CODE_M:
		case QR_CODE_Q:
			result = QR_CODE;
			break;

		default:
			break;
		}

		return result;
	}

	/**
	 * 获取类型值
	 * 
	 * @return 类型值
	 */
	public int getValue()
	{
		return value;
	}
}
