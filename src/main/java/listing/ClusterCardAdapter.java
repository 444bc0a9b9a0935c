package listing;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import activity.base.ClusterMapActivity;

import app.ui.adapter.BindingItemAdapter;

import br.com.jalravo.ssa.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The cluster map's card list: the cards of its item adapter, then, while more pages can be had, a
 * loading row. Showing the loading row asks for the next page (loadMore).
 */
public final class ClusterCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int LOADING_ROW = -1;

    public final ClusterMapActivity activity;
    public final BindingItemAdapter items;
    public final Runnable loadMore;
    public boolean loadingMore;

    public ClusterCardAdapter(ClusterMapActivity activity, BindingItemAdapter items, Runnable loadMore) {
        this.activity = activity;
        this.items = items;
        this.loadMore = loadMore;
    }

    /** A null list empties the cards. */
    public void setItems(List list) {
        items.setItems(list != null ? list : new ArrayList<>());
        notifyDataSetChanged();
    }

    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
        notifyDataSetChanged();
    }

    /** Puts the cards at a row index; an index past the cards puts them at the end. */
    public void insertItems(int index, List list) {
        List<Object> current = new ArrayList<>(items.items);
        current.addAll(Math.max(0, Math.min(index, current.size())), list);
        items.setItems(current);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.getItemCount() + (loadingMore ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position < items.getItemCount() ? items.getItemViewType(position) : LOADING_ROW;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == LOADING_ROW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }
        return items.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (position < items.getItemCount()) {
            items.onBindViewHolder(holder, position);
        } else if (loadMore != null) {
            loadMore.run();
        }
    }
}
