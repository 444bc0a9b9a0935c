package app.clicks;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerView adapter over data-binding rows: headers, then the items, then footers. Every item
 * row inflates {@link #layoutId} and gets its item in the binding variable {@link #variableId};
 * header and footer rows ({@link SectionItem}) bring their own layout and variable. A tap on a row,
 * or on one of the views named by {@link #clickableIds} inside an item row, goes to
 * {@link #itemClickListener}, {@link #headerClickListener} or {@link #footerClickListener}.
 * Subclasses add per-screen values in {@link #bindContentViewHolder} (items),
 * {@link #bindSecondaryViewHolder} (headers) and {@link #attachViewHolder} (footers).
 */
public class BaseBindingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public final int layoutId;
    public final int variableId;
    /** Ids of the views inside an item row that report taps besides the row itself; may be null. */
    public final int[] clickableIds;

    public List<Object> items = new ArrayList<>();
    /** Null until a header is added. */
    public List<Object> headers;
    /** Null until a footer is added. */
    public List<Object> footers;

    public ItemClickListener itemClickListener;
    public HeaderClickListener headerClickListener;
    public FooterClickListener footerClickListener;

    public BaseBindingAdapter(Context context, int layoutId, int variableId, int[] clickableIds) {
        this.context = context;
        this.layoutId = layoutId;
        this.variableId = variableId;
        this.clickableIds = clickableIds;
    }

    /** Replaces the items; null clears them. Headers and footers stay. */
    public void setItems(List<?> list) {
        items = new ArrayList<>();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    /** A {@link SectionItem} becomes a header or a footer by its type; anything else is an item. */
    public void addItem(Object item) {
        if (item instanceof SectionItem && ((SectionItem) item).type == SectionItem.HEADER) {
            if (headers == null) {
                headers = new ArrayList<>();
            }
            headers.add(item);
        } else if (item instanceof SectionItem && ((SectionItem) item).type == SectionItem.FOOTER) {
            addFooter((SectionItem) item);
            return;
        } else {
            items.add(item);
        }
        notifyDataSetChanged();
    }

    public void addItems(Collection<?> list) {
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    /** Removes the items, the headers and the footers. */
    public void clear() {
        items = new ArrayList<>();
        headers = null;
        footers = null;
        notifyDataSetChanged();
    }

    /** Makes the given section the only header. */
    public void setHeader(SectionItem header) {
        headers = new ArrayList<>();
        headers.add(header);
        notifyDataSetChanged();
    }

    /** Makes the given section the only footer. */
    public void setFooter(SectionItem footer) {
        footers = new ArrayList<>();
        footers.add(footer);
        notifyDataSetChanged();
    }

    public void addFooter(SectionItem footer) {
        if (footers == null) {
            footers = new ArrayList<>();
        }
        footers.add(footer);
        notifyDataSetChanged();
    }

    public void resetFooters() {
        footers = null;
        notifyDataSetChanged();
    }

    /** Redraws item {@code index} (counted without the headers, as the click listener reports it). */
    public void updateItem(int index) {
        notifyItemChanged(getHeaderCount() + index);
    }

    public Object getItem(int index) {
        return items.get(index);
    }

    /** The number of items, headers and footers left out. */
    public int getCount() {
        return items.size();
    }

    public int getContentCount() {
        return items.size();
    }

    public int getHeaderCount() {
        return headers == null ? 0 : headers.size();
    }

    public int getFooterCount() {
        return footers == null ? 0 : footers.size();
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + getContentCount() + getFooterCount();
    }

    /** The view type of a row is its layout id. */
    @Override
    public int getItemViewType(int position) {
        SectionItem section = sectionAt(position);
        return section != null ? section.layoutId : layoutId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), viewType, parent, false);
        return new BindingViewHolder(binding);
    }

    /** Binds the row and hands it on to the hook of its kind (header, item or footer). */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int headerCount = getHeaderCount();
        int contentCount = getContentCount();
        View.OnClickListener click = view -> dispatchClick(view, holder);
        holder.itemView.setOnClickListener(click);
        if (position < headerCount) {
            bindSecondaryViewHolder(holder, position);
        } else if (position < headerCount + contentCount) {
            if (clickableIds != null) {
                for (int id : clickableIds) {
                    View view = holder.itemView.findViewById(id);
                    if (view != null) {
                        view.setOnClickListener(click);
                    }
                }
            }
            bindContentViewHolder(holder, position - headerCount);
        } else {
            attachViewHolder(holder, position - headerCount - contentCount);
        }
    }

    /** Binds header {@code index}: its value goes into its own variable. */
    public void bindSecondaryViewHolder(RecyclerView.ViewHolder holder, int index) {
        bindSection(holder, (SectionItem) headers.get(index));
    }

    /** Binds item {@code index} into {@link #variableId}. */
    public void bindContentViewHolder(RecyclerView.ViewHolder holder, int index) {
        ViewDataBinding binding = ((BindingViewHolder) holder).binding;
        binding.setVariable(variableId, items.get(index));
        binding.executePendingBindings();
    }

    /** Binds footer {@code index}: its value goes into its own variable. */
    public void attachViewHolder(RecyclerView.ViewHolder holder, int index) {
        bindSection(holder, (SectionItem) footers.get(index));
    }

    private void bindSection(RecyclerView.ViewHolder holder, SectionItem section) {
        ViewDataBinding binding = ((BindingViewHolder) holder).binding;
        if (section.clickableId != 0) {
            View view = holder.itemView.findViewById(section.clickableId);
            if (view != null) {
                holder.itemView.setOnClickListener(null);
                holder.itemView.setClickable(false);
                view.setOnClickListener(v -> dispatchClick(v, holder));
            }
        }
        binding.setVariable(section.variableId, section.value);
        binding.executePendingBindings();
    }

    private SectionItem sectionAt(int position) {
        int headerCount = getHeaderCount();
        if (position < headerCount) {
            return (SectionItem) headers.get(position);
        }
        int footer = position - headerCount - getContentCount();
        return footer >= 0 ? (SectionItem) footers.get(footer) : null;
    }

    /**
     * Hands a tap to the listener of the row's kind, by the holder's current position; a holder
     * that is being removed (no position) is ignored.
     */
    private void dispatchClick(View view, RecyclerView.ViewHolder holder) {
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int headerCount = getHeaderCount();
        int contentCount = getContentCount();
        if (position < headerCount) {
            if (headerClickListener != null) {
                headerClickListener.onHeaderClick();
            }
        } else if (position < headerCount + contentCount) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(view, getItem(position - headerCount), position - headerCount);
            }
        } else if (footerClickListener != null) {
            int index = position - headerCount - contentCount;
            footerClickListener.onFooterClick(view, (SectionItem) footers.get(index), index);
        }
    }
}
