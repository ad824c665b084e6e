package com.seldevel.Wallpaper.express;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holds one row's view for RecyclerView.
 */
public class ViewWrapper<V extends View> extends RecyclerView.ViewHolder {
    public ViewWrapper(V itemView) {
        super(itemView);
    }
}
