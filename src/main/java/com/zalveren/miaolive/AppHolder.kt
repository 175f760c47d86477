package com.zalveren.miaolive

import android.app.Application
import com.tencent.mmkv.MMKV

/**
 * The application of the room family: it holds the process's application instance and sets up
 * the key-value store before the first screen.
 */
open class AppHolder : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        MMKV.initialize(this)
    }

    companion object {
        private lateinit var instance: AppHolder

        @JvmStatic
        fun getInstance(): AppHolder = instance
    }
}
