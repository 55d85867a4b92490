package com.rennotia.supersdk.model.params;

/**
 * 游戏屏幕方向 (yl_game_config.json 的 ScreenType 值)
 */
public class ScreenType {

    /**
     * 横屏，默认值；其他值为竖屏
     */
    public static final int SCREEN_LAND = 1;
}
