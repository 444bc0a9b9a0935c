/*
 * Three suspend lambdas share this class, chosen by caseIndex, and every body returns Unit without
 * doing anything. invoke casts the first argument to the case's type, builds a fresh instance with
 * create, and runs it at once, so the cast is the only check made and no call suspends.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

class TypedSuspendLambda(
    arity: Int,
    val caseIndex: Int,
    completion: Continuation<Any?>?
) : SuspendLambda(arity, completion), Function2<Any?, Any?, Any?> {

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // The argument is not stored; the copy gets arity 2 and this caseIndex.
        return TypedSuspendLambda(2, caseIndex,
            completion as Continuation<Any?>)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                val l = create(p1 as tv.j_2, p2 as Continuation<*>) as TypedSuspendLambda
                l.invokeSuspend(Result.success(Unit))
            }
            1 -> {
                val l = create(p1 as tv.i_2, p2 as Continuation<*>) as TypedSuspendLambda
                l.invokeSuspend(Result.success(Unit))
            }
            else -> {
                val l = create(p1 as tv.j_2, p2 as Continuation<*>) as TypedSuspendLambda
                l.invokeSuspend(Result.success(Unit))
            }
        }
    }

    override fun invokeSuspend(result: Result<Any?>): Any = Unit
}
