package app.ui2;

/**
 * The listener a CustomMaskedText takes (setListener); the view keeps none and tells it nothing,
 * so the type carries no members.
 */
public interface StringMatching {
}
