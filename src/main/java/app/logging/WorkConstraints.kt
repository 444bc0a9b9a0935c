package app.logging

import androidx.work.Constraints
import androidx.work.NetworkType

/**
 * A work item's constraints as the work table keeps them: the network it needs (the stored request
 * and its type), the device states it waits for, and the content URIs whose changes trigger it.
 */
data class WorkConstraints(
    val requiredNetworkRequest: Any?,
    val requiredNetworkType: NetworkType,
    val requiresCharging: Boolean,
    val requiresDeviceIdle: Boolean,
    val requiresBatteryNotLow: Boolean,
    val requiresStorageNotLow: Boolean,
    val contentTriggerUpdateDelayMillis: Long,
    val contentTriggerMaxDelayMillis: Long,
    val contentUriTriggers: Set<Constraints.ContentUriTrigger>,
)
