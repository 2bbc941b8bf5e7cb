/*
 * Class with no fields or methods.
 */
package com.baidu.searchbox.music;

public class MusicHelper {

}
