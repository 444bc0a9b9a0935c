package app.checkout

import br.com.dormerix.zonaazul.model.TagReason

/** The status of a requested tag, read from its order's status. */
enum class TagStatus {
    RECEIVED, PROCESSING, REJECTED;

    companion object {
        /**
         * An approved (or paid: the order's status that checkout/status answers) order's tag is
         * received, a rejected one's refused; any other is still in process.
         */
        @JvmStatic
        fun of(orderStatus: String?): TagStatus = when (orderStatus) {
            "PAYMENT_APPROVED", "PAID" -> RECEIVED
            "PAYMENT_REJECTED" -> REJECTED
            else -> PROCESSING
        }
    }
}

/** A requested tag: the vehicle's plate and the tag's status. */
data class TagData(val placa: String?, val status: TagStatus)

/** An answered tag order: the reason it was sent for and the requested tag. */
data class TagOrderResult(val reasons: TagReason, val tagData: TagData)
