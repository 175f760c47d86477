/*
 * Shows a Google Play recharge screen. It loads recharge packages from the server, matches them to
 * Play in-app products by SKU, and offers one subscription product. On start, purchase history is
 * queried and the package list is loaded; the GooglePayManager callbacks then fill the list and
 * show the subscription entry. A tap creates a server order, then launches the Play purchase. Each
 * resulting purchase is verified with the server and then consumed, or for a subscription
 * acknowledged. The fields selectedPosition, orderId, price and currencyCode are set on each click
 * and read later by verification and analytics.
 */
package com.zalveren.miaolive.googleRecharge

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.app.ui.activity.ActivityTitle
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.gson.JsonParser
import com.rxjava.rxlife.RxLife
import com.rxjava.rxlife.lifeOnMain
import com.tg.base.net.callback.ResultFilter
import com.tg.base.utils.HttpUtils
import com.tg.base.util.ToastUtils
import com.zalveren.googlepay.GooglePayCallback
import com.zalveren.googlepay.GooglePayManager
import com.zalveren.hz.paopao8.R
import com.zalveren.miaolive.analytics.Analytics
import com.zalveren.miaolive.databinding.ActivityRechargeNewBinding
import com.zalveren.miaolive.googleRecharge.adapter.RechargeAdapter
import com.zalveren.miaolive.model.Recharge
import com.zalveren.miaolive.model.User
import com.zalveren.miaolive.net.BaseSocket
import com.zalveren.miaolive.net.LiveApi
import com.zalveren.miaolive.ui.activity.BaseActivity
import com.zalveren.miaolive.ui.activity.WebActivity
import com.zalveren.miaolive.ui.view.DividerItemDecoration
import com.zalveren.miaolive.util.CollectionUtils
import com.zalveren.miaolive.util.NumberFormatUtils
import com.zalveren.miaolive.util.UrlBuilder
import com.zalveren.miaolive.util.setVisible
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.launch

/**
 * The GooglePayManager results arrive in the overrides below; onQuerySuccess, onPurchasesUpdated
 * and onError run their work inside lifecycleScope.launch.
 */
class GoogleRechargeActivity : BaseActivity(), GooglePayCallback {

    // ── 核心常量和状态 ────────────────────────────────────────────

    companion object {
        // 订阅商品 SKU 列表
        private val SUBSCRIPTION_SKUS = listOf(
            "acfantastic.submoreinlive1"
        )
    }

    // ── 成员变量 ──────────────────────────────────────────────────

    private lateinit var binding: ActivityRechargeNewBinding
    /**
     * Created in onCreate with this activity as both the host and the GooglePayCallback.
     */
    private lateinit var googlePayManager: GooglePayManager

    /**
     * Keyed by channelStr, which doubles as the Play SKU id. LinkedHashMap keeps server order for
     * the SKU query list, and a duplicate channelStr keeps only the last package.
     */
    private val channelRecharges = LinkedHashMap<String, Recharge>()
    /**
     * The adapter's backing list; it is filled only in onQuerySuccess, with packages whose SKU
     * came back from Play.
     */
    private val rechargeList = ArrayList<Recharge>()
    private var adapter: RechargeAdapter? = null

    // 订阅商品信息（商品查询成功时保存，点击订阅时使用）
    private var selectedSkuDetails: SkuDetails? = null
    // 当前点击的套餐位置、订单号及价格信息（点击购买时保存，供结果回调使用）
    private var selectedPosition: Int = 0
    /**
     * Stays 0 until a server order is created on this screen, so purchases found by the history
     * query are verified with 0 and counted by trackNoOrderPurchase.
     */
    private var orderId: Int = 0
    /**
     * Derived from micros, e.g. 150000000 / 1e6 = 150.0; used only for analytics.
     */
    private var price: Float = 0f
    private var currencyCode = "TWD"

    // ── 核心逻辑 ─────────────────────────────────────────────────

    override fun initTitle(): ActivityTitle = ActivityTitle(R.string.recharge)

