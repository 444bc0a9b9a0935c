/*
 * Five small suspend lambdas share this class, selected by caseIndex. invoke casts its first
 * argument to the case's type, makes a fresh instance that holds it as receiver, and runs the body
 * at once with a Unit result, so no body suspends. Three cases return a Boolean test of the
 * receiver; the other two only log and return Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import android.os.Build
import android.util.Log
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

class MultiSuspendLambda(
    arity: Int,
    val caseIndex: Int,
    completion: Continuation<Any?>?
) : SuspendLambda(arity, completion), Function2<Any?, Any?, Any?> {

    var receiver: Any? = null

    /**
     * The copy always gets arity 2 and this caseIndex, whatever arity this instance had.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val l = MultiSuspendLambda(2, caseIndex, completion as Continuation<Any?>)
        l.receiver = value
        return l
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Cases 1 and 3 drop the body's value and return Unit.
        return when (caseIndex) {
            0 -> {
                val l = create(p1 as StoreState, p2 as Continuation<*>) as MultiSuspendLambda
                l.invokeSuspend(Result.success(Unit))
            }
            1 -> {
                val l = create(p1 as String?, p2 as Continuation<*>) as MultiSuspendLambda
                l.invokeSuspend(Result.success(Unit))
                Unit
            }
            2 -> {
                val l = create(p1 as IndexedValue<*>, p2 as Continuation<*>) as MultiSuspendLambda
                l.invokeSuspend(Result.success(Unit))
            }
            3 -> {
                val l = create(p1 as p7.p0_2, p2 as Continuation<*>) as MultiSuspendLambda
                l.invokeSuspend(Result.success(Unit))
                Unit
            }
            else -> {
                val l = create(p1 as tv.y1_2, p2 as Continuation<*>) as MultiSuspendLambda
                l.invokeSuspend(Result.success(Unit))
            }
        }
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (caseIndex) {
            // True for every state except a StoreFinal.
            0 -> receiver as StoreState !is StoreFinal
            1 -> {
                val msg = receiver as String?
                Log.e("FirebaseSessions", "Error failed to fetch the remote configs: $msg")
                Unit
            }
            // True whenever the receiver is non-null.
            2 -> receiver as IndexedValue<*>? != null
            3 -> {
                val element = receiver as p7.p0_2
                // Level 2 is Log.VERBOSE, so the element is logged only when verbose logging is
                // enabled for that tag.
                if (Build.ID != null && Log.isLoggable("Paging", 2)) {
                    Log.v("Paging", "Sent $element", null)
                }
                Unit
            }
            else -> (receiver as tv.y1_2) != tv.y1_2.START
        }
    }
}
