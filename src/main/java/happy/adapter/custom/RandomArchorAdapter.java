/*
 * BaseQuickAdapter that fills the shared anchor card with head picture and nickname, and uses the
 * viewer slot for a "living" label.
 */
package happy.adapter.custom;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zalveren.hz.paopao8.R;

import happy.entity.LiveResult;

/**
 * A strip of anchors: picture and name, marked "live" when on air (or when the whole strip is).
 */
public class RandomArchorAdapter extends BaseQuickAdapter<LiveResult.DataBean, BaseViewHolder> {
    private boolean showLiving;

    public RandomArchorAdapter() {
        super(R.layout.item_anchor);
    }

    public void setShowLiving(boolean showLiving) {
        this.showLiving = showLiving;
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveResult.DataBean item) {
        helper.<SimpleDraweeView>getView(R.id.sdv_anchor).setImageURI(item.getHeadImg());
        helper.setText(R.id.tv_anchor_name, item.getNickName());
        // The label shows when the whole strip is flagged through setShowLiving or this item is
        // online. Otherwise the text is set to empty, so a recycled view drops its old label.
        helper.setText(R.id.tv_anchor_online, showLiving || item.getIsOnline() ? getContext().getString(R.string.anchor_living) : "");
    }
}
