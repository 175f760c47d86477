/*
 * Tracks the last visible adapter position while a RecyclerView scrolls, and calls onReachBottom
 * when scrolling comes to rest with the last item on screen. onScrolled works out the layout kind
 * once, caches it, and records the position. onScrollStateChanged then compares that stored
 * position with the item count. The two callbacks share state, so the bottom check always uses the
 * position from the latest onScrolled call. onReachBottom does nothing here and is meant to be
 * overridden.
 */
package happy.listener;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * description：监听RecyclerView的滚动状态，滚动停止且最后一项可见时回调 onReachBottom
 */
public class OnRcvScrollListener extends RecyclerView.OnScrollListener implements
        OnBottomListener {

    public enum LAYOUT_MANAGER_TYPE {
        LINEAR,
        GRID,
        STAGGERED_GRID
    }
    /**
     * Set on the first onScrolled call and never reset, so the listener keeps that kind even if
     * the RecyclerView later gets a different layout manager.
     */
    protected LAYOUT_MANAGER_TYPE layoutManagerType;
    /**
     * Stays 0 until the first onScrolled call; with a single item (count 1) the check 0 >= 0
     * already passes once scrolling stops.
     */
    private int lastVisiblePosition;
    private String tag = getClass().getSimpleName();
    /**
     * Sized to the span count on first use and reused by every later scroll; a later change of
     * span count does not resize it.
     */
    private int[] lastPositions; // 可见的最后一个
    private int scrollState = 0;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        RecyclerView.LayoutManager layoutManager = recyclerView
                .getLayoutManager();
        if (layoutManagerType == null) {
            if (layoutManager instanceof LinearLayoutManager) {
                layoutManagerType = LAYOUT_MANAGER_TYPE.LINEAR;
            } else if (layoutManager instanceof GridLayoutManager) {
                layoutManagerType = LAYOUT_MANAGER_TYPE.GRID;
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                layoutManagerType = LAYOUT_MANAGER_TYPE.STAGGERED_GRID;
            } else {
                throw new RuntimeException("Unsupported LayoutManager used. Valid ones are LinearLayoutManager, GridLayoutManager and StaggeredGridLayoutManager");
            }
        }

        switch (layoutManagerType) {
            case LINEAR:
                lastVisiblePosition = ((LinearLayoutManager) layoutManager)
                        .findLastVisibleItemPosition();
                break;
            case GRID:
                lastVisiblePosition = ((GridLayoutManager) layoutManager)
                        .findLastVisibleItemPosition();
                break;
            case STAGGERED_GRID:
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                if (lastPositions == null)
                    lastPositions = new int[staggeredGridLayoutManager
                            .getSpanCount()];
                staggeredGridLayoutManager
                        .findLastVisibleItemPositions(lastPositions);
                // In a staggered grid each span has its own last visible position, and the largest
                // counts as the list's; {15, 17, 16} gives 17.
                lastVisiblePosition = findMax(lastPositions);
                break;
        }

    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        scrollState = newState;
        RecyclerView.LayoutManager layoutManager = recyclerView
                .getLayoutManager();
        // Example: with 20 items and a last visible position of 19, the check 19 >= 19 passes, so
        // onReachBottom runs when the state turns idle. Dragging or settling never triggers it.
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        // Continue only if there are items, scrolling has stopped and the last item is visible
        if (visibleItemCount > 0
                && scrollState == RecyclerView.SCROLL_STATE_IDLE
                && lastVisiblePosition >= totalItemCount - 1) {
            onReachBottom();
        }
    }

    private int findMax(int[] lastPositions) {
        // Starts from the first entry, so the array must hold at least one position.
        int max = lastPositions[0];
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    @Override
    public void onReachBottom() {
    }

}
