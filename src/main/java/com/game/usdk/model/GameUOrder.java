/*
 * Holds an order as plain fields. Platform.pay sends the whole object, with the common fields and
 * the game user, to create the server order, then hands the same object to the channel's
 * payPlatform. The amount is a double in yuan and radio is coins per yuan, so 6 at radio 10 gives
 * 60 coins. cpOrderNo and extInfo have setters only.
 */
package com.game.usdk.model;

/**
 * An order the game places; the server and role fields are filled from the last role report.
 */
public class GameUOrder {

    private String cpOrderNo, productId, productName, extInfo;
    private double realPayMoney;
    private int radio;
    /**
     * An int here, while GameUGameData carries its zone id as a string.
     */
    private int serverId;
    private String serverName, roleId, roleName;
    private int roleLevel;

    public void setCpOrderNo(String cpOrderNo) { this.cpOrderNo = cpOrderNo; }
    public String getProductId() { return productId; }
    public void setProductId(String productId) { this.productId = productId; }
    public String getProductName() { return productName; }
    public void setProductName(String productName) { this.productName = productName; }
    public void setExtInfo(String extInfo) { this.extInfo = extInfo; }
    /** 实际支付金额（元） */
    public double getRealPayMoney() { return realPayMoney; }
    public void setRealPayMoney(double realPayMoney) { this.realPayMoney = realPayMoney; }
    /** 兑换比例：一元可得的游戏币数 */
    public int getRadio() { return radio; }
    public void setRadio(int radio) { this.radio = radio; }
    public int getServerId() { return serverId; }
    public void setServerId(int serverId) { this.serverId = serverId; }
    public String getServerName() { return serverName; }
    public void setServerName(String serverName) { this.serverName = serverName; }
    public String getRoleId() { return roleId; }
    public void setRoleId(String roleId) { this.roleId = roleId; }
    public String getRoleName() { return roleName; }
    public void setRoleName(String roleName) { this.roleName = roleName; }
    public int getRoleLevel() { return roleLevel; }
    public void setRoleLevel(int roleLevel) { this.roleLevel = roleLevel; }
}
