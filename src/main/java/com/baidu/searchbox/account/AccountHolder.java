/*
 * Declares an empty public class with no fields or methods.
 */
package com.baidu.searchbox.account;

public class AccountHolder {
}
