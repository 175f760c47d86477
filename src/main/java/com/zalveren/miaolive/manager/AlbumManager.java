package com.zalveren.miaolive.manager;

import com.google.gson.Gson;
import com.zalveren.miaolive.model.BaseConfig;
import com.zalveren.miaolive.model.GameCenterInfo;
import com.zalveren.miaolive.model.SwitchId;
import com.zalveren.miaolive.net.LiveApi;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * The app's settings from the server as the rooms read them: the feature switches (a switch's
 * config and value), the game center entry and the viewer's album photos. A switch the server did
 * not send is off.
 */
public class AlbumManager {
    private static final AlbumManager INSTANCE = new AlbumManager();

    private final Map<SwitchId, BaseConfig> configs = new EnumMap<>(SwitchId.class);
    private final List<String> photoList = new ArrayList<>();
    private GameCenterInfo gameCenterInfo;

    public static AlbumManager getInstance() {
        return INSTANCE;
    }

    public synchronized BaseConfig getConfig(SwitchId id) {
        return configs.get(id);
    }

    /** Null while the switch is unknown. */
    public synchronized String getConfigValue(SwitchId id) {
        BaseConfig config = configs.get(id);
        return config == null ? null : config.getValue();
    }

    public synchronized void setConfig(SwitchId id, BaseConfig config) {
        configs.put(id, config);
    }

    /** Asks the server for its switches; each one it sends replaces the one kept. */
    public void loadSwitches() {
        LiveApi.getSwitches().subscribe(switches -> {
            for (SwitchId id : SwitchId.values()) {
                if (switches.has(id.name())) {
                    setConfig(id, new Gson().fromJson(switches.get(id.name()), BaseConfig.class));
                }
            }
        }, throwable -> {
        });
    }

    public GameCenterInfo getGameCenterInfo() {
        return gameCenterInfo;
    }

    public void setGameCenterInfo(GameCenterInfo gameCenterInfo) {
        this.gameCenterInfo = gameCenterInfo;
    }

    public synchronized List<String> getPhotoList() {
        return new ArrayList<>(photoList);
    }

    public synchronized void setPhotoList(List<String> photos) {
        photoList.clear();
        photoList.addAll(photos);
    }
}
