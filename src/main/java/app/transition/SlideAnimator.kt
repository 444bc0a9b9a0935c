/*
 * Slides a view along an axis and in a sign chosen by `direction`. The companion runs a block
 * under a new job that is tied to the caller's job, then waits for its result.
 */
package app.transition

import android.view.View
import android.view.ViewPropertyAnimator
import bt.c0_2
import kotlin.coroutines.coroutineContext
import app.presenter.l2_2
import qv.k0_2
import qv.p1_2
import qv.q1
import qv.s1
import qv.z0_2
import qv.z1_2
import sm.l_2
import ys.g_2

class SlideAnimator(@JvmField val direction: Int) {

    companion object {

        @Volatile
        @JvmField
        var sharedScope: l_2? = null

        /**
         * A fresh job built from `block.e` joins `scope.g` and `ys.f_2.a` to form the call
         * context. When the caller has a job, a handle from it is handed to the new job.
         */
        @JvmStatic
        suspend fun awaitSuspended(scope: zs.f_2, block: ft.e_2): Any? {
            val parentJob: q1 = block.e
            val callJob = s1(parentJob)
            val callContext = scope.g + callJob + ys.f_2.a
            val userJob = coroutineContext[p1_2.a] as q1?
            if (userJob != null) {
                val handle: z0_2 = userJob.j(true, true, bt.l_2(callJob, 1))
                callJob.p(c0_2(handle, 1))
            }
            val deferred: z1_2 = k0_2.e(
                scope,
                callContext.plus(g_2(callContext)),
                l2_2(scope, block, null, 29),
                2
            )
            return deferred.u()
        }
    }

    /**
     * Direction 0 moves along Y by `offset`, direction 1 moves along X by the negated offset, and
     * any other value moves along X by the offset. With offset 50, direction 1 gives -50.
     */
    fun animateSlide(offset: Int, view: View): ViewPropertyAnimator {
        return when (direction) {
            0 -> {
                view.animate().translationY(offset.toFloat())
            }
            1 -> {
                view.animate().translationX((-offset).toFloat())
            }
            else -> {
                view.animate().translationX(offset.toFloat())
            }
        }
    }

}
