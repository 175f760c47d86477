/*
 * Runs in-room games in a WebView inside a fragment that a parent fragment manager shows and
 * hides. startGame builds a game address for the game's type and writes it to the companion's
 * gameUrl. The observer that setupWebView registers loads each new address, and "about:blank"
 * triggers a delayed exit of the current page. The page reports back through the JavaScript
 * interface named "android", and its closing callbacks post true to gameClosed. gameUrl,
 * gameClosed and isGameShown live in the companion, so every instance shares them and they outlive
 * any one view.
 */
package com.zalveren.miaolive.ui.voiceroom.fragment

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.MutableLiveData
import com.tg.base.encrypt.Md5Utils
import com.zalveren.hz.paopao8.R
import com.zalveren.miaolive.databinding.LayoutVsWebBinding
import com.zalveren.miaolive.manager.AlbumManager
import com.zalveren.miaolive.model.NewVoiceGame
import com.zalveren.miaolive.model.SwitchId
import com.zalveren.miaolive.model.User
import com.zalveren.miaolive.net.BaseSocket
import com.zalveren.miaolive.ui.JsInjection
import com.zalveren.miaolive.ui.multiplayervideo.listener.GameCloseListener
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel
import com.zalveren.miaolive.ui.voiceroom.model.UpMicType
import com.zalveren.miaolive.util.AppWebViewClient
import com.zalveren.miaolive.util.LinkTracker
import com.zalveren.miaolive.util.UrlBuilder

class GameFragment : Fragment() {

    /**
     * RoomViewModel comes from the activity's store and factory, so this fragment gets the same
     * instance as everything else scoped to that activity.
     */
    private val viewModel by createViewModelLazy(
        RoomViewModel::class,
        ViewModelStoreProvider(this),
        ViewModelFactoryProvider(this)
    )
    private lateinit var binding: LayoutVsWebBinding
    private var isMiaoGame = false
    private var isVoiceGame = false
    /**
     * Holds the last address loadGameUrl acted on, so a repeat of the same address is skipped.
     */
    private var currentUrl = ""
    private var gameCallback: GameCloseListener? = null

    enum class GameType {
        MIAO_HALF_GAME,
        ROOM_HALF_GAME,
        VOICE_HALF_GAME
    }

    companion object {
        @JvmStatic
        fun getInstance(): GameFragment {
            return GameFragment()
        }

        @JvmStatic
        var isGameShown: Boolean = false

        /**
         * Starts false and is set true whenever the game is closed, left, finished, stopped or
         * hidden. postValue lets the JavaScript callbacks set it off the main thread.
         */
        private val gameClosed = MutableLiveData<Boolean>(false)
        @JvmStatic
        fun getGameClosedState(): MutableLiveData<Boolean> = gameClosed
        /**
         * Starts as "about:blank", which loadGameUrl treats as "no game" rather than as a page to
         * load.
         */
        private val gameUrl = MutableLiveData<String>("about:blank")
        @JvmStatic
        fun getGameUrlState(): MutableLiveData<String> = gameUrl
    }

    fun isMiaoGame() = isMiaoGame

    /**
     * Hiding the fragment also triggers onHiddenChanged(true), which posts to gameClosed a second
     * time.
     */
    private fun hideGame() {
        gameClosed.postValue(true)
        parentFragmentManager.beginTransaction()
            .hide(this)
            .commit()
    }

    private fun setupWebView() {
        val js = JsInjection(requireActivity())
            .apply {
                setCallback(object : JsInjection.Callback {
                    override fun openUrl(url: String) {
                        binding.webView.loadUrl(url)
                    }

                    override fun closeGame() {
                        gameCallback?.onGameClose()
                        gameClosed.postValue(true)
                    }

                    override fun leaveGame() {
                        gameCallback?.onGameLeave()
                        gameClosed.postValue(true)
                    }

                    override fun finishGame() {
                        gameClosed.postValue(true)
                    }

                    override fun stopGame(giftId: Int) {
                        stopGameSession(giftId)
                        gameClosed.postValue(true)
                    }

                    // Ignores the height the page asks for and always hands back the full screen
                    // height in pixels through the page's returnheight function.
                    override fun requestHeight(height: Float) {
                        val screenHeight = Resources.getSystem().displayMetrics.heightPixels
                        binding.webView.loadUrl("javascript:returnheight($screenHeight)")
                    }
                })
            }

        binding.webView.addJavascriptInterface(js, "android")
        LinkTracker.initWebView(binding.webView)
        binding.webView.webViewClient = AppWebViewClient(requireContext())

        binding.webView.reload()

        // LiveData delivers its current value once the view lifecycle starts, so an address set by
        // startGame before the view existed is loaded then.
        gameUrl.observe(viewLifecycleOwner, {
            loadGameUrl(it)
        })

    }

    private fun loadGameUrl(url: String) {
        // Before the view exists there is no page to change; the game's address waits in gameUrl.
        if (currentUrl != url && view != null) {
            // Example: with currentUrl "x", a call with "about:blank" schedules the exit 200 ms
            // later and sets currentUrl, so a second "about:blank" does nothing.
            if (url == "about:blank") {
                binding.webView.postDelayed({
                    exitAndClearGame()
                }, 200)

            } else {
                binding.webView.loadUrl(url)
            }

            currentUrl = url
        }
    }

