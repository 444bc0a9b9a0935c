package components

/** Told when a banner closes. */
interface BannerDismissListener {
    fun onDismiss()
}
