package happy.adapter.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zalveren.hz.paopao8.R;

import java.util.List;

import happy.entity.GetHallListResult;

/**
 * One strip of the hall (hot or new): a card per anchor with picture, name and viewers; the
 * item layout may leave the viewers out.
 */
public class HallAdapter extends RecyclerView.Adapter<AnchorAdapter.AnchorHolder> {
    private final Context context;
    private final List<GetHallListResult.DataBean.DatalistBean> anchors;
    private final int itemLayout;
    private OnHallClickListener listener;

    public HallAdapter(Context context, List<GetHallListResult.DataBean.DatalistBean> anchors) {
        this(context, anchors, R.layout.item_anchor);
    }

    HallAdapter(Context context, List<GetHallListResult.DataBean.DatalistBean> anchors, int itemLayout) {
        this.context = context;
        this.anchors = anchors;
        this.itemLayout = itemLayout;
    }

    public void setOnItemClickListener(OnHallClickListener listener) {
        this.listener = listener;
    }

    @Override
    public AnchorAdapter.AnchorHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final AnchorAdapter.AnchorHolder holder = new AnchorAdapter.AnchorHolder(LayoutInflater.from(context).inflate(itemLayout, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onItemClick(v, holder.getBindingAdapterPosition());
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return listener != null && listener.onItemLongClick(v, holder.getBindingAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(AnchorAdapter.AnchorHolder holder, int position) {
        GetHallListResult.DataBean.DatalistBean anchor = anchors.get(position);
        holder.picture.setImageURI(anchor.getHeadImg());
        holder.name.setText(anchor.getNickName());
        if (holder.online != null) {
            holder.online.setText(context.getString(R.string.anchor_online_count, anchor.getOnlineCount()));
        }
    }

    @Override
    public int getItemCount() {
        return anchors == null ? 0 : anchors.size();
    }

    public interface OnHallClickListener {
        void onItemClick(View view, int position);

        boolean onItemLongClick(View view, int position);
    }
}
