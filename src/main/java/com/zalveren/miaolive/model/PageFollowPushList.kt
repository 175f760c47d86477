/*
 * One page of AnchorPush entries with its paging counters; result defaults to an empty list rather
 * than null.
 */
package com.zalveren.miaolive.model

data class PageFollowPushList(var allSwitch: Int = 0,
                              var page: Int = 0,
                              var pageSize: Int = 0,
                              var totalNum:Int = 0,
                              var result :  List<AnchorPush> =ArrayList())
