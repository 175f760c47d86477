package com.zalveren.miaolive.model;

/**
 * One menu entry of the "me" page: its title, icon, menu type and the VIP days to show.
 */
public class MeItem {
    private String title;
    private int icon;
    private int type;
    private int vipDay;

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }

    public int getType() {
        return type;
    }

    public int getVipDay() {
        return vipDay;
    }

    public void setVipDay(int vipDay) {
        this.vipDay = vipDay;
    }

    public MeItem(String title, int icon, int type) {
        this.title = title;
        this.icon = icon;
        this.type = type;
    }
}
