package happy.helper;

import android.app.Activity;
import android.content.Intent;

import java.util.List;

import happy.LiveShowActivity;
import happy.entity.AVConfig;
import happy.entity.LiveResult;
import happy.http.ApiClient;
import happy.http.RoomInfoHandler;
import happy.util.ToastUtil;
import happy.util.UrlUtil;

/**
 * Enters the room of an anchor picked from a list, from the screen that hosts the list.
 */
public abstract class ActivityProvider {

    public abstract Activity getHostActivity();

    /**
     * The list holds live-list or hall-list anchors; the room of the one at position is asked for,
     * as the deep link does, and entered while on air.
     */
    public void enterRoom(int page, int position, final boolean stealth, List list) {
        LiveResult.DataBean anchor = (LiveResult.DataBean) list.get(position);
        ApiClient.get(UrlUtil.getRoomInfoUrl(anchor.getUserid()), new RoomInfoHandler() {
            @Override
            public void onLive(String userLocation) {
                Activity host = getHostActivity();
                host.startActivity(new Intent(host, LiveShowActivity.class).putExtra("stealth", stealth));
            }

            @Override
            public void onEnded() {
                ToastUtil.show(AVConfig.NikeName + " (IDX:" + AVConfig.peerid + ")直播已经结束咯！");
            }
        });
    }

    /**
     * Enters the room of one live-list anchor.
     */
    public void enterRoom(LiveResult.DataBean anchor, int page) {
        enterRoom(page, 0, false, java.util.Collections.singletonList(anchor));
    }
}
