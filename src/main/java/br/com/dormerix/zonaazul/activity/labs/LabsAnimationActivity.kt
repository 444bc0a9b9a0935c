package br.com.dormerix.zonaazul.activity.labs

import android.os.Bundle
import android.util.Log

import br.com.dormerix.zonaazul.view.animation.model.LoadingBullet
import br.com.dormerix.zonaazul.view.animation.model.LoadingInfo
import br.com.jalravo.ssa.R

import com.microsoft.clarity.Nb.n
import com.microsoft.clarity.X0.a
import com.microsoft.clarity.j.d
import com.microsoft.clarity.j5.U
import com.microsoft.clarity.t6.m
import com.microsoft.clarity.u5.f
import com.microsoft.clarity.v6.c

class LabsAnimationActivity : U() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val items: MutableList<LoadingBullet> = arrayListOf()
        val info: LoadingInfo? = n()
            .d(m.P("taxes_loading_info"), LoadingInfo::class.java)
        // If the info is null or has no items, the bullet list stays empty.
        info?.items?.forEach {
            // An unknown or null imageRef falls back to the car icon, the same one as VEHICLE, so
            // every entry yields a bullet.
            val image = when (it.imageRef) {
                c.CALCULATOR.a() -> R.drawable.ic_loading_calculator
                c.CARD.a() -> R.drawable.ic_loading_card
                c.CHECK.a() -> R.drawable.ic_loading_check
                c.PIX.a() -> R.drawable.ic_loading_pix
                c.QR_CODE.a() -> R.drawable.ic_loading_qr
                c.VEHICLE.a() -> R.drawable.ic_loading_car
                else -> R.drawable.ic_loading_car
            }
            items.add(LoadingBullet(image, it.text))
        }

        // This logs even when the info is null.
        Log.i("REMOTE>>", "LoadingTaxesView: $info")

        d.a(
            this,
            a(
                -649458415,
                true,
                f(this, 1)
            )
        )
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
        // This runs after finish(), while the activity is already finishing.
        o()
    }
}
