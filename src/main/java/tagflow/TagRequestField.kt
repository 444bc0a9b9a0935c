package tagflow

/** A field of the toll tag request that the screen sets from its intent (TagRequestViewModel.updateField). */
sealed interface TagRequestField

/** Where the request started (the ORIGIN extra). */
object OriginField : TagRequestField

/** Why the tag is replaced, when it is a replacement. */
object ReplaceReasonField : TagRequestField

/** The reason sent with the checkout of a replacement. */
object CheckoutReasonField : TagRequestField
