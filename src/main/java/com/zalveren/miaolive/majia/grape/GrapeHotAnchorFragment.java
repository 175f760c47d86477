/*
 * Shows the hot anchors in a two-column grid. onViewCreated binds an adapter to the anchors list,
 * then loads the first page of hot anchors and refills that same list on the main thread. Tapping
 * an item opens that anchor's room with a copy of the whole list, so a later reload does not
 * change what the room received. A failed load is ignored, and the grid keeps what it already
 * showed.
 */
package com.zalveren.miaolive.majia.grape;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.ui.fragment.BaseFragment;
import com.rxjava.rxlife.RxLife;
import com.tg.base.model.Anchor;
import com.tg.base.view.PhotoView;
import com.zalveren.hz.paopao8.R;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.activity.RoomActivity;
import com.zalveren.miaolive.ui.adapter.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The grape home tab's hot anchors: a grid of the anchors live now; a tapped anchor opens the
 * room, from which the user swipes through the others.
 */
public class GrapeHotAnchorFragment extends BaseFragment {
    /**
     * The adapter, the click handler and the load all share this list. It is refilled in place
     * because the adapter keeps this same list object.
     */
    private final List<Anchor> anchors = new ArrayList<>();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.grape_hot_anchor_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView list = view.findViewById(R.id.rv_hot_anchor);
        // Two columns, so six anchors fill three rows.
        list.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        BaseListAdapter<Anchor> adapter = new BaseListAdapter<Anchor>(anchors, R.layout.grape_hot_anchor_list_item) {
            @Override
            protected void bind(Holder holder, Anchor anchor, int position) {
                ((PhotoView) holder.get(R.id.iv_anchor_pic)).setImage(anchor.getBigPic());
                holder.setText(R.id.tv_anchor_name, anchor.getAnchorName());
            }
        };
        // The room swipes on through the other hot anchors.
        adapter.setOnItemClickListener((parent, itemView, anchor, position) ->
                startActivity(RoomActivity.getIntent(getActivity(), anchor)
                        .putParcelableArrayListExtra("follow_list", new ArrayList<>(anchors))));
        list.setAdapter(adapter);
        addDisposable(LiveApi.getHotAnchorList(1)
                .to(RxLife.toMain(this))
                .subscribe(page -> {
                    // Clearing first makes a reload replace the grid instead of appending to it.
                    // notifyDataSetChanged is then needed because the list changed in place.
                    anchors.clear();
                    anchors.addAll(page.getList());
                    adapter.notifyDataSetChanged();
                }, throwable -> {
                }));
    }
}
