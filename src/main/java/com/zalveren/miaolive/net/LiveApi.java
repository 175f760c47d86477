package com.zalveren.miaolive.net;

import com.android.billingclient.api.Purchase;
import com.google.gson.JsonObject;
import com.tg.base.model.AdInfo;
import com.tg.base.model.Anchor;
import com.tg.base.net.Page;
import com.tg.base.utils.RequestBuilder;
import com.tg.base.utils.RequestUtils;
import com.zalveren.miaolive.model.ChatRoomFollowInfo;
import com.zalveren.miaolive.model.CheckRoom;
import com.zalveren.miaolive.model.EmojiBean;
import com.zalveren.miaolive.model.FansGroupInfo;
import com.zalveren.miaolive.model.Gift;
import com.zalveren.miaolive.model.GuardListInfo;
import com.zalveren.miaolive.model.PageFollowPushList;
import com.zalveren.miaolive.model.RoomPictureInfo;
import com.zalveren.miaolive.model.Share;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.UserInfo;
import com.zalveren.miaolive.model.VoiceChatChannelHistory;
import com.zalveren.miaolive.model.WardInfo;
import com.zalveren.miaolive.pay.PayType;
import com.zalveren.miaolive.util.UrlBuilder;

import java.io.File;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;

/**
 * The room family's server requests, each a GET of living/&lt;name&gt; answering on the io
 * scheduler (see /work/plan/contracts/http.md).
 */
public final class LiveApi {
    private static final int PAGE_SIZE = 20;

    private LiveApi() {
    }

    private static RequestBuilder living(String name) {
        return RequestUtils.create(UrlBuilder.buildUrl("/living/" + name));
    }

    /** The home banner's ads. */
    public static Observable<List<AdInfo>> getAdList() {
        return living("AdList").add("useridx", User.get().getIdx()).asList(AdInfo.class);
    }

    /** Live anchors, most watched first. */
    public static Observable<Page<Anchor>> getHotAnchorList(int page) {
        return living("HotAnchor").add("page", page).add("pagesize", PAGE_SIZE).asPage(Anchor.class);
    }

    /** The room an anchor goes live in. */
    public static Observable<CheckRoom> checkRoom(int useridx) {
        return living("CheckRoom").add("useridx", useridx).asClass(CheckRoom.class);
    }

    public static Observable<FansGroupInfo> checkFansGroupJoin(int useridx, int anchoridx) {
        return living("FansGroupJoin").add("useridx", useridx).add("anchoridx", anchoridx).asClass(FansGroupInfo.class);
    }

    public static Observable<FansGroupInfo> getFansGroupVoiceInfo(int useridx, int roomid) {
        return living("FansGroupVoice").add("useridx", useridx).add("roomid", roomid).asClass(FansGroupInfo.class);
    }

    public static Observable<Share> getShareInfo(int roomid, int useridx) {
        return living("ShareInfo").add("roomid", roomid).add("useridx", useridx).asClass(Share.class);
    }

    public static Observable<GuardListInfo> getGuardListInfo(int anchoridx, int type) {
        return living("GuardList").add("anchoridx", anchoridx).add("type", type).asClass(GuardListInfo.class);
    }

    /** The users guarding this user. */
    public static Observable<List<WardInfo>> getMyWardList(int useridx) {
        return living("MyWardList").add("useridx", useridx).asList(WardInfo.class);
    }

    /** op 1 follows the anchor, 0 unfollows; answers 1 when now following. */
    public static Observable<Integer> setFollowing(int anchoridx, int op) {
        return living("Following").add("useridx", User.get().getIdx()).add("anchoridx", anchoridx).add("op", op)
                .asClass(Integer.class);
    }

    public static Observable<UserInfo> getUserCenter() {
        return living("UserCenter").add("useridx", User.get().getIdx()).asClass(UserInfo.class);
    }

    public static Observable<List<EmojiBean>> getVoiceExpression() {
        return living("VoiceExpression").asList(EmojiBean.class);
    }

    public static Observable<VoiceChatChannelHistory> getVoiceChatLog() {
        return living("VoiceChatLog").add("useridx", User.get().getIdx()).asClass(VoiceChatChannelHistory.class);
    }

