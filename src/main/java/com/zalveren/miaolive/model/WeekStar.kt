package com.zalveren.miaolive.model

/**
 * A week-star entry, looked up by the anchor's user id.
 */
class WeekStar(var userId: Int = 0)
