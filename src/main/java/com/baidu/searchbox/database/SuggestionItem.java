package com.baidu.searchbox.database;

public class SuggestionItem {
}
