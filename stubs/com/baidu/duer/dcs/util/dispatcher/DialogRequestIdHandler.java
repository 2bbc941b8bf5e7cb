// Stand-in for the DuerOS engine's dialog-request-id tracker, which the end-to-end link client is built with; that link is not here.
package com.baidu.duer.dcs.util.dispatcher;

public class DialogRequestIdHandler {
}
