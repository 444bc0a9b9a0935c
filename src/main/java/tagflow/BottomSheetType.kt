package tagflow

/** Which bottom sheet the toll tag request shows: the address form or the promotions. */
enum class BottomSheetType {
    ADDRESS,
    PROMO,
}
