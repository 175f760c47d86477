package happy.helper;

import android.app.Activity;
import android.content.Intent;

import java.util.List;

import happy.LiveShowActivity;
import happy.entity.AVConfig;
import happy.entity.LiveResult;

/**
 * Enters the room of an anchor picked from a list, from the screen that hosts the list.
 */
public abstract class ActivityProvider {

    public abstract Activity getHostActivity();

    /**
     * The list holds live-list or hall-list anchors; the one at position is entered.
     */
    public void enterRoom(int page, int position, boolean stealth, List list) {
        LiveResult.DataBean anchor = (LiveResult.DataBean) list.get(position);
        AVConfig.peerid = anchor.getUserid();
        AVConfig.m_nRoomID = anchor.getRoomId();
        AVConfig.NikeName = anchor.getNickName();
        AVConfig.peerHeadImg = anchor.getHeadImg();
        AVConfig.onlineCount = anchor.getOnlineCount();
        Activity host = getHostActivity();
        host.startActivity(new Intent(host, LiveShowActivity.class).putExtra("stealth", stealth));
    }

    /**
     * Enters the room of one live-list anchor.
     */
    public void enterRoom(LiveResult.DataBean anchor, int page) {
        enterRoom(page, 0, false, java.util.Collections.singletonList(anchor));
    }
}
