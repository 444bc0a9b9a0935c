/*
 * Keeps a reusable reference to the origin property of FormState.
 */
package app.tag

import app.checkout.FormState

internal val originReference = FormState::origin
