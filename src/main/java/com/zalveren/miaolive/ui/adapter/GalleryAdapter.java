/*
 * Binds each RoomUser in the list to one item_gallery cell and loads that user's photo into its
 * circular avatar view; BaseListAdapter does all other list handling.
 */
package com.zalveren.miaolive.ui.adapter;

import com.tg.base.view.CircleImageView;
import com.zalveren.hz.paopao8.R;
import com.zalveren.miaolive.model.RoomUser;

import java.util.List;

/**
 * The row of room users' avatars.
 */
public class GalleryAdapter extends BaseListAdapter<RoomUser> {

    public GalleryAdapter(List<RoomUser> users) {
        super(users, R.layout.item_gallery);
    }

    @Override
    protected void bind(Holder holder, RoomUser user, int position) {
        ((CircleImageView) holder.get(R.id.iv_user_head)).setImage(user.getPhoto());
    }
}
