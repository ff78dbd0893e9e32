/*
 * Carries one role report as plain fields with getters and setters; nothing is checked or derived.
 * Platform.reportData hands the whole object to the data report as the role event, so every field
 * set here goes out with it. Unset strings stay null and unset numbers stay zero; power is a long,
 * while the other numbers are int.
 */
package com.game.usdk.model;

/**
 * Role data that the game reports, on entering a server, creating a role, levelling up and so on.
 */
public class GameUGameData {

    /**
     * The kind of report, set by the game and passed through as given.
     */
    private int dataType;
    private String zoneId, zoneName, roleId, roleName, partyName, roleCTime, extData;
    private int roleLevel, vipLevel, balance;
    private long power;

    public int getDataType() { return dataType; }
    public void setDataType(int dataType) { this.dataType = dataType; }
    public String getZoneId() { return zoneId; }
    public void setZoneId(String zoneId) { this.zoneId = zoneId; }
    public String getZoneName() { return zoneName; }
    public void setZoneName(String zoneName) { this.zoneName = zoneName; }
    public String getRoleId() { return roleId; }
    public void setRoleId(String roleId) { this.roleId = roleId; }
    public String getRoleName() { return roleName; }
    public void setRoleName(String roleName) { this.roleName = roleName; }
    public int getRoleLevel() { return roleLevel; }
    public void setRoleLevel(int roleLevel) { this.roleLevel = roleLevel; }
    public int getVipLevel() { return vipLevel; }
    public void setVipLevel(int vipLevel) { this.vipLevel = vipLevel; }
    public int getBalance() { return balance; }
    public void setBalance(int balance) { this.balance = balance; }
    public String getPartyName() { return partyName; }
    public void setPartyName(String partyName) { this.partyName = partyName; }
    public String getRoleCTime() { return roleCTime; }
    public void setRoleCTime(String roleCTime) { this.roleCTime = roleCTime; }
    public long getPower() { return power; }
    public void setPower(long power) { this.power = power; }
    public String getExtData() { return extData; }
    public void setExtData(String extData) { this.extData = extData; }
}
