/*
 * Value type pairing a state's uf code with its name. Equality, hashing and the text form all use
 * both fields, so two instances are equal exactly when both strings match.
 */
package app.ui;

import booking.compose.BundleUtils;

public final class BrazilianState {

    /**
     * Must not be null, since equals and hashCode call methods on it; the same holds for name.
     */
    public final String uf;

    public final String name;

    public BrazilianState(String uf, String name) {
        this.uf = uf;
        this.name = name;
    }

    @Override
    public final boolean equals(Object anObject) {
        if (this == anObject) {
            return true;
        }
        if (anObject instanceof BrazilianState) {
            BrazilianState another = (BrazilianState) anObject;
            // Compares uf first; name is only checked when the codes match.
            return this.uf.equals(another.uf) && this.name.equals(another.name);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier combination, wrapping on int overflow; for example, uf hash 10
        // and name hash 5 give 315.
        return (this.uf.hashCode() * 31) + this.name.hashCode();
    }

    @Override
    public final String toString() {
        // Produces text of the form BrazilianState(uf=..., name=...).
        return BundleUtils.concat("BrazilianState(uf=", this.uf, ", name=", this.name, ")");
    }
}
