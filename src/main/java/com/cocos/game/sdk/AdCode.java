package com.cocos.game.sdk;

/**
 * 存放头条的ADCODE
 */
public class AdCode {
    /**
     * Codes default to empty; Msg fills appid, banner, interaction, reward and splash codes.
     */
    public static String appid = "YOUR_APP_ID";
    public static String banner_code ="" ;
    public static String interaction_code = "";
    public static String rewardl_code = "";
    public static String splash_code = "";
}
