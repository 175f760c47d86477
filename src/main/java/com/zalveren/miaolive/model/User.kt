package com.zalveren.miaolive.model

/**
 * The signed-in user; get() hands back the one instance of the process.
 */
class User(var idx: Int = 0) {
    companion object {
        private val current = User()

        @JvmStatic
        fun get(): User = current
    }
}
