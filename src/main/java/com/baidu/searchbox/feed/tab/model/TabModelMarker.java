package com.baidu.searchbox.feed.tab.model;
