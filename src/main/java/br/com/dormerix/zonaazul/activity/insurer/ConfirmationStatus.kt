package br.com.dormerix.zonaazul.activity.insurer

/** What the insurer confirmation sheet shows for a request: its [status] and the insurance [requestId]. */
class ConfirmationStatus {
    var status: Int = 0
    var requestId: String? = null
}
