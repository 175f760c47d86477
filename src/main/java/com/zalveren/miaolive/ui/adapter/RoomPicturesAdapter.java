/*
 * Fills each item_room_picture cell from a RoomPictureInfo: an empty URL gives the add button, and
 * a URL loads the picture and shows the selector only in edit mode. The single listener gets taps
 * from all three views, so it must tell them apart by the view passed.
 */
package com.zalveren.miaolive.ui.adapter;

import android.text.TextUtils;
import android.view.View;

import com.tg.base.view.PhotoView;
import com.zalveren.hz.paopao8.R;
import com.zalveren.miaolive.base.ItemClickListener;
import com.zalveren.miaolive.model.RoomPictureInfo;

import java.util.List;

/**
 * The room's picture grid. A picture cell shows the picture (and, in edit mode, its selector);
 * an empty cell shows an add button. Taps on these three views are reported with the position.
 */
public class RoomPicturesAdapter extends BaseListAdapter<RoomPictureInfo> {
    /**
     * May stay null; taps are then ignored.
     */
    private ItemClickListener itemClickListener;

    public RoomPicturesAdapter(List<RoomPictureInfo> pictures) {
        super(pictures, R.layout.item_room_picture);
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    protected void bind(Holder holder, RoomPictureInfo info, int position) {
        PhotoView picture = holder.get(R.id.ic_pic);
        View add = holder.get(R.id.iv_pic_add);
        View selector = holder.get(R.id.iv_pic_selector);
        // A null URL also counts as an empty slot.
        boolean empty = TextUtils.isEmpty(info.getUrl());
        add.setVisibility(empty ? View.VISIBLE : View.GONE);
        picture.setVisibility(empty ? View.GONE : View.VISIBLE);
        selector.setVisibility(!empty && info.getEditModel() ? View.VISIBLE : View.GONE);
        // The selected state is set even while the selector is hidden, so a recycled cell never
        // keeps another item's mark.
        selector.setSelected(info.getSelected());
        if (!empty) {
            picture.setImage(info.getUrl());
        }
        View.OnClickListener click = v -> {
            if (itemClickListener != null) {
                // The position is read when the tap happens, not captured at bind, so it stays
                // right after items move.
                itemClickListener.onClick(v, holder.getBindingAdapterPosition());
            }
        };
        picture.setOnClickListener(click);
        add.setOnClickListener(click);
        selector.setOnClickListener(click);
    }
}
