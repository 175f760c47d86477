/*
 * RecyclerView adapter that binds LiveResult.DataBean items into cards with picture, nickname and
 * viewer count. The span count set through setSpanCount sizes each card in onBindViewHolder.
 * Clicks and long clicks go to an optional listener along with the adapter position. Subclasses
 * pass their own item layout to the package-private constructor, and that layout may leave out the
 * viewer text view.
 */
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

import happy.entity.LiveResult;

/**
 * The live anchors as cards (picture, name, viewers), one or two to a row.
 */
public class AnchorAdapter extends RecyclerView.Adapter<AnchorAdapter.AnchorHolder> {
    private final Context context;
    /**
     * The list is held by reference, so later changes to it show up after the usual notify calls.
     */
    private final List<? extends LiveResult.DataBean> anchors;
    private final int itemLayout;
    /**
     * Two cards per row unless setSpanCount changes it.
     */
    private int spanCount = 2;
    private OnAnchorClickListener listener;

    public AnchorAdapter(Context context, List<LiveResult.DataBean> anchors) {
        this(context, anchors, R.layout.item_anchor);
    }

    AnchorAdapter(Context context, List<? extends LiveResult.DataBean> anchors, int itemLayout) {
        this.context = context;
        this.anchors = anchors;
        this.itemLayout = itemLayout;
    }

    /**
     * Cards per row; a card fills its column and is as high as the screen width over this count.
     * With 0 a card keeps the size its layout gives it.
     */
    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    public void setOnItemClickListener(OnAnchorClickListener listener) {
        this.listener = listener;
    }

    @Override
    public AnchorHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Listeners are set once per holder, not on each bind, and they read the position at click
        // time.
        final AnchorHolder holder = new AnchorHolder(LayoutInflater.from(context).inflate(itemLayout, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While an item is being removed the position can be NO_POSITION (-1); the
                // listener receives it as it is.
                if (listener != null) listener.onItemClick(v, holder.getBindingAdapterPosition());
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // With no listener this returns false, so the long press is not consumed.
                return listener != null && listener.onItemLongClick(v, holder.getBindingAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(AnchorHolder holder, int position) {
        LiveResult.DataBean anchor = anchors.get(position);
        // The check also keeps the division below from using 0; HallAdapter sets 0 to keep the
        // sizes its layout gives.
        if (spanCount > 0) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // For example, on a 1080-pixel-wide screen with spanCount 2 each card is 540 pixels
            // high; with 3 it is 360.
            lp.height = context.getResources().getDisplayMetrics().widthPixels / spanCount;
            holder.itemView.setLayoutParams(lp);
        }
        holder.picture.setImageURI(anchor.getHeadImg());
        holder.name.setText(anchor.getNickName());
        // A layout without tv_anchor_online gives a null view here, and then the viewer count is
        // skipped.
        if (holder.online != null) {
            holder.online.setText(context.getString(R.string.anchor_online_count, anchor.getOnlineCount()));
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return anchors == null ? 0 : anchors.size();
    }

    public interface OnAnchorClickListener {
        void onItemClick(View view, int position);

        boolean onItemLongClick(View view, int position);
    }

    static class AnchorHolder extends RecyclerView.ViewHolder {
        final SimpleDraweeView picture;
        final TextView name;
        final TextView online;

        AnchorHolder(View itemView) {
            super(itemView);
            picture = itemView.findViewById(R.id.sdv_anchor);
            name = itemView.findViewById(R.id.tv_anchor_name);
            online = itemView.findViewById(R.id.tv_anchor_online);
        }
    }
}
