/*
 * Maps a ScanLineType to a new Cross, Line or MovingLine built with the given context. Any other
 * type falls through to the default branch and returns null, so callers must check the result.
 */
package com.baidu.searchbox.qrcode.ui.scanline;

import android.content.Context;

import com.baidu.searchbox.qrcode.config.ScanLineType;

public final class ScanLineFactory {

    private ScanLineFactory() {}
    
    public static ScanLine newScanLine(Context context, ScanLineType type) {
        ScanLine scanLine = null;
        
        switch (type) {
            case CROSS:
                scanLine = new Cross(context);
                break;
            case LINE:
                scanLine = new Line(context);
                break;
            case MOVING_LINE:
                scanLine = new MovingLine(context);
                break;
            default:
                break;
        }
        
        return scanLine;
    }
}
