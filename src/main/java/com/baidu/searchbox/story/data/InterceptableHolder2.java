/*
 * Holds a single static $ic hook field and nothing else.
 */
package com.baidu.searchbox.story.data;

import com.baidu.titan.runtime.Interceptable;

public class InterceptableHolder2 {

	public static Interceptable $ic;
}
