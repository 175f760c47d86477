package happy.adapter.custom;

import android.content.Context;

import com.zalveren.hz.paopao8.R;

import java.util.List;

import happy.entity.GetHallListResult;

/**
 * The followed anchors on air: head picture and name each.
 */
public class AttentionAdapter extends HallAdapter {

    public AttentionAdapter(Context context, List<GetHallListResult.DataBean.DatalistBean> anchors) {
        super(context, anchors, R.layout.item_attention);
    }

    public interface OnAttentionClickListener extends OnHallClickListener {
    }
}
