package com.baidu.searchbox.net.parser;

import com.baidu.searchbox.net.CommandParser;

import java.util.ArrayList;

/** The commands of one server answer, in the order of the answer. */
public class ActionList extends ArrayList<CommandParser.NetResponse> {
}
