package com.baidu.ubc;

/**
 * The statistics entry point (UBC) under the name that some of its callers use.
 */
public class UbcAgent extends UBC {
}
