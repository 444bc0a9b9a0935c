package app.magazine;

import androidx.lifecycle.ViewModel;

import br.com.dormerix.zonaazul.model.Magazine;

import kotlin.collections.CollectionsKt;

import java.util.List;

import kotlin.collections.EmptyList;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class MagazineViewModel extends ViewModel {
    public boolean isAppending;
    public int pageNumber = 1;
    public final MutableStateFlow mutableState = StateFlowKt.MutableStateFlow(null);
    public final MutableStateFlow state = this.mutableState;
    public boolean isLoading;
    public final int pageSize = 20;

    /**
     * When there is no current state, the result becomes the whole state through resetWith, which
     * clears isLoading. isAppending is cleared on both paths.
     */
    public final void appendResults(Magazine result) {
        MutableStateFlow mutableStateFlow = this.mutableState;
        Magazine magazine = (Magazine) mutableStateFlow.getValue();
        if (magazine != null) {
            this.isLoading = false;
            List results = magazine.getResults();
            // Null result lists on either side count as empty, so mergeLists always receives two
            // lists.
            if (results == null) {
                results = EmptyList.INSTANCE;
            }
            List results2 = result != null ? result.getResults() : null;
            if (results2 == null) {
                results2 = EmptyList.INSTANCE;
            }
            Magazine magazine2 = new Magazine(magazine.getQuery(), magazine.getCategories(), CollectionsKt.plus((java.util.Collection) results, (Iterable) results2), magazine.getTotal());
            mutableStateFlow.getClass();
            mutableStateFlow.compareAndSet(magazine, magazine2);
        } else {
            resetWith(result);
        }
        this.isAppending = false;
    }

    /**
     * The page advances only when every page so far came full. Example: with pageSize 20 and
     * pageNumber 2, 40 are expected; 40 results raise the page to 3 and set isAppending, while
     * fewer leave it at 2.
     */
    public final int nextPage() {
        int loadedCount = this.pageSize * this.pageNumber;
        Magazine magazine = (Magazine) this.state.getValue();
        List results;
        int size;
        if (magazine != null && (results = magazine.getResults()) != null) {
            size = results.size();
        } else {
            size = 0;
        }
        if (loadedCount <= size) {
            this.isAppending = true;
            this.pageNumber++;
        }
        return this.pageNumber;
    }

    /**
     * Paging restarts at page 1 and the state is replaced outright, null included.
     */
    public final void resetWith(Magazine result) {
        this.isAppending = false;
        this.isLoading = false;
        this.pageNumber = 1;
        this.mutableState.setValue(result);
    }
}
