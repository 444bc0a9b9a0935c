package activity;

/**
 * The target of a dialog's dismissal (app.dialog.DismissDispatcher kind 1): the dialog marks it
 * dismissed once it is closed.
 */
public class ImageSheetClick {
    public boolean dismissed;
}
