package com.baidu.searchbox.net.request;

/**
 * 数据解析
 */
public interface ResponseParser<T, R> {
	
	/**
	 * 数据解析接口
	 * @param input: 源数据
	 * @return 返回实体
	 */
	public R parse(T input);
}
