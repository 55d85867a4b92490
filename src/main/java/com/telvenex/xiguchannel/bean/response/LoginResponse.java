/*
 * Data holder for a login reply that adds user, game and token strings to the state and error
 * message it inherits from ResultWrapper. When a callback returns it, BaseAsyncTask judges success
 * by the inherited state, and only "1" counts.
 */
package com.telvenex.xiguchannel.bean.response;

public class LoginResponse extends ResultWrapper {

    private String username;
    private String gamename;
    private String data;
    private String token;
    private String gameId19196;

    /**
     * Kept apart from token, and each has its own plain getter and setter.
     */
    private String gameToken;
    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getGamename() {
        return gamename;
    }

    public void setGamename(String gamename) {
        this.gamename = gamename;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getGameId19196() {
        return gameId19196;
    }

    public void setGameId19196(String gameId19196) {
        this.gameId19196 = gameId19196;
    }

    public String getGameToken() {
        return gameToken;
    }

    public void setGameToken(String gameToken) {
        this.gameToken = gameToken;
    }
}
