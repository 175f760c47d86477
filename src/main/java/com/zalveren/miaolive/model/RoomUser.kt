package com.zalveren.miaolive.model

/**
 * A user as a room sees them.
 */
class RoomUser(var idx: Int = 0)
