package com.zalveren.miaolive.manager

import com.zalveren.struct.Struct
import java.io.Serializable

/**
 * 主播的内容，带类型和权重
 */
class WeightedAnchorContent(@Struct(index = 0) var nAnchorIdx: Int = 0,
                            @Struct(index = 1) var nType: Int = 0,
                            @Struct(index = 2) var nWeight: Int = 0,
                            @Struct(index = 3, length = 256) var cContent: String = "") : Serializable
