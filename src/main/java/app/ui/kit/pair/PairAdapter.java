/*
 * Backs a spinner with a list of PairItem and turns each position into a TextView showing that
 * item's label. The list is held by reference, so getCount, getItem and getView all read whichever
 * list was passed in last, and each assumes that list is non-null.
 */
package app.ui.kit.pair;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Spinner adapter showing each item's label in layoutRes, whose root is a TextView. setItems
 * swaps the list; callers notify the change themselves.
 */
public class PairAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final int layoutRes;
    private List<PairItem> items;

    public PairAdapter(Context context, int layoutRes, List<PairItem> items) {
        this.inflater = LayoutInflater.from(context);
        this.layoutRes = layoutRes;
        this.items = items;
    }

    public void setItems(List<PairItem> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public PairItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not follow an item when the list is replaced
        // or reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView is reused as is. Otherwise layoutRes is inflated against parent
        // without attaching, and the cast fails unless its root is a TextView.
        TextView view = (TextView) (convertView != null ? convertView
                : inflater.inflate(layoutRes, parent, false));
        view.setText(items.get(position).label);
        return view;
    }
}
