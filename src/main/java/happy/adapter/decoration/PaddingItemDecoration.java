package happy.adapter.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spaces the items of a one-row (or, when vertical, one-column) list: the first item keeps
 * {@code edge} before it and the last item after it, and {@code space} separates the items.
 */
public class PaddingItemDecoration extends RecyclerView.ItemDecoration {
    private final int edge;
    private final int space;
    private final boolean vertical;

    public PaddingItemDecoration(int space) {
        this(space, space, false);
    }

    public PaddingItemDecoration(int space, boolean vertical) {
        this(space, space, vertical);
    }

    public PaddingItemDecoration(int edge, int space) {
        this(edge, space, false);
    }

    private PaddingItemDecoration(int edge, int space, boolean vertical) {
        this.edge = edge;
        this.space = space;
        this.vertical = vertical;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int before = position == 0 ? edge : space;
        int after = position == state.getItemCount() - 1 ? edge : 0;
        if (vertical) {
            outRect.set(0, before, 0, after);
        } else {
            outRect.set(before, 0, after, 0);
        }
    }
}
