/*
 * Adapter that shows DataList items as image tiles. Each row is a RecyclerViewExampleItem wrapped
 * in a ViewWrapper and bound by the item's name, and a tap passes that name to PicItem.app.klik.
 * setFilter replaces the list with a copy of the filtered items and refreshes the view.
 */
package com.seldevel.Wallpaper;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.seldevel.Wallpaper.express.ViewWrapper;

import java.util.ArrayList;
import java.util.List;

public class RecyclerExampleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity activity;
    private List<DataList> items;
    private Context mContext;

    public RecyclerExampleAdapter(Context context, List<DataList> items) {
        this.mContext = context;
        activity = activity;
        this.items = items;
    }

    @Override
    public ViewWrapper<RecyclerViewExampleItem> onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerViewExampleItem recyclerViewExampleItem = new RecyclerViewExampleItem(this.mContext);

        return new ViewWrapper<>(recyclerViewExampleItem);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast depends on ViewWrapper holding the RecyclerViewExampleItem built in
        // onCreateViewHolder as its itemView.
        final RecyclerViewExampleItem rvei = (RecyclerViewExampleItem) holder.itemView;
        getItem(position);
        final DataList list=items.get(position);
        Log.i("tampil",list.getName());
        rvei.bind(list.getName());
        // The listener is set again on every bind so it captures the name for this position, since
        // rows are recycled.
        rvei.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes through the static PicItem.app, which must be set before any tile is
                // tapped.
                PicItem.app.klik(list.getName());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public String getItem(int position) {
        return null;
    }

    public void addAll(List<String> lst) {

    }
    /**
     * Fills a new list instead of editing the old one, so the list passed to the constructor is
     * left unchanged.
     */
    public void setFilter(List<DataList> filter){
        items=new ArrayList<>();
        items.addAll(filter);
        notifyDataSetChanged();
    }
}
