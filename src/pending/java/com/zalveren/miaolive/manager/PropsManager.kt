/*
 * Fetches the props catalogue on each loadProps call and keeps it in propsList for lookup by mount
 * id and type. While loading, props of type 1 go to MountManager as the mount list. Props of types
 * 2, 3 and 4 have their enter and small cartoon files downloaded into props_store, unless a file
 * with that name already exists there. One lazily created instance is shared.
 */
package com.zalveren.miaolive.manager

import android.content.Context
import com.zalveren.miaolive.model.PropsInfo
import com.zalveren.miaolive.net.LiveApi
import com.zalveren.miaolive.ui.download.core.DownloadHelper
import com.zalveren.miaolive.util.CollectionUtils
import com.zalveren.miaolive.util.StorageUtils
import com.zalveren.miaolive.util.launchTask
import java.io.File
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.rx3.awaitFirst

class PropsManager : CoroutineScope {

    override val coroutineContext: CoroutineContext get() = scope.coroutineContext
    private val scope = MainScope()

    var propsList: ArrayList<PropsInfo> ?= null

    fun downloadCartoon(context: Context, fileUrl: String) {
        val file = StorageUtils.getStorageDir(context, "props_store")
        // The name is the text after the last slash, so a/b/enter.svga is saved as enter.svga; a
        // URL with no slash keeps the whole string.
        val name = fileUrl.substring(fileUrl.lastIndexOf("/") + 1)
        val savePath = file.absolutePath + File.separator + name
        if (!File(file, name).exists()) {
            DownloadHelper.getInstance().download(fileUrl, savePath)
        }
    }

    fun findProp(mountId: Int, propsType: Int): PropsInfo? =
        propsList?.firstOrNull { it.propsType == propsType && it.mountid == mountId }

    fun loadProps(context: Context) {
        launchTask {
            // awaitFirst() waits for the first emitted props list
            propsList = LiveApi.getPropsInfo().awaitFirst().result
            val mountInfoList = ArrayList<PropsInfo>()
            propsList?.forEach {
                if (it.propsType == 1) mountInfoList.add(it)
                if (it.propsType == 2 || it.propsType == 4 || it.propsType == 3) {
                    if (CollectionUtils.isNotEmpty(it.enterCartoon)) {
                        downloadCartoon(context, it.enterCartoon)
                    }
                    if (CollectionUtils.isNotEmpty(it.smallCartoon)) {
                        downloadCartoon(context, it.smallCartoon)
                    }
                }
            }
            // If the fetch gives no list, this still runs and passes an empty list.
            MountManager.getInstance().setMountList(mountInfoList)
        }
    }

    companion object {
        private val lazyInstance = lazy { PropsManager() }

        @JvmStatic
        fun getInstance(): PropsManager = lazyInstance.value
    }
}
