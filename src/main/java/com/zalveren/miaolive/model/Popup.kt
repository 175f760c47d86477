/*
 * Parcelable popup data; only the primary-constructor fields are parcelled, so isShow comes back
 * as true after unparcelling.
 */
package com.zalveren.miaolive.model

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
class Popup(var imageUrl: String? = null,
            var cutTime: Int =0,
            var contents: String? = null,
            var adtype: Int = 0) : Parcelable {
    @IgnoredOnParcel
    var isShow: Boolean = true

    /**
     * Sets isShow while keeping every other field at its default.
     */
    constructor(isShow: Boolean) : this() {
        this.isShow = isShow
    }
}
