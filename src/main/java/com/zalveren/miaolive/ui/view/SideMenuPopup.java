package com.zalveren.miaolive.ui.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.zalveren.hz.paopao8.R;
import com.zalveren.miaolive.model.Room;
import com.zalveren.miaolive.util.MmkvStore;

/**
 * The room's "more" menu: share (0), font size (1), stickers (2, with a reminder dot), the anchor's
 * star level (3) and, for the anchor who is live, beauty (4). A tap reports the item's position.
 */
public class SideMenuPopup extends PopupWindow {

    public interface OnSideMenuListener {
        void onItemSelected(int position);
    }

    private static final int[] ITEMS = {R.id.menu_share, R.id.menu_font_size, R.id.menu_sticker,
            R.id.menu_star, R.id.menu_beauty};
    private OnSideMenuListener listener;

    public SideMenuPopup(Activity activity, Room room) {
        super(LayoutInflater.from(activity).inflate(R.layout.view_side_menu_popup, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        for (int i = 0; i < ITEMS.length; i++) {
            final int position = i;
            getContentView().findViewById(ITEMS[i]).setOnClickListener(v -> {
                hide();
                if (listener != null) {
                    listener.onItemSelected(position);
                }
            });
        }
        getContentView().findViewById(R.id.menu_beauty).setVisibility(room.isLive() ? View.VISIBLE : View.GONE);
        // The dot stays until the stickers have been opened once (the room clears this flag then).
        setRemindVisibility(MmkvStore.getBoolean("sticker_first_remind", true) ? View.VISIBLE : View.INVISIBLE);
    }

    public void setOnSideMenuListener(OnSideMenuListener listener) {
        this.listener = listener;
    }

    public void setStarVisibility(int visibility) {
        getContentView().findViewById(R.id.menu_star).setVisibility(visibility);
    }

    public void setRemindVisibility(int visibility) {
        getContentView().findViewById(R.id.iv_sticker_remind).setVisibility(visibility);
    }

    public void showAt(View parent, int gravity) {
        showAtLocation(parent, gravity, 0, 0);
    }

    public void hide() {
        if (isShowing()) {
            dismiss();
        }
    }
}
