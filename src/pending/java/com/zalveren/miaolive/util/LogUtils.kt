/*
 * Writes app log lines to the Logan library and sends them off on request. Every log method
 * funnels into writeLog, which passes the text and the numeric type of a ReportType to Logan.w.
 * logException also calls Logan.f afterwards. uploadLogs passes the upload URL, current date, user
 * idx and device details to Logan.s along with a result callback.
 */
package com.zalveren.miaolive.util

import android.os.Build
import com.dianping.logan.Logan
import com.zalveren.miaolive.model.User
import com.umeng.commonsdk.statistics.common.DataHelper

object LogUtils {

    /**
     * Upload endpoint used by uploadLogs; it is passed to Logan.s as the first argument.
     */
    private const val UPLOAD_URL = "https://203.0.113.10:8660/logan/logan/upload.json"

    @JvmStatic
    fun logInfo(log: String) {
        writeLog(log, ReportType.LOG)
    }

    @JvmStatic
    fun logException(log: String) {
        writeLog(log, ReportType.EXCEPTION)
        Logan.f()
    }

    /**
     * Uses DataHelper to turn the throwable into text and, unlike logException, does not call
     * Logan.f afterwards.
     */
    @JvmStatic
    fun logThrowable(e: Throwable) {
        val log = DataHelper.convertExceptionToString(e)
        writeLog(log, ReportType.EXCEPTION)
    }

    @JvmStatic
    fun writeLog(log: String, type: ReportType) {
        Logan.w(log, type.type)
    }

    @JvmStatic
    fun uploadLogs() {
        // The device label is Build.BRAND and Build.MODEL joined by an underscore, and the user
        // field is User.get().idx as text.
        Logan.s(
            UPLOAD_URL,
            DateUtil.getCurrentDate(),
            "YOUR_LOGAN_APP_ID", User.get().idx.toString(),
            "${Build.BRAND}_${Build.MODEL}",
            "110621",
            "6.2.1_" + AccountUtils.getVersionSuffix()
        ) { code, data ->
            onUploadResult(code, data)
        }
    }

    private fun onUploadResult(code: Int, data: ByteArray?) {
        // A null payload becomes an empty string; otherwise the bytes are decoded as UTF-8.
        val details = if (data == null) "" else String(data, Charsets.UTF_8)
        val result = "upload result, httpCode: $code, details: $details"
    }
}
