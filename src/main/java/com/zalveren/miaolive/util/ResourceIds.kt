/*
 * Turns a number or a name into an Android resource ID by building a resource name and looking it
 * up at runtime in the application's Resources, always under one fixed package. Each public static
 * method on ResourceIds forwards to the private ResourceResolver. ResourceResolver fetches
 * AppHolder's instance on every call and caches nothing, so each lookup makes a fresh
 * getIdentifier call. The three list getters are the exception: they return fixed name lists held
 * in this object, not IDs.
 */
package com.zalveren.miaolive.util

import com.zalveren.miaolive.AppHolder

/**
 * 静态资源获取工具
 */
object ResourceIds {

    /**
     * Exposed as a static Java method; brightness 5 is the one value with its own name, as
     * brightnessIconId shows.
     */
    @JvmStatic
    fun getBrightnessIcon(brightness: Int): Int {
        return ResourceResolver.brightnessIconId(brightness)
    }

    @JvmStatic
    fun getStatusString(status: Int): Int {
        return ResourceResolver.statusStringId(status)
    }

    @JvmStatic
    fun getHeartIcon(level: Int): Int {
        return ResourceResolver.heartIconId(level)
    }

    /**
     * The name is passed through unchanged, so it must be the bare drawable name, with no folder
     * and no file extension.
     */
    @JvmStatic
    fun getIconByName(iconName: String): Int {
        return ResourceResolver.iconIdByName(iconName)
    }

    /**
     * Returns the same list instance on every call, and listOf gives a read-only List, so callers
     * cannot add to it through this type.
     */
    @JvmStatic
    fun getVipIconList(): List<String> {
        return ResourceResolver.vipIcons()
    }

    @JvmStatic
    fun getVipIconUnselectedList(): List<String> {
        return ResourceResolver.vipIconsUnselected()
    }

    @JvmStatic
    fun getEmptyIconList(): List<String> {
        return ResourceResolver.emptyIcons()
    }

    @JvmStatic
    fun getLuckyNumIcon(num: Int): Int {
        return ResourceResolver.luckyNumIconId(num)
    }

    @JvmStatic
    fun getLuckySmallNumIcon(num: Int): Int {
        return ResourceResolver.luckySmallNumIconId(num)
    }

    @JvmStatic
    fun getNumIcon(num: Int): Int {
        return ResourceResolver.numIconId(num)
    }

    @JvmStatic
    fun getVoiceSeatIcon(voiceSeatPosition: Int): Int {
        return ResourceResolver.voiceSeatIconId(voiceSeatPosition)
    }

    @JvmStatic
    fun getVolIcon(steps: Int): Int {
        return ResourceResolver.volIconId(steps)
    }

    @JvmStatic
    fun getStickerContentIcon(id: Int): Int {
        return ResourceResolver.stickerContentIconId(id)
    }

    @JvmStatic
    fun getStickerHeaderIcon(id: Int): Int {
        return ResourceResolver.stickerHeaderIconId(id)
    }

    // == VIP图标集合 ==
    private val VIP_ICONS = listOf("icon_vip_small", "")

    private val VIP_ICONS_UNSELECTED = listOf("icon_vip_small_unselect", "")

    private val EMPTY_ICONS = listOf("", "")

    /**
     * Every lookup builds a drawable or string name and resolves it by name in the
     * com.zalveren.hz.paopao8 package. getIdentifier returns 0 when no resource has that name, so
     * callers get 0 for out-of-range input.
     */
    private object ResourceResolver {
        // === 图标和字符串的统一ID获取方法 ===
        fun brightnessIconId(brightness: Int): Int {
            // Level 5 is the only value that maps to a suffixed name: 5 looks up
            // "ic_brightness_5_1", while 3 looks up "ic_brightness_3".
            return AppHolder.getInstance().resources
                .getIdentifier(
                    if (brightness == 5) "ic_brightness_5_1" else "ic_brightness_$brightness",
                    "drawable",
                    "com.zalveren.hz.paopao8"
                )
        }

        fun statusStringId(status: Int): Int {
            // Resolves a string resource, not a drawable, so the result is for getString or
            // setText; status 2 looks up "status_2".
            return AppHolder.getInstance().resources
                .getIdentifier("status_$status", "string", "com.zalveren.hz.paopao8")
        }

        fun heartIconId(level: Int): Int {
            // The level is appended with no separator, so level 12 looks up "heart12".
            return AppHolder.getInstance().resources
                .getIdentifier("heart" + level, "drawable", "com.zalveren.hz.paopao8")
        }

        fun iconIdByName(iconName: String): Int {
            return AppHolder.getInstance().resources
                .getIdentifier(iconName, "drawable", "com.zalveren.hz.paopao8")
        }

        fun vipIcons(): List<String> {
            return VIP_ICONS
        }

        fun vipIconsUnselected(): List<String> {
            return VIP_ICONS_UNSELECTED
        }

        fun emptyIcons(): List<String> {
            return EMPTY_ICONS
        }

        fun luckyNumIconId(num: Int): Int {
            // getResources() here and the resources property in the other methods are the same
            // accessor; num 7 looks up "lucky_num7".
            return AppHolder.getInstance().getResources()
                .getIdentifier("lucky_num" + num, "drawable", "com.zalveren.hz.paopao8")
        }

        fun luckySmallNumIconId(num: Int): Int {
            return AppHolder.getInstance().resources
                .getIdentifier("lucky_small_num$num", "drawable", "com.zalveren.hz.paopao8")
        }

        fun numIconId(num: Int): Int {
            return AppHolder.getInstance().getResources()
                .getIdentifier("num" + num, "drawable", "com.zalveren.hz.paopao8")
        }

        // The seat position goes straight into the name, so position 0 looks up "icon_voice_seat0"
        // and position 3 looks up "icon_voice_seat3".
        fun voiceSeatIconId(voiceSeatPosition: Int): Int {
            return AppHolder.getInstance().getResources()
                .getIdentifier(
                    "icon_voice_seat$voiceSeatPosition",
                    "drawable",
                    "com.zalveren.hz.paopao8"
                )
        }

        // steps 4 looks up "vol4".
        fun volIconId(steps: Int): Int {
            return AppHolder.getInstance().resources
                .getIdentifier("vol$steps", "drawable", "com.zalveren.hz.paopao8")
        }

        // Content and header drawables share one id space: id 3 looks up
        // "bg_sticker_template_content_3" here and "bg_sticker_template_header_3" in
        // stickerHeaderIconId, so a template needs both drawables to show completely.
        fun stickerContentIconId(id: Int): Int {
            return AppHolder.getInstance().resources
                .getIdentifier(
                    "bg_sticker_template_content_$id",
                    "drawable",
                    "com.zalveren.hz.paopao8"
                )
        }

        fun stickerHeaderIconId(id: Int): Int {
            return AppHolder.getInstance().resources
                .getIdentifier(
                    "bg_sticker_template_header_$id",
                    "drawable",
                    "com.zalveren.hz.paopao8"
                )
        }

    }
}
