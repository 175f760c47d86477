package com.zalveren.miaolive.live;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The live room's chat list; it keeps the newest line in view.
 */
public class LiveChatView extends RecyclerView {

    public LiveChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
    }

    /**
     * Lines change height with the font size, so the list goes back to the newest line.
     */
    public void setFontSize(int fontSize) {
        scrollToEnd();
    }

    public void scrollToEnd() {
        if (getAdapter() != null && getAdapter().getItemCount() > 0) {
            scrollToPosition(getAdapter().getItemCount() - 1);
        }
    }
}
