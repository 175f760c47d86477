/*
 * Static key-value accessors over the default MMKV instance, usable from Java through JvmStatic.
 * The instance is created on the first get or put. The private constructor opens the default MMKV
 * and copies the app's default SharedPreferences into it, so values stored there earlier can be
 * read through these getters.
 */
package com.zalveren.miaolive.util

import androidx.preference.PreferenceManager
import com.tencent.mmkv.MMKV
import com.zalveren.miaolive.AppHolder
import kotlin.jvm.JvmStatic

class MmkvStore private constructor() {

    companion object {
        /**
         * Kotlin's lazy is synchronized by default, so the constructor, and with it the import,
         * run once even if first calls race.
         */
        private val mmkvLazy = lazy { MmkvStore().mmkv }
        private val mmkv: MMKV get() = mmkvLazy.value

        @JvmStatic
        fun getInt(key: String, defaultValue: Int): Int = mmkv.getInt(key, defaultValue)

        @JvmStatic
        fun getLong(key: String, defaultValue: Long): Long = mmkv.getLong(key, defaultValue)

        @JvmStatic
        fun getString(key: String, defaultValue: String?): String? = mmkv.getString(key, defaultValue)

        @JvmStatic
        fun getBoolean(key: String, defaultValue: Boolean): Boolean = mmkv.getBoolean(key, defaultValue)

        @JvmStatic
        fun putInt(key: String, value: Int) {
            mmkv.putInt(key, value)
        }

        @JvmStatic
        fun putLong(key: String, value: Long) {
            mmkv.putLong(key, value)
        }

        @JvmStatic
        fun putString(key: String, value: String?) {
            mmkv.putString(key, value)
        }

        @JvmStatic
        fun putBoolean(key: String, value: Boolean) {
            mmkv.putBoolean(key, value)
        }
    }

    /**
     * The !! throws NullPointerException if defaultMMKV() returns null, which fails whichever
     * accessor is called first.
     */
    private val mmkv: MMKV = MMKV.defaultMMKV()!!.apply {
        val sp = PreferenceManager.getDefaultSharedPreferences(AppHolder.getInstance())
        importFromSharedPreferences(sp)
    }
}
