/*
 * Acts as a zero-argument function whose result depends on the integer kind: each kind builds a
 * value, reads a static field and returns Unit, or throws. Kind 0 looks up a SQLite method by
 * reflection, kinds 1, 2 and 5 make Compose state flags, and kind 3 builds a lookup map. Kinds 6,
 * 7 and 23 return reducer results. Kind 24 and every kind from 26 up throw.
 */
package app.thunk

class SwitchThunk(val kind: Int) : () -> kotlin.Any? {
    override fun invoke(): kotlin.Any? {
        when (kind) {
            0 -> {
                // Resolves the hidden beginTransaction overload that takes a CancellationSignal; null when unavailable.
                var out: java.lang.reflect.Method?
                try {
                    // If sessionGetter's value is null, the safe-call chain yields null instead of
                    // throwing; getDeclaredMethod searches only the session class itself, not its
                    // superclasses.
                    out = SqliteReflection.sessionGetter.value?.returnType?.getDeclaredMethod(
                        "beginTransaction",
                        kotlin.Int::class.javaPrimitiveType,
                        android.database.sqlite.SQLiteTransactionListener::class.java,
                        kotlin.Int::class.javaPrimitiveType,
                        android.os.CancellationSignal::class.java,
                    )
                } catch (e: Throwable) {
                    // Catching Throwable folds a missing method, missing class or access error
                    // into null, so callers only test for null.
                    out = null
                }
                return out
            }
            // Each call creates a new state object, so two invocations never share one flag.
            1 -> return androidx.compose.runtime.mutableStateOf(false)
            2 -> return androidx.compose.runtime.mutableStateOf(false)
            // Keys each CharDirectionality entry by its integer value, so key 0 maps to
            // LEFT_TO_RIGHT; associateBy keeps the last entry for a repeated key.
            3 -> return kotlin.text.CharDirectionality.entries.associateBy { it.value }
            4 -> {
                // Reads the field only so that its holder gets initialised; the value is discarded
                // and the result is null.
                state.ValueHolder.instance
                return null
            }
            5 -> return androidx.compose.runtime.mutableStateOf(false)
            // Kinds 6, 7 and 23 return whatever the named reducer calls produce, unchanged.
            6 -> return io.intercom.android.sdk.m5.conversation.reducers.ConversationReducer.a()
            7 -> return io.intercom.android.sdk.m5.conversation.reducers.ConversationReducer.b()
            8 -> {
                // Kinds 8 to 22 and 25 only read a static field, which initialises its holder on
                // first access, then return Unit.
                br.com.dormerix.zonaazul.activity.BalanceListActivity.stable
                return Unit
            }
            9 -> {
                activity.base.BottomSheetContent.content
                return Unit
            }
            10 -> {
                activity.base.TitleContent.content
                return Unit
            }
            11 -> {
                activity.base.ActionContent.content
                return Unit
            }
            12 -> {
                activity.base.DialogContent.content
                return Unit
            }
            13 -> {
                booking.compose.HeaderContent.content
                return Unit
            }
            14 -> {
                booking.compose.ItemContent.content
                return Unit
            }
            15 -> {
                booking.compose.FooterContent.content
                return Unit
            }
            16 -> {
                booking.compose.EmptyContent.content
                return Unit
            }
            17 -> {
                booking.compose.LoadingContent.content
                return Unit
            }
            18 -> {
                booking.compose.ErrorContent.content
                return Unit
            }
            19 -> {
                app.weldenix.ui.SummaryContent.content
                return Unit
            }
            20 -> {
                app.weldenix.ui.DetailContent.content
                return Unit
            }
            21 -> {
                app.weldenix.ui.FormContent.content
                return Unit
            }
            22 -> {
                app.weldenix.ui.ResultContent.content
                return Unit
            }
            23 -> return io.intercom.android.sdk.m5.home.reducers.HomeReducer.a()
            // This kind always throws, whatever the current state.
            24 -> throw kotlin.IllegalStateException("CompositionLocal LocalLifecycleOwner not present")
            25 -> {
                common.SharedContent.content
                return Unit
            }
            // Kinds 26 and 27 throw at once, with no side effects first.
            26 -> throw kotlin.NullPointerException()
            27 -> throw kotlin.NullPointerException()
            28 -> {
                app.ui2.AppConstants.stable
                // showOverlay runs with two nulls before the throw; if it throws itself, that
                // exception propagates instead.
                app.core.MediaTrackingHelper.showOverlay(null, null)
                throw kotlin.NullPointerException()
            }
            else -> {
                // Any unlisted kind, including negative ones, behaves exactly like kind 28.
                app.ui2.AppConstants.stable
                app.core.MediaTrackingHelper.showOverlay(null, null)
                throw kotlin.NullPointerException()
            }
        }
    }
}