    /**
     * The binding must be inflated and the manager built before initView, which uses both.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = bindingInflate(R.layout.activity_recharge_new)
        googlePayManager = GooglePayManager(this, this)
        lifecycle.addObserver(googlePayManager)
        initView()
    }

    fun initView() {
        // RecyclerView 初始化
        adapter = RechargeAdapter(rechargeList).apply {
            // The adapter position is made 1-based for analytics names, e.g. the first row yields
            // "click_pay_acfantastic_moreinlive1".
            setOnItemClickListener { _, _, recharge, position ->
                startPurchase(position + 1, recharge.channelStr, recharge.cash, recharge.skuDetails)
            }
        }

        val layoutManager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        binding.moneyRecyclerView.run {
            this.layoutManager = layoutManager
            addItemDecoration(DividerItemDecoration(this@GoogleRechargeActivity, layoutManager.orientation))
            adapter = this@GoogleRechargeActivity.adapter
        }

        // 查询购买记录并加载充值列表
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS) {
            googlePayManager.queryPurchases()
            loadRechargeList()
        } else {
            ToastUtils.showRes(R.string.serviceUnabailble)
        }

        binding.levelView.initLevelRes(User.get().level, User.get().gradeLevel)
        bindClickListeners()
        observeUserInfo()
    }

    private fun bindClickListeners() {
        binding.levelLayout.setOnClickListener {
            val intent = Intent(this, WebActivity::class.java).apply {
                putExtra("web_type", "web_level")
            }
            startActivity(intent)
        }

        // Does nothing until onQuerySuccess has stored a subscription SKU. Price and currency are
        // set first so trackSubscribe in verifySubscription reports this product.
        binding.subscribeButton.setOnClickListener {
            selectedSkuDetails?.let { sku ->
                Analytics.trackSubscribeClick()
                price = sku.priceAmountMicros / 1e6f
                currencyCode = sku.priceCurrencyCode
                googlePayManager.launchSubscription(this, sku, "" + User.get().idx)
            }
        }
    }

    private fun observeUserInfo() {
        User.get().cashLiveData.observe(this) { binding.cashText.text = it.toString() }
        binding.avatarView.setImage(User.get().photo)
    }

    /**
     * 加载充值列表
     * loadRechargeList
     */
    private fun loadRechargeList() {
        HttpUtils.httpGet(UrlBuilder.getUrl("/Pay/Index"))
            .add("platform", "15")
            .add("typeId", "1")
            .asList(Recharge::class.java)
            .filter(ResultFilter<List<Recharge>>())
            .lifeOnMain(this)
            .subscribe({ list: List<Recharge> ->
                channelRecharges.clear()
                for (recharge in list) {
                    // Packages without a channelStr cannot match a Play SKU, so they are left out.
                    if (recharge.channelStr != null && recharge.channelStr.isNotEmpty()) {
                        channelRecharges[recharge.channelStr] = recharge
                    }
                }

                // 拉取 Google Play 控制台配置的商品价格
                val iapSkus = ArrayList(channelRecharges.keys)
                // The result comes back through onQuerySuccess.
                googlePayManager.queryInAppSkuDetails(iapSkus)
            }, { false })
    }

    /**
     * Google Play 商品价格拉取成功，刷新充值列表显示
     * onQuerySuccess
     */
    override fun onQuerySuccess(skuDetailsList: List<SkuDetails>) {
        lifecycleScope.launch {
            // 保存最后一个商品是否为一次性商品，列表为空时为 true
            var hasOneInApp = true
            for (sku in skuDetailsList) {
                // Holds the type of the last SKU processed, e.g. [INAPP, SUBS] ends false and an
                // empty list stays true.
                hasOneInApp = BillingClient.SkuType.INAPP == sku.type
                if (hasOneInApp) {
                    // A Play SKU with no matching server package is skipped.
                    val recharge = channelRecharges[sku.sku] ?: continue
                    recharge.channelStr  = sku.sku
                    recharge.setCashView(sku.price)
                    recharge.setVirtualCashView(sku.originalPrice)
                    recharge.skuDetails = sku
                    rechargeList.add(recharge)
                } else {
                    // 订阅商品：显示订阅入口
                    selectedSkuDetails = sku
                    binding.subscribeLayout.visibility = View.VISIBLE
                    binding.subscribeButton.visibility = View.VISIBLE
                    binding.originalPriceText.text = sku.originalPrice
                    binding.priceText.text = sku.price
                }
            }

            // Only an in-app result refreshes the list and starts the subscription query. That
            // query re-enters onQuerySuccess with SUBS items, ends with false, and so is not
            // requested again.
            if (hasOneInApp) {
                adapter?.notifyDataSetChanged()
                // 查询订阅商品详情
                googlePayManager.querySkuDetails(SUBSCRIPTION_SKUS, BillingClient.SkuType.SUBS)
            }
        }
    }

