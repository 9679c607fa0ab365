/*
 * Callbacks that an H5 game page reports to the host app: integral shortfall, spending and gain,
 * the user leaving, and ad events for rewards, loads, trade ids, clicks and user behaviour.
 */
package com.zj.zjsdk;

/**
 * H5 游戏页面事件监听器（由接入方实现，见 ZjSdkManager.playGame）
 */
public interface ZjH5ContentListener {
    //积分墙积分不足
    void onIntegralNotEnough(ZjUser user, int needIntegral);

    //积分消耗
    void onIntegralExpend(ZjUser user, int expendIntegral);

    //积分增加完成
    void onFinishTasks(ZjUser user, int integral);

    //用户下线
    void onGameExit(ZjUser user);

    //激励视频广告奖励
    void onZjAdReward(ZjUser user, int rewardIntegral);

    /**
     * Overloads the ZjUser reward callback; this one carries only the ad id.
     */
    void onZjAdReward(String adId);

    void onZjAdLoaded(String adId);

    void onZjAdTradeId(String tradeId);

    void onZjAdClick();

    void onZjUserBehavior(String behavior);
}
