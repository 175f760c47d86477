/*
 * Base end screen, inflated from end_fragment. It finds the info text, anchor list and sign button
 * for subclasses to fill, and wires the sign and exit buttons to the EndListener. A subclass's
 * onViewCreated must call super first, because the protected view fields stay null until it has
 * run.
 */
package com.zalveren.miaolive.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zalveren.hz.paopao8.R;
import com.zalveren.miaolive.model.RoomUser;

/**
 * The screen over a room whose live has ended; what it offers is up to the anchor's and the
 * viewer's end screens, and the room answers through the end listener.
 */
public abstract class EndFragment extends Fragment {

    /**
     * This class calls only onSignApply and onExit; onSwitchAnchor is never called here.
     */
    public interface EndListener {
        void onSignApply();

        void onSwitchAnchor(RoomUser anchor);

        void onExit();
    }

    protected EndListener endListener;
    protected TextView infoText;
    protected ListView anchorList;
    protected Button signButton;

    public void setEndListener(EndListener listener) {
        endListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.end_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        infoText = view.findViewById(R.id.tv_end_info);
        anchorList = view.findViewById(R.id.lv_end_anchors);
        signButton = view.findViewById(R.id.btn_end_sign);
        // Both clicks read endListener at click time, so the listener can be set before or after
        // the view exists.
        signButton.setOnClickListener(v -> {
            if (endListener != null) {
                endListener.onSignApply();
            }
        });
        view.findViewById(R.id.btn_end_exit).setOnClickListener(v -> {
            if (endListener != null) {
                endListener.onExit();
            }
        });
    }
}
