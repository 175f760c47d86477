package com.zalveren.miaolive.ui.voiceroom.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalveren.hz.paopao8.R;

/**
 * The voice room's input area. While the soft keyboard is up it shows a row of quick messages
 * above the input; a tapped quick message is handed on to be sent.
 */
public class VoiceRoomSoftInputLayout extends LinearLayout {

    public interface FasterMsgInterface {
        void onFasterMsg(String msg);
    }

    private final LinearLayout fasterRow;
    private final ViewTreeObserver.OnGlobalLayoutListener keyboardWatcher = this::onLayoutChanged;
    private FasterMsgInterface fasterMsgInterface;

    public VoiceRoomSoftInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        fasterRow = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.view_faster_msg_row, this, false);
        addView(fasterRow, 0);
        for (String msg : getResources().getStringArray(R.array.faster_msgs)) {
            TextView item = (TextView) LayoutInflater.from(context).inflate(R.layout.item_faster_msg, fasterRow, false);
            item.setText(msg);
            item.setOnClickListener(v -> {
                if (fasterMsgInterface != null) {
                    fasterMsgInterface.onFasterMsg(msg);
                }
            });
            fasterRow.addView(item);
        }
        fasterRow.setVisibility(GONE);
        getViewTreeObserver().addOnGlobalLayoutListener(keyboardWatcher);
    }

    public void setFasterMsgInterface(FasterMsgInterface fasterMsgInterface) {
        this.fasterMsgInterface = fasterMsgInterface;
    }

    /**
     * Hides the soft keyboard and the quick messages.
     */
    public void hideKeyBoardView() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
        fasterRow.setVisibility(GONE);
    }

    /**
     * Stops watching for the keyboard (when the room's view goes away).
     */
    public void removeGlobalLayoutListener() {
        getViewTreeObserver().removeOnGlobalLayoutListener(keyboardWatcher);
    }

    /**
     * The keyboard counts as up when it covers more than a quarter of the screen.
     */
    private void onLayoutChanged() {
        View root = getRootView();
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        int covered = root.getHeight() - visible.bottom;
        fasterRow.setVisibility(covered > root.getHeight() / 4 ? VISIBLE : GONE);
    }
}
