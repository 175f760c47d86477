/*
 * Runs the cat house game, a web page shown in a WebView inside a CatHouseGameWebView layout,
 * through one shared manager instance. loadGame builds the game URL from the watched anchor, the
 * current user and the socket token. On a normal entry it attaches a JsInjection bridge, loads the
 * page, sends the show, anchor and enter values as javascript: URLs, and then shows the layout.
 * CatHouseGameCallback repeats those calls when the bridge asks to show the game, and hideGame
 * sends OnShowGame(0) before hiding the layout.
 */
package com.zalveren.miaolive.manager

import android.graphics.Color
import android.os.Bundle
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import com.tg.base.http.HttpRequest
import com.zalveren.miaolive.model.User
import com.zalveren.miaolive.net.BaseSocket
import com.zalveren.miaolive.ui.JsInjection
import com.zalveren.miaolive.ui.fragment.roomGame.CatHouseActionDF
import com.zalveren.miaolive.ui.view.CatHouseGameWebView
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel
import com.zalveren.miaolive.util.BaseWebViewClient
import com.zalveren.miaolive.util.LinkTracker
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

/**
 * 猫屋游戏
 */
open class CatHouseGameManager {

    companion object {
        private val instance = CatHouseGameManager()
        fun getInstance() = instance
    }

    fun hideGame(webView: WebView, layout: CatHouseGameWebView) {
        webView.loadUrl("javascript:OnShowGame(0)")
        layout.hide(webView)
    }

    /**
     * Each showActionDialog call replaces this field, and reading it before the first call throws
     * because it is lateinit.
     */
    private lateinit var catHouseActionDF: CatHouseActionDF

    fun showActionDialog(activity: FragmentActivity, isAction: Boolean, liveRoom: RoomViewModel) {
        catHouseActionDF = CatHouseActionDF()
        val userIdx = liveRoom.anchor.userIdx
        val anchorName = liveRoom.anchor.anchorName
        val bundle = Bundle().apply {
            putBoolean("isAction", isAction)
            putInt("anchorIdx", userIdx)
            putString("anchorName", anchorName)
        }
        catHouseActionDF.arguments = bundle
        catHouseActionDF.showDialog(activity)
    }

    /**
     * 显示游戏
     * @param activity Activity
     * @param liveRoom 房间
     * @param isAction true 互动进入 false 普通进入
     */
    fun showGame(activity: FragmentActivity, liveRoom: RoomViewModel, isAction: Boolean, webView: WebView, layout: CatHouseGameWebView) {
        // Always a full entry with isPreLoad false, so the bridge is attached and the layout
        // shown.
        loadGame(false, activity, liveRoom, isAction, webView, layout)
    }

    /**
     * 加载游戏
     * @param isPreLoad 是否是预加载
     * @param activity Activity
     * @param liveRoom 当前房间
     * @param isAction 是否互动进入
     */
    fun loadGame(isPreLoad: Boolean, activity: FragmentActivity, liveRoom: RoomViewModel, isAction: Boolean, webView: WebView, layout: CatHouseGameWebView) {
        val anchorUserInfo = liveRoom.findAllAnchorById(liveRoom.watchAnchorId)
        // This is 1 only when the watched anchor is found and has a positive starLevel; for
        // example, starLevel 3 gives 1, while a missing anchor gives 0.
        val usertype = if ((anchorUserInfo != null) && (anchorUserInfo.starLevel > 0)) 1 else 0
        val userIdx = User.get().idx
        val anchorIdx = liveRoom.watchAnchorId
        // Watching your own room counts as an interactive entry: when the current user's idx
        // equals watchAnchorId, enter is 1 even if isAction is false.
        val enter = if (isAction || (anchorIdx == userIdx)) 1 else 0 //true 互动游戏进入  false普通游戏进入
        val loadType = if (isPreLoad) "preload" else "enter"
        val url = HttpRequest.create(AlbumManager.getInstance().getGameUrl())
            .add("enter", enter)
            .add("usertType", usertype)
            .add("userIdx", userIdx)
            .add("anchorIdx", anchorIdx)
            .add("loadType", loadType)
            .add("token", BaseSocket.getInstance().token)
            .getUrl()
        if (isPreLoad) {
            HttpRequest.create(AlbumManager.getInstance().getGameUrl())
                .add("enter", enter)
                .add("usertType", usertype)
                .add("userIdx", userIdx)
                .add("anchorIdx", anchorIdx)
                .add("loadType", loadType)
                .add("token", BaseSocket.getInstance().token)
                .asClass(Any::class.java).observeOn(AndroidSchedulers.mainThread())
        } else {
            JsInjection(activity).apply {
                setCallback(CatHouseGameCallback(webView, anchorIdx, enter))
            }.let {
                // The bridge is exposed to page scripts under the name window, and its callback
                // holds the same anchorIdx and enter values that went into the URL.
                webView.addJavascriptInterface(it, "window")
            }
            LinkTracker.initWebView(webView)
            webView.setBackgroundColor(Color.TRANSPARENT)
            webView.webViewClient = BaseWebViewClient(activity)
            webView.loadUrl(url)
            // These three javascript: loads are sent straight after the page URL, and onShowGame
            // in the callback sends the same three again.
            webView.loadUrl("javascript:OnShowGame(1)")
            webView.loadUrl("javascript:SetAnchorId(${anchorIdx})")
            webView.loadUrl("javascript:SetEnter(${enter})")
            if (!isPreLoad) {
                layout.show()
            } else {
                layout.hide(webView)
            }
        }
    }

    /**
     * The bridge callback is bound to one WebView and to the anchor and enter values of the
     * loadGame call that created it.
     */
    class CatHouseGameCallback(private val webView: WebView, private val anchorId: Int, private val enter: Int) : JsInjection.Callback {
        override fun onShowGame(url: String?) {
            // A null url skips the reload and only resends the show, anchor and enter calls.
            if (url != null) {
                webView.loadUrl(url)
            }
            webView.loadUrl("javascript:OnShowGame(1)")
            webView.loadUrl("javascript:SetAnchorId(${anchorId})")
            webView.loadUrl("javascript:SetEnter(${enter})")
        }

        override fun onHideGame() {
            webView.loadUrl("javascript:OnShowGame(0)")
        }
    }
}
