/*
 * Singleton that stores the seven channel values given to setParams. It exposes them as a fresh
 * map keyed client_id, client_name, game_id, game_name, game_appid, signkey and address.
 */
package com.weldatra.paysdk.a;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 保存 setParams 传入的平台渠道信息
 */
public class ChannelManager {
    private static ChannelManager instance;

    /**
     * All null until setParams runs. Each call replaces all seven values together.
     */
    private String clientId, clientName, gameId, gameName, gameAppid, signkey, address;

    private ChannelManager() {
    }

    public static ChannelManager getInstance() {
        if (instance == null) {
            instance = new ChannelManager();
        }
        return instance;
    }

    public void setParams(String clientId, String clientName, String gameId, String gameName, String gameAppid,
                          String signkey, String address) {
        this.clientId = clientId;
        this.clientName = clientName;
        this.gameId = gameId;
        this.gameName = gameName;
        this.gameAppid = gameAppid;
        this.signkey = signkey;
        this.address = address;
    }

    /**
     * Returns false if any of the seven values is null or empty. Every field starts null, so the
     * check fails before setParams has been called.
     */
    public boolean hasValidChannel() {
        for (String value : getMap().values()) {
            if (TextUtils.isEmpty(value)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Builds a new HashMap on each call, so a caller can change the result without touching the
     * stored values.
     */
    public Map<String, String> getMap() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("client_id", clientId);
        map.put("client_name", clientName);
        map.put("game_id", gameId);
        map.put("game_name", gameName);
        map.put("game_appid", gameAppid);
        map.put("signkey", signkey);
        map.put("address", address);
        return map;
    }

    public String getAddress() {
        return address;
    }

    public String getGameId() {
        return gameId;
    }
}
