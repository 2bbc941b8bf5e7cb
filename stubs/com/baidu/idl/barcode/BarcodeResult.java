// Stand-in for the native barcode engine's result type (served by no registry); the stand-in
// engine never produces one.
package com.baidu.idl.barcode;

public class BarcodeResult {
}
