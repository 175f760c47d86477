/*
 * Keeps a per-feature resource folder in step with a zip whose URL path and size in MB come from a
 * BaseConfig. updateConfig records the feature id and skips work while that feature's previous
 * download is pending. It then uses the given config, or fetches the app config and takes every
 * entry with the matching id. downloadZip checks the stored zip name, the folder contents and the
 * folder size against the config. On a mismatch it clears the stored name, marks the feature not
 * ready and starts a thread running ZipUnpackTask, which downloads and unzips the archive, deletes
 * it and stores the zip name. Ready states and the current id live in the companion, shared by
 * every instance.
 */
package com.zalveren.miaolive.util

import com.tg.base.util.FileDownloader
import com.zalveren.miaolive.AppHolder
import com.zalveren.miaolive.model.AppConfig
import com.zalveren.miaolive.model.BaseConfig
import com.zalveren.miaolive.model.SwitchId
import com.zalveren.miaolive.net.LiveApi
import d.m.a.i_2
import java.io.File

open class ZipResourceManager {

    private var callback: Callback? = null
    /**
     * Instance field overwritten by each downloadZip call, parsed from config.name.
     */
    private var zipSizeMb = 0.0

    fun getLocalPath(name: String): String = StorageUtils.getFile(AppHolder.getInstance(), name).absolutePath

    interface Callback {
        fun onFinished()
    }

    open fun setCallback(l: Callback) {
        callback = l
    }

    /**
     * @param config 配置项
     * @param switchId 主要是判断当前开启的是哪个功能
     * @param saveFilePath 资源存放路径
     */
    fun updateConfig(config: BaseConfig?, switchId: Int, saveFilePath: String?) {
        // Set before isReady, so the readiness check reads this feature's state. An id never
        // marked counts as ready.
        currentSwitchId = switchId
        if (!isReady()) return
        if (config != null && config.data != null && config.data.isNotEmpty() && saveFilePath != null) {//参数完整情况下直接下载
            downloadZip(config, saveFilePath, switchId)
            return
        }
        // Fallback: every liveConfig entry with this id and non-null data triggers downloadZip. If
        // saveFilePath is null, downloadZip returns at once.
        LiveApi.getAppConfig().subscribe { configTotal: AppConfig ->
            for (c in configTotal.liveConfig) {
                if ((c.id == switchId) && c.data != null) {
                    downloadZip(c, saveFilePath, switchId)
                }
            }
        }
    }

    private fun downloadZip(config: BaseConfig, saveFilePath: String?, id: Int) {
        if (saveFilePath == null) return
        // Name of the last zip fully unpacked for this feature. Other ids get "", which can never
        // equal a zipName ending in ".zip", so they always download.
        val zipSp = when(id) {
            SwitchId.CAT_HOUSE.id -> {
                MmkvStore.getString("cat_house_zip", "")
            }
            SwitchId.GIFT_CONTINUOUS.id -> {
                MmkvStore.getString("gift_continious", "")
            }
            else -> ""
        }
        val saveFileFile = File(saveFilePath)
        // Example: data "res/cat/house" has "/" at index 3, giving "/cat/house", which becomes
        // "/cat/house.zip". Data without "/" keeps the whole string, but the check below then
        // returns.
        val zipName = config.data.substring(config.data.indexOf("/").coerceAtLeast(0)).let {
            if (it.endsWith(".zip")) it else "$it.zip"
        }.also {
            // config.name is read as the size in MB. A non-numeric name gives 0.0, and the next
            // line then skips the download entirely.
            zipSizeMb = try {
                config.name.toDouble()
            } catch (e: Exception) {
                0.0
            }
        }
        if(zipSizeMb == 0.0) return
        if(!config.data.contains("/")) {
            i_2.e("资源文件存在问题：${config.data}")
            return
        }
        // the unpacked folder must be at least as large as the configured size (in MB)
        val sizeMatches = saveFileFile.exists() && calcDirSize(saveFileFile) >= zipSizeMb * 1024 * 1024
        // Skips only when the stored name equals zipName and the folder exists, is non-empty and
        // is large enough. For example, 2.5 MB needs at least 2,621,440 bytes.
        if (zipSp.equals(zipName) && saveFileFile.exists() &&
            saveFileFile.listFiles()?.isEmpty() == false && sizeMatches
        ) {
            return//检测通过，无需下载zip/压缩包
        } else {//清空
            when(id) {
                SwitchId.CAT_HOUSE.id -> {
                    MmkvStore.putString("cat_house_zip", "")
                }
                SwitchId.GIFT_CONTINUOUS.id -> {
                    MmkvStore.putString("gift_continious", "")
                }
            }
        }
        val saveZipFile = File(saveFilePath, zipName)
        // Marked not ready before the thread starts, so updateConfig calls for this id return
        // early until a download callback sets it back to true.
        setReadyState(id, false)

        Thread { ZipUnpackTask(config.data, saveZipFile.absolutePath, zipName, saveFilePath, callback, id).run() }.start()
    }