    /**
     * The page's gameexit function is called before the history is cleared and the page is
     * blanked.
     */
    private fun exitAndClearGame() {
        binding.webView.loadUrl("javascript:gameexit()")
        binding.webView.clearHistory()
        binding.webView.loadUrl("")
    }

    /**
     * Only UpMicType.DOWN acts. If asking the page to close throws, the fragment is hidden
     * directly so the game still goes away.
     */
    private fun onMicTypeChanged(type: UpMicType) {
        if (type == UpMicType.DOWN) {
            try {
                // 关闭游戏
                binding.webView.loadUrl("javascript:CloseGame()")
            } catch (e: Exception) {
                e.printStackTrace()
                hideGame()
            }
        }
    }


    /**
     * With destroy false, loadGameUrl schedules the exit and sets currentUrl first. The observer
     * fired by the gameUrl write then sees an equal currentUrl and does nothing. With destroy
     * true, the fragment is only hidden.
     */
    fun exitGame(destroy: Boolean) {
        if (!destroy) {
            loadGameUrl("about:blank")
            gameUrl.value = "about:blank"
            currentUrl = "about:blank"
        }
        hideGame()
    }

    fun destroyWebView() {
        binding.webView.destroy()
    }

    /**
     * The socket message is sent only when a game is running and its anchorIdx matches the current
     * user. userIsInGame is cleared in every case.
     */
    fun stopGameSession(giftId: Int) {
        viewModel.roomRunningGame?.takeIf {
            it.anchorIdx == User.get().idx
        }?.run {
            BaseSocket.getInstance().sendMsg(31032, game_id, User.get().idx)
        }
        viewModel.userIsInGame=false
    }

    /**
     * Only records the flags and publishes the address to gameUrl; the observer does the loading.
     * The gameUrl write uses setValue, so this must run on the main thread.
     */
    fun startGame(
        game: NewVoiceGame, roomId: Int
    ) {
        val url = when (game.gameType) {
            GameType.MIAO_HALF_GAME -> {
                isMiaoGame = true
                isVoiceGame = false

                UrlBuilder.from(
                    AlbumManager.getInstance().getConfigValue(SwitchId.GAME_MIAO_FUN)
                )
                    .append("userIdx", User.get().idx)
                    .append("token", BaseSocket.getInstance().token)
                    .append("roomid", roomId)
                    .build()
            }
            GameType.ROOM_HALF_GAME -> {
                isMiaoGame = false
                val user = User.get()
                val logintype = user.loginType
                // When loginType is 0 the stored password is sent through Md5Utils.md5; otherwise
                // it is passed on unchanged.
                var usertoken = user.password
                if (logintype == 0) {
                    usertoken = Md5Utils.md5(usertoken)
                }
                // A room game without an address is not started; the fragment exits instead.
                if (game.game_url == "") {

                    return exitGame(false)
                }

                UrlBuilder.from(game.game_url)
                    .append("menuType", 0)
                    .append("curuseridx", User.get().idx)
                    .append("logintype", "local")
                    .append("devtype", "android")
                    .append("loadmodenew", 1)
                    .append("version", "6.2.1")
                    .append("usertoken", usertoken)
                    .append("token", User.get().loginType)
                    .append("gameid", game.game_id)
                    .append("roomid", roomId)
                    .append("isroom", 1)
                    .build()
            }
            GameType.VOICE_HALF_GAME -> {
                isMiaoGame = false
                val user = User.get()
                val logintype = user.loginType
                val password = user.password
                isVoiceGame = true
                UrlBuilder.from(game.game_url)
                    .append(
                        "useridx", User.get().idx
                    )
                    .append(
                        "token",
                        if (logintype == 0) Md5Utils.md5(password) else password
                    )
                    .append("roomidx", roomId)
                    .append(
                        "roles",
                        if (game.anchorIdx == user.idx) 1 else 0
                    )
                    .build()
            }

        }
        gameUrl.value = url
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.layout_vs_web, container, false
        )
        // isGameShown stays false until onViewCreated sets it.
        isGameShown = false
        isMiaoGame = false
        return binding.root
    }

    override fun onDestroy() {
        isGameShown = false
        super.onDestroy()
    }

    override fun onDestroyView() {
        // The page is asked to close the game only while the user is in a game and a running game
        // exists, and this happens before the WebView is destroyed.
        if (viewModel.userIsInGame&&viewModel.roomRunningGame!=null) {
            try {
                // 关闭游戏
                binding.webView.loadUrl("javascript:CloseGame()")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        isGameShown=  false
        binding.webView.destroy()
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        isGameShown=!hidden
        if (hidden) {
            binding.webView.stopLoading()
            // For the first game type, hiding resets gameUrl to "about:blank", so the observer
            // runs the exit on that page.
            if (isMiaoGame) {
                gameUrl.value = "about:blank"
            }
            gameClosed.postValue(hidden)
        }
        super.onHiddenChanged(hidden)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isGameShown = true
        setupWebView()
        // isVoiceGame is set by startGame, so this is true only when a voice game was started
        // before the view was created.
        viewModel.userIsInGame = isVoiceGame
        viewModel.userIsInPhoneList.observe(viewLifecycleOwner, { onMicTypeChanged(it) })
    }
}
