package com.baidu.zeus.media.m3u8parser;

/**
 * One entry of an m3u8 playlist that the downloader keeps for the current video. The downloader
 * only holds and drops the list; it reads nothing from an entry.
 */
public class M3u8info {
}
