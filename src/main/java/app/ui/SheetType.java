package app.ui;

/** How a payment footer is shown: inside a bottom sheet, or at the foot of a full screen. */
public enum SheetType {
    SHEET,
    SCREEN
}
