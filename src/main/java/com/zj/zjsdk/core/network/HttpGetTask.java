/*
 * Runs an HTTP GET off the main thread and hands the parsed JSON reply to a ResultListener.
 * doInBackground takes the first parameter map, and doGet appends it as a query string and reads
 * the body. onPostExecute then parses that body on the main thread and calls the listener with the
 * tag field. Every failure collapses into an empty body, so the listener sees null for network
 * errors, non-200 status and unparsable text alike.
 */
package com.zj.zjsdk.core.network;

import android.os.AsyncTask;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONObject;

public class HttpGetTask extends AsyncTask<Map<String, String>, Void, String> {

  protected String tag;
  protected String url;
  protected ResultListener listener;

  /**
   * 请求任务结果监听器
   */
  public interface ResultListener {
    public void requestTaskResult(JSONObject result, String tag);
  }

  public HttpGetTask(ResultListener listener, String url) {
    this.listener = listener;
    this.url = url;
  }

  private String doGet(Map<String, String> params) {
    StringBuilder buffer = new StringBuilder();
    HttpURLConnection conn = null;
    try {
      StringBuilder sb = new StringBuilder();
      for (Map.Entry<String, String> entry : params.entrySet()) {
        // Values are UTF-8 URL-encoded, but keys are appended as they are. For example, {a=x y,
        // b=1} builds a=x+y&b=1, in the map's iteration order.
        sb.append(entry.getKey()).append("=").append(URLEncoder.encode(entry.getValue(), "UTF-8")).append("&");
      }
      if (sb.length() > 0) {
        sb.deleteCharAt(sb.lastIndexOf("&"));
      }

      // With an empty map no question mark is added, so the base URL is requested unchanged.
      URL url = new URL(this.url + (sb.length() > 0 ? ("?" + sb.toString()) : ""));
      conn = (HttpURLConnection) url.openConnection();
      conn.setRequestMethod("GET");
      conn.setConnectTimeout(50000);
      conn.setReadTimeout(50000);
      conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
      // A non-200 status is thrown as a RuntimeException so it lands in the generic catch, leaving
      // the buffer empty.
      if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
        Log.d("test", "zjsdk.initget.e111=HTTP GET Request Failed with Error code : " + conn.getResponseCode());
        throw new RuntimeException("HTTP GET Request Failed with Error code : " + conn.getResponseCode());
      }
      InputStream in = conn.getInputStream();
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      // Bytes are collected whole and decoded as UTF-8 once, so a multibyte character split across
      // two 1024-byte reads stays intact.
      byte[] data = new byte[1024];
      int length = -1;
      while ((length = in.read(data)) != -1) {
        bytes.write(data, 0, length);
      }
      in.close();
      buffer.append(bytes.toString("UTF-8"));
    } catch (MalformedURLException e) {
      e.printStackTrace();
      Log.d("test", "zjsdk.initget.e=" + e.toString());
    } catch (IOException e) {
      e.printStackTrace();
      Log.d("test", "zjsdk.initget.e2=" + e.toString());
    } catch (Exception e) {
      e.printStackTrace();
      Log.d("test", "zjsdk.initget.e333=" + e.toString());
    } finally {
      if (conn != null) {
        conn.disconnect();
      }
    }
    return buffer.toString();
  }

  private void deliverResult(JSONObject data) {
    if (listener != null) {
      listener.requestTaskResult(data, tag);
    }
  }

  @Override protected String doInBackground(Map<String, String>... params) {
    return doGet(params[0]);
  }

  @Override protected void onPostExecute(String result) {
    // Empty output from doGet means the request failed, so null is delivered without trying to
    // parse.
    if ((result == null) || (result.equals(""))) {
      deliverResult(null);
      super.onPostExecute(result);
      return;
    }
    Log.d("test", "zjsdk.initget.result=" + result);
    JSONObject data = null;
    try {
      data = new JSONObject(result);
    } catch (Exception e) {
      data = null;
    } finally {
      deliverResult(data);
      super.onPostExecute(result);
    }
  }
}
