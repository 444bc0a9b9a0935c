package fuelcontrol

import android.content.Intent
import android.os.Bundle
import android.view.View
import br.com.dormerix.zonaazul.activity.fuel.control.FuelControlRegisterActivity
import br.com.dormerix.zonaazul.activity.fuel.control.FuelControlResumeActivity
import br.com.dormerix.zonaazul.model.FuelQuestion
import br.com.dormerix.zonaazul.model.FuelType

/**
 * The buttons of the fuel control register: kind 0 the toolbar's help, kind 1 the footer, which
 * takes the answer typed on the current question's page (nothing happens while it is empty): it
 * becomes a pill (the question's field, the answer as its title) and the next question shows; after
 * the last one the summary opens with the fuel, the questions and the answers.
 */
class IndexedClickHandler(private val activity: FuelControlRegisterActivity, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> activity.openHelp()
            else -> {
                val questions = activity.questions ?: return
                val step = activity.currentStep
                val question = questions.getOrNull(step) as FuelQuestion? ?: return
                val answer = activity.pillViews.getOrNull(step)?.customMaskedText?.getText()
                if (answer.isNullOrEmpty()) return
                val pill = FuelType(type = question.field, name = answer, title = answer)
                activity.selectedItems?.add(pill)
                activity.historyStack?.add(pill)
                activity.pillAdapter?.setItems(activity.selectedItems)
                if (step + 1 < questions.size) {
                    activity.currentStep = step + 1
                    activity.binding.step = activity.currentStep + activity.pageOffset
                    activity.lockableViewPager.setCurrentItem(activity.currentStep, true)
                    return
                }
                val items = ArrayList(activity.selectedItems.orEmpty())
                val bundle = Bundle().apply {
                    putParcelableArrayList("questions", ArrayList(questions.filterIsInstance<FuelQuestion>()))
                    putParcelableArrayList("answers", ArrayList(items.drop(1)))
                    putParcelableArrayList("selectedItems", items)
                }
                activity.startActivity(Intent(activity, FuelControlResumeActivity::class.java).putExtra("bundle", bundle))
                activity.applyForwardTransition()
            }
        }
    }
}
