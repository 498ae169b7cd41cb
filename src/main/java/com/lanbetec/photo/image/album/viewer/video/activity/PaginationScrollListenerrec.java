/*
 * Abstract RecyclerView scroll listener for a grid that asks its subclass to load the next page
 * once the end of the loaded items is on screen, unless a load is running or the last page was
 * reached.
 */
package com.lanbetec.photo.image.album.viewer.video.activity;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PaginationScrollListenerrec extends RecyclerView.OnScrollListener {
    GridLayoutManager layoutManager;

    /**
     * @param layoutManager grid layout manager of the observed list
     */
    public PaginationScrollListenerrec(GridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        if (!isLoading() && !isLastPage()) {
            // Example: 10 visible children with the first at position 40 and 50 items in total
            // gives 50 >= 50, so a load is requested. The >= 0 check skips NO_POSITION (-1) on an
            // empty list.
            if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount
                    && firstVisibleItemPosition >= 0) {
                // This fires on every scroll event near the end, so isLoading must turn true as
                // soon as a load starts or repeated requests follow.
                loadMoreItems();
            }
        }
    }

    protected abstract void loadMoreItems();

    public abstract int getTotalPageCount();

    public abstract boolean isLastPage();

    public abstract boolean isLoading();


}
