/*
 * Binds each GetOperatingResult.DataBean to a banner picture; the list given to the constructor
 * becomes the adapter's data.
 */
package happy.banner;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zalveren.hz.paopao8.R;

import java.util.List;

import happy.entity.GetOperatingResult;

/**
 * One full-width picture per banner item.
 */
public class BannerPictureAdapter extends BaseQuickAdapter<GetOperatingResult.DataBean, BaseViewHolder> {

    public BannerPictureAdapter(List<GetOperatingResult.DataBean> data) {
        super(R.layout.item_banner_picture, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetOperatingResult.DataBean item) {
        // Only the image address from getOpimg() is used; the item's other fields have no effect
        // on the view.
        helper.<SimpleDraweeView>getView(R.id.sdv_banner).setImageURI(item.getOpimg());
    }
}
