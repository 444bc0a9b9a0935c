package listeners

import android.app.Activity
import app.sheets.SheetMarker

/**
 * The upload progress sheet's listener: the gallery screen that started the upload ([owner]),
 * which the sheet's cancel button asks to cancel it.
 */
class GalleryUploadListener(@JvmField val owner: Activity) : SheetMarker
