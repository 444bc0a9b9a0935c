/*
 * Keeps three state holders for loading visibility, content and enabled, starting at false, true
 * and true; I0 and U set the loading one on and off. onCreate sets the content from y(this, 2),
 * then passes this activity with an s wrapper to viewModel.value.a.e. It also passes this and
 * j(this, 22) to onBackPressedDispatcher.a.
 */
package br.com.dormerix.zonaazul.activity.labs

import android.os.Bundle

import com.microsoft.clarity.A5.j
import com.microsoft.clarity.A5.s
import com.microsoft.clarity.Bf.F
import com.microsoft.clarity.C6.b
import com.microsoft.clarity.E0.L1
import com.microsoft.clarity.P0.h0
import com.microsoft.clarity.X0.a
import com.microsoft.clarity.j.d
import com.microsoft.clarity.j5.p0
import com.microsoft.clarity.n5.h
import com.microsoft.clarity.q4.L
import com.microsoft.clarity.r5.e
import com.microsoft.clarity.u5.y

class LabsNavigationStackActivity : p0() {

    val viewModel = b(com.microsoft.clarity.w5.e::class, e(this, 5), e(this, 4), e(this, 6))
    /**
     * Reading navigationHost, snackbarHostState or coroutineScope before they are assigned throws
     * UninitializedPropertyAccessException, and onCreate does not assign them.
     */
    lateinit var navigationHost: L
    val isLoadingVisible = com.microsoft.clarity.P0.e.C(false, h0.e)
    val showContent = com.microsoft.clarity.P0.e.C(true, h0.e)
    val isEnabled = com.microsoft.clarity.P0.e.C(true, h0.e)
    lateinit var snackbarHostState: L1
    lateinit var coroutineScope: F

    override fun I0() {
        isLoadingVisible.value = true
    }

    override fun U() {
        isLoadingVisible.value = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        d.a(
            this,
            a(
                194448273,
                true,
                y(this, 2)
            )
        )
        viewModel.value.a.e(this, s(h(this, 26), 1))

        onBackPressedDispatcher.a(this, j(this, 22))
    }
}
