package app.documents

import br.com.dormerix.zonaazul.model.DocumentStatus
import br.com.dormerix.zonaazul.model.TicketsRequestBody
import br.com.dormerix.zonaazul.model.UploadImage
import common.ErrorEvent
import retrofit2.Response

/*
 * The requests of the document sending screen (ValidateDocumentActivity) for a paid tax order
 * (body: the vehicle, the order's category and id), which TicketEventHandler sends to the server,
 * and their answers. Each answer carries the request it answers as requestId.
 */

/** Asks which document the order still needs. */
class StatusRequest(@JvmField val body: TicketsRequestBody)

/** The document asked for next; approved when the order needs no more documents. */
class StatusEvent(@JvmField val requestId: Any?, @JvmField val documentStatus: DocumentStatus?, @JvmField val approved: Boolean)

class StatusErrorEvent(request: Any?, response: Response<*>?, throwable: Throwable?) : ErrorEvent(request, response, throwable) {
    val requestId: Any? get() = request
}

/** Asks where to upload the photo of a document of [documentType]. */
class UploadRequest(@JvmField val documentType: String?, @JvmField val body: TicketsRequestBody)

/** Where to upload the photo (url) and the key the server knows it by (image). */
class UploadEvent(@JvmField val requestId: Any?, @JvmField val uploadImage: UploadImage)

class UploadErrorEvent(request: Any?, response: Response<*>?, throwable: Throwable?) : ErrorEvent(request, response, throwable) {
    val requestId: Any? get() = request
}

/** Hands the uploaded photo (image, the upload's key) to the order as its [documentType] document. */
class AddRequest(
    @JvmField val documentType: String?,
    @JvmField val body: TicketsRequestBody,
    @JvmField val image: String?,
    @JvmField val relation: String?
)

/** The document asked for next after an add; approved when the order needs no more documents. */
class AddEvent(@JvmField val requestId: Any?, @JvmField val documentStatus: DocumentStatus?, @JvmField val approved: Boolean)

class AddErrorEvent(request: Any?, response: Response<*>?, throwable: Throwable?) : ErrorEvent(request, response, throwable) {
    val requestId: Any? get() = request
}

/** Tells the server the relation to the vehicle's owner; body.documentType is the document asked next. */
class RelationRequest(@JvmField val body: TicketsRequestBody)

class RelationEvent(@JvmField val requestId: Any?)

class RelationErrorEvent(request: Any?, response: Response<*>?, throwable: Throwable?) : ErrorEvent(request, response, throwable) {
    val requestId: Any? get() = request
}

/** The user leaves without sending the documents: the order's document request is cancelled. */
class CancelRequest(@JvmField val body: TicketsRequestBody)

class CancelSuccessEvent(@JvmField val requestId: Any?)

/** The cancellation failed; the screen closes all the same. */
class CancelEvent(request: Any?, response: Response<*>?, throwable: Throwable?) : ErrorEvent(request, response, throwable) {
    val requestId: Any? get() = request
}
