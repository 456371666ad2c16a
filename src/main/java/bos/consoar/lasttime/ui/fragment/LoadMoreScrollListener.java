/*
 * Pages timeline rows in while the user scrolls: when a downward scroll reaches the last adapter
 * row and the fragment's full list still holds more records, the next slice of up to pageSize
 * records is appended to the adapter.
 */
package bos.consoar.lasttime.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import bos.consoar.lasttime.support.util.RecyclerUtils;

final class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    final ThingsTimeLineFragment fragment;

    LoadMoreScrollListener(ThingsTimeLineFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Taken from the RecyclerView on the first scroll-state change; until then onScrolled does
     * nothing.
     */
    LinearLayoutManager layoutManager;
    boolean scrolledDown = false;
    boolean loading = false;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (layoutManager == null) {
            layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        }
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            // The edge glow takes the fragment's color each time a drag starts.
            RecyclerUtils.setEdgeGlowColor(fragment.recyclerView, fragment.color);
        }
    }

    @Override
    public void onScrolled(RecyclerView rv, int dx, int dy) {
        super.onScrolled(rv, dx, dy);
        scrolledDown = dy > 0;
        if (layoutManager != null) {
            int visibleItems = layoutManager.getChildCount();
            int totalItems = layoutManager.getItemCount();
            int firstVisible = layoutManager.findFirstVisibleItemPosition();
            int allItems = fragment.things.size();
            // Example: with 30 rows in the adapter, the first visible at 22 and 8 on screen, 22 +
            // 8 >= 30 triggers a load if the full list holds more than 30.
            if (!loading && allItems > totalItems && scrolledDown && (visibleItems + firstVisible) >= totalItems) {
                loadMore();
            }
        }
    }

    // Appends the next page of records to the adapter
    private void loadMore() {
        loading = true;
        // The slice starts at displayedThings.size(); with 75 records and 60 displayed, 60 + 30
        // exceeds 75, so records 60 to 74 are appended.
        if (fragment.displayedThings.size() + fragment.pageSize <= fragment.things.size()) {
            fragment.adapter.appendItems(fragment.things.subList(fragment.displayedThings.size(), fragment.displayedThings.size() + fragment.pageSize));
        } else {
            fragment.adapter.appendItems(fragment.things.subList(fragment.displayedThings.size(), fragment.things.size()));
        }
        loading = false;
    }
}
