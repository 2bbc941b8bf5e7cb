/*
 * Holds version constants; because they are static final primitives and strings, callers compile
 * them in.
 */
package com.baidu.cyberplayer.utils;

public class Version 
{
	/**
	 * 版本号
	 */
	public final static int VERSION_CODE = 5;

	/**
	 * VERSION_NAME格式为"主版本号.子版本号.更新版本.fix版本号"
	 * 以2.1.0.3为例，版本号表示第2个大版本，第1次子版本，第0次更新，第3次bug修复.
	 */
	public final static String VERSION_NAME = "5.7.2.30";
}
