/*
 * Comparator with two orderings picked by mode. Mode 0 sorts tax debits by the index stored for
 * them in a LinkedHashMap. Any other mode ranks Rational values by how close each is to a
 * reference ratio.
 */
package activity.base;

import android.util.Rational;

import br.com.dormerix.zonaazul.model.TaxDebitInfo;

import java.io.Serializable;
import java.util.Comparator;
import java.util.LinkedHashMap;

import kotlin.collections.IndexedValue;
import kotlin.comparisons.ComparisonsKt;

public final class SwitchingComparator implements Comparator {
    public final int mode;
    public final Serializable reference;

    public SwitchingComparator(int i, Serializable serializable) {
        this.mode = i;
        this.reference = serializable;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        int i = this.mode;
        Serializable serializable = this.reference;
        switch (i) {
            case 0:
                // Orders by the index each entry has in the map
                TaxDebitInfo taxDebitInfo = (TaxDebitInfo) obj2;
                LinkedHashMap map = (LinkedHashMap) serializable;
                // Indices are compared in ascending order, and a debit missing from the map yields
                // null, which compareValues puts before any index.
                IndexedValue indexedValue = (IndexedValue) map.get((TaxDebitInfo) obj);
                Integer valueOf = indexedValue != null ? Integer.valueOf(indexedValue.getIndex()) : null;
                IndexedValue indexedValue2 = (IndexedValue) map.get(taxDebitInfo);
                return ComparisonsKt.compareValues(valueOf, indexedValue2 != null ? Integer.valueOf(indexedValue2.getIndex()) : null);
            default:
                // Ratios closest to the reference ratio come first
                Rational rational = (Rational) serializable;
                float floatValue = ((Rational) obj).floatValue();
                float floatValue2 = rational.floatValue();
                // Closeness is the smaller value divided by the larger, so for positive ratios it
                // is at most 1 and equals 1 for an exact match.
                float f = floatValue > floatValue2 ? floatValue2 / floatValue : floatValue / floatValue2;
                float floatValue3 = ((Rational) obj2).floatValue();
                float floatValue4 = rational.floatValue();
                // Example with reference 16/9 (1.778): 4/3 gives 0.75 and 16/10 gives 0.9, so
                // 16/10 sorts first, because the arguments are swapped to put higher closeness
                // first.
                return Float.compare(floatValue3 > floatValue4 ? floatValue4 / floatValue3 : floatValue3 / floatValue4, f);
        }
    }
}
