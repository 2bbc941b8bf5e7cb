/*
 * Declares an empty public class with no fields, constructors or behavior.
 */
package com.baidu.searchbox.personalcenter.tickets.cache;

public class TicketBase {
}
