// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package pj

import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.tasks.TaskCompletionSource
import java.util.concurrent.Executor

/** A binder proxy: [S] starts a call's data, [T] sends it and returns the reply. */
open class c0_2(@JvmField val remote: IBinder, @JvmField val descriptor: String) {
    fun S(): Parcel {
        val data = Parcel.obtain()
        data.writeInterfaceToken(descriptor)
        return data
    }

    fun T(data: Parcel, code: Int): Parcel {
        val reply = Parcel.obtain()
        try {
            remote.transact(code, data, reply, 0)
            reply.readException()
        } finally {
            data.recycle()
        }
        return reply
    }
}

/** The location client: requests updates ([C]), removes them ([B]), lists the remote features ([j]) and gives its service ([t]). */
interface m {
    fun C(listener: Any?, request: LocationRequest, source: TaskCompletionSource<Any?>)
    fun B(key: ki.k_2, flag: Boolean, source: TaskCompletionSource<Any?>)
    fun j(): Array<ii.c_2>?
    fun t(): Any
}

/** The remote callback that completes [a] with the current location. */
class g_2(@JvmField val a: TaskCompletionSource<Any?>)

/** Writes call arguments into a parcel. */
object d_2 {
    @JvmStatic
    fun c(data: Parcel, value: Any?) {
        if (value is Parcelable) {
            data.writeInt(1)
            value.writeToParcel(data, 0)
        } else {
            data.writeInt(0)
        }
    }

    @JvmStatic
    fun d(data: Parcel, value: Any?) {
        data.writeStrongBinder((value as? IInterface)?.asBinder())
    }
}

/** The listener that completes [b] from a location update of client [a]. */
class e_2(@JvmField val a: m, @JvmField val b: TaskCompletionSource<Any?>)

/** Runs each task on the calling thread. */
enum class x_2 : Executor {
    INSTANCE;

    override fun execute(command: Runnable) {
        command.run()
    }
}

/** A location callback registration: its listener holder ([zza_3], [d]) and its release ([zzb]). */
interface j_2 {
    fun zza_3(): i4.e_2<*>?
    fun d(holder: i4.e_2<*>?)
    fun zzb()
}
