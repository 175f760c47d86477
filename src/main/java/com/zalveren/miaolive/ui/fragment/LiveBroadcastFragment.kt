/*
 * Runs a live-room screen that can either show another anchor's stream or publish the current
 * user's own stream, and it swaps child fragments in the activity's fragment manager as the room
 * changes: VideoFragment for watching, LiveFragment for publishing, PkLiveFragment during PK,
 * MainDialogFragment as the overlay, and an end fragment. onRoomMessage takes each room message,
 * updates the activity-scoped RoomViewModel and the flags held in AppHolder, and passes most
 * results on to MainDialogFragment.handleMessage as an integer code. The onEvent overloads react
 * to EventBus events in the same way. Publishing needs two things first: refreshStreamToken must
 * have set sessionToken and liveUrl before any changeLiveLine or startPublish call, and
 * permissionsGranted must be true before showLiveUi adds the publisher. releaseRoom, run from
 * onDestroy, resets the shared flags and drops any pending handler callbacks.
 */
package com.zalveren.miaolive.ui.fragment

import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.app.ui.fragment.BaseFragment
import com.permissionx.guolindev.PermissionX
import com.rxjava.rxlife.life
import com.rxjava.rxlife.lifeOnMain
import com.tg.base.encrypt.Md5Utils
import com.tg.base.util.ToastUtils
import com.tg.base.model.Anchor
import com.zalveren.deliver.RTMPDeliver
import com.zalveren.hz.paopao8.R
import com.zalveren.miaolive.AppHolder
import com.zalveren.miaolive.databinding.LiveBroadcastFragmentBinding
import com.zalveren.miaolive.listener.BeautyController
import com.zalveren.miaolive.listener.LiveCallback
import com.zalveren.miaolive.live.LiveDialogFragment
import com.zalveren.miaolive.live.LiveFragment
import com.zalveren.miaolive.live.MainDialogFragment
import com.zalveren.miaolive.live.PkLiveFragment
import com.zalveren.miaolive.live.TopPopupFragment
import com.zalveren.miaolive.manager.AdManager
import com.zalveren.miaolive.manager.BlacklistManager
import com.zalveren.miaolive.manager.CatHouseAction
import com.zalveren.miaolive.manager.CatHouseStatus
import com.zalveren.miaolive.manager.EmojiManager
import com.zalveren.miaolive.manager.FloatingMessageManager
import com.zalveren.miaolive.manager.AnchorManager
import com.zalveren.miaolive.manager.GiftManager
import com.zalveren.miaolive.manager.GuardManager
import com.zalveren.miaolive.manager.LoginManager
import com.zalveren.miaolive.manager.WeekStarManager
import com.zalveren.miaolive.model.AddLockTime
import com.zalveren.miaolive.model.AnchorSendPushInfo
import com.zalveren.miaolive.model.AnchorUpInfo
import com.zalveren.miaolive.model.CancelLockRoom
import com.zalveren.miaolive.model.CatHouseCustomAction
import com.zalveren.miaolive.model.ChangeCdnInfo
import com.zalveren.miaolive.model.Chat
import com.zalveren.miaolive.model.EndPk
import com.zalveren.miaolive.model.Gift
import com.zalveren.miaolive.model.InviteInfo
import com.zalveren.miaolive.model.InviteLiveInfo
import com.zalveren.miaolive.model.KickedOutInfo
import com.zalveren.miaolive.model.LeaveInfo
import com.zalveren.miaolive.model.LiveChange
import com.zalveren.miaolive.model.LockRoom
import com.zalveren.miaolive.model.LockRoomInfo
import com.zalveren.miaolive.model.LockRoomUpStream
import com.zalveren.miaolive.model.OperateViceOwner
import com.zalveren.miaolive.model.PkForwardEnd
import com.zalveren.miaolive.model.PkInvite
import com.zalveren.miaolive.model.PkTimeOut
import com.zalveren.miaolive.model.RecvAlterRtmpInfo
import com.zalveren.miaolive.model.RoomUser
import com.zalveren.miaolive.model.TodayContributeMvp
import com.zalveren.miaolive.model.User
import com.zalveren.miaolive.model.event.AccountBind
import com.zalveren.miaolive.model.event.EventCloseRoom
import com.zalveren.miaolive.model.event.EventExitRoom
import com.zalveren.miaolive.model.event.EventLive
import com.zalveren.miaolive.model.event.EventRoomMessage
import com.zalveren.miaolive.model.event.EventShare
import com.zalveren.miaolive.model.event.Parameter
import com.zalveren.miaolive.model.event.RandomPkJoin
import com.zalveren.miaolive.model.event.StickerEvent
import com.zalveren.miaolive.net.BaseSocket
import com.zalveren.miaolive.net.LiveApi
import com.zalveren.miaolive.permission.PermissionDialog
import com.zalveren.miaolive.third.share.ShareHelper as ThirdShareHelper
import com.zalveren.miaolive.ui.PosterDF
import com.zalveren.miaolive.ui.activity.BaseRoomActivity
import com.zalveren.miaolive.ui.activity.RoomActivity
import com.zalveren.miaolive.ui.fragment.giftroom.GiftRoomCancelDF
import com.zalveren.miaolive.ui.multiplayervideo.AbstractChatVideoRoom
import com.zalveren.miaolive.ui.view.InviteMoreDialogFragment
import com.zalveren.miaolive.ui.view.RoomSlideLayout
import com.zalveren.miaolive.ui.voiceroom.model.Emoji
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel
import com.zalveren.miaolive.util.AccountUtils2
import com.zalveren.miaolive.util.ClickUtils
import com.zalveren.miaolive.util.DevicePermissionUtils
import com.zalveren.miaolive.util.DialogUtils
import com.zalveren.miaolive.util.CollectionUtils
import com.zalveren.miaolive.util.LiveStatistics
import com.zalveren.miaolive.util.LocationUtils
import com.zalveren.miaolive.util.MmkvStore
import com.zalveren.miaolive.util.NetInfoUtils
import com.zalveren.miaolive.util.RoomGuardUtils
import com.zalveren.miaolive.util.ShareHelper
import com.zalveren.miaolive.util.StructUtils
import com.zalveren.miaolive.util.UrlBuilder
import com.zalveren.miaolive.util.LinkTracker
import com.zalveren.page.ApplyPositionDialogFragment
import com.zalveren.page.ApplyPositionListener
import com.zalveren.struct.StringPacket
import com.umeng.analytics.MobclickAgent
import io.reactivex.rxjava3.core.Observable
import java.util.Calendar
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Open base class whose open and protected members can be overridden. LiveDialogFragment reaches
 * it through the LiveCallback set by setLiveCallback, and the end screens reach it through
 * setEndListener, using the override methods onStartLive, onSwitchAnchor, onSignApply, onExit and
 * onCloseRoom.
 */
open class LiveBroadcastFragment : BaseFragment(), LiveCallback, EndFragment.EndListener {
    /**
     * Set by onStartLive. When the current user goes up as an anchor (message 20010), this decides
     * whether real coordinates are sent to the server or 0.0, 0.0.
     */
    private var locationEnabled = false
    protected var beautyFragment: BeautyFragment? = null
        private set
    protected lateinit var roomActivity: BaseRoomActivity
    lateinit var binding: LiveBroadcastFragmentBinding
    /**
     * Holds the PK invite dialog now on screen, so that a newer invite (20600/20629) or an
     * opponent timeout (20608) can dismiss it before anything else is shown.
     */
    private var confirmDialogFragment: ConfirmDialogFragment? = null
    /**
     * Created in onViewCreated. Message 10008601 posts an empty message to it with a one-second
     * delay, and its callback then closes the cat house panel if that panel is open.
     */
    private var messageHandler: Handler? = null
    private var videoFragment: VideoFragment? = null
    /**
     * The publisher used while live. It is null while watching, after onSwitchAnchor, and while
     * PkLiveFragment has taken its place (message 20602).
     */
    var liveFragment: LiveFragment? = null
    private var liveDialogFragment: LiveDialogFragment? = null
    var mainDialogFragment: MainDialogFragment? = null
        private set
    var endFragment: EndFragment? = null
        private set
    private var redPacketDialogFragment: RedPacketDialogFragment? = null
    var pkLiveFragment: PkLiveFragment? = null
        protected set
    /**
     * Push address made by refreshStreamToken, which replaces each "%s" in the user's liveUrl
     * template with sessionToken.
     */
    protected var liveUrl: String? = null
    /**
     * MD5 of the user idx joined with the current time in milliseconds. Its bytes go out with
     * changeLiveLine, inviteUpPhone and replyUpPhone, so it must be set before any of those calls,
     * because the !! at those calls throws on null.
     */
    protected var sessionToken: String? = null
        private set
    /**
     * Last location read from LocationUtils when message 20010 arrives.
     */
    private var locationInfo: LocationUtils.LocationInfo? = null
    /**
     * Not null while an up-phone invite dialog is showing. Message 20017 drops new invites until a
     * button click sets it back to null.
     */
    protected var inviteDialog: AlertDialog? = null
    /**
     * Makes the first-resume work in onResume run only once for each fragment instance.
     */
    private var hasResumed = false
    /**
     * Only onPermissionsGranted sets this. showLiveUi returns early until it is true, so no
     * publisher can be added before camera, microphone and location are granted.
     */
    private var permissionsGranted = false
    /**
     * Only startLive sets this, and only to true. It picks the path taken in prepareLiveRoom,
     * showLiveUi, onPermissionsGranted and message 20010.
     */
    private var isLiveStarted = false
    /**
     * Set when share info arrives in onStartLive, so that the next onResume, after the share
     * screen closes, runs restartLive once. A failed EventShare clears it.
     */
    protected var needRefresh = false
    /**
     * Records who invited the user up and with which type and token. It is set after either button
     * of the invite dialog is clicked, or after real-name authentication succeeds.
     */
    var inviteLiveInfo: InviteLiveInfo? = null
    protected var roomSlideLayout: RoomSlideLayout? = null
        private set
    private var exitDialog: AlertDialog? = null
    /**
     * Order id of the accepted PK (message 20613). onPkEnd uses it to ignore end messages that
     * carry another order id.
     */
    private var pkOrderId: Long? = null
    /**
     * Latest PK invite seen. isPkGift, the forward-end dialog (20640) and the PK fragment read the
     * two sides and the order id from it.
     */
    protected var pkInvite: PkInvite? = null
        private set
    /**
     * Shared with every fragment of the same activity, so anchor lists, chat and lock-room state
     * changed here are also seen by sibling fragments.
     */
    protected val roomViewModel: RoomViewModel by activityViewModels()
    /**
     * Posted 1500 ms after closeLive. Message 20015 removes it when the watched anchor's live has
     * ended, because the end screen has taken over by then.
     */
    private val closeRunnable = Runnable { closeRoom() }
    /**
     * Uses the looper of the thread that builds the fragment. releaseRoom clears it, so no delayed
     * close or CDN switch can run after destroy.
     */
    private val delayHandler = Handler()

    /**
     * Creates the overlay lazily with an empty Bundle as arguments. showMainDialog calls this
     * first, so mainDialogFragment is never null when it builds its transaction.
     */
    private fun ensureMainDialog() {
        if (mainDialogFragment == null) {
            val fragment = MainDialogFragment()
            fragment.arguments = Bundle()
            mainDialogFragment = fragment
        }
    }

