package com.baidu.searchbox.sync.account;

/** The data asked for belongs to another account than the one signed in. */
public class AccountMismatchException extends Exception {
    public AccountMismatchException(String currentUid, String expectedUid) {
        super("account " + expectedUid + " is not the current account " + currentUid);
    }
}
