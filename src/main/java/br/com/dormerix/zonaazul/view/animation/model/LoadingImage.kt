package br.com.dormerix.zonaazul.view.animation.model

/** The pictures a loading bullet may name; [ref] is the name the remote configuration uses. */
enum class LoadingImage(val ref: String) {
    CALCULATOR("CALCULATOR"),
    CARD("CARD"),
    CHECK("CHECK"),
    PIX("PIX"),
    QR_CODE("QR_CODE"),
    VEHICLE("VEHICLE"),
}
