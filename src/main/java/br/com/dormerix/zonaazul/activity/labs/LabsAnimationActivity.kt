/*
 * Parses a remotely configured JSON string into LoadingInfo, maps each entry to a LoadingBullet
 * that pairs a drawable with the entry's text, logs the parsed info and then sets a composable
 * lambda as the screen content. Going back calls super, finishes the activity and then calls
 * applyExitAnimation.
 */
package br.com.dormerix.zonaazul.activity.labs

import android.os.Bundle
import android.util.Log

import br.com.dormerix.zonaazul.view.animation.model.LoadingBullet
import br.com.dormerix.zonaazul.view.animation.model.LoadingInfo
import br.com.jalravo.ssa.R

import com.google.gson.Gson
import androidx.compose.runtime.internal.composableLambdaInstance
import compose.ActivityComposeHelper
import app.labs.AnimationActivity
import br.com.dormerix.zonaazul.utils.ViewUtils
import app.labs.LabsContentLambda
import br.com.dormerix.zonaazul.view.animation.model.LoadingImage

class LabsAnimationActivity : AnimationActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val items: MutableList<LoadingBullet> = arrayListOf()
        val info: LoadingInfo? = Gson()
            .fromJson(ViewUtils.getRemoteString("taxes_loading_info"), LoadingInfo::class.java)
        // If parsing yields null or the item list is null, the loop is skipped and no bullets are
        // built.
        info?.items?.forEach {
            // An imageRef that matches none of the listed refs falls back to the car drawable,
            // which is also the one VEHICLE maps to.
            val image = when (it.imageRef) {
                LoadingImage.CALCULATOR.ref -> R.drawable.ic_loading_calculator
                LoadingImage.CARD.ref -> R.drawable.ic_loading_card
                LoadingImage.CHECK.ref -> R.drawable.ic_loading_check
                LoadingImage.PIX.ref -> R.drawable.ic_loading_pix
                LoadingImage.QR_CODE.ref -> R.drawable.ic_loading_qr
                LoadingImage.VEHICLE.ref -> R.drawable.ic_loading_car
                else -> R.drawable.ic_loading_car
            }
            items.add(LoadingBullet(image, it.text))
        }

        Log.i("REMOTE>>", "LoadingTaxesView: $info")

        ActivityComposeHelper.setLambdaContent(
            this,
            composableLambdaInstance(
                -649458415,
                true,
                LabsContentLambda(this, 1)
            )
        )
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
        applyExitAnimation()
    }
}