    /**
     * Asks the server to put the current user on the mic. The public flag is 1 only when a public
     * anchor exists with online > 0, and in that case a toast also warns the user. Example:
     * publicAnchor.online == 2 gives flag 1 and the toast, while a null public anchor gives 0 and
     * no toast.
     */
    private fun inviteUserUpPhone(user: User) {
        val publicAnchor = roomViewModel.publicAnchor
        val publicOnline = if (publicAnchor != null && publicAnchor.online > 0) 1 else 0
        if (publicOnline != 0) {
            showToast(getString(R.string.live_public_online))
        }
        BaseSocket.getInstance().inviteUpPhone(user.idx, publicOnline, user.liveId, sessionToken!!.toByteArray())
    }

    /**
     * Refreshes the LiveFragment found by tag only after startPublish on the current liveFragment
     * has returned true. With no liveFragment, reconnectLiveFragment returns false and nothing
     * happens.
     */
    private fun refreshLiveFragment() {
        if (!reconnectLiveFragment()) {
            return
        }
        val fragment = activity?.supportFragmentManager
                ?.findFragmentByTag(LiveFragment::class.java.simpleName) as LiveFragment?
        fragment?.refresh()
    }

    /**
     * Dismisses the setup dialog, then, only if a publisher exists, makes a fresh token and URL.
     * Once live has started, it copies the logged-in user into the shared anchor and into
     * AppHolder so that the overlay shows the user as the anchor. Callers are onStartLive with
     * share type 0, a failed share-info request, and onResume after sharing.
     */
    private fun restartLive() {
        liveDialogFragment?.dismissAllowingStateLoss()
        liveDialogFragment = null
        if (liveFragment != null) {
            refreshStreamToken()
            if (isLiveStarted) {
                val user = User.get()
                roomViewModel.watchAnchorId = user.idx
                val anchor = roomViewModel.anchor
                anchor.setAnchorName(user.nickname)
                anchor.setBigPic(user.photo)
                anchor.setSmallPic(user.photo)
                anchor.setUserIdx(user.idx)
                AppHolder.getInstance().setCurrentAnchor(anchor)
                AppHolder.getInstance().setCurrentAnchorIdx(anchor.userIdx)
            }
            showMainDialog()
        }
    }

    /**
     * If live has already started, it first removes the watching VideoFragment and the overlay so
     * the publisher takes their place in video_container. It stops early without permissions or
     * without an anchor.
     */
    private fun showLiveUi() {
        if (isLiveStarted) {
            val video = videoFragment
            if (video != null) {
                removeFragment(video)
                videoFragment = null
            }
            removeMainDialog()
        }
        if (!permissionsGranted) {
            return
        }
        if (roomViewModel.anchor == null) {
            return
        }
        // A new LiveFragment is assigned here each time, but it is added only when no fragment
        // with this tag is already in the manager.
        liveFragment = LiveFragment()
        val manager = activity?.supportFragmentManager
        if (manager?.findFragmentByTag(LiveFragment::class.java.simpleName) == null && manager != null) {
            manager.beginTransaction().add(
                    R.id.video_container, liveFragment!!, LiveFragment::class.java.simpleName).commitAllowingStateLoss()
        }
        // An already started live skips the setup dialog: onStartLive(0, true) goes straight to
        // restartLive and turns location reporting on. Otherwise LiveDialogFragment is added once,
        // with the anchor as its argument and this as its callback.
        if (isLiveStarted) {
            onStartLive(0, true)
        } else if (liveDialogFragment == null) {
            val fragment = LiveDialogFragment()
            val bundle = Bundle()
            bundle.putParcelable("anchor", roomViewModel.anchor)
            fragment.arguments = bundle
            liveDialogFragment = fragment
            fragment.setLiveCallback(this)
            val transaction = activity?.supportFragmentManager?.beginTransaction()
            transaction?.add(liveDialogFragment!!, LiveDialogFragment::class.java.simpleName)
            transaction?.commitAllowingStateLoss()
        }
    }

    /**
     * Leaves the mic, marks the room as not live, tells the top layer, and stops publishing.
     * closeRoom runs 1500 ms later through closeRunnable, unless message 20015 cancels it first.
     */
    private fun closeLive() {
        BaseSocket.getInstance().downPhone()
        roomViewModel.isLive = false
        mainDialogFragment?.getTopLayerFragment()?.onLiveClosed()
        liveFragment?.stopPublish()
        delayHandler.postDelayed(closeRunnable, 1500L)
    }

    /**
     * The token changes on every call because the current time is part of what is hashed. Every
     * "%s" in the template is replaced, so a template "a/%s/b" becomes "a/<token>/b". When the
     * user's liveUrl is empty, liveUrl keeps its old value while sessionToken still changes.
     */
    private fun refreshStreamToken() {
        val user = User.get()
        val token: String? = Md5Utils.md5("" + user.idx + System.currentTimeMillis())
        sessionToken = token
        if (token != null && CollectionUtils.isNotEmpty(user.liveUrl)) {
            liveUrl = user.liveUrl.replace("%s", token, false)
        }
    }

    /**
     * reply is 1 for accept and 2 for reject, as the PK invite dialog's listener passes them.
     * Invites with flag 1 are answered through pkRepeatInviteRespond, all others through
     * pkInviteRespond. Both calls send the same fields, with two empty strings.
     */
    private fun sendPkInviteResponse(invite: PkInvite, reply: Int) {
        if (invite.flag == 1) {
            BaseSocket.getInstance().pkRepeatInviteRespond(invite.getnFromUserIdx(), invite.getnFromRoomId(), reply,
                    invite.getnFromNickName(), "", "", invite.getnFromPortrait(), invite.orderId,
                    invite.getnFromServerId())
        } else {
            BaseSocket.getInstance().pkInviteRespond(invite.getnFromUserIdx(), invite.getnFromRoomId(), reply,
                    invite.getnFromNickName(), "", "", invite.getnFromPortrait(), invite.orderId,
                    invite.getnFromServerId())
        }
    }

    /**
     * If live has not started and the view model already holds the current user's own anchor, the
     * publisher UI is shown directly. Otherwise checkRoom is fetched, an Anchor is built from the
     * room result plus the user's profile, and it is stored in the view model and in AppHolder
     * before showLiveUi. lifeOnMain delivers on the main thread and ties the request to this
     * fragment's lifecycle.
     */
    protected open fun prepareLiveRoom() {
        val loginUser = User.get()
        if (!isLiveStarted && roomViewModel.anchor != null && loginUser.idx == roomViewModel.anchor.userIdx) {
            showLiveUi()
        } else {
            LiveApi.checkRoom(loginUser.idx).lifeOnMain(this).subscribe({ checkRoom ->
                val anchor = Anchor()
                anchor.setRoomId(checkRoom.roomId)
                anchor.setServerId(checkRoom.id)
                anchor.setAnchorName(loginUser.nickname)
                anchor.setBigPic(loginUser.photo)
                anchor.setSmallPic(loginUser.photo)
                anchor.setUserIdx(loginUser.idx)
                anchor.setStarLevel(loginUser.starAnchor.starLevel)
                anchor.setLianMaiStatus(checkRoom.lianMaiStatus)
                anchor.setHasPwd(checkRoom.hasPwd())
                roomViewModel.anchor = anchor
                roomViewModel.watchAnchorId = loginUser.idx
                AppHolder.getInstance().setCurrentAnchor(anchor)
                AppHolder.getInstance().setCurrentAnchorIdx(anchor.userIdx)
                showLiveUi()
            }, { e ->
                ToastUtils.show("\u623f\u95f4\u4fe1\u606f\u83b7\u53d6\u5931\u8d25" + e?.message)
                // A failed room lookup shows the error message and leaves the room, since
                // publishing cannot go on without room and server ids.
                closeRoom()
            })
        }
    }

    /**
     * During PK, the PK renderer's livePlayer gets the beauty settings; otherwise liveFragment
     * does. It returns null when neither exists.
     */
    open fun getBeautyController(): BeautyController? {
        val renderer = pkLiveFragment
        if (renderer?.livePlayer != null) {
            return renderer.livePlayer
        }
        return liveFragment
    }

    /**
     * Dialogs, the overlay (code 17) and the video are told about the end every time, but the end
     * screen is built only once: a second call returns at the endFragment check. The anchor's own
     * live gets EndLiveFragment; watchers get WatchEndFragment, with platform 1 when the anchor is
     * no longer among the room users.
     */
    open fun onLiveEnded(info: LeaveInfo?) {
        DialogUtils.dismissAll(parentFragmentManager)
        DialogUtils.dismiss(inviteDialog, exitDialog)
        mainDialogFragment?.handleMessage(17, info)
        videoFragment?.onLiveEnd()
        if (endFragment != null) {
            return
        }
        roomViewModel.isLive = false
        if (roomViewModel.watchAnchorId == User.get().idx) {
            endFragment = EndLiveFragment.newInstance(roomViewModel, info)
        } else {
            val user = roomViewModel.findRoomUserById(roomViewModel.watchAnchorId)
            val platform = user?.platform ?: 1
            endFragment = WatchEndFragment.newInstance(roomViewModel.anchorList, roomViewModel.watchAnchorId, platform)
        }
        endFragment?.setEndListener(this)
        // Both end screen types are added under the EndLiveFragment tag. commitNow adds the
        // fragment at once, so later checks of endFragment and the fragment manager agree.
        activity?.supportFragmentManager?.beginTransaction()
                ?.add(R.id.main_container, endFragment!!, EndLiveFragment::class.java.simpleName)
                ?.commitNowAllowingStateLoss()
    }

    /**
     * Here the public flag is 0 when any public anchor exists and 1 otherwise. A token is made
     * from the invited user's idx only when none exists yet, and the invite carries the current
     * user's liveId.
     */
    open fun inviteRoomUserUpPhone(user: RoomUser) {
        val isPublic = if (roomViewModel.publicAnchor != null) 0 else 1
        if (TextUtils.isEmpty(sessionToken)) {
            sessionToken = Md5Utils.md5("" + user.idx + System.currentTimeMillis())
        }
        BaseSocket.getInstance().inviteUpPhone(user.idx, isPublic, User.get().liveId, sessionToken!!.toByteArray())
    }

    /**
     * Closing the dialog finishes the activity. Choosing a position goes on to the runtime
     * permission request.
     */
    open fun showApplyPositionDialog() {
        val fragment = ApplyPositionDialogFragment.newInstance(1)
        fragment.setListener(object : ApplyPositionListener {
            override fun onClose() {
                activity?.finish()
            }

            override fun position() {
                requestLivePermissions()
            }
        })
        fragment.showDialog(childFragmentManager)
    }

