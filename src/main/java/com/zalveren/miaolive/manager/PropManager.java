package com.zalveren.miaolive.manager;

import android.content.Context;

import com.zalveren.miaolive.model.prop.UpdateProp;

import java.util.HashMap;
import java.util.Map;

/**
 * The viewer's props and how many of each are left, as the room server reports them; needRefresh
 * marks the list as stale for the next screen that shows it.
 */
public class PropManager {
    public static boolean needRefresh;

    private static PropManager instance;

    private final Map<Integer, Integer> propNums = new HashMap<>();

    public static synchronized PropManager getInstance(Context context) {
        if (instance == null) {
            instance = new PropManager();
        }
        return instance;
    }

    public synchronized void update(UpdateProp prop) {
        propNums.put(prop.getPropId(), prop.getNum());
    }

    public synchronized int getPropNum(int propId) {
        Integer num = propNums.get(propId);
        return num == null ? 0 : num;
    }
}
