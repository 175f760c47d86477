/*
 * Singleton holding a week-star list that is assigned from outside. It answers lookups by user id,
 * and the first entry with that id wins.
 */
package com.zalveren.miaolive.manager

import com.zalveren.miaolive.model.WeekStar

class WeekStarManager private constructor() {

    var weekStars: List<WeekStar> = ArrayList()

    fun findWeekStar(userId: Int): WeekStar? {
        return weekStars.find { it.userId == userId }
    }

    fun hasWeekStar(userId: Int): Boolean {
        return findWeekStar(userId) != null
    }

    companion object {
        @JvmStatic
        val instance: WeekStarManager by lazy { WeekStarManager() }
    }
}
