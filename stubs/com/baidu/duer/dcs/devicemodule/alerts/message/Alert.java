// Stand-in for the DuerOS SDK's alert (timer/alarm) message, which the alerts device module of the engine fills; the engine is not here, so no alert is ever made.
package com.baidu.duer.dcs.devicemodule.alerts.message;

public class Alert {
}
