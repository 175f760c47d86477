/*
 * Holds one cat house's anchor index, status, face id and skin id, ordered by Struct index.
 */
package com.zalveren.miaolive.manager

import com.zalveren.struct.Struct
import java.io.Serializable

class CatHouseState(
    @Struct(index = 0) var nAnchorIdx: Int = 0,
    @Struct(index = 1) var nStatus: Int = 0,
    @Struct(index = 2) var nFaceId: Int = 0,
    @Struct(index = 3) var nSkinId: Int = 0
) : Serializable
