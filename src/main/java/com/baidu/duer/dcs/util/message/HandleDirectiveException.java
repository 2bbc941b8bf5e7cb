/*
 * Exception that carries an ExceptionType beside its message; UNSUPPORTED_OPERATION is the only
 * type the enum defines.
 */
package com.baidu.duer.dcs.util.message;

/**
 * 设备模块处理不了指令时抛出
 */
public class HandleDirectiveException extends Exception {
	private final ExceptionType exceptionType;

	public HandleDirectiveException(ExceptionType exceptionType, String message) {
		super(message);
		this.exceptionType = exceptionType;
	}

	public enum ExceptionType {
		UNSUPPORTED_OPERATION
	}
}
