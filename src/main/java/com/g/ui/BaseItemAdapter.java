package com.g.ui;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The base adapter for a data list, the generic param is the item class.
 *
 * @param <T> The item type of the data list.
 */
public abstract class BaseItemAdapter<T> extends BaseAdapter {

    //********************************* Fields *********************************//

    /** The base data list. */
    private List<T> items;

    /** The Context object for adapter. */
    protected Context mContext;

    /** The LayoutInflater object for inflating the View. */
    private LayoutInflater mInflater;

    //********************************* Methods *********************************//

    /**
     * The default constructor, initialize the Context object and the LayoutInflater object.
     */
    public BaseItemAdapter(List<T> list, Context context) {
        // A null context is rejected because the inflater is built from it. A null list becomes an
        // empty list.
        super();
        if (context == null) {
            throw new IllegalArgumentException("context is not allow null!");
        }
        this.items = list;
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        if (list == null) {
            items = new ArrayList<T>();
        }
    }

    /**
     * @return The LayoutInflater of this adapter.
     */
    public LayoutInflater getLayoutInflater() {
        return this.mInflater;
    }

    /**
     * Returns the context associated with this adapter.
     *
     * @return The Context associated with this adapter.
     */
    public Context getContext() {
        return mContext;
    }

    /**
     * Find the child View with the specified id inside the given View. The result is cached in the
     * View's tag. Returns null if the given View is null.
     * @param view The parent View or null
     * @param id The id to find
     * @return The View with the specified id.
     */
    public <T extends View> T findView(View view, int id) {
        return ViewHolder.getCachedView(view, id);
    }

    /*
     * (non-Javadoc)
     * @see android.widget.Adapter#getCount()
     */
    @Override
    public int getCount() {
        // setItems may store null, so a null list counts as empty here.
        return items!=null?items.size():0;
    }

    /*
     * (non-Javadoc)
     * @see android.widget.Adapter#getItem(int)
     */
    @Override
    public Object getItem(int position) {
        // An empty or null list gives null for any position. A non-empty list throws
        // IndexOutOfBoundsException for a position outside 0..size-1.
        return items != null && items.size() > 0 ? items.get(position) : null;
    }

    /*
     * (non-Javadoc)
     * @see android.widget.Adapter#getItemId(int)
     */
    @Override
    public long getItemId(int position) {
        // The id is the position, so ids change whenever items are inserted, removed or reordered.
        return position;
    }

    /**
     * Set the new data list for this adapter.
     * @param items The new data list for this adapter.
     */
    public void setItems(List<T> items) {
        // The list is kept as given, not copied. No change is signalled from here, and null is
        // read as empty.
        this.items = items;
    }

    /**
     * @return The data list of this adapter.
     */
    public List<T> getItems() {
        return items;
    }

    //********************************* Inner Class *********************************//

    public static class ViewHolder {

        /**
         * Keeps a per-view cache of children in the view's tag. A view passed here must not use
         * its tag for anything else, or the cast below throws ClassCastException. A null parent
         * gives null.
         */
        public static <T extends View> T getCachedView(View view, int id) {
            T childView = null;
            if (view == null) {
                return childView;
            }
            @SuppressWarnings("unchecked")
            SparseArray<T> holder = (SparseArray<T>) view.getTag();
            if (holder == null) {
                holder = new SparseArray<T>();
                view.setTag(holder);
            }
            // A miss is cached as null, so an absent id is looked up again on every call.
            childView = holder.get(id);
            if (childView == null) {
                // Unchecked cast: asking for the wrong view type fails with ClassCastException at
                // the caller, not here.
                childView = (T) view.findViewById(id);
                holder.put(id, childView);
            }
            return childView;
        }
    }
}