    /**
     * Recursive sum of file lengths. Anything named ".zip" counts as 0, so a leftover archive does
     * not add to the size. An exception while listing makes that directory count 0.
     */
    private fun calcDirSize(file: File): Long {
        if (!file.exists()) return 0
        if (file.name.endsWith(".zip")) return 0
        var size = 0L
        try {
            val files = file.listFiles()
            if (!files.isNullOrEmpty()) {
                for (f in files) {
                    size += if (f.isDirectory) {
                        calcDirSize(f)
                    } else {
                        f.length()
                    }
                }
            }
        } catch (e: Exception) {
            return 0
        }
        return size
    }

    private class ZipUnpackTask(
        private val url: String,
        private val destPath: String, private val name: String,
        private val filePath: String, private val callback: Callback?,
        private val switchId: Int
    ) : Runnable {

        /**
         * Both lambdas passed to the download chain set the feature ready again: the first on
         * receiving a path, the second without one.
         */
        override fun run() {
            FileDownloader.create(url)
                .E(false)
                .J()
                .c(destPath).Y({ path ->
                    setReadyState(switchId, true)
                    val fileZip = File(path)
                    // A path not ending in ".zip", or a missing file, leaves the stored name
                    // unchanged, so a later updateConfig downloads again.
                    if (!path.endsWith(".zip") || !fileZip.exists()) return@Y
                    // Inside this lambda, the callback is notified, the archive is deleted and the
                    // name is recorded last. Only the recorded name lets downloadZip skip next
                    // time.
                    StorageUtils.unzip(path, "$filePath/") {
                        callback?.onFinished()
                        if (fileZip.exists()) {
                            fileZip.delete()
                        }
                        // Only these two ids persist a zip name.
                        when(switchId) {
                            SwitchId.CAT_HOUSE.id -> {
                                val sp = MmkvStore.getString("cat_house_zip", "")
                                if (sp != name) {
                                    MmkvStore.putString("cat_house_zip", name)
                                }
                            }
                            SwitchId.GIFT_CONTINUOUS.id -> {
                                val zipSp = MmkvStore.getString("gift_continious", "")
                                if (zipSp != name) {
                                    MmkvStore.putString("gift_continious", name)
                                }
                            }
                        }
                    }
                }, { setReadyState(switchId, true) })
        }
    }

    companion object {
        /**
         * Shared instance. The constructor is still public and the class open, but the companion
         * state below is shared by every instance.
         */
        private val INSTANCE = ZipResourceManager()

        val instance: ZipResourceManager get() = INSTANCE

        /**
         * One value for all features, so overlapping updateConfig calls for different ids
         * overwrite it.
         */
        private var currentSwitchId = 0

        private val switchStates = HashMap<Int, Boolean>()

        private fun isReady(): Boolean {
            // A missing key reads as ready.
            return switchStates[currentSwitchId] ?: true
        }

        private fun setReadyState(switchId: Int, ready: Boolean) {
            switchStates[switchId] = ready
        }
    }
}
