/*
 * A horizontal bar of equal-width TextView tabs, numbered in the order they are added. addTab
 * builds each tab, and taps go through selectTab, which marks one tab selected and reports changes
 * to the listener.
 */
package happy.view.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The bottom tab bar: one icon-and-label tab per addTab, the chosen one marked selected.
 */
public class BottomView extends LinearLayout {
    private TabSelectedListener listener;
    /**
     * -1 until the first tab is added; after that, the index of the selected tab.
     */
    private int selected = -1;

    public interface TabSelectedListener {
        boolean onTabSelected(int currentPosition, int lastPosition);

        void onTabReselected(int currentPosition);
    }

    public BottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public BottomView addTab(int iconRes, String text) {
        // The index is the child count before adding, so tabs are numbered 0, 1, 2 in the order
        // added.
        final int position = getChildCount();
        TextView tab = new TextView(getContext());
        tab.setText(text);
        tab.setGravity(Gravity.CENTER);
        tab.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(position);
            }
        });
        // Width 0 with weight 1 splits the bar's width evenly among the tabs.
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        // The first tab added is selected without calling the listener.
        if (selected < 0) {
            selected = position;
            tab.setSelected(true);
        }
        return this;
    }

    public void setSelectedListener(TabSelectedListener listener) {
        this.listener = listener;
    }

    public void selectTab(int position) {
        // Tapping the selected tab only reports a reselect; no state changes.
        if (position == selected) {
            if (listener != null) {
                listener.onTabReselected(position);
            }
            return;
        }
        int last = selected;
        selected = position;
        // Every child is updated, so only the tab at position stays marked. With tabs 0 to 2 and
        // tab 0 selected, selectTab(2) clears 0, marks 2 and calls onTabSelected(2, 0).
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
        if (listener != null) {
            listener.onTabSelected(position, last);
        }
    }
}
