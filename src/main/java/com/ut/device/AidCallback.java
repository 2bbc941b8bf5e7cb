package com.ut.device;

/**
 * Told of the answer to getAidAsync's request for an AID.
 */
public interface AidCallback {
}
