/*
 * Picks cat house icons out of the unpacked "cat_house_icons" resource folder by file name. The
 * name of each webp file, up to its first dot, must start with a word tied to a type or status and
 * end in a non-digit followed by the wanted id. loadIcons fills the shared matchedIcons list for
 * one interaction type, findIconFile picks the icon for a cat's status and face, and
 * findIconFileForType picks one for an anchor content type. Every lookup first re-reads the folder
 * path from ZipResourceManager. setupIconListener passes the CAT_HOUSE switch config to
 * ZipResourceManager and posts a room event when it reports a finished update.
 */
package com.zalveren.miaolive.manager

import com.zalveren.miaolive.model.SwitchId
import com.zalveren.miaolive.model.event.EventRoomMessage
import com.zalveren.miaolive.util.ZipResourceManager
import org.greenrobot.eventbus.EventBus
import java.io.File

object CatHouseManager {
    private var iconDir = ""
    /**
     * The same list is cleared and refilled on each loadIcons call, so a caller still holding an
     * earlier result sees it change.
     */
    val matchedIcons: ArrayList<File> = arrayListOf()

    fun loadIcons(type: Int, id: Int): ArrayList<File> {
        iconDir = ZipResourceManager.getInstance().getLocalPath("cat_house_icons")
        // A missing or unreadable folder makes listFiles return null, which is treated as no files
        // and gives an empty result.
        val files = File(iconDir).listFiles() ?: emptyArray()
        // For a type outside 1 to 4 neither flag is ever set, so no file is matched.
        var typeValid = false
        var idValid = false
        matchedIcons.clear()
        for (file in files) {
            if (file.name.endsWith("webp")) {
                // Name up to the first dot: "flowers12.webp" gives "flowers12", which is then
                // tested for prefix and for ending in the whole id (12, not 2).
                val suffix = file.name.substring(0, file.name.indexOf(".", 0, false))
                if (type == 1) {
                    typeValid = suffix.startsWith("flowers")
                    idValid = suffix.matches(Regex(".*\\D$id"))
                }
                if (type == 2) {
                    typeValid = suffix.startsWith("kiss")
                    idValid = suffix.matches(Regex(".*\\D$id"))
                }
                // the dinner scene icon belongs to every id
                if (type == 3) {
                    typeValid = suffix.startsWith("dinner")
                    idValid = suffix.matches(Regex(".*\\D$id")) || suffix.endsWith("scene")
                }
                if (type == 4) {
                    typeValid = suffix.startsWith("vacation")
                    idValid = suffix.matches(Regex(".*\\D$id"))
                }
                if (typeValid && idValid) matchedIcons.add(File(iconDir, file.name))
            }
        }
        return matchedIcons
    }

    /**
     * Returns the name itself when both the status prefix and the face id match, otherwise an
     * empty string. For example, nStatus 2 with nFaceId 5 accepts "ill_5.webp". A status outside 0
     * to 2 never matches.
     */
    private fun matchIconName(name: String, state: CatHouseState): String {
        val suffix = name.substring(0, name.indexOf(".", 0, false))
        var catValid = false
        if (state.nStatus == 0) catValid = suffix.startsWith("hunger")
        if (state.nStatus == 1) catValid = suffix.startsWith("standbyandfish")
        if (state.nStatus == 2) catValid = suffix.startsWith("ill")
        val faceValid = suffix.matches(Regex(".*\\D${state.nFaceId}"))
        return if (catValid && faceValid) name else ""
    }

    /**
     * Returns the first match in listing order, or null if no file matches.
     */
    fun findIconFile(data: CatHouseState): File? {
        iconDir = ZipResourceManager.getInstance().getLocalPath("cat_house_icons")
        val files = File(iconDir).listFiles() ?: emptyArray()
        for (file in files) {
            if (file.name.endsWith("webp")) {
                val matchIcon = matchIconName(file.name, data)
                if (matchIcon.isNotEmpty()) {
                    val icon = File(iconDir, matchIcon)
                    if (icon.exists()) return icon
                }
            }
        }
        return null
    }

    fun setupIconListener() {
        iconDir = ZipResourceManager.getInstance().getLocalPath("cat_house_icons")
        val config = AlbumManager.getInstance().getSwitchConfig(SwitchId.CAT_HOUSE)
        ZipResourceManager.getInstance().updateConfig(config, SwitchId.CAT_HOUSE.id, iconDir)
        // The callback object captures this timestamp and keeps it across its calls, and each
        // setupIconListener call starts a new one.
        var lastTime: Long = 0
        ZipResourceManager.getInstance().setCallback(object : ZipResourceManager.Callback {
            override fun onFinished() {
                // post at most once per second
                if (System.currentTimeMillis() - lastTime > 1000) {
                    lastTime = System.currentTimeMillis()
                    EventBus.getDefault().post(EventRoomMessage(10008601, 0))
                }
            }
        })
    }

    /**
     * Type 3 accepts any "guard" file whatever the id. An nType outside 1 to 3 leaves both flags
     * false, so no file matches.
     */
    fun findIconFileForType(data: WeightedAnchorContent, id: Int): File {
        iconDir = ZipResourceManager.getInstance().getLocalPath("cat_house_icons")
        val files = File(iconDir).listFiles() ?: emptyArray()
        var typeValid = false
        var idValid = false
        for (file in files) {
            if (file.name.endsWith("webp")) {
                val suffix = file.name.substring(0, file.name.indexOf(".", 0, false))
                if (data.nType == 1) {
                    //烟花
                    typeValid = suffix.startsWith("fireworks")
                    idValid = suffix.matches(Regex(".*\\D$id"))
                }
                if (data.nType == 2) {
                    //红包
                    typeValid = suffix.startsWith("envelopes")
                    idValid = suffix.matches(Regex(".*\\D$id"))
                }
                if (data.nType == 3) {
                    //守护
                    typeValid = suffix.startsWith("guard")
                    idValid = true
                }
                if (typeValid && idValid) {
                    return File(iconDir, file.name)
                }
            }
        }
        // With no match the result is a File for the folder with an empty child name rather than
        // null, so callers must check what they receive.
        return File(iconDir, "")
    }
}
