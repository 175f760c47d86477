/*
 * Maps a HomeTab's tabid to a fresh list fragment for the home tabs. Most branches pass the
 * HomeTab itself as a Parcelable argument keyed by HomeTab's simple class name, so the created
 * fragment can read it back; ids 1 and 18 get no arguments. Any id not listed falls back to
 * SameListFragment, so every call returns a fragment.
 */
package com.zalveren.miaolive.manager

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.app.ui.fragment.BaseFragment
import com.tg.base.model.HomeTab
import com.zalveren.miaolive.majia.wanfeng.WanfengHotAnchorFragment
import com.zalveren.miaolive.majia.water.WaterHotAnchorFragment
import com.zalveren.miaolive.ui.fragment.FamilyAnchorFragment
import com.zalveren.miaolive.ui.fragment.HotAnchorFragment
import com.zalveren.miaolive.ui.fragment.LocationListFragment
import com.zalveren.miaolive.ui.fragment.SameListFragment
import com.zalveren.miaolive.ui.multiplayervideo.fragment.MultiplayerVideoListFragment
import com.zalveren.miaolive.ui.voiceroom.fragment.VoiceListFragment
import com.zalveren.miaolive.util.AccountUtils

class HomeTabFragmentFactory {
    fun createTabFragment(
        homeTab: HomeTab,
        manager: FragmentManager
    ): BaseFragment? {
        val fragment: BaseFragment
        val tabid = homeTab.tabid
        when (tabid) {
            // Id 1 chooses its variant by account checks in order: isWater is checked before
            // isWanfeng, and HotAnchorFragment is used when neither holds.
            1 -> fragment = if (AccountUtils.isWater()) {
                WaterHotAnchorFragment()
            } else if (AccountUtils.isWanfeng()) {
                WanfengHotAnchorFragment()
            } else {
                HotAnchorFragment()
            }
            2 -> {
                fragment = LocationListFragment()
                val bundle = Bundle()
                bundle.putParcelable(HomeTab::class.java.simpleName, homeTab)
                fragment.setArguments(bundle)
            }

            102->{
                fragment = VoiceListFragment()
                val bundle = Bundle()
                bundle.putParcelable(HomeTab::class.java.simpleName, homeTab)
                fragment.arguments = bundle
            }
            101->{
                fragment = MultiplayerVideoListFragment()
                val bundle = Bundle()
                bundle.putParcelable(HomeTab::class.java.simpleName, homeTab)
                fragment.arguments = bundle
            }

            18->{
                fragment = FamilyAnchorFragment()
            }

            else -> {
                // Fallback for every other id, for example 3 or 100, which still receives the
                // HomeTab argument.
                fragment = SameListFragment()
                val bundle = Bundle()
                bundle.putParcelable(HomeTab::class.java.simpleName, homeTab)
                fragment.setArguments(bundle)
            }
        }
        return fragment
    }
}
