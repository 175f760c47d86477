package com.zalveren.miaolive.base;

import android.view.View;

/**
 * Told which list item was tapped.
 */
public interface ItemClickListener {
    void onClick(View view, int position);
}