    /** An order of the payment channel, read as that channel's order type. */
    public static <T> Observable<T> requestOrder(int productId, int productNum, PayType payType, Class<T> type) {
        return living("RequestOrder").add("useridx", User.get().getIdx()).add("productId", productId)
                .add("productNum", productNum).add("payType", payType.name()).asClass(type);
    }

    /** Answers {"orderId":"N"} as text. */
    public static Observable<String> createGooglePayOrder(int useridx, int cash, String channel) {
        return living("CreateGooglePayOrder").add("useridx", useridx).add("cash", cash).add("channel", channel)
                .asString();
    }

    /** The server checks the purchase and grants the coins. */
    public static Observable<String> notifyGooglePay(int useridx, Purchase purchase, int orderId) {
        return living("NotifyGooglePay").add("useridx", useridx).add("orderId", orderId)
                .add("token", purchase.getPurchaseToken()).add("sku", String.join(",", purchase.getSkus())).asString();
    }

    public static Observable<String> getGooglePaySubToken(Purchase purchase) {
        return living("GooglePaySubToken").add("useridx", User.get().getIdx())
                .add("token", purchase.getPurchaseToken()).add("sku", String.join(",", purchase.getSkus())).asString();
    }

    /** The followed anchors and whether each one's live notice is on. */
    public static Observable<PageFollowPushList> getFollowPushList(int page) {
        return living("FollowPushList").add("useridx", User.get().getIdx()).add("page", page).add("pagesize", PAGE_SIZE)
                .asClass(PageFollowPushList.class);
    }

    /** flag 1 turns the anchor's live notice on, 0 off. */
    public static Observable<String> changePushSwitch(int anchoridx, int flag) {
        return living("ChangePushSwitch").add("useridx", User.get().getIdx()).add("anchoridx", anchoridx).add("flag", flag)
                .asString();
    }

    /** The pictures of a room's album (type 1). */
    public static Observable<List<RoomPictureInfo>> getRoomPictures(int type, int roomId, int roomType) {
        return living("RoomPictures").add("type", type).add("roomid", roomId).add("roomtype", roomType)
                .asList(RoomPictureInfo.class);
    }

    /** ids: album ids joined by commas, e.g. "12,15". */
    public static Observable<String> deleteRoomPictures(int roomId, String ids, int roomType) {
        return living("DeleteRoomPictures").add("useridx", User.get().getIdx()).add("roomid", roomId).add("ids", ids)
                .add("roomtype", roomType).asString();
    }

    /** Adds a picture to the room's album; answers the new entry. */
    public static Observable<RoomPictureInfo> uploadRoomPicture(File file, int roomId, int roomType, String roomName) {
        return living("UploadRoomPicture").add("useridx", User.get().getIdx()).add("roomid", roomId)
                .add("roomtype", roomType).add("roomname", roomName).add("filename", file.getName()).addFile(file)
                .asClass(RoomPictureInfo.class);
    }

    /** A new logo of a chat room; answers its address. */
    public static Observable<String> uploadRoomPic(File file, int roomId) {
        return living("UploadRoomPic").add("useridx", User.get().getIdx()).add("roomid", roomId)
                .add("filename", file.getName()).addFile(file).asString();
    }

    /** Puts a line on the room's top line. */
    public static Observable<String> publishTopLine(int useridx, int roomId, String content) {
        return living("PublishTopLine").add("useridx", useridx).add("roomid", roomId).add("content", content).asString();
    }

    public static Observable<List<Gift>> getGiftList() {
        return living("GiftList").asList(Gift.class);
    }

    /** Whether the user follows a voice room's owner, and the room's name and picture. */
    public static Observable<ChatRoomFollowInfo> getRoomFollowInfo(int roomid) {
        return living("RoomFollowInfo").add("roomid", roomid).add("useridx", User.get().getIdx())
                .asClass(ChatRoomFollowInfo.class);
    }

    /** The app's switches the server configures: switch name → its config ({name: "1" on, value}). */
    public static Observable<JsonObject> getSwitches() {
        return living("Switches").asClass(JsonObject.class);
    }
}
