/*
 * Request body holding only a public list of client contexts, null until assigned.
 */
package com.baidu.duer.dcs.util.message;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 只包含clientContext列表的请求体格式
 */

public class DLPRequestBody implements Serializable {
	public ArrayList<ClientContext> clientContext;

}
