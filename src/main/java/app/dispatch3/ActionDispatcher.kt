/*
 * Maps an integer kind to one of many small one-argument bodies behind a single function type, so
 * a caller picks a behaviour by number and passes one untyped argument. Kinds 0 to 3 query or
 * update the workspec table through a QueryDatabase connection; each prepares a statement, steps
 * it and closes it in a finally block. Several kinds between 8 and 17 build or refresh view-model
 * and view objects, and most of the rest only cast their argument and return Unit. Every branch
 * first casts p1 to the type it expects, so an argument of the wrong type for a kind throws
 * ClassCastException.
 */
package app.dispatch3

import android.content.Context

import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras

import app.core4.CursorUtils
import app.core4.DatabaseUtils
import androidx.work.Data as DataConverters
import app.core4.TypeConverters

import database.QueryDatabase

import app.logging.WorkConstraints

import app.slots.BuilderScope
import app.slots.ItemSlot

import app.text.CurrencyTextWatcher

import app.ui.StateHolder

import app.viewmodel.SavedStateEntry

import app.widget.EmbeddedView

import br.com.dormerix.zonaazul.model.Balance
import br.com.dormerix.zonaazul.model.Dashboard
import br.com.dormerix.zonaazul.model.RechargeOption
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.view.FormMaskedInputView
import br.com.dormerix.zonaazul.view.LoadingView
import br.com.dormerix.zonaazul.view.SlideConfirmView

import kotlin.reflect.KTypeProjection

import kotlin.jvm.internal.TypeReference

// Runs one of several small function bodies, chosen by kind.
class ActionDispatcher(val kind: Int) : (Any?)->Any? {

    /**
     * Fixes kind to 7, whose body renders any KTypeProjection as "*"; the reference argument
     * itself is not used.
     */
    constructor(reference: TypeReference) : this(7)

