/* Stand-in for the channel SDK's role data. */
package com.edfremake.logic.login.bean;

public class UserExtraData {
    private int type;
    private String power, roleId, roleLevel, roleName, serverId, serverName, vip;

    public void setType(int v) { type = v; }
    public void setPower(String v) { power = v; }
    public void setRoleId(String v) { roleId = v; }
    public void setRoleLevel(String v) { roleLevel = v; }
    public void setRoleName(String v) { roleName = v; }
    public void setServerId(String v) { serverId = v; }
    public void setServerName(String v) { serverName = v; }
    public void setVip(String v) { vip = v; }

    @Override
    public String toString() {
        return "type=" + type + " power=" + power + " roleId=" + roleId + " roleLevel=" + roleLevel + " roleName="
                + roleName + " serverId=" + serverId + " serverName=" + serverName + " vip=" + vip;
    }
}
