package app.dispatch3

import androidx.work.BackoffPolicy
import androidx.work.Data
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkInfo
import app.logging.WorkConstraints

/** One row of the work table: a work item, its state, its data, its timing and its constraints. */
data class CoroutineBlockOwner(
    val id: String,
    val state: WorkInfo.State,
    val workerClassName: String,
    val inputMergerClassName: String,
    val input: Data,
    val output: Data,
    val initialDelay: Long,
    val intervalDuration: Long,
    val flexDuration: Long,
    val constraints: WorkConstraints,
    val runAttemptCount: Int,
    val backoffPolicy: BackoffPolicy,
    val backoffDelayDuration: Long,
    val lastEnqueueTime: Long,
    val minimumRetentionDuration: Long,
    val scheduleRequestedAt: Long,
    val runInForeground: Boolean,
    val outOfQuotaPolicy: OutOfQuotaPolicy,
    val periodCount: Int,
    val generation: Int,
    val nextScheduleTimeOverride: Long,
    val nextScheduleTimeOverrideGeneration: Int,
    val stopReason: Int,
    val traceTag: String?,
    val backoffOnSystemInterruptions: Boolean?,
)
