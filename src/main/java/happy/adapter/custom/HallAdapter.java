package happy.adapter.custom;

import android.content.Context;

import com.zalveren.hz.paopao8.R;

import java.util.List;

import happy.entity.GetHallListResult;

/**
 * One strip of the hall (hot or new): a card per anchor with picture, name and viewers; the
 * item layout may leave the viewers out.
 */
public class HallAdapter extends AnchorAdapter {

    public HallAdapter(Context context, List<GetHallListResult.DataBean.DatalistBean> anchors) {
        this(context, anchors, R.layout.item_anchor);
    }

    HallAdapter(Context context, List<GetHallListResult.DataBean.DatalistBean> anchors, int itemLayout) {
        super(context, anchors, itemLayout);
        setSpanCount(0);
    }

    public interface OnHallClickListener extends OnAnchorClickListener {
    }
}
