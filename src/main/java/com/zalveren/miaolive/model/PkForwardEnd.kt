/*
 * Four fields tagged with Struct indexes 0 to 3; orderId is the only Long.
 */
package com.zalveren.miaolive.model

import com.zalveren.struct.Struct

class PkForwardEnd(@field:Struct(index = 0) var fromIdx: Int = 0, @field:Struct(index = 1) var toIdx: Int = 0, @field:Struct(index = 2) var toRoomId: Int = 0,
                   @field:Struct(index = 3) var orderId: Long = 0)
