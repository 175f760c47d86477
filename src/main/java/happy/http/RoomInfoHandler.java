package happy.http;

import org.json.JSONException;
import org.json.JSONObject;

import happy.application.AppStatus;
import happy.entity.AVConfig;
import happy.util.LogUtil;
import happy.util.ToastUtil;

/**
 * The answer to a room-info request (UrlUtil.getRoomInfoUrl): sets AVConfig to the room the
 * server gives, with its address, then tells whether the room is on air or its live has ended.
 * A room the server refuses, or a request that fails, shows the message why.
 */
public abstract class RoomInfoHandler extends JsonResponseHandler {

    /** The room is on air; userLocation is where its anchor is. */
    public abstract void onLive(String userLocation);

    public abstract void onEnded();

    @Override
    public void onFailure(String error) {
        ToastUtil.show(error);
    }

    @Override
    public void onSuccess(String response) {
        super.onSuccess(response);
        LogUtil.info("====re===" + response);
        // If a required field is missing, JSONException stops parsing and neither onLive nor
        // onEnded is called. Fields assigned before the failure stay set.
        try {
            JSONObject root = new JSONObject(response);
            if (!"1".equals(root.optString("code"))) {
                onFailure(root.optString("msg"));
                return;
            }
            JSONObject data = root.getJSONObject("data");
            AVConfig.m_nRoomID = data.getInt("RoomId");
            AVConfig.peerid = data.getInt("userid");
            AVConfig.peerHeadImg = data.getString("headImg");
            AVConfig.NikeName = data.getString("nickName");
            AVConfig.onlineCount = data.getLong("GetWafer");
            AVConfig.baseLevel = data.getInt("BaseLevel");
            AVConfig.livehome = data.getString("RoomName");
            if (!data.isNull("liveRoomInfo")) {
                JSONObject liveRoomInfo = data.getJSONObject("liveRoomInfo");
                // The carrier picks which keys give the address. Carrier 1 uses RsIP/RsPort,
                // 2 uses WtRsIP/WtRsPort, 3 and 4 use YdIp with RsPort, and any other
                // carrier uses RsIP/RsPort. A missing key leaves the previous AVConfig
                // value.
                if (AppStatus.carrier == 1) {
                    if (liveRoomInfo.has("RsIP"))
                        AVConfig.m_sIP = liveRoomInfo.getString("RsIP");
                    if (liveRoomInfo.has("RsPort"))
                        AVConfig.m_nPort = liveRoomInfo.getInt("RsPort");
                } else if (AppStatus.carrier == 2) {
                    if (liveRoomInfo.has("WtRsIP"))
                        AVConfig.m_sIP = liveRoomInfo.getString("WtRsIP");
                    if (liveRoomInfo.has("WtRsPort"))
                        AVConfig.m_nPort = liveRoomInfo.getInt("WtRsPort");
                } else if (AppStatus.carrier == 3) {
                    if (liveRoomInfo.has("YdIp"))
                        AVConfig.m_sIP = liveRoomInfo.getString("YdIp");
                    if (liveRoomInfo.has("RsPort"))
                        AVConfig.m_nPort = liveRoomInfo.getInt("RsPort");
                } else if (AppStatus.carrier == 4) {
                    if (liveRoomInfo.has("YdIp"))
                        AVConfig.m_sIP = liveRoomInfo.getString("YdIp");
                    if (liveRoomInfo.has("RsPort"))
                        AVConfig.m_nPort = liveRoomInfo.getInt("RsPort");
                } else {
                    if (liveRoomInfo.has("RsIP"))
                        AVConfig.m_sIP = liveRoomInfo.getString("RsIP");
                    if (liveRoomInfo.has("RsPort"))
                        AVConfig.m_nPort = liveRoomInfo.getInt("RsPort");
                }
                if (liveRoomInfo.has("nPos"))
                    AVConfig.Npos = liveRoomInfo.getInt("nPos");
                if (liveRoomInfo.has("VideoType"))
                    AVConfig.VideoType = liveRoomInfo.getInt("VideoType");
                if (liveRoomInfo.has("Domain"))
                    AVConfig.Domain = liveRoomInfo.getString("Domain");
                if (liveRoomInfo.has("SvIP"))
                    AVConfig.SvIP = liveRoomInfo.getString("SvIP");
                if (liveRoomInfo.has("Videoport"))
                    AVConfig.Videoport = liveRoomInfo.getInt("Videoport");
                // userLocation is required only in this branch; if it is missing, onLive is
                // not called.
                onLive(data.getString("userLocation"));
            } else {
                onEnded();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
