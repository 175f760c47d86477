/*
 * Drives a home screen fragment: it fits the status bar, builds an auto-playing ad banner from the
 * ad list held by HomeManager, routes banner taps to a web page, web dialog, live room or tracked
 * link, and switches the header between minor mode and normal mode. The message entry carries a
 * red dot that shakes through one lazily built animator; sticky RedDot events and a positive
 * unread count on resume start it, and pause stops it. Banner clicks index adList, so they only
 * resolve after setupBanner has stored it.
 */
package com.zalveren.miaolive.majia.grape

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.tg.base.model.AdInfo
import com.tg.base.model.Anchor
import com.tg.base.model.HomeFloatWindow
import com.tg.grape.GrapeModuleHomeFragment
import com.tg.grape.databinding.GrapeModuleHomeFragmentBinding
import com.zalveren.hz.paopao8.R
import com.zalveren.miaolive.db.DbManager
import com.zalveren.miaolive.im.ImManager
import com.zalveren.miaolive.manager.HomeManager
import com.zalveren.miaolive.model.SysMessageRedDot
import com.zalveren.miaolive.model.User
import com.zalveren.miaolive.model.event.RedDot
import com.zalveren.miaolive.ui.activity.ImMessageActivity
import com.zalveren.miaolive.ui.activity.RoomActivity
import com.zalveren.miaolive.ui.activity.SearchActivity
import com.zalveren.miaolive.ui.activity.WebActivity
import com.zalveren.miaolive.ui.adapter.HomeBannerAdapter
import com.zalveren.miaolive.ui.fragment.WebDialogFragment
import com.zalveren.miaolive.util.CollectionUtils
import com.zalveren.miaolive.util.LinkTracker
import com.zalveren.miaolive.util.StatusBarUtils
import com.zalveren.miaolive.util.setVisible
import com.umeng.analytics.MobclickAgent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GrapeHomeFragment : GrapeModuleHomeFragment<GrapeModuleHomeFragmentBinding>(),
    View.OnClickListener {

    /**
     * Set by setupBanner and indexed by onBannerItemClick with the banner's page position, so it
     * must stay the same list that was handed to create.
     */
    private var adList: List<AdInfo?>? = null
    /**
     * With commentFlag and praiseFlag this holds 0 or 1; onEvent sets one of the three to 1, takes
     * the other two from the stored record (or 0 when none exists), and saves all three together.
     */
    private var sysFlag = 0 // 0是不显示，1是显示
    private var commentFlag = 0
    private var praiseFlag = 0
    /**
     * Built on the first startRedDotAnimation call and reused after that; hideRedDot only cancels
     * it.
     */
    private var redDotAnimator: Animator? = null
    override fun initData() {}

    override fun createHotAnchorFragment(): Fragment? {
        // An instance already registered under this class's simple name is returned instead of
        // creating a second one.
        var hotAnchorFragment =
            getFragmentByTag(GrapeHotAnchorFragment::class.java.simpleName)
        if (hotAnchorFragment == null) {
             hotAnchorFragment = GrapeHotAnchorFragment()
        }
        return hotAnchorFragment
    }

    override fun initView() {
        StatusBarUtils.fitStatusBar(mBinding.statusBar, activity)
        mBinding.setClickListener(this)
    }

    override fun setupBanner() {
        adList = HomeManager.getInstance().getAdList()
        // With a null or empty list nothing is configured, and the banner and indicator keep their
        // current visibility.
        if (CollectionUtils.isNotEmpty(adList)) {
            setVisible(mBinding.adBannerViewPage2, true)
            setVisible(mBinding.indicatorView, true)
            mBinding.adBannerViewPage2.setAutoPlay(true)
                .setScrollDuration(800)
                .setLifecycleRegistry(lifecycle)
                .setIndicatorSliderGap(resources.getDimensionPixelOffset(R.dimen.dp_4))
                .setIndicatorSliderWidth(
                    resources.getDimensionPixelOffset(R.dimen.dp_5),
                    resources.getDimensionPixelOffset(R.dimen.dp_5)
                )
                .setIndicatorSliderColor(
                    ContextCompat.getColor(requireActivity(), R.color.white_50),
                    ContextCompat.getColor(requireActivity(), R.color.white_90)
                )
                .setOrientation(ViewPager2.ORIENTATION_HORIZONTAL)
                .setInterval(5000)
                .setIndicatorView(mBinding.indicatorView)
                .setAdapter(HomeBannerAdapter())
                .setOnPageClickListener { _, position ->
                   onBannerItemClick(position)
                }
                .create(adList)
        }
    }

    override fun showFloatWindow() {
        val homeFloatWindow: HomeFloatWindow? = User.get().homeFloatWindow
        // A null window or a type of 0 or below shows nothing.
        if (homeFloatWindow != null && homeFloatWindow.type > 0) {
            HomeManager.getInstance().showHomeFloatWindow(true, homeFloatWindow)
        }
    }

    /**
     * Switching on hides the search and message entries and shows a fixed title; switching off
     * restores both with the normal title. Both branches retint the two icons the same way.
     */
    override fun setMinorMode(on: Boolean) {
        //青少年模式
        val title: String
        if (on) {
            mBinding.include.search.visibility=View.GONE
            mBinding.include.rlMessage.visibility=View.GONE
            title = "青少年模式"
        } else {
            title = getString(R.string.miaobo_title_whole)
            mBinding.include.search.visibility=View.VISIBLE
            mBinding.include.rlMessage.visibility=View.VISIBLE
        }
        mBinding.include.tvTitle.text=title
        setIconTint(R.color.black_80, mBinding.include.ivMessage)
        setIconTint(R.color.black_80, mBinding.include.search)
    }

    /**
     * Ads flagged isNewPeople open by type: 2 starts WebActivity, 1 shows a WebDialogFragment, any
     * other type does nothing. Other ads open the room built from the ad when roomId is nonzero;
     * otherwise a non-empty link goes to LinkTracker with a 1-based position, so page 0 is
     * reported as 1.
     */
    fun onBannerItemClick(position: Int) {
        if (adList == null) return
        val ad = adList!![position]
        if (ad == null) return
        val link = ad.link
        if (ad.isNewPeople) {
            if (ad.type == 2) {
                WebActivity.startIntent(activity, link)
            } else if (ad.type == 1) {
                // A dialog already shown under this tag means a repeated tap, so no second dialog
                // is stacked.
                if (childFragmentManager.findFragmentByTag(WebDialogFragment::class.java.simpleName) != null) {
                    return
                }
                WebDialogFragment.newInstance(link, 3)
                    .show(childFragmentManager, WebDialogFragment::class.java.simpleName)
            }
        } else {
            if (ad.roomId != 0) {
                startActivity(RoomActivity.getIntent(activity, Anchor(ad)))
            } else if (!TextUtils.isEmpty(link)) {
                LinkTracker.openLink(context, link, position + 1)
            }
        }
    }

    /**
     * needGone false only stops the shake and leaves the dot visible, as onPause uses it; true
     * also hides the dot.
     */
    fun hideRedDot(needGone: Boolean) {
        if (needGone) {
            mBinding.include.ivRedDot.visibility=View.GONE
        }
        if (redDotAnimator != null && redDotAnimator?.isRunning == true) {
            redDotAnimator?.cancel()
        }
    }

    /**
     * The dot is always made visible; the animator moves rlMessage between 0 and 20 pixels along
     * X, 300 ms each way and reversing forever, so one back-and-forth takes 600 ms.
     */
    fun startRedDotAnimation() {
        mBinding.include.ivRedDot.visibility=View.VISIBLE
        if (redDotAnimator == null) {
            val animator = ObjectAnimator.ofFloat(mBinding.include.rlMessage, "translationX", 0F, 20F)
            animator.duration = 300
            animator.repeatCount = ValueAnimator.INFINITE
            animator.repeatMode = ValueAnimator.REVERSE
            animator.interpolator = AccelerateDecelerateInterpolator()
            animator.setTarget(mBinding.include.rlMessage)
            redDotAnimator = animator
        }
        redDotAnimator?.start()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.rl_message -> {
                MobclickAgent.onEvent(activity, "main_message_click")
                startActivity(Intent(activity, ImMessageActivity::class.java))
            }
            R.id.search -> {
                MobclickAgent.onEvent(activity, "main_search_click")
                startActivity(Intent(activity, SearchActivity::class.java))
            }
        }
    }

    /**
     * Being sticky, the latest RedDot posted is delivered again when this subscriber registers,
     * and MAIN keeps the view changes on the UI thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(redDot: RedDot) {
        // Skips restarting while the dot is already visible.
        if (mBinding.include.ivRedDot.visibility != View.VISIBLE) {
            startRedDotAnimation()
        }
        val storedRedDot: SysMessageRedDot? = DbManager.getInstance(activity).getSysMessageRedDot()
        // Example: stored record (1,0,0) and a type 1 event give (1,1,0); no stored record and a
        // type 2 event give (0,0,1). Any other type leaves the fields as they were.
        when (redDot.type) {
            0 -> { //收到系统消息
                if (storedRedDot != null) {
                    sysFlag = 1
                    commentFlag = storedRedDot.commentFlag
                    praiseFlag = storedRedDot.praiseFlag
                } else {
                    sysFlag = 1
                    commentFlag = 0
                    praiseFlag = 0
                }
            }
            1 -> { //收到评论
                if (storedRedDot != null) {
                    sysFlag = storedRedDot.sysFlag
                    commentFlag = 1
                    praiseFlag = storedRedDot.praiseFlag
                } else {
                    sysFlag = 0
                    commentFlag = 1
                    praiseFlag = 0
                }
            }
            2 -> {
                if (storedRedDot != null) {
                    sysFlag = storedRedDot.sysFlag
                    commentFlag = storedRedDot.commentFlag
                    praiseFlag = 1
                } else {
                    sysFlag = 0
                    commentFlag = 0
                    praiseFlag = 1
                }
            }
        }
        // Saved after every event, including types not matched above.
        DbManager.getInstance(activity).saveSysMessageRedDot(SysMessageRedDot(sysFlag, commentFlag, praiseFlag))
    }

    override fun onPause() {
        super.onPause()
        hideRedDot(false)
    }

    override fun onResume() {
        super.onResume()
        // Logged-out users keep whatever dot state is already shown; for logged-in users the
        // unread count decides between shaking and hiding.
        if (User.get().isLogin) {
            if (ImManager.getInstance().getUnreadInfo().unreadCount > 0) {
                startRedDotAnimation()
            } else {
                hideRedDot(true)
            }
        }
    }

}
