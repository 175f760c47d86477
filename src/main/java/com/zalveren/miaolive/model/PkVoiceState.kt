/*
 * Two Int fields, userIdx and status, tagged with Struct indexes 0 and 1.
 */
package com.zalveren.miaolive.model

import com.zalveren.struct.Struct

class PkVoiceState(@field:Struct(index = 0) var userIdx: Int = 0,
                   @field:Struct(index = 1) var status: Int = 0)
