/*
 * Holds the tab icon paths of the current skin and turns each bottom tab into an icon URL under
 * /appSkin. loadSkin fetches the paths on a MainScope and stores them through setTab; until that
 * finishes, or after setTab(null), every tab falls back to the default path carried by its
 * SkinTabType.
 */
package com.zalveren.miaolive.manager

import androidx.annotation.Keep
import com.zalveren.miaolive.net.LiveApi
import com.zalveren.miaolive.util.UrlBuilder
import com.zalveren.miaolive.util.launchInScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.rx3.awaitFirst

class SkinManager : CoroutineScope by MainScope() {

    private var currentTab: Tab? = null

    @Keep
    data class Tab(
        val tab_home: String,
        val tab_follow: String,
        val tab_live: String,
        val tab_find: String,
        val tab_message: String,
        val tab_me: String
    )

    /**
     * 传入具体的 Tab 类型，获取对应的 WebP 地址
     */
    fun getTabIconPath(type: SkinTabType): String? {
        val path = when (type) {
            SkinTabType.HOME -> currentTab?.tab_home
            SkinTabType.FIND -> currentTab?.tab_find
            SkinTabType.LIVE -> currentTab?.tab_live
            SkinTabType.FOLLOW -> currentTab?.tab_follow
            SkinTabType.ME -> currentTab?.tab_me
            SkinTabType.MESSAGE -> currentTab?.tab_message
        }

        // 如果没拿到动态的，使用默认的打底
        val fallback = type.value
        /**
         * Example: HOME with tab_home "/a.webp" builds "/appSkin/a.webp"; with no loaded tab it
         * builds "/appSkin/home_webp.webp". The loaded value is appended as is, so it needs its
         * own leading slash.
         */
        return path?.let { UrlBuilder.build("/appSkin$it") } ?: UrlBuilder.build("/appSkin$fallback")
    }

    fun loadSkin() {
        launchInScope(this@SkinManager, false) {
            setTab(LiveApi.getSkin().awaitFirst())
        }
    }

    fun setTab(tab: Tab?) {
        currentTab = tab
    }

    /**
     * 内部定义 Tab 枚举，自动携带对应的默认兜底图标地址
     */
    enum class SkinTabType(val value: String) {
        HOME("/home_webp.webp"),
        FOLLOW("/follow_webp.webp"),
        LIVE("/live_webp.webp"),
        FIND("/find_webp.webp"),
        MESSAGE("/message_webp.webp"),
        ME("/me_webp.webp")
    }

    companion object {
        // 懒加载单例
        @JvmStatic
        val instance: SkinManager by lazy { SkinManager() }
    }
}
