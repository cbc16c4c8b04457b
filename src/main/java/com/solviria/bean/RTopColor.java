/*
 * Three private strings behind getters and setters. The cart fragment applies similarly named
 * values from MyApplication with Color.parseColor, which throws IllegalArgumentException on text
 * it cannot parse.
 */
package com.solviria.bean;

/**
 * 标题栏颜色：背景色、文字颜色、返回键样式("#FFF"为白色)
 */
public class RTopColor {

    private String nav_bgcolor;
    private String nav_colors;
    private String ico_chose;

    public String getNav_bgcolor() {
        return nav_bgcolor;
    }

    public void setNav_bgcolor(String nav_bgcolor) {
        this.nav_bgcolor = nav_bgcolor;
    }

    public String getNav_colors() {
        return nav_colors;
    }

    public void setNav_colors(String nav_colors) {
        this.nav_colors = nav_colors;
    }

    public String getIco_chose() {
        return ico_chose;
    }

    public void setIco_chose(String ico_chose) {
        this.ico_chose = ico_chose;
    }
}