    /**
     * The BeautyFragment is reused across calls and prepared each time. Its dismiss listener is
     * the top layer, whose bottom bar is hidden, when the overlay has one; otherwise it is the
     * setup dialog, whose content is hidden. The controller is attached after show, from
     * getBeautyController, so it follows whichever renderer is active now.
     */
    open fun showBeautyDialog() {
        if (beautyFragment == null) {
            beautyFragment = BeautyFragment()
        }
        beautyFragment?.prepare()
        if (mainDialogFragment?.getTopLayerFragment() != null) {
            beautyFragment?.setOnDismissListener(mainDialogFragment?.getTopLayerFragment())
            mainDialogFragment?.getTopLayerFragment()?.hideBottomBar()
        } else {
            val liveDialog = liveDialogFragment
            if (liveDialog != null) {
                beautyFragment?.setOnDismissListener(liveDialog)
                liveDialogFragment?.hideContent()
            }
        }
        val manager = activity?.supportFragmentManager
        if (manager != null) {
            beautyFragment?.show(manager, BeautyFragment::class.java.simpleName)
        }
        beautyFragment?.setBeautyController(getBeautyController())
    }

    /**
     * Reports false when there is no publisher.
     */
    open fun isLivePublishing(): Boolean {
        return liveFragment?.isPublishing() ?: false
    }

    protected open fun showToast(text: String?) {
        ToastUtils.show(context, text)
    }

    /**
     * Restarts publishing to the current liveUrl. It returns false when no LiveFragment exists.
     */
    open fun reconnectLiveFragment(): Boolean {
        return liveFragment?.startPublish(liveUrl) ?: false
    }

    /**
     * Switches to the first anchor in list order whose online value is not 0 and returns true. It
     * returns false for a null room, an empty list, or a list where every anchor is offline.
     * Message 20016 passes roomViewModel here.
     */
    open fun switchToOnlineAnchor(room: AbstractChatVideoRoom?): Boolean {
        if (room == null) {
            return false
        }
        val anchorList = room.anchorList
        if (CollectionUtils.isEmpty(anchorList)) {
            return false
        }
        for (anchor in anchorList) {
            if (anchor.online == 0) {
                continue
            }
            onSwitchAnchor(anchor)
            return true
        }
        return false
    }

    /**
     * Requires a RoomActivity host, because the cast throws otherwise. Any end screen is removed
     * so the new anchor's video is visible. The overlay gets code 16 only when it is attached.
     */
    open fun switchAnchor(anchor: Anchor) {
        (requireActivity() as RoomActivity).closeGame()
        videoFragment?.switchAnchor(anchor)
        removeFragment(endFragment)
        endFragment = null
        if (mainDialogFragment?.isAdded == true) {
            mainDialogFragment?.handleMessage(16, anchor)
        }
    }

    /**
     * Fills the target's nickname, or an empty string when the target has left, then adds a chat
     * line only if EmojiManager builds one for the sender.
     */
    open fun onEmojiReceived(emoji: Emoji) {
        val fromUser = roomViewModel.findRoomUserById(emoji.fromIdx)
        val toUser = roomViewModel.findRoomUserById(emoji.toUserIdx)
        emoji.toUserName = toUser?.nickname ?: ""
        val chat = EmojiManager.getInstance().createChat(emoji, fromUser)
        if (chat != null) {
            addChatMessage(chat)
        }
    }

    /**
     * Shows the overlay if it is already attached, or adds it to main_container under its
     * class-name tag.
     */
    open fun showMainDialog() {
        ensureMainDialog()
        val dialogFragment = mainDialogFragment
        if (dialogFragment != null) {
            val transaction = activity?.supportFragmentManager?.beginTransaction()
            if (dialogFragment.isAdded) {
                transaction?.show(dialogFragment)
            } else {
                transaction?.add(R.id.main_container, dialogFragment, MainDialogFragment::class.java.simpleName)
            }
            transaction?.commitAllowingStateLoss()
        }
    }

    /**
     * The overlay gets code 5 only when the view model accepts the chat, so anything addChat
     * rejects never reaches the screen.
     */
    open fun addChatMessage(chat: Chat?) {
        if (roomViewModel.addChat(chat)) {
            mainDialogFragment?.handleMessage(5, chat)
        }
    }

    /**
     * The anchor argument is used only when the fragment is first created. Later calls show the
     * existing VideoFragment with its original arguments.
     */
    open fun showVideoFragment(anchor: Anchor?) {
        if (videoFragment == null) {
            videoFragment = VideoFragment()
            val b = Bundle()
            b.putParcelable("anchor", anchor)
            videoFragment?.arguments = b
        }
        val transaction = activity?.supportFragmentManager?.beginTransaction()
        val fragment = videoFragment
        if (fragment != null) {
            if (fragment.isAdded) {
                transaction?.show(fragment)
            } else {
                transaction?.add(R.id.video_container, fragment, VideoFragment::class.java.simpleName)
            }
            transaction?.commitAllowingStateLoss()
        }
    }

    /**
     * A gift counts as PK-related only while AppHolder's room-PK flag is set and an invite is
     * known. It then matches if either side of the invite is the sender or receiver, or if the
     * current user is involved. Example: invite from 10 to 20 and a gift from 5 to 20 gives true
     * through pkToToIdx.
     */
    fun isPkGift(gift: Gift?): Boolean {
        if (gift == null) {
            return false
        }
        if (pkInvite == null) {
            return false
        }
        val userIdx = User.get().idx
        val isPk = AppHolder.getInstance().isAnchorRoomIsPK

        val pkFromIdx = pkInvite != null && pkInvite!!.getnFromUserIdx() == gift.fromUserIdx
        val pkFromToIdx = pkInvite != null && pkInvite!!.getnFromUserIdx() == gift.toUserIdx
        val pkToFromIdx = pkInvite != null && pkInvite!!.getnToUserIdx() == gift.fromUserIdx
        val pkToToIdx = pkInvite != null && pkInvite!!.getnToUserIdx() == gift.toUserIdx

        val sameIdx: Boolean = userIdx == gift.fromUserIdx || userIdx == gift.toUserIdx
        return isPk && (pkFromIdx || pkFromToIdx || pkToFromIdx || pkToToIdx || sameIdx)
    }

    /**
     * Updates only the first anchor whose idx matches. The video switches streams only when that
     * anchor is the one being watched.
     */
    open fun onLiveChange(liveChange: LiveChange) {
        val anchorList = roomViewModel.anchorList
        for (user in anchorList) {
            val anchorIdx = liveChange.anchorIdx
            if (user.idx != anchorIdx) {
                continue
            }
            user.setLiveFlv(liveChange.liveUrl)
            if (anchorIdx == roomViewModel.watchAnchorId) {
                changeVideoStream(user)
            }
            break
        }
    }

    /**
     * Clears the room-PK flag and any AlertDialogFragment, marks live as started, and then checks
     * permissions. On grant this leads through onPermissionsGranted to prepareLiveRoom. The
     * anchor's live-manager flag is cleared last.
     */
    open fun startLive() {
        AppHolder.getInstance().setAnchorRoomIsPK(false)
        val fragment = activity?.supportFragmentManager?.findFragmentByTag(AlertDialogFragment::class.java.simpleName)
        if (fragment is AlertDialogFragment) {
            fragment.dismissAllowingStateLoss()
        }
        isLiveStarted = true
        roomViewModel.isLive = true
        checkLivePermissions()
        roomViewModel.anchor.setLiveManager(false)
    }

    /**
     * Does nothing while no VideoFragment exists. Otherwise it changes the stream and refreshes
     * the overlay's anchor info.
     */
    open fun changeVideoStream(user: RoomUser?) {
        val fragment = videoFragment ?: return
        fragment.changeStream(user)
        mainDialogFragment?.refreshAnchorInfo()
    }

    /**
     * All three permissions are required. A denial first shows the explanation dialog, and a
     * permanent denial points to settings. If any permission is still missing, the activity
     * finishes.
     */
    protected open fun requestLivePermissions() {
        val builder = PermissionX.init(this)
                .permissions("android.permission.CAMERA", "android.permission.RECORD_AUDIO",
                        "android.permission.ACCESS_FINE_LOCATION")
        builder.onExplainRequestReason { scope, deniedList ->
            scope.showRequestReasonDialog(deniedList, getString(R.string.live_permission_explanation),
                    getString(R.string.ok), getString(R.string.cancel))
        }
        builder.onForwardToSettings { scope, deniedList ->
            scope.showForwardToSettingsDialog(deniedList, getString(R.string.permission_setting),
                    getString(R.string.ok), getString(R.string.cancel))
        }
        builder.request { allGranted, _, _ ->
            if (allGranted) {
                onPermissionsGranted()
            } else {
                ToastUtils.show(R.string.setting_permission_fail)
                activity?.finish()
            }
        }
    }

    /**
     * Starts location updates. A started live goes through prepareLiveRoom, which may fetch room
     * info first; before starting, only the publisher UI and its setup dialog are shown.
     */
    protected open fun onPermissionsGranted() {
        permissionsGranted = true
        LocationUtils.startLocation(activity)
        if (isLiveStarted) {
            prepareLiveRoom()
        } else {
            showLiveUi()
        }
    }

    /**
     * data must be a PkInvite, since the cast throws otherwise. The invite is always stored, but
     * the PK fragment is created and added only once.
     */
    open fun showPkLiveFragment(data: Any) {
        val invite = data as PkInvite
        pkInvite = invite
        if (pkLiveFragment == null) {
            pkLiveFragment = PkLiveFragment.newInstance(invite, User.get().idx)
            activity?.supportFragmentManager?.beginTransaction()
                    ?.add(R.id.video_container, pkLiveFragment!!, PkLiveFragment::class.java.simpleName)
                    ?.commitAllowingStateLoss()
        }
    }

    /**
     * Looks the dialog up by the tag "reportPopupWindow" and casts it to InviteMoreDialogFragment
     * before dismissing it.
     */
    fun dismissInviteMoreDialog() {
        val fragment = activity?.supportFragmentManager?.findFragmentByTag("reportPopupWindow")
        if (fragment != null) {
            (fragment as InviteMoreDialogFragment).dismissAllowingStateLoss()
        }
    }

    @JvmOverloads
    open fun closeRoom(exitRoom: Boolean = true) {
        roomViewModel.isLive = false
        // Watch time is reported before leaving, while the view model still holds the anchor used
        // for the report.
        reportWatchTime()
        if (exitRoom) {
            BaseSocket.getInstance().exitRoom()
        }
        AppHolder.getInstance().setEnterRoom(false)
        redPacketDialogFragment?.close()
        videoFragment?.release()
        // clearRoomActivityTask is the last step, after socket, red packet and video are released.
        AppHolder.getInstance().clearRoomActivityTask()
    }

