package app.events;

/**
 * Posted by OrderEventHandler once an activation was stored on (or cleared from) its vehicle in the
 * local store; it answers no request.
 */
public final class ImageSheetClick extends ResultBase {

    public ImageSheetClick(Object request, int kind) {
        super(request, kind);
    }
}
