/*
 * Adapts a captured target to a four-argument function chosen by kind. Most kinds forward target
 * plus the four arguments to a helper and return its result. Kind 2 instead has the shape of an
 * SQLiteDatabase.CursorFactory newCursor call: it binds the arguments stored in a BoundQuery held
 * by a CallbackAdapter onto the query and returns a new SQLiteCursor.
 */
package androidx.compose.foundation.lazy.staggeredgrid;

import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.lazy.grid.LazyGridItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontSynthesis;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.platform.AndroidParagraphIntrinsics;

import statements.BoundQuery;

import binding.QueryBinder;

import br.com.dormerix.zonaazul.model.MagazineFeed;

import java.util.Objects;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

import thunk.BuyBlockedListener;

import loading.LoadingKt;

import app.pager.scroll.InsuranceItemComposables;

import magazine.ArticleFeedComposables;

import ui.CallbackAdapter;

public final class d_2
    implements Function4 {

    /**
     * target's type depends on kind: a Function3, an AndroidParagraphIntrinsics, a
     * CallbackAdapter, a String, a MutableState or a Function1, cast in the matching branch.
     */
    public d_2(Object target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third, Object fourth) {
        switch (kind) {
        case 0:
            return LazyStaggeredGridIntervalContent.d((Function3)target, (LazyStaggeredGridItemScope)first, (Integer)second, (Composer)third, (Integer)fourth);

        case 1:
            return AndroidParagraphIntrinsics.a((AndroidParagraphIntrinsics)target, (FontFamily)first, (FontWeight)second, (FontStyle)third, (FontSynthesis)fourth);

        case 2:
            CallbackAdapter adapter = (CallbackAdapter)target;
            SQLiteDatabase sqlitedatabase = (SQLiteDatabase)first;
            SQLiteCursorDriver sqlitecursordriver = (SQLiteCursorDriver)second;
            String sql = (String)third;
            SQLiteQuery sqlitequery = (SQLiteQuery)fourth;
            // requireNonNull throws NullPointerException on a null query before any binding; the
            // binder wraps that query for every bind below.
            QueryBinder binder = new BuyBlockedListener(Objects.requireNonNull(sqlitequery));
            BoundQuery boundQuery = (BoundQuery)adapter.target;
            // The binding arrays are parallel and indexed by the same j, so their length is taken
            // from bindingTypes.
            int i = boundQuery.bindingTypes.length;
            // Starts at 1 because SQLite parameter indexes are 1-based, leaving slot 0 of each
            // array unread.
            int j = 1;
            // Binds each stored argument by its type code before the cursor is created.
            while (j < i)  {
                // Type codes 1 to 5 select long, double, String, blob or null; any other code
                // binds nothing at that index, e.g. bindingTypes {0, 3, 1} binds stringBindings[1]
                // then longBindings[2].
                switch (boundQuery.bindingTypes[j])  {
                case 1:
                    binder.bindLong(j, boundQuery.longBindings[j]);
                    break;

                case 2:
                    // bindDouble and bindBlob take the value before the index, the reverse of the
                    // other bind calls.
                    binder.bindDouble(boundQuery.doubleBindings[j], j);
                    break;

                case 3:
                    String s1 = boundQuery.stringBindings[j];
                    // A null String or blob stored under codes 3 or 4 throws NullPointerException
                    // here instead of being bound as null.
                    s1.getClass();
                    binder.bindString(j, s1);
                    break;

                case 4:
                    byte abyte0[] = boundQuery.blobBindings[j];
                    abyte0.getClass();
                    binder.bindBlob(abyte0, j);
                    break;

                case 5:
                    binder.bindNull(j);
                    break;
                }
                j++;
            }
            // The cursor is created only after all bindings, so the query runs with them in place.
            return new SQLiteCursor(sqlitecursordriver, sql, sqlitequery);

        case 3:
            return LoadingKt.content((String)target, (AnimatedContentScope)first, (String)second, (Composer)third, (Integer)fourth);

        case 4:
            return InsuranceItemComposables.item((MutableState)target, (LazyItemScope)first, (Integer)second, (Composer)third, (Integer)fourth);

        default:
            return ArticleFeedComposables.feedItem((Function1)target, (LazyGridItemScope)first, (MagazineFeed)second, (Composer)third, (Integer)fourth);
        }
    }

    /**
     * Chooses the branch in invoke; values above 4 all take the ArticleFeedComposables branch.
     */
    public final int kind;
    public final Object target;
}
