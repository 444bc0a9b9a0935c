package tagflow

import app.checkout.FormState

// The fields of the toll tag request that the screen sets from its intent
// (TagOrderViewModel.updateField matches them as properties of the form).

/** Where the request started (the ORIGIN extra). */
val OriginField: (FormState) -> String = FormState::origin

/** Why the tag is replaced, when it is a replacement. */
val ReplaceReasonField: (FormState) -> String = FormState::replaceReason

/** The reason sent with the checkout of a replacement (the same field of the form). */
val CheckoutReasonField: (FormState) -> String = FormState::replaceReason
