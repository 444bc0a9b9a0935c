package com.adyen.threeds2.internal.result

import com.adyen.threeds2.internal.result.models.TransactionIdentifiers

/**
 * Simple utility to handle both success and failure return paths.
 */
internal sealed interface Result<out T> {

    /**
     * Get the result if it was a successful operation or throw the cause in case it failed.
     */
    fun getOrThrow(): T = when (this) {
        is Success -> value
        is Failure -> throw cause
    }

    /**
     * A result indicating success from an operation.
     *
     * @param value The result value.
     */
    data class Success<out T>(
        val value: T
    ) : Result<T>

    /**
     * A result indicating a failure.
     *
     * @property resultCode The SDK result code.
     * @property cause The throwable cause of the failure.
     * @property messageField The specific message field related to the failure.
     * @property transactionIdentifiers The identifiers of the transaction the failure belongs to.
     */
    data class Failure(
        val resultCode: ResultCode,
        val cause: Throwable,
        val messageField: MessageField = MessageField.NONE,
        val transactionIdentifiers: TransactionIdentifiers = TransactionIdentifiers()
    ) : Result<Nothing>
}
