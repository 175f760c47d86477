package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.zalveren.hz.paopao8.R;

/**
 * A level badge: the user's level (with the grade level when there is one) or the anchor's level,
 * coloured by tier (every 10 levels).
 */
public class LevelView extends AppCompatTextView {
    private static final int[] TIER_COLORS = {0xFF66BB6A, 0xFF42A5F5, 0xFFAB47BC, 0xFFFFA726, 0xFFEF5350};

    public LevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initLevelRes(int level, int gradeLevel) {
        setText(gradeLevel > 0 ? getContext().getString(R.string.level_user_grade, level, gradeLevel)
                : getContext().getString(R.string.level_user, level));
        setTier(level);
    }

    public void initLevelRes(int anchorLevel) {
        setText(getContext().getString(R.string.level_anchor, anchorLevel));
        setTier(anchorLevel);
    }

    private void setTier(int level) {
        setBackgroundColor(TIER_COLORS[Math.min(Math.max(level, 0) / 10, TIER_COLORS.length - 1)]);
        setTextColor(0xFFFFFFFF);
    }
}
