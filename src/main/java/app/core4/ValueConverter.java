/*
 * Converts plain Java values into o_2 instances and converts b4 entities back, recursing into
 * maps, lists and child entities. toValue picks a constructor by the runtime type of its argument.
 * fromValue picks one from the number entity.w() returns. For an unsupported input, both pass a
 * message to d_2.s and return null if that call returns.
 */
package app.core4;

import com.google.android.gms.internal.measurement.b4;
import com.google.android.gms.internal.measurement.e_2;
import com.google.android.gms.internal.measurement.f_2;
import com.google.android.gms.internal.measurement.h_2;
import com.google.android.gms.internal.measurement.l_2;
import com.google.android.gms.internal.measurement.o_2;
import com.google.android.gms.internal.measurement.p_2;
import com.google.android.gms.internal.measurement.r_2;
import io.realm.d_2;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class ValueConverter {
    /**
     * The type checks run in a fixed order, and null yields the shared constant o_2.b0. Long and
     * Integer both become h_2 through doubleValue. A Long beyond 2^53 is rounded, so
     * 9007199254740993L becomes 9007199254740992.0.
     */
    public static o_2 toValue(Object obj) {
        if (obj == null) {
            return o_2.b0;
        }
        if (obj instanceof String) {
            return new r_2((String) obj);
        }
        if (obj instanceof Double) {
            return new h_2((Double) obj);
        }
        if (obj instanceof Long) {
            Long l = (Long) obj;
            return new h_2(l.doubleValue());
        } else if (obj instanceof Integer) {
            Integer num = (Integer) obj;
            return new h_2(num.doubleValue());
        } else if (obj instanceof Boolean) {
            return new f_2((Boolean) obj);
        } else {
            if (obj instanceof Map) {
                l_2 mapValue = new l_2();
                Map<Object, Object> map = (Map) obj;
                // Each value is converted before its key is checked. Entries with a null key are
                // then dropped. Other keys that are not Strings are stored under their toString(),
                // so an Integer key 7 becomes "7".
                for (Object key : map.keySet()) {
                    o_2 value = toValue(map.get(key));
                    if (key != null) {
                        if (!(key instanceof String)) {
                            key = key.toString();
                        }
                        mapValue.c((String) key, value);
                    }
                }
                return mapValue;
            } else if (obj instanceof List) {
                e_2 listValue = new e_2();
                // Items are converted one at a time in list order. Null items are kept, since
                // toValue(null) returns o_2.b0.
                for (Object item : (List) obj) {
                    o_2 itemValue = toValue(item);
                    listValue.o(listValue.m(), itemValue);
                }
                return listValue;
            } else {
                d_2.s("Invalid value type");
                return null;
            }
        }
    }

    /**
     * A null entity yields o_2.a0.
     */
    public static o_2 fromValue(b4 entity) {
        if (entity == null) {
            return o_2.a0;
        }
        // type is w() minus one, so w() returning 2 takes the r_2 path that toValue also uses for
        // a String. Type 2 builds h_2 and 3 builds f_2. Type 4 builds p_2 from p() and the
        // recursively converted children.
        int type = entity.w() - 1;
        if (type != 1) {
            if (type != 2) {
                if (type != 3) {
                    if (type != 4) {
                        d_2.s("Unknown type found. Cannot convert entity");
                        return null;
                    }
                    List<b4> children = entity.o();
                    ArrayList arrayList = new ArrayList();
                    for (b4 child : children) {
                        arrayList.add(fromValue(child));
                    }
                    return new p_2(entity.p(), arrayList);
                } else if (entity.s()) {
                    return new f_2(entity.t());
                } else {
                    return new f_2(null);
                }
            } else if (entity.u()) {
                return new h_2(entity.v());
            } else {
                return new h_2(null);
            }
        } else if (entity.q()) {
            return new r_2(entity.r());
        } else {
            return o_2.h0;
        }
    }
}
