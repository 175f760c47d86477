package com.zalveren.miaolive.ui.fragment.drawlottery;

import com.zalveren.miaolive.model.LotteryDrawModel;

import java.util.HashMap;
import java.util.Iterator;

/**
 * The lotteries running in the room, by lottery id, as the room server announced them (putLottery);
 * refresh drops those whose time is over.
 */
public class DrawLotteryManager {
    private static final DrawLotteryManager INSTANCE = new DrawLotteryManager();

    private final HashMap<Integer, LotteryDrawModel> lotteryMap = new HashMap<>();
    private LotteryDrawModel lotteryInfo;

    public static DrawLotteryManager getInstance() {
        return INSTANCE;
    }

    public synchronized void putLottery(int lotteryId, LotteryDrawModel lottery) {
        lotteryMap.put(lotteryId, lottery);
        lotteryInfo = lottery;
    }

    public synchronized void refresh() {
        long now = System.currentTimeMillis();
        Iterator<LotteryDrawModel> it = lotteryMap.values().iterator();
        while (it.hasNext()) {
            if (it.next().getEndTime() < now) {
                it.remove();
            }
        }
        if (lotteryInfo != null && !lotteryMap.containsValue(lotteryInfo)) {
            lotteryInfo = null;
        }
    }

    public synchronized HashMap<Integer, LotteryDrawModel> getLotteryMap() {
        return new HashMap<>(lotteryMap);
    }

    /** The lottery announced last, while it runs. */
    public synchronized LotteryDrawModel getLotteryInfo() {
        return lotteryInfo;
    }
}
