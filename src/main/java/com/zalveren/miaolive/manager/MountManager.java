package com.zalveren.miaolive.manager;

import com.zalveren.miaolive.model.PropsInfo;

import java.util.ArrayList;

/**
 * The mounts (entrance props) known to the rooms, from the props list.
 */
public class MountManager {
    private static final MountManager INSTANCE = new MountManager();

    private final ArrayList<PropsInfo> mountList = new ArrayList<>();

    public static MountManager getInstance() {
        return INSTANCE;
    }

    public ArrayList<PropsInfo> getMountList() {
        return mountList;
    }
}
