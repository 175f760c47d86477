/*
 * Reads the install referrer once, on a launch where the package's first-install and last-update
 * times match and the stored "play_first_open" flag is still true. initialize builds the client
 * and starts a connection. The listener then either reads the referrer and passes an http-prefixed
 * value to LinkTracker, or closes the connection. The client is a lateinit field shared by
 * initialize and the listener callbacks, so the callbacks depend on initialize having assigned it
 * first.
 */
package com.zalveren.miaolive.util

import android.content.Context
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.zalveren.miaolive.AppHolder

object InstallReferrerHelper {

    private lateinit var referrerClient: InstallReferrerClient

    /**
     * Equal times mean the app has not been updated since install. After any update,
     * lastUpdateTime moves past firstInstallTime, and from then on this returns false.
     */
    private fun isFirstOpen(): Boolean {
        val appHolder = AppHolder.getInstance()
        val packageInfo = appHolder.packageManager.getPackageInfo(appHolder.packageName, 0)
        val firstInstallTime = packageInfo.firstInstallTime
        val lastUpdateTime = packageInfo.lastUpdateTime
        return firstInstallTime == lastUpdateTime
    }

    /**
     * 只统计首次安装，其他情况不统计
     */
    private fun isStat(): Boolean {
        // Both checks must hold, and the flag defaults to true, so a fresh install with no stored
        // value counts.
        return isFirstOpen() && MmkvStore.getBoolean("play_first_open", true)
    }

    private fun getInstallReferrerFromInstall() {
        val response = referrerClient.installReferrer
        val referrerUrl = response.installReferrer
        try {
            // Only values starting with "http" are tracked. Other referrer strings are dropped,
            // but the flag below is still cleared.
            if (referrerUrl.startsWith("http")) {
                LinkTracker.track(AppHolder.getInstance(), referrerUrl)
            }
        }catch (e: Exception) {
            e.printStackTrace()
        }
        // The flag is written only after an OK response. A failed setup closes the connection but
        // leaves the flag true, so a later launch tries again while the app is still unupdated.
        referrerClient.endConnection()
        MmkvStore.putBoolean("play_first_open", false)
    }

    /**
     * 调用了这个接口才可以启动监听服务
     */
    fun initialize(context: Context) {
        // When isStat is false, referrerClient stays unassigned and no listener is ever
        // registered.
        if (isStat()) {
            referrerClient = InstallReferrerClient.newBuilder(context).build()

            referrerClient.startConnection(ReferrerConnectionListener())
        }
    }

    private class ReferrerConnectionListener : InstallReferrerStateListener {

        override fun onInstallReferrerSetupFinished(responseCode: Int) {
            if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                InstallReferrerHelper.getInstallReferrerFromInstall()
            } else {
                InstallReferrerHelper.referrerClient.endConnection()
            }
        }

        override fun onInstallReferrerServiceDisconnected() {

        }
    }
}
