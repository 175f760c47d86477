package com.zalveren.miaolive.ui.controller;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.ui.adapter.GalleryAdapter;

import java.util.ArrayList;

/**
 * Puts the room's users as a horizontal row of avatars into a list view.
 */
public class RoomUserAdapterHelper {
    private final GalleryAdapter adapter;

    public RoomUserAdapterHelper(FragmentActivity activity, RecyclerView list, ArrayList<RoomUser> users) {
        adapter = new GalleryAdapter(users);
        list.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(adapter);
    }

    /** The row shows these users now; total is the room's head count. */
    public void setUsers(ArrayList<RoomUser> users, int total) {
        if (users != adapter.getItems()) {
            adapter.getItems().clear();
            adapter.getItems().addAll(users);
        }
        adapter.notifyDataSetChanged();
    }

    public GalleryAdapter getAdapter() {
        return adapter;
    }
}
