/*
 * Shows the followed anchors as a paged list with a push switch for each one and a single
 * all-switch above them. Every load goes through the view model, and its result comes back to the
 * observer set up in onCreate. That observer clears or extends the anchors list given to the
 * adapter, then notifies the adapter. pageIndex is shared by refresh, load-more and the
 * all-switch: refresh and turning the switch on reset it to 1, while load-more raises it before
 * asking. Each anchor's switch change goes through the view model, and the all-switch also goes to
 * the socket.
 */
package com.zalveren.miaolive.ui.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalveren.hz.paopao8.R
import com.zalveren.miaolive.databinding.ActivityLivePushSettingBinding
import com.zalveren.miaolive.model.AnchorPush
import com.zalveren.miaolive.model.PageFollowPushList
import com.zalveren.miaolive.net.BaseSocket
import com.zalveren.miaolive.ui.adapter.FollowPushAnchorAdapter
import com.zalveren.miaolive.ui.adapter.PushItemListener
import com.zalveren.miaolive.ui.vm.FollowPushSettingVM
import com.zalveren.miaolive.util.CollectionUtils

class LivePushSettingActivity : BaseActivity() {

    private lateinit var mbinding: ActivityLivePushSettingBinding
    /**
     * This is the list object the adapter was built with, so the shown code only changes it in
     * place and never reassigns it.
     */
    private var anchors: MutableList<AnchorPush> = arrayListOf()
    /**
     * Holds the page last asked for, starting at 1. The observer reads it to decide whether a
     * result replaces the list or is appended to it.
     */
    private var pageIndex = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mbinding = bindingInflate(R.layout.activity_live_push_setting)
        setTitle(R.string.user_play)

        val settingVM = getVM(FollowPushSettingVM::class.java)
        //列表样式
        mbinding.refreshView.layoutManager = LinearLayoutManager(this)
        val adapter = FollowPushAnchorAdapter(anchors)
        mbinding.refreshView.adapter = adapter
        mbinding.swipeRefresh.isRefreshing = false
        mbinding.swipeRefresh.setColorSchemeResources(R.color.color_primary)
        mbinding.swipeRefresh.setRecycleView(mbinding.refreshView)
        // The page number passed in by the refresh view is ignored, so a refresh always restarts
        // at page 1.
        mbinding.swipeRefresh.setOnFetchData { page -> reloadFirstPage(settingVM, page) }
        mbinding.refreshView.setOnLoadMoreListener { loadNextPage(settingVM) }
        // Kept in a value so the observer can detach and reattach this same listener around its
        // own isChecked update.
        val allSwitchListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked -> onAllSwitchChanged(adapter, settingVM, buttonView, isChecked) }
        mbinding.cbAllOn.setOnCheckedChangeListener(allSwitchListener)

        settingVM.mutableFollowPushListLiveData.observe(
            this,
            Observer { followPushList: PageFollowPushList? ->
                mbinding.swipeRefresh.isRefreshing = false
                mbinding.refreshView.isLoading = false
                // A null or empty result leaves the list and the all-switch as they are, and a
                // load-more's page is asked for again next time. Both spinners are still cleared above.
                if (CollectionUtils.isNotEmpty(followPushList?.result)) {
                    // The server's all-switch is shown on the first load only: a later load follows
                    // the user's own change, which the server may not have heard of yet. Showing
                    // it is not the user's change, so the listener is not told.
                    if (anchors.isEmpty()) {
                        mbinding.cbAllOn.setOnCheckedChangeListener(null)
                        mbinding.cbAllOn.isChecked = followPushList!!.allSwitch == 1
                        mbinding.cbAllOn.setOnCheckedChangeListener(allSwitchListener)
                        adapter.setAllSwitchOn(followPushList!!.allSwitch == 1)
                    }
                    //重置当前页数
                    if (pageIndex == 1){
                        anchors.clear()
                    }
                    anchors.addAll(followPushList!!.result)
                    adapter.notifyDataSetChanged()
                } else if (pageIndex > 1) {
                    pageIndex--
                }
            })

        //取第一页
        settingVM.loadFollowPushList(pageIndex)

        adapter.setPushSwitchListener(PushSwitchHandler(settingVM))

        //跳转个人信息
        adapter.setOnItemClickListener { viewGroup, view, anchorPush, i -> openAnchorProfile(viewGroup, view, anchorPush, i) }
    }

    private fun reloadFirstPage(settingVM: FollowPushSettingVM, _page: Int){
        //重置当前页数
        pageIndex = 1
        settingVM.loadFollowPushList(pageIndex)
    }

    private fun loadNextPage(settingVM: FollowPushSettingVM): Boolean {
        // Pre-increment: after page 1 the request is for page 2, and pageIndex already holds 2
        // when the result arrives. That makes the observer append the result instead of clearing
        // the list.
        settingVM.loadFollowPushList(++pageIndex)
        return true
    }

    private fun onAllSwitchChanged(adapter: FollowPushAnchorAdapter, settingVM: FollowPushSettingVM, _buttonView: CompoundButton, isChecked: Boolean) {
        // Turning the switch on reloads from page 1, so the list is replaced. Because anchors is
        // not empty at that point, the server's all-switch is not applied again. Turning it off
        // only redraws the rows.
        if (isChecked) {
            adapter.setAllSwitchOn(true)
            //重置当前页数
            pageIndex = 1
            settingVM.loadFollowPushList(pageIndex)
        } else {
            adapter.setAllSwitchOn(false)
            adapter.notifyDataSetChanged()
        }
        // Sent for both on and off, after the list handling above.
        BaseSocket.getInstance().changeNotifyLiveStatus(isChecked)
    }

    /**
     * Nested rather than inner, so it holds only the view model and no reference to the activity.
     */
    class PushSwitchHandler internal constructor(private val settingVM: FollowPushSettingVM) : PushItemListener {

        override fun onPushSwitch(anchorPush: AnchorPush?, flag: Int) {
            if (anchorPush != null) {
                // A null item is skipped, and the flag is passed through unchanged.
                settingVM.changePushSwitch(anchorPush.useridx, flag)
            }
        }

    }

    private fun openAnchorProfile(_viewGroup: ViewGroup, _view: View, anchorPush: AnchorPush, _i: Int){
        // Only the item's useridx is used to open the profile, and the other arguments are
        // ignored.
        startActivity(UserCenterActivity.getIntent(this, anchorPush.useridx))
    }

}