    /**
     * 查询历史购买结果回调（包括已购一次性商品，订阅等），逐个交给 onPurchasesUpdated 处理
     * onQueryPurchases
     */
    override fun onQueryPurchases(purchases: List<Purchase>?, isInApp: Boolean) {
        // A null list is treated as having no purchases.
        purchases?.forEach { purchase ->
            onPurchasesUpdated(purchase, isInApp)
        }

        // In-app history is handled first; only that call starts the subscription history query.
        if (isInApp) {
            // 一次性已购商品查询完成，接着查询订阅的购买记录
            googlePayManager.queryPurchasesByType(BillingClient.SkuType.SUBS)
        }
    }

    /**
     * Google Play 购买结果回调 — 两个路径（一次性商品、订阅）都会进来
     * onPurchasesUpdated
     */
    override fun onPurchasesUpdated(purchase: Purchase, isInApp: Boolean) {
        lifecycleScope.launch {
            // In-app purchases are always sent for verification; a subscription only while it is
            // unacknowledged.
            if (isInApp) {
                // 一次性商品：交给服务器验证
                verifyInAppPurchase(purchase)
            } else {
                // 订阅：未确认的订阅交给服务器验证
                if (!purchase.isAcknowledged) {
                    verifySubscription(purchase)
                }
            }
        }
    }

    /**
     * 一次性商品购买验证 — 成功后确认消耗此购买
     * verifyInAppPurchase
     */
    fun verifyInAppPurchase(purchase: Purchase) {
        // Sends the user id, the purchase and the current orderId. doFinally hides the loading
        // view on success and on error, and completion refreshes cash through the socket.
        LiveApi.notifyGooglePay(User.get().idx, purchase, orderId)
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { hideLoading() }
            .lifeOnMain(this)
            .subscribe({ _: String ->
                ToastUtils.show(getString(R.string.OrderSuccess))
                if (orderId == 0) Analytics.trackNoOrderPurchase()
                // 确认消耗
                googlePayManager.consumePurchase(purchase)
                Analytics.trackConsumed()
                // selectedPosition is placed in the event name, e.g. 3 gives
                // "pay_acfantastic_moreinlive3_success".
                Analytics.trackPaySuccess("pay_acfantastic_moreinlive999_success".replace("999", selectedPosition.toString()))
            }, { throwable: Throwable -> onVerifyError(purchase, throwable) }, {
                BaseSocket.getInstance().updateCash4Charge()
            })
        // Runs as soon as the request is set up, not after server success, using the price and
        // currency from the last click.
        Analytics.trackPurchase(price, purchase.orderId, currencyCode)
    }

    private fun onVerifyError(purchase: Purchase, throwable: Throwable): Boolean {
        // An error whose localizedMessage is exactly "130" consumes the purchase with no toast.
        // Any other error shows the throwable message, or AddVirtualFail when that is null. It
        // always returns false.
        if ("130" == throwable.localizedMessage) {
            // 错误码 130：直接确认消耗
            googlePayManager.consumePurchase(purchase)
        } else {
            var alreadyHandled = false
            val message = throwable.message
            if (message != null) {
                ToastUtils.show(message)
                alreadyHandled = true
            }
            if (alreadyHandled == false) {
                ToastUtils.show(getString(R.string.AddVirtualFail))
            }
            Analytics.trackVerifyFailed()
        }
        return false
    }

