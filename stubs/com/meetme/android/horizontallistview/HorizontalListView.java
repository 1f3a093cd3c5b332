// Stand-in for MeetMe's HorizontalListView: a HorizontalScrollView holding one row of every
// adapter item.
package com.meetme.android.horizontallistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * Shows every item of its adapter in one horizontal scrolling row and reports a tap on an item to
 * its OnItemClickListener, with a null parent.
 */
public class HorizontalListView extends HorizontalScrollView {
    private final LinearLayout row;
    private ListAdapter adapter;
    private AdapterView.OnItemClickListener itemClickListener;

    public HorizontalListView(Context context, AttributeSet attributes) {
        super(context, attributes);
        row = new LinearLayout(context);
        addView(row);
    }

    /** Replaces the row with one view per item of the adapter. */
    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        row.removeAllViews();
        // Views are made once and never refreshed when the data changes; the library observes its
        // adapter and recycles views.
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View item = adapter.getView(i, null, row);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The library passes the list view itself as the parent here.
                    itemClickListener.onItemClick(null, view, position, HorizontalListView.this.adapter.getItemId(position));
                }
            });
            row.addView(item);
        }
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
