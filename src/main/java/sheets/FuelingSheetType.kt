package sheets

/** Which bottom sheet the fueling screens show: help, cancelling the fueling, or the service unavailable. */
enum class FuelingSheetType {
    HELP,
    CANCEL,
    UNAVAILABLE,
}
