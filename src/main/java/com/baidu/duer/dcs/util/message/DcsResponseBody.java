/*
 * Holds a single response directive, null until it is assigned directly or through setDirective.
 */
package com.baidu.duer.dcs.util.message;

import java.io.Serializable;

/**
 * 与duer服务通讯的http的rep的json的格式  rep.body的directive
 */

public class DcsResponseBody implements Serializable {
	public Directive directive;

	public Directive getDirective() {
		return directive;
	}

	public void setDirective(Directive directive) {
		this.directive = directive;
	}
}
