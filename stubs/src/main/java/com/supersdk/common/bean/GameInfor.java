package com.supersdk.common.bean;

/**
 * Stand-in for the platform SDK's role report (see SuperHelper). It keeps only what the stand-in
 * reads back: the role type, server id and role id.
 */
public class GameInfor {
    private String role_type;
    private String service_id;
    private String role_id;

    public String getRole_type() {
        return role_type;
    }

    public void setRole_type(String role_type) {
        this.role_type = role_type;
    }

    public void setService_name(String service_name) {
    }

    public String getService_id() {
        return service_id;
    }

    public void setService_id(String service_id) {
        this.service_id = service_id;
    }

    public String getRole_id() {
        return role_id;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

    public void setRole_name(String role_name) {
    }

    public void setRole_level(String role_level) {
    }

    public void setDescribe(String describe) {
    }

    public void setMoney(String money) {
    }

    public void setPower_value(String power_value) {
    }

    public void setExperience(String experience) {
    }

    public void setVip(String vip) {
    }

    public void setPartyName(String partyName) {
    }

    public void setRole_time(String role_time) {
    }
}
