/*
 * A nullable PropsInfo list plus a nullable Int list, myProps; both default to null.
 */
package com.zalveren.miaolive.model

class PropsList(
        var result: ArrayList<PropsInfo>? = null,
        var myProps: List<Int>? = null
)