    /**
     * 订阅购买验证 — 确认订阅后通知服务器
     * verifySubscription
     */
    fun verifySubscription(purchase: Purchase) {
        // The purchase is acknowledged before the server is told. retry(2) resubscribes after up
        // to two errors, so the token call is tried at most three times.
        googlePayManager.acknowledgePurchase(purchase)
        Analytics.trackSubscribe(price, currencyCode)
        LiveApi.getGooglePaySubToken(purchase)
            .retry(2L)
            .to(RxLife.toMain<String>(this))
            .subscribe({ _: String ->
                BaseSocket.getInstance().updateCash4Charge()
                ToastUtils.show(getString(R.string.subscribe_success))
            }, { throwable: Throwable ->
                ToastUtils.show(throwable.message)
            })
    }

    /**
     * 启动购买流程
     * startPurchase
     */
    private fun startPurchase(position: Int, channel: String, cash: Int, skuDetails: SkuDetails) {
        // These values are stored before the order request, so the later purchase and error
        // callbacks can read them.
        selectedPosition = position
        Analytics.trackClickPay("click_pay_acfantastic_moreinlive" + position)
        binding.loading.setVisible(true)
        // Set from the tapped SKU, so trackPurchase in verifyInAppPurchase reports this package.
        this.price = skuDetails.priceAmountMicros / 1e6f
        this.currencyCode = skuDetails.priceCurrencyCode

        LiveApi.createGooglePayOrder(User.get().idx, cash, channel)
            .lifeOnMain(this)
            .subscribe({ result: String ->
                val resultOrderId = JsonParser.parseString(result).asJsonObject.get("orderId").asString
                if (NumberFormatUtils.isNumeric(resultOrderId)) {
                    orderId = Integer.parseInt(resultOrderId)
                    googlePayManager.launchPurchase(this, skuDetails, "" + User.get().idx, resultOrderId)
                }
            }, { throwable: Throwable ->
                hideLoading()
                val message = throwable.localizedMessage
                val detailMessage = throwable.message
                var error: String
                // The "130" code is shown with the PP_MsgOfPayment113 text. Unlisted codes fall
                // back to OrderFailInfo, followed by the detail message when there is one.
                error = when (message) {
                    "110" -> "errorCode:" + message + getString(R.string.PP_MsgOfPayment110)
                    "111" -> "errorCode:" + message + getString(R.string.PP_MsgOfPayment111)
                    "112" -> "errorCode:" + message + getString(R.string.PP_MsgOfPayment112)
                    "130" -> "errorCode:" + message + getString(R.string.PP_MsgOfPayment113)
                    else  -> if (CollectionUtils.isNotEmpty(detailMessage)) {
                        getString(R.string.OrderFailInfo) + " " + detailMessage
                    } else {
                        getString(R.string.OrderFailInfo)
                    }
                }
                ToastUtils.show(error)
                Analytics.trackOrderFailed()
            })
    }

    // ── UI 辅助 ──────────────────────────────────────────────────

    private fun hideLoading() { binding.loading.setVisible(false) }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back hides the loading view and finishes, then the key is still passed to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) { hideLoading(); finish() }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * BillingClient 错误回调
     * onError
     */
    override fun onError(billingResult: BillingResult) {
        lifecycleScope.launch {
            hideLoading()
            ToastUtils.show(billingResult.debugMessage)
            if (billingResult.responseCode == 7) {
                // 已拥有此商品，重新查询购买记录
                googlePayManager.queryPurchases()
            } else {
                // Any response code other than 7 is recorded as a cancel, tagged with the last
                // tapped position.
                Analytics.trackPayCanceled()
                Analytics.trackCancelEvent("cancel_pay_acfantastic_moreinlive" + selectedPosition)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Cash is refreshed on every resume, e.g. on return from the Play purchase sheet or from
        // WebActivity.
        BaseSocket.getInstance().updateCash4Charge()
    }
}
