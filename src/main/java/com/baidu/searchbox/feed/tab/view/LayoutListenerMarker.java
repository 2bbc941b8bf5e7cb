package com.baidu.searchbox.feed.tab.view;
