/*
 * Holds the fields that describe a debit status: a category and code, plus optional display texts,
 * data and flags.
 */
package app.debit

data class DebitStatus(
    val category: String,
    val code: Int,
    val title: String? = null,
    val description: String? = null,
    val actionLabel: String? = null,
    val data: Map<String, Any>? = null,
    val imagePromo: String? = null,
    val soon: Boolean? = false
)
