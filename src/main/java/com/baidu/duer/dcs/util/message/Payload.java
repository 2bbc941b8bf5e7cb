package com.baidu.duer.dcs.util.message;

import java.io.Serializable;

/**
 * 消息的内容, 各个模块的payload继承它
 */
public class Payload implements Serializable {
}
