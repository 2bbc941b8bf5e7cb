package com.google.zxing.searchbox;

/**
 * The barcode formats the decoder tells apart: the one-dimensional and 2D symbologies, and the
 * QR code variants of the native engine.
 */
public enum BarcodeFormat {
    AZTEC,
    CODABAR,
    CODE_39,
    CODE_93,
    CODE_128,
    DATA_MATRIX,
    EAN_8,
    EAN_13,
    ITF,
    MAXICODE,
    PDF_417,
    QR_CODE,
    AUTO_QR_CODE,
    QR_CODE_B,
    QR_CODE_B1,
    QR_CODE_M,
    QR_CODE_Q
}
