package app.documents

import android.view.View
import app.clicks.ItemClickListener
import app.ui2.ChoiceListener
import app.ui2.ViewClickListener
import br.com.dormerix.zonaazul.activity.ValidateDocumentActivity
import br.com.dormerix.zonaazul.activity.ValidateDocumentRelationActivity
import br.com.dormerix.zonaazul.view.bottomsheet.CardReferenceBottomSheet
import br.com.dormerix.zonaazul.view.bottomsheet.FileChooserBottomSheet

/** Hears where the document's photo comes from: "CAMERA" or "PHOTO_LIBRARY". */
interface FileChooserListener {
    fun onSourceChosen(source: String?)
}

/** Hears the payment card reference sheet close; confirmed when its button closed it. */
interface CardReferenceSheetListener {
    fun onDismiss(confirmed: Boolean)
}

/**
 * The document screen's buttons, by [kind]: 0 camera, 1 photo library, 2 the relation to the owner,
 * 3 close (leaves as the back button does).
 */
class ClickListener(private val activity: ValidateDocumentActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> activity.openSourceChooser("CAMERA")
            1 -> activity.openSourceChooser("PHOTO_LIBRARY")
            2 -> activity.openRelationScreen()
            3 -> activity.onBackPressed()
        }
    }
}

/** The source chosen in the document screen's file chooser sheet opens that source. */
class ChooserListener(private val activity: ValidateDocumentActivity, private val kind: Int) : FileChooserListener {
    override fun onSourceChosen(source: String?) {
        activity.openSourceChooser(source)
    }
}

/** The payment card reference sheet, once understood, opens the camera for the card's photo. */
class CardReferenceListener(private val activity: ValidateDocumentActivity, private val kind: Int) : CardReferenceSheetListener {
    override fun onDismiss(confirmed: Boolean) {
        if (confirmed) activity.openSourceChooser("CAMERA")
    }
}

/**
 * The buttons of the document sheets, by [kind]: 0 camera and 1 library of FileChooserBottomSheet
 * (the sheet closes and tells its listener the source), 2 the button of CardReferenceBottomSheet
 * (the sheet closes confirmed).
 */
class SheetClickListener(private val sheet: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0, 1 -> {
                val chooser = sheet as FileChooserBottomSheet
                chooser.hide()
                chooser.listener.onSourceChosen(if (kind == 0) "CAMERA" else "PHOTO_LIBRARY")
            }
            2 -> {
                val reference = sheet as CardReferenceBottomSheet
                reference.confirm = true
                reference.hide()
                reference.listener.onDismiss(true)
            }
        }
    }
}

/**
 * The relation screen's input and list: typing filters the relations, the keyboard's submit and a
 * tapped relation end the screen with that relation.
 */
class RelationReceiver(private val activity: ValidateDocumentRelationActivity) : ChoiceListener, ViewClickListener, ItemClickListener {
    override fun onSelected(inputText: String?, itemIndex: Int, displayText: String?, isHidden: Boolean) {
        activity.filterRelations(inputText)
    }

    override fun onViewClicked(viewClicked: View?) {
        activity.finishWithResult()
    }

    override fun onItemClick(view: View?, item: Any?, position: Int) {
        activity.inputText.setText(item as String?)
        activity.finishWithResult()
    }
}
