/*
 * A single two-argument function class whose mode picks one of many thin adapters around a wrapped
 * callback. Some modes cast their two arguments and pass them straight to the callback. Others
 * hand the composer, the flags and the callback to a content function that is a composable. Mode
 * numbers not listed, including negative ones, fall to the form screen content.
 */
package app.parking.monthly;

import androidx.compose.runtime.Composer;

import app.state2.FormScreenHost;
import app.ui.ColumnContentLambda;
import app.ui.lambdas.LambdaComposables;

import br.com.dormerix.zonaazul.model.form.FormField;
import br.com.dormerix.zonaazul.model.parking.monthly.MonthlyParkingOrder;

import theme.ThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ForwardingLambda implements Function2 {

    public final int mode;
    public final Function2 callback;

    public ForwardingLambda(int mode, Function2 callback) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        switch (mode) {
            case 0:
                Long id = (Long) p1;
                MonthlyParkingOrder order = (MonthlyParkingOrder) p2;
                // Mode 0 returns Unit even when there is no callback. The other pass-through modes
                // return null in that case.
                if (callback != null) {
                    callback.invoke(id, order);
                }
                return Unit.INSTANCE;
            case 1:
                // Modes 1 to 4, 11, 12 and the default case treat the callback as a composable
                // body. They box the flags as Integer and return whatever the content function
                // returns.
                return ThemeKt.buttonContent((Composer) p1, (Integer) p2, (Function2) callback);
            case 2:
                return ThemeKt.surfaceContent((Composer) p1, (Integer) p2, (Function2) callback);
            case 3:
                return ThemeKt.textContent((Composer) p1, (Integer) p2, (Function2) callback);
            case 4:
                return ColumnContentLambda.content((Composer) p1, (Integer) p2, (Function2) callback);
            case 5: {
                FormField field = (FormField) p1;
                String value = (String) p2;
                // a missing value is forwarded as an empty string
                return callback != null ? (Unit) callback.invoke(field, value == null ? "" : value) : null;
            }
            case 6: {
                FormField field = (FormField) p1;
                String value = (String) p2;
                // Unlike mode 5, modes 6, 8, 9 and 10 pass a null value on as null. For example, a
                // null value reaches the callback as "" in mode 5 and as null in mode 6.
                return callback != null ? (Unit) callback.invoke(field, value) : null;
            }
            case 7: {
                String key = (String) p1;
                String value = (String) p2;
                // Modes 7 and 13 to 17 are identical: they pass a String key and a String value
                // through unchanged.
                return callback != null ? (Unit) callback.invoke(key, value) : null;
            }
            case 8: {
                FormField field = (FormField) p1;
                String value = (String) p2;
                return callback != null ? (Unit) callback.invoke(field, value) : null;
            }
            case 9: {
                FormField field = (FormField) p1;
                String value = (String) p2;
                return callback != null ? (Unit) callback.invoke(field, value) : null;
            }
            case 10: {
                FormField field = (FormField) p1;
                String value = (String) p2;
                return callback != null ? (Unit) callback.invoke(field, value) : null;
            }
            case 11:
                return LambdaComposables.listContent((Composer) p1, (Integer) p2, (Function2) callback);
            case 12:
                return LambdaComposables.dialogContent((Composer) p1, (Integer) p2, (Function2) callback);
            case 13: {
                String key = (String) p1;
                String value = (String) p2;
                return callback != null ? (Unit) callback.invoke(key, value) : null;
            }
            case 14: {
                String key = (String) p1;
                String value = (String) p2;
                return callback != null ? (Unit) callback.invoke(key, value) : null;
            }
            case 15: {
                String key = (String) p1;
                String value = (String) p2;
                return callback != null ? (Unit) callback.invoke(key, value) : null;
            }
            case 16: {
                String key = (String) p1;
                String value = (String) p2;
                return callback != null ? (Unit) callback.invoke(key, value) : null;
            }
            case 17: {
                String key = (String) p1;
                String value = (String) p2;
                return callback != null ? (Unit) callback.invoke(key, value) : null;
            }
            default:
                return FormScreenHost.content((Composer) p1, (Integer) p2, (Function2) callback);
        }
    }
}
