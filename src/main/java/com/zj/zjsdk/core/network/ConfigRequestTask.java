/*
 * GET task whose URL is fixed from ZjSdkConfig.serverUrl at construction and whose tag holds the
 * appId.
 */
package com.zj.zjsdk.core.network;

import com.zj.zjsdk.core.config.ZjSdkConfig;

/**
 * 请求中介配置：GET 服务端配置接口，execute 传入的参数作为查询串，tag 为 appId
 */
public class ConfigRequestTask extends HttpGetTask {

  public ConfigRequestTask(String appId, ResultListener listener) {
    super(listener, ZjSdkConfig.serverUrl + "/api/config");
    this.tag = appId;
  }
}
