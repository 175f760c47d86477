package happy.helper;

import android.app.Activity;
import android.content.Intent;

import java.util.List;

import happy.LiveShowActivity;
import happy.entity.AVConfig;
import happy.entity.GetHallListResult;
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
        Object item = list.get(position);
        if (item instanceof LiveResult.DataBean) {
            LiveResult.DataBean anchor = (LiveResult.DataBean) item;
            setRoom(anchor.getUserid(), anchor.getRoomId(), anchor.getNickName(), anchor.getHeadImg(), anchor.getOnlineCount());
        } else {
            GetHallListResult.DataBean.DatalistBean anchor = (GetHallListResult.DataBean.DatalistBean) item;
            setRoom(anchor.getUserid(), anchor.getRoomId(), anchor.getNickName(), anchor.getHeadImg(), anchor.getOnlineCount());
        }
        Activity host = getHostActivity();
        host.startActivity(new Intent(host, LiveShowActivity.class).putExtra("stealth", stealth));
    }

    /**
     * Enters the room of one live-list anchor.
     */
    public void enterRoom(LiveResult.DataBean anchor, int page) {
        enterRoom(page, 0, false, java.util.Collections.singletonList(anchor));
    }

    private static void setRoom(int userId, int roomId, String nickName, String headImg, long online) {
        AVConfig.peerid = userId;
        AVConfig.m_nRoomID = roomId;
        AVConfig.NikeName = nickName;
        AVConfig.peerHeadImg = headImg;
        AVConfig.onlineCount = online;
    }
}
