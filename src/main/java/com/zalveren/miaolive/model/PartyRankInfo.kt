/*
 * Holds one nullable smallpic string, which is null when not supplied.
 */
package com.zalveren.miaolive.model

data class PartyRankInfo(var smallpic: String? = null)