    /**
     * Dispatches a socket message of the room to the matching handling.
     */
    fun onRoomMessage(roomMsg: EventRoomMessage) {
        // Does nothing when there is no logged-in user. user is read once here and used by every
        // branch below.
        val user = User.get() ?: return
        val what = roomMsg.msgType
        val data = roomMsg.msgContent
        val appHolder = AppHolder.getInstance()
        when (what) {
            // Parameter holds the sender in first and the target in second. A type 280 chat is
            // added only when the current user is the target and the sender is still in the room.
            20035 -> {
                val parameter = data as Parameter
                val toIdx = parameter.second as Int
                if (toIdx == user.idx) {
                    val fromIdx = parameter.first as Int
                    val fromUser = roomViewModel.findRoomUserById(fromIdx) ?: return
                    val chat = Chat(280)
                    chat.setFromUserIdx(fromIdx)
                    chat.setFromUserName(fromUser.nickname)
                    chat.setFromLevel(fromUser.level)
                    chat.setFromGrandLevel(fromUser.grandLevel)
                    chat.setContent(resources.getString(R.string.attention_you))
                    chat.setToUserIdx(toIdx)
                    addChatMessage(chat)
                }
            }
            // data is the new public anchor's idx. While live, the current user is told whether
            // they are the main anchor or the one who lost the public mic. The public-mic flags,
            // the overlay and the sort order change only when the new anchor differs from the
            // current one.
            20036 -> {
                val anchor = roomViewModel.findAnchorById(data as Int) ?: return
                val publicAnchor = roomViewModel.publicAnchor
                if (roomViewModel.isLive) {
                    if (anchor.idx == user.idx) {
                        ToastUtils.show(R.string.main_live)
                    } else if (publicAnchor != null && publicAnchor.idx == user.idx) {
                        ToastUtils.show(R.string.down_public_anchor)
                    }
                }
                if (anchor != publicAnchor) {
                    anchor.setPublicMic(true)
                    publicAnchor?.setPublicMic(false)
                    roomViewModel.publicAnchor = anchor
                    mainDialogFragment?.setPublicAnchor(anchor)
                    roomViewModel.sortAnchorList()
                    mainDialogFragment?.handleMessage(4, null)
                }
            }
            // Shows the public-number dialog at most once, by checking its tag first.
            10000 -> {
                val tag = RoomWxPublicNumberDF::class.java.simpleName
                val manager = activity?.supportFragmentManager
                if (manager?.findFragmentByTag(tag) != null) {
                    return
                }
                val fragment: DialogFragment = RoomWxPublicNumberDF()
                if (manager != null) {
                    fragment.show(manager, tag)
                }
            }
            // An anchor went up. When this user is live, the line is announced again with the
            // current token and publishing is restarted.
            20010 -> {
                if (isLiveStarted) {
                    BaseSocket.getInstance().changeLiveLine(User.get().liveId, sessionToken!!.toByteArray())
                }
                refreshLiveFragment()
                val info = data as AnchorUpInfo
                var anchor = roomViewModel.findAnchorById(info.toIdx)
                val roomUser = roomViewModel.findRoomUserById(info.toIdx)
                // If the user is already an anchor, their led is copied from the room user.
                // Otherwise the room user is added as a new anchor, with the star level taken from
                // the full anchor list when that list has them.
                if (roomUser != null) {
                    if (anchor != null) {
                        anchor.setLed(roomUser.led)
                    } else {
                        val allAnchor = roomViewModel.findAllAnchorById(info.toIdx)
                        if (allAnchor != null) {
                            roomUser.setStarLevel(allAnchor.starLevel)
                        }
                        roomViewModel.addAnchor(roomUser)
                        mainDialogFragment?.handleMessage(4, null)
                        anchor = roomUser
                    }
                }
                if (anchor != null) {
                    locationInfo = LocationUtils.getLocation()
                    val location = locationInfo
                    // Coordinates are sent only when the new anchor is the current user and a
                    // location is known. Both cases require a location, so a null location sends
                    // nothing. The inviter gets the success toast only when ret > 0 and the invite
                    // was not a self-invite.
                    if (info.toIdx == user.idx && location != null) {
                        if (locationEnabled && location != null) {
                            BaseSocket.getInstance().setUserPosition(location.getLongitude(), location.getLatitude())
                        } else {
                            BaseSocket.getInstance().setUserPosition(0.0, 0.0)
                        }
                    } else if (info.fromIdx == user.idx && info.fromIdx != info.toIdx && info.ret > 0) {
                        showToast(getString(R.string.live_invite_suceess))
                    }
                    anchor.setOnline(1)
                    anchor.setLiveFlv(info.playFlv)
                    anchor.setAudioOn(true)
                    // An anchor with led 0 is given 50 so that it has a non-zero value.
                    if (anchor.led == 0) {
                        anchor.setLed(50)
                    }
                    // Only a public up-phone sets the anchor as the view model's public anchor. A
                    // non-public one just clears the anchor's own flag.
                    if (info.isPublic) {
                        anchor.setPublicMic(true)
                        roomViewModel.publicAnchor = anchor
                        mainDialogFragment?.setPublicAnchor(anchor)
                    } else {
                        anchor.setPublicMic(false)
                    }
                    roomViewModel.sortAnchorList()
                    mainDialogFragment?.handleMessage(4, null)
                }
            }
            // Chat messages. Type 272 has its sender data filled in from the room users and is
            // dropped if the sender is unknown. Type 273 is dropped for blocked senders and goes
            // to the overlay as code 7. Types 278 and 292 are kept only from the watched anchor.
            20007, 20013 -> {
                val chat = data as Chat
                val type = chat.type
                if (type != 272) {
                    if (type == 273) {
                        if (BlacklistManager.getInstance().isBlocked(chat.fromUserIdx)) {
                            return
                        }
                        // A sender idx of 0 is shown with the system name and addressed to the
                        // current user.
                        if (chat.fromUserIdx == 0) {
                            chat.setFromUserName(getString(R.string.system_name))
                            chat.setToUserIdx(user.idx)
                        }
                        mainDialogFragment?.handleMessage(7, chat)
                        return
                    }
                    if ((type == 278 || type == 292) && chat.fromUserIdx != roomViewModel.watchAnchorId) {
                        return
                    }
                } else {
                    val fromUser = roomViewModel.findRoomUserById(chat.fromUserIdx) ?: return
                    chat.setFromUserName(fromUser.nickname)
                    chat.setFromLevel(fromUser.level)
                    chat.setFromGrandLevel(fromUser.grandLevel)
                    chat.setPotential(fromUser.potential)
                    chat.setStarLevel(fromUser.starLevel)
                    chat.setIsNewUser(fromUser.getIsNewUser())
                }
                // Type 278 goes to the overlay as code 11 without entering the chat list; every
                // other type is added to the chat list.
                if (type == 278) {
                    mainDialogFragment?.handleMessage(11, chat)
                } else {
                    addChatMessage(chat)
                    val watchAnchor = roomViewModel.findAnchorById(roomViewModel.watchAnchorId)
                    // A list size of 1 right after addChatMessage means this is the first public
                    // chat. The guard reminder is considered only then, only while watching, and
                    // only when the watched anchor is known.
                    if (roomViewModel.publicChatList.size == 1 && !roomViewModel.isLive && watchAnchor != null) {
                        val followManager = AnchorManager.getInstance()
                        if (followManager.isFollowed(roomViewModel.watchAnchorId) && watchAnchor.starLevel > 0
                                && !GuardManager.getInstance().isGuard(User.get().idx)
                                && !MmkvStore.getBoolean("room_guard_open_record", false)
                                && !RoomGuardUtils.isGuardTipShown(context, roomViewModel)
                                && !roomViewModel.checkIsAddGuardMessage()
                                && roomViewModel.isPlatform(roomViewModel.watchAnchorId)) {
                            // After a minute, remind the viewer about opening a guard
                            val disposable = Observable.timer(1, TimeUnit.MINUTES).lifeOnMain(this).subscribe {
                                // The conditions are checked again after the minute, because
                                // follow, guard and reminder state can change while the timer
                                // waits. Only the conditions that can change are rechecked.
                                if (followManager.isFollowed(roomViewModel.watchAnchorId)
                                        && !GuardManager.getInstance().isGuard(User.get().idx)
                                        && !MmkvStore.getBoolean("room_guard_open_record", false)
                                        && !roomViewModel.checkIsAddGuardMessage()) {
                                    val guardChat = Chat()
                                    guardChat.setType(288)
                                    // contains relies on Chat equality, so a type 288 chat is
                                    // added only if no equal chat is already in the list.
                                    if (!roomViewModel.publicChatList.contains(guardChat)) {
                                        addChatMessage(guardChat)
                                    }
                                }
                            }
                            // Handed to addDisposable from BaseFragment, alongside the lifeOnMain
                            // lifecycle binding.
                            addDisposable(disposable)
                        }
                    }
                }
            }
            // Shows the relogin toast, logs out, and leaves the room.
            20022 -> {
                showToast(resources.getString(R.string.account_relogin))
                AccountUtils2.logout(activity)
                closeRoom()
            }
            // data is the sender idx. A type 276 chat is added only when that user is still in the
            // room.
            20026 -> {
                val userInfo = roomViewModel.findRoomUserById(data as Int) ?: return
                val loveChat = Chat(276)
                loveChat.setFromLevel(userInfo.level)
                loveChat.setFromUserIdx(userInfo.idx)
                loveChat.setFromUserName(userInfo.nickname)
                loveChat.setContent(resources.getString(R.string.love_press))
                loveChat.setFromGrandLevel(userInfo.grandLevel)
                addChatMessage(loveChat)
            }
            // data is a numeric String, and Integer.valueOf throws on anything else. The overlay
            // switches unless the anchor is known and has online == 0.
            20045 -> {
                val changeId = Integer.valueOf(data as String)
                val anchor = roomViewModel.findAnchorById(changeId)
                if (!(anchor != null && anchor.online == 0)) {
                    mainDialogFragment?.switchAnchor(anchor)
                }
            }
            // Parameter holds the anchor in first and the sharer in second. The share chat is
            // added only on the anchor's own device, and only when both users are in the room.
            20052 -> {
                val parameter = data as Parameter
                val anchorIdx = parameter.first as Int
                val sharerIdx = parameter.second as Int
                if (anchorIdx == User.get().idx) {
                    val anchorUser = roomViewModel.findRoomUserById(anchorIdx)
                    val sharer = roomViewModel.findRoomUserById(sharerIdx)
                    if (anchorUser != null && sharer != null) {
                        val shareChat = Chat()
                        shareChat.setFromUserIdx(sharerIdx)
                        shareChat.setFromUserName(sharer.nickname)
                        shareChat.setFromLevel(sharer.level)
                        shareChat.setFromGrandLevel(sharer.grandLevel)
                        shareChat.setToUserIdx(anchorIdx)
                        shareChat.setContent(getString(R.string.live_share_you))
                        addChatMessage(shareChat)
                    }
                }
            }
            // The user who made the change only gets a toast. For the target, op 1 sets led 60;
            // any other op sets led 50, and only while the target is still among the room users.
            20065 -> {
                val operate = data as OperateViceOwner
                val myIdx = User.get().idx
                if (myIdx == operate.getnFromUserIDx()) {
                    ToastUtils.show(R.string.set_controll)
                } else if (myIdx == operate.getnToUserIDx()) {
                    if (operate.getnOp() == 1) {
                        User.get().setLed(60)
                        ToastUtils.show(R.string.become_room_controll)
                    } else {
                        if (roomViewModel.findRoomUserById(operate.getnToUserIDx()) != null) {
                            User.get().setLed(50)
                        }
                        ToastUtils.show(R.string.away_room_controll)
                    }
                }
            }
            // Handled only while live. The exit dialog and any earlier invite dialog are dismissed
            // first, so only the newest invite is shown.
            20600, 20629 -> {
                if (!roomViewModel.isLive) {
                    return
                }
                DialogUtils.dismiss(exitDialog)
                val oldDialog = confirmDialogFragment
                if (oldDialog != null && oldDialog.isAdded && oldDialog.isShowing()) {
                    oldDialog.dismissAllowingStateLoss()
                }
                val invite = data as PkInvite
                pkInvite = invite
                confirmDialogFragment = ConfirmDialogFragment.newInstance(
                        getString(R.string.pk_anchor_invite, invite.getnFromNickName()),
                        getString(R.string.pk_accept), getString(R.string.reject))
                // Accept replies 1 and reject replies 2 through sendPkInviteResponse. The listener
                // is attached only when the deprecated fragmentManager property is not null, and
                // the dialog is shown through childFragmentManager.
                if (fragmentManager != null) {
                    confirmDialogFragment?.setConfirmListener(object : ConfirmDialogFragment.ConfirmListener {
                        override fun onCancel() {
                            sendPkInviteResponse(invite, 2)
                            confirmDialogFragment?.dismissAllowingStateLoss()
                        }

                        override fun onConfirm() {
                            sendPkInviteResponse(invite, 1)
                            confirmDialogFragment?.dismissAllowingStateLoss()
                        }
                    })
                }
                val dialog = confirmDialogFragment ?: return
                dialog.showDialog(childFragmentManager)
            }
            // Switches from the normal publisher to the PK publisher. This needs a publisher and a
            // fresh, non-empty URL and token. The old LiveFragment is released and removed
            // synchronously before the PK fragment is added, then the overlay gets code 20624.
            20602 -> {
                val live = liveFragment ?: return
                refreshStreamToken()
                if (!TextUtils.isEmpty(liveUrl) && !TextUtils.isEmpty(sessionToken)) {
                    RTMPDeliver.pushUrl = liveUrl
                    live.releasePublisher(true)
                    activity?.supportFragmentManager?.beginTransaction()?.remove(live)?.commitNowAllowingStateLoss()
                    liveFragment = null
                    BaseSocket.getInstance().changeLiveLine(User.get().liveId, sessionToken!!.toByteArray())
                    showPkLiveFragment(data)
                    AppHolder.getInstance().setPK(true)
                    mainDialogFragment?.handleMessage(20624, null)
                }
            }
            // resetPk 1 is passed on to the overlay. A timeout of the current user's own invite
            // shows a toast, and if random join was clicked, it clears that flag and posts
            // RandomPkJoin again.
            20608 -> {
                val pkTimeOut = data as PkTimeOut
                if (pkTimeOut.resetPk == 1) {
                    mainDialogFragment?.handleMessage(20608, data)
                }
                if (pkTimeOut.getnMajorUserIdx() == User.get().idx) {
                    ToastUtils.show(R.string.pk_time_out)
                    if (AppHolder.getInstance().isClickPkRandomJoin) {
                        AppHolder.getInstance().setClickPkRandomJoin(false)
                        EventBus.getDefault().post(RandomPkJoin())
                    }
                    return
                }
                if (pkTimeOut.getnMinorUserIdx() == User.get().idx) { // 对手正在超时中时，需要先隐藏之前的邀请弹窗
                    val dialog = confirmDialogFragment
                    if (dialog != null && dialog.isAdded && dialog.isShowing()) {
                        dialog.dismissAllowingStateLoss()
                    }
                }
            }
            // Saves the accepted invite and its order id so that onPkEnd can match a later end
            // message.
            20613 -> {
                val invite = data as PkInvite
                pkInvite = invite
                pkOrderId = invite.orderId
                mainDialogFragment?.handleMessage(what, data)
            }
            20618 -> {
                onPkEnd(what, data as EndPk)
            }
            // Only the major anchor's chat gets the type 274 line; every device then passes the
            // message to the overlay.
            20638 -> {
                if (AppHolder.getInstance().isMajorAnchor) {
                    val chat = Chat()
                    chat.setContent(getString(R.string.start_pk_crit))
                    chat.setType(274)
                    addChatMessage(chat)
                }
                mainDialogFragment?.handleMessage(what, data)
            }
            // The dialog names the side that did not send the forward-end request. Example: invite
            // from 10 named "A" to 20 named "B" and forward.fromIdx 10 shows "A"; any other sender
            // shows "B".
            20640 -> {
                val forward = data as PkForwardEnd
                var toNickName = pkInvite?.getnToNickName()
                val fromIdx = forward.fromIdx
                if (pkInvite != null && fromIdx == pkInvite!!.getnFromUserIdx()) {
                    toNickName = pkInvite?.getnFromNickName()
                }
                val confirmDialog = ConfirmDialogFragment.newInstance(getString(R.string.pk_forward_end_invite, toNickName),
                        getString(R.string.pk_accept), getString(R.string.reject))
                confirmDialog.setConfirmListener(object : ConfirmDialogFragment.ConfirmListener {
                    // Accepting ends the PK against the other side: the major anchor targets the
                    // invite's receiver and room, and the minor anchor targets its sender and
                    // room.
                    override fun onConfirm() {
                        val invite = pkInvite
                        if (invite != null) {
                            val isMajor = AppHolder.getInstance().isMajorAnchor
                            val dstId = if (isMajor) invite.getnToUserIdx() else invite.getnFromUserIdx()
                            val roomId = if (isMajor) invite.getnToRoomId() else invite.getnFromRoomId()
                            BaseSocket.getInstance().endPk(User.get().idx, dstId, roomId, 1, invite.orderId)
                        }
                        confirmDialog.dismissAllowingStateLoss()
                    }

                    // Rejecting answers with message 20642 and sends back the forward request's
                    // own ids and order.
                    override fun onCancel() {
                        BaseSocket.getInstance().sendMsg(20642, forward.toIdx, forward.fromIdx, forward.toRoomId,
                                forward.orderId)
                        confirmDialog.dismissAllowingStateLoss()
                    }
                })
                confirmDialog.showDialog(childFragmentManager)
            }
            // A package gift. Names are filled in only when sender, receiver and anchor are all
            // known, and during PK only PK-related gifts reach the overlay.
            20700 -> {
                val gift = data as Gift
                val fromUser = roomViewModel.findRoomUserById(gift.fromUserIdx)
                val toUser = roomViewModel.findRoomUserById(gift.toUserIdx)
                val anchor = roomViewModel.anchor
                if (fromUser != null && toUser != null && anchor != null) {
                    gift.setFromName(fromUser.nickname)
                    gift.setFromLevel(fromUser.level)
                    gift.setFromGrandLevel(fromUser.grandLevel)
                    gift.setHeadUrl(fromUser.photo)
                    gift.setToName(toUser.nickname)
                    gift.setPackageGift(true)
                    if (!AppHolder.getInstance().isAnchorRoomIsPK || isPkGift(gift)) {
                        mainDialogFragment?.handleMessage(what, gift)
                    }
                }
            }
            20910 -> {
                onEmojiReceived(data as Emoji)
            }
            // Only the watched anchor's MVP is shown, as an SVGA with gift id -10 and the MVP
            // photo on both head images. The host must be a BaseRoomActivity.
            20924 -> {
                val mvp = data as TodayContributeMvp
                if (mvp.nAnchorIdx == roomViewModel.watchAnchorId) {
                    val mvpGift = Gift()
                    mvpGift.setGiftId(-10)
                    mvpGift.setGiftCartoon(mvp.cSvg)
                    mvpGift.setHeadUrl(mvp.photo)
                    mvpGift.setToHeadUrl(mvp.photo)
                    (activity as BaseRoomActivity).showSVGAGift(mvpGift)
                }
            }
            20951 -> {
                val gift = data as Gift
                val giftInfo: Gift?
                val showInPk: Boolean
                if (1 == gift.getnFromPlat()) {
                    giftInfo = GiftManager.getInstance().getGift(gift.giftId)
                    showInPk = GiftManager.getInstance().isShowInPk(gift.giftId)
                } else {
                    val otherGift = Gift()
                    otherGift.setName("")
                    otherGift.setGiftCartoon(gift.getpUrl())
                    gift.setIcon(gift.getpUrl())
                    gift.setHotIcon(gift.getpUrl())
                    giftInfo = otherGift
                    showInPk = true
                }
                if (giftInfo == null) {
                    return
                }
                val fromUser = roomViewModel.findRoomUserById(gift.fromUserIdx)
                val toUser = roomViewModel.findRoomUserById(gift.toUserIdx)
                val anchor = roomViewModel.anchor
                if (fromUser != null && toUser != null && anchor != null) {
                    if (!AppHolder.getInstance().isAnchorRoomIsPK || isPkGift(gift) || showInPk) {
                        gift.setName(giftInfo.name)
                        gift.setUnit(giftInfo.unit)
                        gift.setFromName(fromUser.nickname)
                        gift.setFromLevel(fromUser.level)
                        gift.setFromGrandLevel(fromUser.grandLevel)
                        gift.setHeadUrl(fromUser.photo)
                        gift.setToName(toUser.nickname)
                        // Goes down the SVGA path only when the gift is marked SVGA and the
                        // catalog entry has a cartoon; all other gifts go to the overlay as code
                        // 20951.
                        if (gift.isSvgaGift && CollectionUtils.isNotEmpty(giftInfo.giftCartoon)) {
                            gift.setGiftCartoon(giftInfo.giftCartoon)
                            (activity as BaseRoomActivity).showSVGAGift(gift)
                        } else {
                            mainDialogFragment?.handleMessage(what, gift)
                        }
                    }
                }
            }
            // A count of 0 puts the current user up on the mic. Any other count stores the lock
            // room and its duration, makes a new token, announces the line, and moves the
            // publisher to the new URL. The overlay then gets code 35 if it is attached.
            21000 -> {
                val lockRoom = data as LockRoom
                if (lockRoom.count == 0) {
                    inviteUserUpPhone(user)
                } else {
                    roomViewModel.lockRoom = lockRoom
                    roomViewModel.lockRoomTime = lockRoom.duration
                    refreshStreamToken()
                    BaseSocket.getInstance().changeLiveLine(User.get().liveId, sessionToken!!.toByteArray())
                    liveFragment?.changePublishUrl(liveUrl)
                }
                if (mainDialogFragment?.isAdded == true) {
                    mainDialogFragment?.handleMessage(35, null)
                }
            }
            22000 -> {
                val dialog = mainDialogFragment ?: return
                dialog.onCatHouseActionChanged(data as CatHouseAction)
            }
            22002 -> {
                val dialog = mainDialogFragment ?: return
                dialog.onCatHouseStatusChanged(data as CatHouseStatus)
            }
            40013 -> {
                if (data !is LiveChange) {
                    return
                }
                onLiveChange(data)
            }
            // Matched with an empty body so that 40016 does not fall through to the else branch
            // that forwards to the overlay.
            40016 -> {
            }
            40018 -> {
                inviteRoomUserUpPhone(data as RoomUser)
            }
            // Room entered. A repeated entry clears the room data first. Type 4 records a kick for
            // this anchor and leaves; type 2 shows the end screen while watching; any other type
            // marks the room as entered and sends one pending wormhole transfer, then resets it to
            // 0.
            20003 -> {
                if (appHolder.isEnterRoom) {
                    roomViewModel.clearRoomData()
                    mainDialogFragment?.handleMessage(what, data)
                }
                val type = data as Int
                if (type == 4) {
                    AppHolder.getInstance().addKickedOutInfos(
                            KickedOutInfo(roomViewModel.anchor.userIdx, System.currentTimeMillis()))
                    showToast(resources.getString(R.string.is_kicked_out))
                    AppHolder.getInstance().clearRoomActivityTask()
                } else if (type == 2 && !roomViewModel.isLive) {
                    onLiveEnded(null)
                } else {
                    appHolder.setEnterRoom(true)
                    if (roomActivity.transferUserIdx > 0) {
                        BaseSocket.getInstance().travelWormhole(roomActivity.transferUserIdx)
                        roomActivity.transferUserIdx = 0
                    }
                }
                if (WeekStarManager.instance.hasWeekStar(roomViewModel.watchAnchorId)) {
                    mainDialogFragment?.handleMessage(26, null)
                }
                // Fans-group membership is checked on every entry. Each result is reported as
                // message 20918 with the nickname packed into a StringPacket of size 32.
                val disposable = LiveApi.checkFansGroupJoin(User.get().idx, roomViewModel.watchAnchorId)
                        .subscribe { bean ->
                            BaseSocket.getInstance().sendMsg(20918, User.get().idx, bean.anchoridx, 1,
                                    bean.flagtype, StringPacket(bean.nickname, 32))
                        }
                addDisposable(disposable)
            }
            20004 -> {
                // Full user list. The current user's led is refreshed from it before the list is
                // used.
                @Suppress("UNCHECKED_CAST")
                val userList = data as List<RoomUser>
                roomViewModel.addRoomUser(userList)
                for (newUser in userList) {
                    if (newUser.idx == user.idx) {
                        User.get().setLed(newUser.led)
                        break
                    }
                }
                mainDialogFragment?.handleMessage(what, null)
                val led = user.led
                // Users whose led is not 50, 60 or 100 and whose level is not 130 do not see
                // offline anchors. The loop runs backward so that removeAt does not skip the
                // element after each removed one.
                if (led != 50 && led != 60 && led != 100 && user.level != 130) {
                    val anchorList = roomViewModel.anchorList
                    for (i in anchorList.size - 1 downTo 0) {
                        if (anchorList[i].online == 0) {
                            anchorList.removeAt(i)
                        }
                    }
                    mainDialogFragment?.handleMessage(4, null)
                }
                FloatingMessageManager.getInstance().setMyRoomUser(roomViewModel.findRoomUserById(User.get().idx))
            }
            // The overlay gets code 3 when the user is new or is the current user.
            20005 -> {
                val roomUser = data as RoomUser
                if (roomViewModel.addRoomUser(roomUser) || roomUser.idx == User.get().idx) {
                    mainDialogFragment?.handleMessage(3, roomUser)
                }
            }
            // The overlay is told, with code 3, only when the user was actually removed.
            20006 -> {
                val outId = data as Int
                if (roomViewModel.removeRoomUser(outId)) {
                    mainDialogFragment?.handleMessage(3, null)
                }
            }
            // An anchor left. The current user gets a toast only when someone else ended their
            // live. Depending on the same led/level check as message 20004, the anchor is either
            // removed or kept as offline with audio off.
            20015 -> {
                (requireActivity() as RoomActivity).destroyGame()
                val leaveInfo = data as LeaveInfo
                val anchorId = leaveInfo.anchorId
                if (anchorId == user.idx && anchorId != leaveInfo.fromIdx) {
                    showToast(getString(R.string.live_end_by_room_owner))
                }
                val anchorInfo = roomViewModel.findAnchorById(anchorId)
                if (anchorInfo != null) {
                    val led = user.led
                    if (led != 50 && led != 60 && led != 100 && user.level != 130) {
                        roomViewModel.removeAnchor(anchorInfo)
                    } else {
                        anchorInfo.setOnline(0)
                        anchorInfo.setAudioOn(false)
                        roomViewModel.sortAnchorList()
                    }
                    mainDialogFragment?.handleMessage(4, null)
                }
                // If the leaving anchor held the public mic, the mic is cleared in the model and
                // in the overlay.
                val publicAnchor = roomViewModel.publicAnchor
                if (publicAnchor != null && publicAnchor.idx == anchorId) {
                    publicAnchor.setPublicMic(false)
                    roomViewModel.publicAnchor = null
                    roomViewModel.sortAnchorList()
                    mainDialogFragment?.setPublicAnchor(null)
                }
                // The end screen replaces the pending delayed close, so a closeLive that is still
                // waiting does not also run closeRoom.
                if (anchorId == roomViewModel.watchAnchorId) {
                    onLiveEnded(leaveInfo)
                    delayHandler.removeCallbacks(closeRunnable)
                }
                dismissInviteMoreDialog()
            }
            // Anchor list. Once the list arrives, a live non-manager resends its lock room as
            // 21000, or, when there is none, asks to go up on the mic again.
            20016 -> {
                AppHolder.getInstance().delKickedOutInfo(roomViewModel.anchor.userIdx)
                if (!roomViewModel.anchor.isLiveManager && roomViewModel.isLive) {
                    val lockRoom = roomViewModel.lockRoom
                    if (lockRoom != null) {
                        BaseSocket.getInstance().sendMsg(21000, StructUtils.toStruct(lockRoom))
                    } else {
                        inviteUserUpPhone(user)
                    }
                }
                @Suppress("UNCHECKED_CAST")
                val anchors = data as List<RoomUser>
                roomViewModel.addAnchor(anchors)
                var watchAnchor: RoomUser? = null
                // If several anchors have isPublicMic, the last one becomes the public anchor. The
                // watched anchor is taken only if it is online.
                for (anchor in anchors) {
                    if (anchor.isPublicMic) {
                        roomViewModel.publicAnchor = anchor
                    }
                    if (anchor.idx == roomViewModel.watchAnchorId && anchor.online != 0) {
                        watchAnchor = anchor
                    }
                }
                roomViewModel.sortAnchorList()
                if (!roomViewModel.anchor.isLiveManager) {
                    if (!roomViewModel.isLive) {
                        // With the watched anchor gone, the first online anchor is chosen; if
                        // there is none, the end screen is shown. The anchor_left toast appears
                        // only when a switch happened and an anchor had been watched before.
                        if (watchAnchor == null) {
                            val watchAnchorId = roomViewModel.watchAnchorId
                            if (!switchToOnlineAnchor(roomViewModel)) {
                                onLiveEnded(null)
                            } else if (watchAnchorId > 0) {
                                showToast(resources.getString(R.string.anchor_left))
                            }
                            return
                        }
                        // online == 2 shows the pause state. The stream changes only when a
                        // non-empty flv differs from the one in use.
                        if (watchAnchor.online == 2) {
                            videoFragment?.showPause()
                        }
                        val liveFlv = watchAnchor.liveFlv
                        val flv = roomViewModel.anchor.flv
                        if (CollectionUtils.isNotEmpty(liveFlv) && liveFlv != flv) {
                            changeVideoStream(watchAnchor)
                        }
                        roomViewModel.watchAnchorId = watchAnchor.idx
                        BaseSocket.getInstance().showEnterLiveRoom(-1, watchAnchor.idx)
                    }
                } else if (!roomViewModel.isLive) {
                    switchToOnlineAnchor(roomViewModel)
                }
                mainDialogFragment?.handleMessage(40, null)
            }
            // Up-phone invite. It is dropped while live, while another invite dialog is open, or
            // when it is addressed to someone else.
            20017 -> {
                if (roomViewModel.isLive) {
                    return
                }
                val inviteInfo = data as InviteInfo
                if (inviteDialog != null) {
                    return
                }
                if (inviteInfo.toIdx != user.idx) {
                    return
                }
                refreshStreamToken()
                val fromUserIdx = inviteInfo.fromIdx
                val inviteType = inviteInfo.inviteType
                val liveId = user.liveId
                // While the end screen is shown, the invite is answered automatically with result
                // 0 and no dialog appears.
                if (endFragment != null) {
                    BaseSocket.getInstance().replyUpPhone(fromUserIdx, inviteType, 0, liveId, sessionToken!!.toByteArray())
                    return
                }
                val fromUser = roomViewModel.findRoomUserById(fromUserIdx) ?: return
                val fromNickName = fromUser.nickname
                // result 2 gives the with-room text. result 1 gives the plain invite text for led
                // 50 or 100 and the no-room text otherwise. Any other result gives no text, and
                // the branch returns.
                val message: String?
                if (inviteInfo.result == 2) {
                    message = getString(R.string.live_invite_with_room, fromNickName)
                } else if (inviteInfo.result == 1) {
                    val noRoomMessage = getString(R.string.live_invite_with_no_room, fromNickName)
                    val led = user.led
                    message = if (led != 50 && led != 100) {
                        noRoomMessage
                    } else {
                        getString(R.string.live_invite, fromNickName)
                    }
                } else {
                    message = null
                }
                if (TextUtils.isEmpty(message)) {
                    return
                }
                // Fast repeat clicks are ignored. Accepting without real-name authentication opens
                // the auth dialog, and live starts only after authentication succeeds.
                // inviteLiveInfo is recorded for both buttons.
                val onInviteClicked = DialogInterface.OnClickListener { _, which ->
                    if (ClickUtils.isFastClick()) {
                        return@OnClickListener
                    }
                    inviteDialog = null
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        if (!User.get().realNameAuth.isRealNameAuth) {
                            val realNameDialog = RealNameDialogFragment()
                            realNameDialog.setOnAuthSuccessListener {
                                roomViewModel.setLiveType(2)
                                startLive()
                                inviteLiveInfo = InviteLiveInfo(fromUserIdx, inviteType, liveId, sessionToken)
                            }
                            val manager = activity?.supportFragmentManager
                            if (manager != null) {
                                realNameDialog.show(manager, RealNameDialogFragment::class.java.simpleName)
                            }
                            return@OnClickListener
                        }
                        roomViewModel.setLiveType(2)
                        startLive()
                    }
                    inviteLiveInfo = InviteLiveInfo(fromUserIdx, inviteType, liveId, sessionToken)
                }
                val ctx = context ?: return
                inviteDialog = AlertDialog.Builder(ctx).setMessage(message).setCancelable(false)
                        .setNegativeButton(R.string.live_invite_ignore, onInviteClicked)
                        .setPositiveButton(R.string.live_invite_accept, onInviteClicked).create()
                inviteDialog?.setCanceledOnTouchOutside(false)
                inviteDialog?.show()
                // The dialog cannot be cancelled by back or by touching outside, so only its two
                // buttons clear inviteDialog.
                val layout = roomSlideLayout ?: return
                layout.restore()
            }
            // Removes the anchor named in the Parameter's second field and shows a toast if it was
            // the watched anchor.
            20029 -> {
                val anchorIdx = (data as Parameter).second as Int
                val anchor = roomViewModel.findAnchorById(anchorIdx)
                if (anchor != null) {
                    if (anchorIdx == roomViewModel.watchAnchorId) {
                        ToastUtils.show(R.string.TT_live)
                    }
                    roomViewModel.removeAnchor(anchor)
                    mainDialogFragment?.handleMessage(4, null)
                }
            }
            // first is the anchor idx and second is the new audio state. The list is sorted again
            // after the change.
            20030 -> {
                val parameter = data as Parameter
                val anchor = roomViewModel.findAnchorById(parameter.first as Int)
                if (anchor != null) {
                    anchor.setAudioOn(parameter.second as Boolean)
                    roomViewModel.sortAnchorList()
                    mainDialogFragment?.handleMessage(4, null)
                }
            }
            // Ignored until a VideoFragment exists, and while the end screen is shown. For the
            // watched anchor, flag 1 shows the pause state and any other value hides it.
            20031 -> {
                if (videoFragment == null || endFragment != null) {
                    return
                }
                val param = data as Parameter
                val flag = param.second as Int
                val anchorId = param.first as Int
                if (anchorId == roomViewModel.watchAnchorId) {
                    if (flag == 1) {
                        videoFragment?.showPause()
                    } else {
                        videoFragment?.hidePause()
                    }
                }
            }
            // 20032 sets the cash count as a Long and 20033 sets the baby count as an Int. Only
            // the watched anchor's change goes to the overlay, as code 8.
            20032, 20033 -> {
                val parameter = data as Parameter
                val anchorIdx = parameter.first as Int
                val anchor = roomViewModel.findAnchorById(anchorIdx)
                if (anchor != null) {
                    if (what == 20032) {
                        anchor.setCashCount(parameter.second as Long)
                    } else {
                        anchor.setBabyCount(parameter.second as Int)
                    }
                    if (anchorIdx == roomViewModel.watchAnchorId) {
                        mainDialogFragment?.handleMessage(8, anchor)
                    }
                }
            }
            21003 -> {
                onLiveChange(LiveChange(data as LockRoomUpStream))
            }
            // Only the current user's lock room is extended. postValue delivers on the main
            // thread. Example: lockRoomTime 300 with duration 60 gives 360.
            21004 -> {
                val time = (data as AddLockTime).takeIf { it.idx == user.idx } ?: return
                val lockRoom = roomViewModel.lockRoom
                if (lockRoom != null) {
                    roomViewModel.lockRoomLiveData.postValue(lockRoom)
                }
                roomViewModel.lockRoomTime = roomViewModel.lockRoomTime + time.duration
            }
            // The gift id and number change only when a lock room exists, but the change counter
            // goes up in every case.
            21005 -> {
                val info = (data as LockRoomInfo).takeIf { it.idx == user.idx } ?: return
                val lockRoom = roomViewModel.lockRoom
                roomViewModel.lockRoom = lockRoom?.apply {
                    setGiftId(info.giftId)
                    setGiftNumber(info.giftNumber)
                }
                roomViewModel.addChangeLockRoomGiftCount()
            }
            // A duration and lockRoomTime of -1 leave the time at or below 0, so EventExitRoom
            // then shows the plain end-live dialog instead of GiftRoomCancelDF.
            21006 -> {
                (data as CancelLockRoom).takeIf { it.idx == user.idx } ?: return
                val lockRoom = roomViewModel.lockRoom
                if (lockRoom != null) {
                    lockRoom.setDuration(-1)
                    roomViewModel.lockRoomLiveData.postValue(lockRoom)
                }
                roomViewModel.reSetChangeLockRoomGiftCount()
                roomViewModel.lockRoomTime = -1
            }
            // Dropped while the activity is transferring rooms.
            40000, 40001, 40002, 40003 -> {
                if (roomActivity.isTransfering) {
                    return
                }
                mainDialogFragment?.handleMessage(what, data)
            }
            10008600 -> {
                val dialog = mainDialogFragment ?: return
                dialog.onCatHouseCustomActionChanged(data as CatHouseCustomAction)
            }
            10008601 -> {
                messageHandler?.sendEmptyMessageDelayed(0, 1000L)
            }
            else -> mainDialogFragment?.handleMessage(what, data)
        }
    }

    /**
     * Called from onDestroy. It resets every PK and room flag in AppHolder, removes the video and
     * overlay, clears the shared room data, and removes every pending callback on both handlers.
     */
    protected open fun releaseRoom() {
        if (endFragment != null) {
            endFragment = null
        }
        AppHolder.getInstance().setMajorAnchor(false)
        AppHolder.getInstance().setPK(false)
        AppHolder.getInstance().setClickPkRandomJoin(false)
        AppHolder.getInstance().setAnchorRoomIsPK(false)
        AppHolder.getInstance().setEndPK(true)
        val video = videoFragment
        if (video != null) {
            removeFragment(video)
        }
        removeFragment(mainDialogFragment)
        MmkvStore.putLong("enter_room_time", 0L)
        val model = roomViewModel
        model.isLive = false
        model.clearRoomData()
        AppHolder.getInstance().setEnterRoom(false)
        AppHolder.getInstance().setCurrentAnchor(null)
        AppHolder.getInstance().setCurrentAnchorIdx(0)
        FloatingMessageManager.release()
        delayHandler.removeCallbacksAndMessages(null)
        messageHandler?.removeCallbacksAndMessages(null)
    }

    open fun removeMainDialog() {
        val dialog = mainDialogFragment
        if (dialog != null) {
            removeFragment(dialog)
            mainDialogFragment = null
        }
    }

    open fun hasEndFragment(): Boolean {
        return endFragment != null
    }

    /**
     * Leaves the room before opening the sign-apply page built by UrlBuilder.
     */
    override fun onSignApply() {
        closeRoom()
        LinkTracker.open(context, UrlBuilder.build("/signApplyNew/index.aspx"))
    }

    /**
     * The room-PK flag and the punishment dialog are cleared even when the end belongs to another
     * order. Past the order check, the PK flag is cleared and the overlay is told.
     */
    open fun onPkEnd(type: Int, pk: EndPk?) {
        AppHolder.getInstance().setAnchorRoomIsPK(false)
        val fragment = activity?.supportFragmentManager
                ?.findFragmentByTag(PkPunishmentDialogFragment::class.java.simpleName)
        if (fragment is DialogFragment) {
            fragment.dismissAllowingStateLoss()
        }
        // Ignore the end of another PK than the current one
        if (pk != null && pkOrderId != 0L && pk.getnOrderId() != pkOrderId) {
            return
        }
        AppHolder.getInstance().setPK(false)
        mainDialogFragment?.handleMessage(type, pk)
        val pkFragment = pkLiveFragment
        if (pkFragment != null) {
            pkFragment.stopPk()
            // This moves back from the PK renderer to the normal publisher. It needs a non-empty
            // new URL and token. The PK fragment is removed at once, before the new LiveFragment
            // is added; after the live has ended, none is added.
            refreshStreamToken()
            if (!TextUtils.isEmpty(liveUrl) && !TextUtils.isEmpty(sessionToken)) {
                RTMPDeliver.pushUrl = liveUrl
                activity?.supportFragmentManager?.beginTransaction()?.remove(pkFragment)?.commitNowAllowingStateLoss()
                pkLiveFragment = null
                if (roomViewModel.isLive) {
                    restoreLiveFragment()
                }
                mainDialogFragment?.handleMessage(20624, null)
            }
        }
    }

    /**
     * Finishes the host activity.
     */
    override fun onExit() {
        activity?.finish()
    }

    /**
     * Share type 0 restarts live at once. Any other type fetches share info and sets needRefresh,
     * so live restarts on the next resume. Example: linkURL L, roomId 7, idx 9, serverId 3 gives
     * "L?Idx=7&UserIdx=9&shareuseridx=9&serverid=3". If the request fails, live restarts
     * immediately.
     */
    override fun onStartLive(shareType: Int, locationEnabled: Boolean) {
        this.locationEnabled = locationEnabled
        if (shareType == 0) {
            restartLive()
        } else {
            LiveApi.getShareInfo(roomViewModel.anchor.roomId, User.get().idx).life(this).subscribe({ share ->
                needRefresh = true
                val idx = User.get().idx
                val url = share.linkURL + "?Idx=" + roomViewModel.anchor.roomId + "&UserIdx=" + idx +
                        "&shareuseridx=" + idx + "&serverid=" + roomViewModel.anchor.serverId
                ShareHelper.share(requireActivity(), shareType, share, url)
            }, {
                restartLive()
            })
        }
    }

    /**
     * Elapsed milliseconds since the stored enter time. A value of 0 or less, or a missing anchor,
     * sends nothing. The duration is cast to Int for the report.
     */
    protected open fun reportWatchTime() {
        val enterTime = MmkvStore.getLong("enter_room_time", 0L)
        val duration = System.currentTimeMillis() - enterTime
        if (duration <= 0L) {
            return
        }
        val anchor = roomViewModel.anchor ?: return
        LiveStatistics.reportWatchTime(context, User.get().idx, anchor.roomId, anchor.userIdx, duration.toInt())
    }

    /**
     * The third-party share helper sees every result. The tourist bind dialog, when present, gets
     * the result instead of the superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        ThirdShareHelper.onActivityResult(requestCode, resultCode, data)
        val fragment = activity?.supportFragmentManager
                ?.findFragmentByTag(TouristBindDialogFragment::class.java.simpleName)
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * The host must be a BaseRoomActivity; the cast throws otherwise.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        roomActivity = activity as BaseRoomActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.live_broadcast_fragment, container, false)
        return binding.root
    }

    /**
     * Room state is released after the superclass's destroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        releaseRoom()
    }

    /**
     * Leaves the room when the setup dialog exists. The overlay also decides from the event's
     * close flag through setCloseRoom and shouldCloseRoom.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEvent(eventCloseRoom: EventCloseRoom) {
        if (liveDialogFragment != null) {
            closeRoom()
        }
        val dialog = mainDialogFragment
        if (dialog != null) {
            dialog.setCloseRoom(eventCloseRoom.isClose)
            if (dialog.shouldCloseRoom()) {
                closeRoom()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(context)
    }

    /**
     * The overlay is hidden in picture-in-picture and shown again afterwards. commit is used here,
     * not the state-loss variant.
     */
    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
        val transaction = activity?.supportFragmentManager?.beginTransaction()
        val dialog = mainDialogFragment
        if (dialog != null) {
            if (isInPictureInPictureMode) {
                transaction?.hide(dialog)?.commit()
            } else {
                transaction?.show(dialog)?.commit()
            }
        }
    }

    /**
     * Only the first resume checks live permissions, or, while watching, marks gifts for refresh.
     * A pending share refresh restarts live once.
     */
    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(context)
        if (!hasResumed) {
            if (roomViewModel.isLive) {
                checkLivePermissions()
            } else {
                GiftManager.getInstance().setRefresh(true)
            }
            hasResumed = true
        }
        if (needRefresh) {
            needRefresh = false
            restartLive()
        }
    }

    /**
     * Only acts while the overlay is attached. Type 1 hides the face sticker and type 2 hides the
     * gesture sticker.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onStickerEvent(event: StickerEvent) {
        if (mainDialogFragment?.isAdded == true) {
            val topLayer = mainDialogFragment?.getTopLayerFragment()
            if (event.type == 1) {
                topLayer?.setFaceStickerVisible(false)
            } else if (event.type == 2) {
                topLayer?.setGestureStickerVisible(false)
            }
        }
    }

    /**
     * Registers for EventBus before any room setup. A live room goes through prepareLiveRoom;
     * watching shows the video, the overlay and the poster.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerEventBus()
        FloatingMessageManager.getInstance().setMode(0)
        if (roomViewModel.isLive) {
            prepareLiveRoom()
        } else {
            showVideoFragment(roomViewModel.anchor)
            showMainDialog()
            showPoster()
        }
        // The callback returns false, so the Handler's own handleMessage also runs after the cat
        // house check.
        messageHandler = Handler {
            if (mainDialogFragment?.isCatHouseOpen() == true) {
                mainDialogFragment?.closeCatHouse()
            }
            false
        }
    }

    /**
     * Adds a new publisher synchronously and announces the line with the current token. After 3
     * seconds, publishing restarts and the fragment is refreshed. It expects sessionToken to be
     * set, as onPkEnd does just before calling it.
     */
    open fun restoreLiveFragment() {
        liveFragment = LiveFragment()
        activity?.supportFragmentManager?.beginTransaction()
                ?.add(R.id.video_container, liveFragment!!, LiveFragment::class.java.simpleName)
                ?.commitNowAllowingStateLoss()
        BaseSocket.getInstance().changeLiveLine(User.get().liveId, sessionToken!!.toByteArray())
        Observable.timer(3, TimeUnit.SECONDS).lifeOnMain(this).subscribe {
            reconnectLiveFragment()
            liveFragment?.refresh()
        }
    }

    /**
     * The poster is shown only when room ads exist, and either no control info exists or its
     * roomTime differs from today's day of the month. Example: roomTime 14 on day 15 shows it;
     * roomTime 15 on day 15 does not.
     */
    protected open fun showPoster() {
        val info = AdManager.getInstance().getPosterControlInfo()
        val list = AdManager.getInstance().getRoomAdList()
        val day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
        if (info == null && list.size > 0) {
            val fragment = PosterDF.newInstance(2, day)
            val manager = activity?.supportFragmentManager
            if (manager != null) {
                fragment.show(manager, PosterDF::class.java.simpleName)
            }
        } else if (info != null && list.size > 0 && info.roomTime != day) {
            val fragment = PosterDF.newInstance(2, day)
            val manager = activity?.supportFragmentManager
            if (manager != null) {
                fragment.show(manager, PosterDF::class.java.simpleName)
            }
        }
    }

    /**
     * Null-safe. The removal is committed allowing state loss.
     */
    open fun removeFragment(fragment: Fragment?) {
        if (fragment == null) {
            return
        }
        activity?.supportFragmentManager?.beginTransaction()?.remove(fragment)?.commitAllowingStateLoss()
    }

    override fun onCloseRoom() {
        closeRoom()
    }

    /**
     * With all three permissions already granted, this goes straight through
     * requestLivePermissions. Otherwise the apply-position dialog is shown first, and its position
     * callback starts the request.
     */
    open fun checkLivePermissions() {
        if (PermissionX.isGranted(requireActivity(), "android.permission.CAMERA")
                && PermissionX.isGranted(requireActivity(), "android.permission.RECORD_AUDIO")
                && PermissionX.isGranted(requireActivity(), "android.permission.ACCESS_FINE_LOCATION")) {
            requestLivePermissions()
        } else {
            showApplyPositionDialog()
        }
    }

    /**
     * Clears the public chat, then requires real-name authentication, after which live type 3
     * starts.
     */
    open fun beginLive() {
        roomViewModel.publicChatList.clear()
        if (!User.get().realNameAuth.isRealNameAuth) {
            val fragment = RealNameDialogFragment()
            fragment.setOnAuthSuccessListener {
                roomViewModel.setLiveType(3)
                startLive()
            }
            val manager = activity?.supportFragmentManager
            if (manager != null) {
                fragment.show(manager, RealNameDialogFragment::class.java.simpleName)
            }
            return
        }
        // && binds tighter than ||, so this passes either when the brand is none of the three
        // listed and the SDK is 23 or higher, or when both camera and audio report as available.
        // Otherwise the permission explanation dialog is shown.
        if ("vivo" != Build.BRAND && "OPPO" != Build.BRAND && "htc" != Build.BRAND && Build.VERSION.SDK_INT >= 23
                || DevicePermissionUtils.isCameraAvailable() && DevicePermissionUtils.isAudioAvailable()) {
            roomViewModel.setLiveType(3)
            startLive()
            return
        }
        PermissionDialog.show(this, R.string.live_permission_explanation, R.string.setting, R.string.cancel, null)
    }

    /**
     * Removes the publisher and the end screen, dismisses any red packet split dialog, and copies
     * the new anchor's id, name, photos and flv into the shared anchor before the overlay
     * switches.
     */
    override fun onSwitchAnchor(onlineAnchor: RoomUser) {
        val live = liveFragment
        if (live != null) {
            removeFragment(live)
            liveFragment = null
        }
        val end = endFragment
        if (end != null) {
            removeFragment(end)
            endFragment = null
        }
        val fragment = activity?.supportFragmentManager
                ?.findFragmentByTag(RedPacketSplitDialogFragment::class.java.simpleName)
        if (fragment != null) {
            (fragment as RedPacketSplitDialogFragment).dismiss()
        }
        val anchor = roomViewModel.anchor
        anchor.setUserIdx(onlineAnchor.idx)
        anchor.setAnchorName(onlineAnchor.nickname)
        anchor.setSmallPic(onlineAnchor.photo)
        anchor.setBigPic(onlineAnchor.photo)
        anchor.setFlv(onlineAnchor.liveFlv)
        mainDialogFragment?.switchAnchor(onlineAnchor)
        // A missing VideoFragment is created for the new anchor. An existing one reloads only when
        // the anchor is a live manager.
        if (videoFragment == null) {
            showVideoFragment(anchor)
        } else if (anchor.isLiveManager) {
            videoFragment?.reloadVideo()
        }
    }

    /**
     * While live in an entered room, a running lock-room timer asks through GiftRoomCancelDF and a
     * normal live asks through an AlertDialog; both confirm into closeLive. The dialog is kept in
     * exitDialog so that PK invites and onLiveEnded can dismiss it. Outside live, the room closes
     * at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEvent(exitRoom: EventExitRoom) {
        var dialog: AlertDialog? = null
        if (roomViewModel.isLive && AppHolder.getInstance().isEnterRoom) {
            if (roomViewModel.lockRoomTime > 0) {
                val df = GiftRoomCancelDF.newInstance()
                df.setOnConfirmListener { closeLive() }
                df.showDialog(parentFragmentManager)
            } else {
                val act = activity
                if (act != null) {
                    dialog = AlertDialog.Builder(act)
                            .setMessage(getString(R.string.live_end_live))
                            .setNegativeButton(R.string.cancel, null)
                            .setPositiveButton(R.string.ok) { _, _ -> closeLive() }
                            .create()
                }
                exitDialog = dialog
                dialog?.show()
            }
        } else {
            closeRoom()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEvent(changeCdnInfo: ChangeCdnInfo) {
        val token = sessionToken
        val url = changeCdnInfo.rtmpUrl.replace("%s", token!!, false)
        changeCdnInfo.rtmpUrl = token
        delayHandler.postDelayed({
            BaseSocket.getInstance().changeLiveLine(changeCdnInfo.rtmpId, changeCdnInfo.rtmpUrl.toByteArray())
        }, 4000L)
        liveFragment?.changePublishUrl(url)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEvent(recvAlterRtmpInfo: RecvAlterRtmpInfo) {
        liveFragment?.setPushNode(recvAlterRtmpInfo.pushNode)
    }

    /**
     * Runs on EventBus's background thread because it resolves the push domain's host addresses.
     * The content is the network name, the literal 6.2.1, and the addresses joined by ";", with
     * the final separator cut off; for addresses a and b, that is "name,6.2.1,a;b".
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    open fun onEvent(anchorSendPushInfo: AnchorSendPushInfo) {
        val networkName = NetInfoUtils.getNetworkName(context)
        val list: List<String> = NetInfoUtils.getHostAddresses(UrlBuilder.PUSH_DOMAIN) ?: return
        val builder = StringBuilder()
        for (address in list) {
            builder.append(address)
            builder.append(";")
        }
        val content = networkName + ",6.2.1," + builder.substring(0, builder.length - 1)
        BaseSocket.getInstance().sendRTMPInfo(anchorSendPushInfo.superIdx, content.toByteArray())
    }

    /**
     * Shows the tourist login tip with the event's loginType. Its login button leaves the room
     * before starting login.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEvent(accountBind: AccountBind?) {
        if (accountBind == null) {
            return
        }
        val fragment = RoomTouristLoginTipDialogFragment()
        val transaction = activity?.supportFragmentManager?.beginTransaction()
        val bundle = Bundle()
        bundle.putInt("loginType", accountBind.loginType)
        fragment.arguments = bundle
        transaction?.add(fragment, RoomTouristLoginTipDialogFragment::class.java.simpleName)
        transaction?.commitAllowingStateLoss()
        fragment.setOnLoginClickListener {
            closeRoom()
            LoginManager.getInstance(activity).login()
        }
    }

    /**
     * Without a threadMode, EventBus calls this on the posting thread. Only shares started with
     * shareFrom 6 count. A success notifies the overlay, sends 20052 with the follow flag, and
     * reports the share; any other outcome clears needRefresh so that onResume does not restart
     * live.
     */
    @Subscribe
    open fun onEvent(share: EventShare?) {
        if (TopPopupFragment.shareFrom != 6) {
            return
        }
        if (share != null && share.isSuccess) {
            mainDialogFragment?.onShareSuccess()
            BaseSocket.getInstance().sendMsg(20052, roomViewModel.watchAnchorId, User.get().idx,
                    if (AnchorManager.getInstance().isFollowed(roomViewModel.watchAnchorId)) 1 else 0)
            val anchor = roomViewModel.anchor
            LiveStatistics.reportShare(activity, User.get().idx, anchor.roomId, anchor.userIdx, share.result,
                    share.type, -1)
            return
        }
        needRefresh = false
    }

    /**
     * 272 switches the camera, 273 switches audio, 274 switches the light, and 275 passes the
     * room-effects flag to the overlay. During PK, camera and audio go to the PK renderer when it
     * exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEvent(live: EventLive) {
        when (live.action) {
            272 -> {
                if (AppHolder.getInstance().isPK) {
                    val renderer = pkLiveFragment
                    if (renderer != null) {
                        renderer.livePlayer?.switchCamera()
                        return
                    }
                }
                liveFragment?.switchCamera()
            }
            273 -> {
                if (AppHolder.getInstance().isPK) {
                    val renderer = pkLiveFragment
                    if (renderer != null) {
                        renderer.switchAudio(live.isSwitchOn)
                        return
                    }
                }
                if (liveFragment != null) {
                    BaseSocket.getInstance().changeAudioStatus(live.isSwitchOn)
                    liveFragment?.refreshAudioStatus()
                }
            }
            274 -> {
                liveFragment?.switchLight(live.isSwitchOn)
            }
            275 -> {
                mainDialogFragment?.handleMessage(live.action, live.isShowRoomEffects)
            }
            else -> {
            }
        }
    }
}
