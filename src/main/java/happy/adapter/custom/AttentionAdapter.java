package happy.adapter.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalveren.hz.paopao8.R;

import java.util.List;

import happy.entity.GetHallListResult;

/**
 * The followed anchors on air: head picture and name each.
 */
public class AttentionAdapter extends RecyclerView.Adapter<AttentionAdapter.AttentionHolder> {
    private final Context context;
    private final List<GetHallListResult.DataBean.DatalistBean> anchors;
    private OnAttentionClickListener listener;

    public AttentionAdapter(Context context, List<GetHallListResult.DataBean.DatalistBean> anchors) {
        this.context = context;
        this.anchors = anchors;
    }

    public void setOnItemClickListener(OnAttentionClickListener listener) {
        this.listener = listener;
    }

    @Override
    public AttentionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final AttentionHolder holder = new AttentionHolder(LayoutInflater.from(context).inflate(R.layout.item_attention, parent, false));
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
    public void onBindViewHolder(AttentionHolder holder, int position) {
        GetHallListResult.DataBean.DatalistBean anchor = anchors.get(position);
        holder.head.setImageURI(anchor.getHeadImg());
        holder.name.setText(anchor.getNickName());
    }

    @Override
    public int getItemCount() {
        return anchors == null ? 0 : anchors.size();
    }

    public interface OnAttentionClickListener {
        void onItemClick(View view, int position);

        boolean onItemLongClick(View view, int position);
    }

    static class AttentionHolder extends RecyclerView.ViewHolder {
        final SimpleDraweeView head;
        final TextView name;

        AttentionHolder(View itemView) {
            super(itemView);
            head = itemView.findViewById(R.id.sdv_attention_head);
            name = itemView.findViewById(R.id.tv_attention_name);
        }
    }
}
