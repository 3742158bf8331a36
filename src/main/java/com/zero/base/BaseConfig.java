/*
 * Settings a channel build supplies as strings: server addresses, app id and key, channel, logo,
 * splash and background names, and an ad key.
 */
package com.zero.base;

/**
 * Build-time settings of a channel.
 */
public interface BaseConfig {
    String getAccountServer();

    String getBackGroundServer();

    String getAppid();

    String getAppkey();

    String getChannel();

    String getUserActionServer();

    String getLogoName();

    String getSplashName();

    String getBgName();

    String getUpdateServer();

    String getAdAppKey();
}
