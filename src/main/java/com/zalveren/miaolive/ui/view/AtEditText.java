package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.zalveren.miaolive.model.RoomUser;

/**
 * The chat input that can mention a room user as "@name ".
 */
public class AtEditText extends AppCompatEditText {

    public AtEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Appends "@name " and puts the cursor after it.
     */
    public void at(RoomUser user) {
        if (user == null) {
            return;
        }
        Editable text = getText();
        if (text != null) {
            text.append('@').append(user.getNickname()).append(' ');
            setSelection(text.length());
        }
    }
}