    /**
     * Dispatches on kind alone, so the result type depends on it (Int, Boolean, a list, a view or
     * Unit); any kind outside 0 to 28, such as 29 or -1, falls into the final else branch.
     */
    override fun invoke(p1: Any?): Any? = when (kind) { 0 -> {
        // The connection is only borrowed here; it is never closed, only the statement prepared
        // from it.
        val connection = p1 as QueryDatabase
        val statement = connection.prepare("Select COUNT(*) FROM workspec WHERE LENGTH(content_uri_triggers)<>0 AND state NOT IN (2, 3, 5)")
        val result: Int = try {
            // A COUNT query yields one row, so step() is normally true; the 0 fallback covers a
            // statement that returns no row.
            if (statement.step()) statement.getLong(0).toInt() else 0
        } finally {
            // Closing in finally releases the statement even when step() or getLong() throws, and
            // the exception still propagates.
            statement.close()
        }
        result
    } 1 -> {
        val connection = p1 as QueryDatabase
        // COUNT(*) > 0 evaluates to 0 or 1, which the next lines turn into false or true.
        val statement = connection.prepare("SELECT COUNT(*) > 0 FROM workspec WHERE state NOT IN (2, 3, 5) LIMIT 1")
        val result: Boolean = try {
            if (statement.step()) statement.getLong(0).toInt() != 0 else false
        } finally {
            statement.close()
        }
        result
    } 2 -> {
        val connection = p1 as QueryDatabase
        val result = arrayListOf<CoroutineBlockOwner>()
        // Rows come out oldest last_enqueue_time first, and the bound limit caps the list.
        val statement = connection.prepare("SELECT * FROM workspec WHERE state=0 ORDER BY last_enqueue_time LIMIT ?")
        try {
            // Binds the single ? placeholder, so at most 200 rows are returned; on an empty table
            // the loop never runs and the result is an empty list.
            statement.bind(1, 200)
            // Column positions are looked up by name once before the loop, so the code does not
            // depend on the column order SELECT * returns.
            val columnIndex1 = CursorUtils.getColumnIndex(statement, "id")
            val columnIndex2 = CursorUtils.getColumnIndex(statement, "state")
            val columnIndex3 = CursorUtils.getColumnIndex(statement, "worker_class_name")
            val columnIndex4 = CursorUtils.getColumnIndex(statement, "input_merger_class_name")
            val columnIndex5 = CursorUtils.getColumnIndex(statement, "input")
            val columnIndex6 = CursorUtils.getColumnIndex(statement, "output")
            val columnIndex7 = CursorUtils.getColumnIndex(statement, "initial_delay")
            val columnIndex8 = CursorUtils.getColumnIndex(statement, "interval_duration")
            val columnIndex9 = CursorUtils.getColumnIndex(statement, "flex_duration")
            val columnIndex10 = CursorUtils.getColumnIndex(statement, "run_attempt_count")
            val columnIndex11 = CursorUtils.getColumnIndex(statement, "backoff_policy")
            val columnIndex12 = CursorUtils.getColumnIndex(statement, "backoff_delay_duration")
            val columnIndex13 = CursorUtils.getColumnIndex(statement, "last_enqueue_time")
            val columnIndex14 = CursorUtils.getColumnIndex(statement, "minimum_retention_duration")
            val columnIndex15 = CursorUtils.getColumnIndex(statement, "schedule_requested_at")
            val columnIndex16 = CursorUtils.getColumnIndex(statement, "run_in_foreground")
            val columnIndex17 = CursorUtils.getColumnIndex(statement, "out_of_quota_policy")
            val columnIndex18 = CursorUtils.getColumnIndex(statement, "period_count")
            val columnIndex19 = CursorUtils.getColumnIndex(statement, "generation")
            val columnIndex20 = CursorUtils.getColumnIndex(statement, "next_schedule_time_override")
            val columnIndex21 = CursorUtils.getColumnIndex(statement, "next_schedule_time_override_generation")
            val columnIndex22 = CursorUtils.getColumnIndex(statement, "stop_reason")
            val columnIndex23 = CursorUtils.getColumnIndex(statement, "trace_tag")
            val columnIndex24 = CursorUtils.getColumnIndex(statement, "backoff_on_system_interruptions")
            val columnIndex25 = CursorUtils.getColumnIndex(statement, "required_network_type")
            val columnIndex26 = CursorUtils.getColumnIndex(statement, "required_network_request")
            val columnIndex27 = CursorUtils.getColumnIndex(statement, "requires_charging")
            val columnIndex28 = CursorUtils.getColumnIndex(statement, "requires_device_idle")
            val columnIndex29 = CursorUtils.getColumnIndex(statement, "requires_battery_not_low")
            val columnIndex30 = CursorUtils.getColumnIndex(statement, "requires_storage_not_low")
            val columnIndex31 = CursorUtils.getColumnIndex(statement, "trigger_content_update_delay")
            val columnIndex32 = CursorUtils.getColumnIndex(statement, "trigger_max_content_delay")
            val columnIndex33 = CursorUtils.getColumnIndex(statement, "content_uri_triggers")
            while (statement.step()) {
                val id = statement.getText(columnIndex1)
                // Integer codes are turned into typed values by TypeConverters before being
                // stored.
                val state = TypeConverters.toWorkState(statement.getLong(columnIndex2).toInt())
                val workerClassName = statement.getText(columnIndex3)
                val inputMergerClassName = statement.getText(columnIndex4)
                // Byte arrays from the input and output columns are turned back into Data objects.
                val input = DataConverters.fromByteArray(statement.getBlob(columnIndex5))
                val output = DataConverters.fromByteArray(statement.getBlob(columnIndex6))
                val initialDelay = statement.getLong(columnIndex7)
                val intervalDuration = statement.getLong(columnIndex8)
                val flexDuration = statement.getLong(columnIndex9)
                val runAttemptCount = statement.getLong(columnIndex10).toInt()
                val backoffPolicy = TypeConverters.toBackoffPolicy(statement.getLong(columnIndex11).toInt())
                val backoffDelayDuration = statement.getLong(columnIndex12)
                val lastEnqueueTime = statement.getLong(columnIndex13)
                val minimumRetentionDuration = statement.getLong(columnIndex14)
                val scheduleRequestedAt = statement.getLong(columnIndex15)
                val runInForeground = statement.getLong(columnIndex16).toInt() != 0
                val outOfQuotaPolicy = TypeConverters.toOutOfQuotaPolicy(statement.getLong(columnIndex17).toInt())
                val periodCount = statement.getLong(columnIndex18).toInt()
                val generation = statement.getLong(columnIndex19).toInt()
                val nextScheduleTimeOverride = statement.getLong(columnIndex20)
                val nextScheduleTimeOverrideGeneration = statement.getLong(columnIndex21).toInt()
                val stopReason = statement.getLong(columnIndex22).toInt()
                // Only trace_tag and backoff_on_system_interruptions are checked for NULL; every
                // other column is read directly.
                val traceTag = if (statement.isNull(columnIndex23)) null else statement.getText(columnIndex23)
                // A NULL column gives null, otherwise a stored 0 gives false and any other number
                // gives true.
                val backoffOnSystemInterruptions = if (statement.isNull(columnIndex24)) null else statement.getLong(columnIndex24).toInt() != 0
                val networkType = TypeConverters.toNetworkType(statement.getLong(columnIndex25).toInt())
                val requiredNetworkRequest = TypeConverters.toNetworkRequest(statement.getBlob(columnIndex26))
                val requiresCharging = statement.getLong(columnIndex27).toInt() != 0
                val requiresDeviceIdle = statement.getLong(columnIndex28).toInt() != 0
                val requiresBatteryNotLow = statement.getLong(columnIndex29).toInt() != 0
                val requiresStorageNotLow = statement.getLong(columnIndex30).toInt() != 0
                val triggerContentUpdateDelay = statement.getLong(columnIndex31)
                val triggerMaxContentDelay = statement.getLong(columnIndex32)
                val contentUriTriggers = TypeConverters.toContentUriTriggers(statement.getBlob(columnIndex33))
                // The constraint columns go into one WorkConstraints, passing
                // requiredNetworkRequest before networkType, which is the reverse of their column
                // order.
                result.add(CoroutineBlockOwner(id, state, workerClassName, inputMergerClassName, input, output, initialDelay, intervalDuration, flexDuration, WorkConstraints(requiredNetworkRequest, networkType, requiresCharging, requiresDeviceIdle, requiresBatteryNotLow, requiresStorageNotLow, triggerContentUpdateDelay, triggerMaxContentDelay, contentUriTriggers), runAttemptCount, backoffPolicy, backoffDelayDuration, lastEnqueueTime, minimumRetentionDuration, scheduleRequestedAt, runInForeground, outOfQuotaPolicy, periodCount, generation, nextScheduleTimeOverride, nextScheduleTimeOverrideGeneration, stopReason, traceTag, backoffOnSystemInterruptions))
            }
        } finally {
            statement.close()
        }
        result
    } 3 -> {
        val connection = p1 as QueryDatabase
        // Setting schedule_requested_at to -1 for every row whose state is not 2, 3 or 5.
        val statement = connection.prepare("UPDATE workspec SET schedule_requested_at=-1 WHERE state NOT IN (2, 3, 5)")
        val result: Int = try {
            statement.step()
            // countChanges must run after step() and before any other write on the connection, so
            // it reports the rows this UPDATE changed.
            DatabaseUtils.countChanges(connection)
        } finally {
            statement.close()
        }
        result
    } 4 -> {
        // Like several later branches, this only checks the argument type and returns Unit.
        p1 as BuilderScope
        Unit
    } 5 -> {
        p1 as BuilderScope
        Unit
    } 6 -> {
        p1 as BuilderScope
        Unit
    } 7 -> {
        p1 as KTypeProjection
        "*"
    } 8 -> {
        val extras = p1 as CreationExtras
        // Wraps a SavedStateHandle built from the creation extras into a new SavedStateEntry.
        SavedStateEntry(extras.createSavedStateHandle())
    } 9 -> {
        val slot = p1 as ItemSlot
        val current = slot.content
        // Returns the slot content only when it was made for the slot's current item; if the ids
        // differ, or there is no content, the result is null.
        if (current != null && current.source.id == slot.item.id) current else null
    } 10 -> {
        val slot = p1 as ItemSlot
        val current = slot.content
        // Same id check as kind 9.
        if (current != null && current.source.id == slot.item.id) current else null
    } 11 -> {
        val slot = p1 as ItemSlot
        // Yields the id of the item the slot holds.
        slot.item.id
    } 12 -> {
        p1 as SlideConfirmView
        Unit
    } 13 -> {
        val context = p1 as Context
        val view = LoadingView(context)
        // The cast throws if booleanState holds null or a non-Boolean value.
        if (StateHolder.booleanState.value as Boolean) {
            view.show()
        } else {
            view.hide()
        }
        view
    } 14 -> {
        // Kind 13 creates the view and this kind refreshes an existing one, both deriving
        // visibility from the same shared flag.
        val view = p1 as LoadingView
        if (StateHolder.booleanState.value as Boolean) {
            view.show()
        } else {
            view.hide()
        }
        Unit
    } 15 -> {
        val context = p1 as Context
        val view = FormMaskedInputView(context)
        view.setHideWarningIcon(false)
        // The input starts as "0", accepts digits, the two separators and the "R$ " prefix
        // characters, and is limited to 17 characters.
        view.setTextSize(45.0f)
        view.setInputType(2)
        view.setDigits("0123456789.,R$ ")
        view.setMaxLength(17)
        view.setText("0")
        view.setHideWarningIcon(false)
        view.setGravity(17)
        view
    } 16 -> {
        val view = p1 as FormMaskedInputView
        // The watcher gets the same "R$ " prefix that kind 15 allows as input; every call adds
        // another listener to the edit text.
        view.getEditText().addTextChangedListener(CurrencyTextWatcher(view.getEditText(), "R$ "))
        Unit
    } 17 -> {
        val context = p1 as Context
        // Creates a fresh EmbeddedView for the given context; kind 18 only checks an
        // EmbeddedView's type.
        EmbeddedView(context)
    } 18 -> {
        p1 as EmbeddedView
        Unit
    } 19 -> {
        // Kinds 19 to 27 only check the argument type and return Unit.
        p1 as String
        Unit
    } 20 -> {
        p1 as Balance
        Unit
    } 21 -> {
        p1 as Boolean
        Unit
    } 22 -> {
        p1 as Dashboard
        Unit
    } 23 -> {
        p1 as Dashboard
        Unit
    } 24 -> {
        p1 as Dashboard
        Unit
    } 25 -> {
        p1 as String
        Unit
    } 26 -> {
        p1 as String
        Unit
    } 27 -> {
        p1 as String
        Unit
    } 28 -> {
        // The nullable cast lets null through, so only a non-null value of another type throws.
        p1 as RechargeOption?
        Unit
    } else -> {
        // Any kind not matched above ends here; null passes the cast and the result is Unit.
        p1 as Vehicle?
        Unit
    } }
}
