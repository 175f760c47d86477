/*
 * Report categories, each with a fixed integer code in type.
 */
package com.zalveren.miaolive.util

enum class ReportType(val type: Int) { EXCEPTION(1), LOG(2), NETWORK(3) }
