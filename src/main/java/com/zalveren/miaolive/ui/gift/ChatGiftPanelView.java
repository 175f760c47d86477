package com.zalveren.miaolive.ui.gift;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalveren.hz.paopao8.R;
import com.zalveren.miaolive.manager.GiftManager;
import com.zalveren.miaolive.manager.GiftTargetManager;
import com.zalveren.miaolive.manager.PropManager;
import com.zalveren.miaolive.model.Gift;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.prop.UpdateProp;
import com.zalveren.miaolive.ui.adapter.GalleryAdapter;
import com.zalveren.miaolive.ui.multiplayervideo.model.VideoChatSeatInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The voice room's gift panel: the gift panel plus the users on the seats to pick recipients from
 * (a tap selects the user), and a package tab listing the gifts the user holds as props.
 */
public class ChatGiftPanelView extends GiftPanelView {
    private final List<RoomUser> seatUsers = new ArrayList<>();
    private final GalleryAdapter seatAdapter = new GalleryAdapter(seatUsers);
    private boolean packageShown;

    public ChatGiftPanelView(Context context, AttributeSet attrs) {
        super(context, attrs, R.layout.view_chat_gift_panel_content);
        RecyclerView seats = findViewById(R.id.rv_seat_users);
        seats.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        seats.setAdapter(seatAdapter);
        seatAdapter.setOnItemClickListener((parent, view, user, position) -> {
            GiftTargetManager.getInstance().selectUser(user);
            updateSendUser();
        });
        findViewById(R.id.tv_tab_gift).setOnClickListener(v -> showPackage(false));
        findViewById(R.id.tv_tab_package).setOnClickListener(v -> showPackage(true));
        findViewById(R.id.tv_tab_gift).setSelected(true);
    }

    @Override
    protected List<RoomUser> sendUsers() {
        return GiftTargetManager.getInstance().getSelectedUsers();
    }

    /**
     * The users sitting on seats (empty seats, user idx 0, are left out).
     */
    public void setAnchorList(List<VideoChatSeatInfo> seats) {
        seatUsers.clear();
        for (VideoChatSeatInfo seat : seats) {
            if (seat.getUser() != null && seat.getUser().getIdx() != 0) {
                seatUsers.add(seat.getUser());
            }
        }
        seatAdapter.notifyDataSetChanged();
    }

    /**
     * The follow list changed: recipients are shown again.
     */
    public void followNotify() {
        updateSendUser();
    }

    public void updatePropNum(UpdateProp prop) {
        notifyPackage();
    }

    /**
     * Reloads the package tab (the room's gifts the user holds some of), if it is showing.
     */
    public void notifyPackage() {
        if (packageShown) {
            PropManager props = PropManager.getInstance(getContext());
            gifts.clear();
            for (Gift gift : GiftManager.getInstance().getGiftList()) {
                if (props.getPropNum(gift.getGiftId()) > 0) {
                    gifts.add(gift);
                }
            }
            adapter.select(-1);
        }
    }

    private void showPackage(boolean showPackage) {
        packageShown = showPackage;
        findViewById(R.id.tv_tab_gift).setSelected(!showPackage);
        findViewById(R.id.tv_tab_package).setSelected(showPackage);
        adapter.setShowCount(showPackage);
        if (showPackage) {
            notifyPackage();
        } else {
            gifts.clear();
            gifts.addAll(GiftManager.getInstance().getGiftList());
            adapter.select(-1);
        }
    }
}
