// Stand-in for the NBZxing QR scanner library (com.ailiwean): not the real library; called members only, decoding and encoding with ZXing core.
package com.ailiwean.core.zxing;

/** Which codes a scan view looks for. */
public enum ScanTypeConfig {
    ONLY_QR_CODE
}
