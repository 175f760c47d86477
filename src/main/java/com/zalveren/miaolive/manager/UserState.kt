/*
 * Pairs a user index with a status that defaults to -1 until set.
 */
package com.zalveren.miaolive.manager

import com.zalveren.struct.Struct
import java.io.Serializable

class UserState(
    @Struct(index = 0) var nUserIdx: Int = 0,
    @Struct(index = 1) var nStatus: Int = -1
) : Serializable
