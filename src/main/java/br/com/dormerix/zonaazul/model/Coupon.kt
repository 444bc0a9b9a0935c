package br.com.dormerix.zonaazul.model

/** One parking coupon (CAD) of an activation. */
data class Coupon(
    var id: Long? = null,
    var value: Float = 0f
) : JsonParcelable {
    companion object {
        @JvmField
        val CREATOR = jsonCreator(Coupon::class.java)
    }
}
