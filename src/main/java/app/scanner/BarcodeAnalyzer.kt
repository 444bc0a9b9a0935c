package app.scanner

/**
 * Hands each barcode read by the camera on to [onDetected] with its raw value and format. Which
 * formats pass is set for the whole scanner: [rbEnabled] or [scanType].
 */
class BarcodeAnalyzer(val onDetected: (String, Int) -> Unit) {
    companion object {
        /** Reads only the formats of the reader the scanner was opened for. */
        @JvmField
        var rbEnabled: Boolean = false

        /** "QRCODE" reads only two-dimensional codes; any other value reads the linear ones. */
        @JvmField
        var scanType: String? = null
    }
}
