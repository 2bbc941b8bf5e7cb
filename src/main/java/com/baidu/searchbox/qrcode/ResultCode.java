/*
 * Integer codes for scan callback outcomes, with a lookup from a code back to its constant.
 */
package com.baidu.searchbox.qrcode;

/**
 * 回调结果码
 */
public enum ResultCode
{
	/**
	 * 成功
	 */
	OK(0),

	/**
	 * 解码失败
	 */
	FAIL_DECODE(1),

	/**
	 * 数据库操作失败
	 */
	FAIL_DATABASE(2);

	public int value;

	ResultCode(int value)
	{
		this.value = value;
	}

	public static ResultCode convert(int value)
	{
		// An unmatched code such as 9 falls back to OK, so it reads the same as success.
		ResultCode result = OK;

		for (ResultCode obj : ResultCode.values())
		{
			if (obj.value == value)
			{
				result = obj;
				break;
			}
		}

		return result;
	}

	public int getValue()
	{
		return value;
	}
}
