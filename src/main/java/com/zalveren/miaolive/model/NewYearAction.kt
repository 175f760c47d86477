/*
 * A Serializable pair of Int fields, each tagged with a Struct index, both defaulting to zero.
 */
package com.zalveren.miaolive.model

import com.zalveren.struct.Struct
import java.io.Serializable

class NewYearAction(@field:Struct(index = 0)
                    var nAnchorIdx: Int = 0,
                    @field:Struct(index = 1)
                    var nRemainTime: Int = 0): Serializable
