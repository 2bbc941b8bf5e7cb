package com.baidu.searchbox.account.model.status;

import com.baidu.searchbox.account.request.response.AccountResponse;

/**
 * The reply to a follow status change.
 */
public class AccountStatus extends AccountResponse {
}
