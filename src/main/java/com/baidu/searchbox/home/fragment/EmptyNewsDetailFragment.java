/*
 * Declares no members of its own; every behaviour comes from HomeBaseFragment.
 */
package com.baidu.searchbox.home.fragment;

public class EmptyNewsDetailFragment extends HomeBaseFragment {
}
