/*
 * Sends a form-encoded HTTP POST off the main thread and gives the listener the data object of a
 * reply whose code field is 200. doPost writes the encoded map as the request body and reads
 * either the normal or the error stream into one string. onPostExecute then unwraps that string on
 * the main thread and calls JsonCallback with the tag field. Network failures, a missing code or a
 * code other than 200 all reach the listener as null.
 */
package com.zj.zjsdk.core.network;

import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONObject;

public class HttpPostTask extends AsyncTask<Map<String, String>, Void, String> {
  protected String url;
  protected JsonCallback listener;
  protected String tag;

  public HttpPostTask(JsonCallback listener, String url) {
    this.listener = listener;
    this.url = url;
  }

  /**
   * 请求任务回调接口
   */
  public interface JsonCallback {
    void onTaskResult(JSONObject jsonObject, String tag);
  }

  /**
   * Called from doInBackground with a single map, so params[0] is that map. With no map, or one
   * that fails to encode, the request goes out with no body.
   */
  private String doPost(Map<String, String>... params) {
    String content = "";
    HttpURLConnection conn = null;
    BufferedReader reader = null;

    try {
      Log.d("test", "zjsdk.init.result.this.url=" + this.url);
      URL url = new URL(this.url);
      String param = null;
      if (params.length > 0) {
        param = encodeParams(params[0]);
      }

      conn = (HttpURLConnection) url.openConnection();
      conn.setRequestMethod("POST");
      conn.setDoInput(true);
      conn.setDoOutput(true);
      conn.setUseCaches(false);
      conn.setConnectTimeout(8000); // 连接超时 8秒
      conn.setReadTimeout(8000);

      // Headers are set before the output stream is opened, because they can no longer change once
      // writing starts. Content-Length is the byte count of the encoded string.
      if (param != null) {
        byte[] bytes = param.getBytes();
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        conn.setRequestProperty("Content-Length", "" + bytes.length);
        conn.getOutputStream().write(bytes);
      }

      // Both branches read the body line by line and join the lines without separators. A non-200
      // reply therefore still returns its error text, which onPostExecute then checks for code
      // 200.
      if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
        //获取服务端响应，通过输入流
        InputStream is = conn.getInputStream();
        reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String str;
        while ((str = reader.readLine()) != null) {
          sb.append(str);
        }
        content = sb.toString();
      } else {
        InputStream errorStream = conn.getErrorStream();
        reader = new BufferedReader(new InputStreamReader(errorStream));
        StringBuilder sb = new StringBuilder();
        String str;
        while ((str = reader.readLine()) != null) {
          sb.append(str);
        }
        content = sb.toString();
      }
    } catch (Exception e) {
      Log.d("test", "zjsdk.init.result.e=" + e.toString());
      content = "";
    } finally {
      if (reader != null) {
        try {
          reader.close();
        } catch (Exception e) {
        }
      }
      if (conn != null) {
        conn.disconnect();
      }
    }

    return content;
  }

  /**
   * 将参数map 编码为字符串
   */
  private static String encodeParams(Map<String, String> params) {
    String result = null;

    try {
      StringBuilder sb = new StringBuilder();
      // 结果 key1=value1&key2=value2...
      for (Map.Entry<String, String> entry : params.entrySet()) {
        sb.append(entry.getKey()).append("=")
            .append(URLEncoder.encode(entry.getValue(), "UTF-8"))
            .append("&");
      }
      // Drops the trailing ampersand. An empty map makes this index -1, which throws, and the
      // catch turns that into a null result.
      sb.deleteCharAt(sb.length() - 1);
      result = sb.toString();
    } catch (Exception e) {
      result = null;
      Log.d("test", "zjsdk.init.getParametersStr.e=" + e.toString());
    } finally {
      return result;
    }
  }

  private void deliverResult(JSONObject data) {
    if (listener != null) {
      listener.onTaskResult(data, tag);
    }
  }

  @Override protected String doInBackground(Map<String, String>... params) {
    return doPost(params[0]);
  }

  @Override protected void onPostExecute(String result) {
    if ((result == null) || (result.equals(""))) {
      deliverResult(null);
      super.onPostExecute(result);
      return;
    }

    Log.d("test", "zjsdk.init.result=" + result);
    JSONObject data = null;
    try {
      JSONObject jObj = new JSONObject(result);
      // Only a reply shaped like {"code":200,"data":{...}} yields a non-null object. Any other
      // code leaves data null, and a missing code or data field throws into the catch.
      int code = jObj.getInt("code");
      if (code == 200) {
        data = jObj.getJSONObject("data");
      }
    } catch (Exception e) {
      data = null;
    } finally {
      deliverResult(data);
      super.onPostExecute(result);
    }
  }
}
