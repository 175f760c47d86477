/*
 * Hooks the first RecyclerView found under this layout with a single relay listener that passes
 * every scroll-state change to the registered listeners in the order they were added. The hook is
 * set up lazily: once after inflation, and again on each addOnScrollListener until a list has been
 * found. A layout built in code, whose list is added later, is therefore hooked when the next
 * listener is added.
 */
package com.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical layout whose top part stays in place while the list (the first RecyclerView inside
 * it) scrolls below; it passes the list's scroll-state changes on to its listeners.
 */
public class StickyLayout extends LinearLayout {

    /**
     * Told each time the list's scroll state changes (RecyclerView.SCROLL_STATE_*).
     */
    public interface OnScrollListener {
        void onScrollStateChanged(RecyclerView recyclerView, int newState);
    }

    /**
     * Kept in the order they were added; adding the same listener twice makes it run twice for
     * each change.
     */
    private final List<OnScrollListener> listeners = new ArrayList<>();
    /**
     * Once this is set, attachList never searches again, so a RecyclerView added or swapped in
     * later gets no relay.
     */
    private RecyclerView list;

    public StickyLayout(Context context) {
        this(context, null);
    }

    public StickyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void addOnScrollListener(OnScrollListener listener) {
        listeners.add(listener);
        // Covers layouts built in code, where onFinishInflate never runs and the list may only
        // exist by now.
        attachList();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        attachList();
    }

    private void attachList() {
        // Without this guard each call would add another relay to the same list, and every
        // listener would then be told once per relay.
        if (list != null) {
            return;
        }
        list = findList(this);
        if (list != null) {
            list.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    // Loops over a copy so a listener can call addOnScrollListener from inside its
                    // callback without a ConcurrentModificationException; the new listener first
                    // hears the next change.
                    for (OnScrollListener l : new ArrayList<>(listeners)) {
                        l.onScrollStateChanged(recyclerView, newState);
                    }
                }
            });
        }
    }

    /**
     * Searches depth-first in child order, so a RecyclerView nested in an earlier child wins over
     * a later direct child. For example, children [header containing a list, main list] give the
     * header's list.
     */
    private static RecyclerView findList(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RecyclerView) {
                return (RecyclerView) child;
            }
            if (child instanceof ViewGroup) {
                RecyclerView found = findList((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
