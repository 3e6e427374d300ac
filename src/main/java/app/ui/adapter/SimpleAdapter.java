/*
 * Base list adapter for a single row layout, where subclasses supply only bindItem, which receives
 * each inflated row view, its item and its position. Rows are inflated through data binding from
 * the layout resource given at construction. Every position reports the same view type, so all
 * rows share one holder kind. The adapter owns its item list, and addItem and clear change only
 * that list without calling any notify method.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class SimpleAdapter<T> extends RecyclerView.Adapter<ItemViewHolder> {

    private int layoutRes;
    protected final List<T> items = new ArrayList<>();

    public SimpleAdapter(int layoutRes) {
        this.layoutRes = layoutRes;
    }


    /**
     * Copies the given items into the adapter's own list, so later changes to the caller's list
     * are not seen here.
     */
    public SimpleAdapter(int layoutRes, List<T> items) {
        this.layoutRes = layoutRes;
        this.items.addAll(items);
    }

    @Override
    public int getItemCount() {
        // Subclasses may override getItems, which is why null is checked here, since the adapter's
        // own list is never null.
        if(getItems() == null) return 0;
        return getItems().size();
    }

    protected abstract void bindItem(View view, T item, int position);


    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        bindItem(holder.itemView, getItems().get(position), position);
    }

    public void addItem(T item){
        items.add(item);
    }

    @Override
    public int getItemViewType(int position) {
        // The constant means onCreateViewHolder always receives viewType 1 unless a subclass
        // overrides this.
        return 1;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(createItemView(parent, viewType));
    }

    protected View createItemView(ViewGroup parent, int viewType){
        // Passing false for attachToRoot leaves adding the view to the parent to the RecyclerView,
        // while the parent still supplies the layout params.
        return DataBindingUtil
                .inflate(LayoutInflater.from(parent.getContext()), layoutRes, parent, false)
                .getRoot();
    }

    public void clear() {
        items.clear();
    }

    protected List<T> getItems() {
        return items;
    }
}
