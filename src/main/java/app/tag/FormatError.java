package app.tag;

/**
 * Why a picked file cannot be attached to a tag order (FileTooLarge, InvalidFormat); kept in the
 * upload state and shown under the file field.
 */
public abstract class FormatError {
}
