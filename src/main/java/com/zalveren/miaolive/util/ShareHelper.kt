package com.zalveren.miaolive.util

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.tg.base.util.ToastUtils
import com.zalveren.hz.paopao8.R
import com.zalveren.miaolive.analytics.Analytics
import com.zalveren.miaolive.model.Share
import com.zalveren.miaolive.platform.app.PackageChecker
import com.zalveren.miaolive.third.share.FacebookShare
import com.zalveren.miaolive.third.share.QqShare
import com.zalveren.miaolive.third.share.WeChatShare
import com.zalveren.miaolive.ui.activity.WeiboShareActivity
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.Date

object ShareHelper {
    /**
     * Appends with "&", so shareUrl should already carry a query string. For "…?id=9" and type
     * "line", the result ends "?id=9&sharetype=line&sharetime=" followed by the
     * DateUtil.dateToMillis value divided by 1000.
     */
    fun buildShareUrl(shareUrl: String, shareType: String): String {
        return shareUrl + "&sharetype=" + shareType + "&sharetime=" + DateUtil.dateToMillis(Date(System.currentTimeMillis())) / 1000
    }

    fun share(activity: Activity, platform: Int, share: Share, shareUrl: String) {
        when (platform) {
            // Codes 1 and 2 both go to WeChat; platform - 1 turns them into 0 and 1 for the first
            // argument of WeChatShare.share.
            1, 2 -> {
                val shareType = activity.getString(R.string.share_wx)
                val url = buildShareUrl(shareUrl, shareType)
                WeChatShare(
                    activity,
                    url,
                    share.user,
                    share.desc,
                    share.photo
                ).share(platform - 1, 1)
            }
            3, 4 -> {
                val name = share.user
                val photo = share.photo
                val shareType = activity.getString(R.string.share_q)
                val url = buildShareUrl(shareUrl, shareType)
                val desc = share.desc
                val qqShare = QqShare(activity, name, photo, url, desc)
                // Code 3 passes 0 and code 4 passes 1 as the first share argument, the same
                // mapping as the WeChat branch.
                if (platform == 3) {
                    qqShare.share(0, 1)
                } else {
                    qqShare.share(1, 1)
                }
            }
            5 -> {
                val intent = Intent(activity, WeiboShareActivity::class.java)
                intent.putExtra("weibo_type", 1)
                // Unlike the other branches, Weibo receives the raw shareUrl, without the
                // sharetype and sharetime parameters.
                intent.putExtra("weibo_url", shareUrl)
                intent.putExtra("weibo_desc", share.desc)
                intent.putExtra("weibo_photo", share.photo)
                activity.startActivity(intent)
            }
            6 -> {
                val intent = Intent(activity, FacebookShare::class.java)
                intent.putExtra("type", 1)
                val shareType = activity.getString(R.string.share_fb)
                intent.putExtra("share_url", buildShareUrl(shareUrl, shareType))
                intent.putExtra("desc", share.desc)
                intent.putExtra("title", share.user)
                intent.putExtra("photo", share.photo)
                activity.startActivity(intent)
            }
            7 -> {
                // The share is reported to Analytics only when the Line package is installed;
                // otherwise a toast is shown and nothing is sent.
                if (PackageChecker.isInstalled(activity, "jp.naver.line.android")) {
                    Analytics.reportShare("line")
                    shareToLine(activity, buildShareUrl(shareUrl, "line"))
                } else {
                    ToastUtils.show(R.string.not_line)
                }
            }
            else -> {
            }
        }
    }


    fun shareToLine(activity: Activity, url: String?) {
        try {
            // The whole URL, including its own query, is percent-encoded so that it stays a single
            // path segment of the line URI.
            val encodedUrl = URLEncoder.encode(url, "UTF-8")
            val uri = Uri.parse("line://msg/text/$encodedUrl")
            val shareIntent = Intent(Intent.ACTION_VIEW, uri)
            // Started for result with request code 999. If the encoder throws
            // UnsupportedEncodingException, the error is only printed and no intent is started.
            activity.startActivityForResult(shareIntent, 999)
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
    }


}
