/*
 * Declares no members; UploadChoiceClickListener casts an instance to DocumentWriter.
 */
package app.sheets;

public interface UploadGalleryListener {
}
