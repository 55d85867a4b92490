/*
 * A mutable holder for one payment order's amount, product, server, player and user details,
 * filled through setters and read through getters. The copy constructor makes a separate object
 * carrying the same values.
 */
package com.telvenex.xiguchannel.bean;

/**
 * 支付订单信息
 */
public class PayOrderInfo {

    /**
     * The amount is kept as a double; no unit or rounding is applied in this class.
     */
    private double amount;
    private String productName;
    private String serverNum;
    private String serverName;
    private String playerCode;
    private String playerName;
    private String order;
    private String extra;
    private String userName;

    /**
     * The no-arg constructor leaves every string null and the amount at 0 until setters run.
     */
    public PayOrderInfo() {
    }

    /**
     * Copies all nine fields. Strings are immutable, so a later setter on either object does not
     * affect the other; a null info throws a NullPointerException.
     */
    public PayOrderInfo(PayOrderInfo info) {
        amount = info.amount;
        productName = info.productName;
        serverNum = info.serverNum;
        serverName = info.serverName;
        playerCode = info.playerCode;
        playerName = info.playerName;
        order = info.order;
        extra = info.extra;
        userName = info.userName;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getServerNum() {
        return serverNum;
    }

    public void setServerNum(String serverNum) {
        this.serverNum = serverNum;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setPlayerCode(String playerCode) {
        this.playerCode = playerCode;
    }

    public String getPlayerName() {
        return playerName;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
