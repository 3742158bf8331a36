/*
 * Supplies fixed channel, credential, asset-name and server-host values through the shared
 * configuration interface, with each getter returning one of the static constants.
 */
package com.talletra;

import com.zero.base.BaseConfig;

public class GameConfig implements BaseConfig {
    /**
     * Held as the text "true" rather than a boolean, so anything reading it has to compare or
     * parse a string.
     */
    public static final String showPrivacyPolicy = "true";//是否显示隐私政策

    public static final String logo_name = "";// logo图片名字
    public static final String splash_name = "";// 闪屏图片名字
    public static final String bg_name = "";// 背景图片名字

    public static final String channel = "fl_fz_cn_an_cn"; // 渠道号
    public static final String appId = ""; // app Id
    public static final String appKey = ""; // app Key
    public static final String ironSourceAppKey = "";//iron广告appKey
    public static final String game_secret = "";// 游戏密钥

    /**
     * All four service hosts below come from this one private constant, so changing it moves every
     * service at once.
     */
    private static final String Hosts = "game-server.example";// 域名
    public static final String Hosts_userActionServer = Hosts;// 用户行为日志域名
    public static final String Hosts_accountServer = Hosts;// 账号服务器域名
    public static final String Hosts_backGroundServer = Hosts;// 后台服务器域名
    /**
     * Only the update server differs, by appending port 8085, giving the form host:8085.
     */
    public static final String Hosts_updateServer = Hosts + ":8085";// 更新服务器域名

    @Override
    public String getAccountServer() {
        return Hosts_accountServer;
    }// 获取accountServer

    @Override
    public String getBackGroundServer() {
        return Hosts_backGroundServer;
    }// 获取_backGroundServer

    @Override
    public String getAppid() {
        return appId;
    }// 获取appId

    @Override
    public String getAppkey() {
        return appKey;
    }// 获取appKey

    @Override
    public String getChannel() {
        return channel;
    }// 获取channel

    @Override
    public String getUserActionServer() {
        return Hosts_userActionServer;
    }// 获取userActionServer

    @Override
    public String getLogoName() {
        return logo_name;
    }// 获取logo_name

    @Override
    public String getSplashName() {
        return splash_name;
    }// 获取splash_name

    @Override
    public String getBgName() {
        return bg_name;
    }// 获取bg_name

    @Override
    public String getUpdateServer() {
        return Hosts_updateServer;
    }// 获取updateServer

    @Override
    public String getAdAppKey() {
        return ironSourceAppKey;
    }// 获取ironSourceAppKey
}
