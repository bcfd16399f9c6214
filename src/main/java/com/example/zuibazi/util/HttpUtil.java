/*
 * Performs blocking HTTP GET and POST requests with Apache HttpClient and returns the response
 * body as a UTF-8 string. Each call builds its own client and shuts it down in finally. POST calls
 * share the static sessionid: the first successful POST copies the JSESSIONID cookie into it, and
 * every later POST sends it back as a Cookie header. GET never reads or sets it. Exceptions are
 * printed and leave the result as "".
 */
package com.example.zuibazi.util;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.CookieStore;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.util.EntityUtils;

public class HttpUtil {

    /* 获取GET方法的URL请求 */
    public static String getResponseWithGET(String url) {
        String result = "";

        HttpClient httpClient = new DefaultHttpClient(); // 开启一个客户端 HTTP 请求
        HttpGet httpRequest = new HttpGet(url); // 创建 HTTP GET 请求
        // Only the connection timeout is set here, 60000 ms or 60 s; no read timeout is set on
        // this request.
        httpRequest.getParams().setParameter(
				CoreConnectionPNames.CONNECTION_TIMEOUT, 60000); // 设置请求参数

        try {
            HttpResponse httpResponse = httpClient.execute(httpRequest); // 得到 HTTP 响应
            int statusCode = httpResponse.getStatusLine().getStatusCode(); // 判断请求是否成功
            if (HttpStatus.SC_OK == statusCode) {
                result = EntityUtils.toString(httpResponse.getEntity(), "UTF-8"); // 得到
																				  // HTTP响应中的字符串
            } else {
                // A non-200 status returns the literal "failed!", while an exception returns "",
                // so callers can tell the two apart.
                result = "failed!";
            }

        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The client is created per call, so closing its connection manager frees its
            // connections; the next call builds a fresh one.
            httpClient.getConnectionManager().shutdown(); // 关闭本次的客户端及其连接
        }
        return result;
    }

    /**
     * Stays empty until a successful POST returns a JSESSIONID cookie; it is static, so every
     * caller shares one session, and nothing here resets it.
     */
    public static String sessionid = "";

    /* 用post方式与服务器连接交互 */
    public static String getResponseWithPOST(String url,
                                             List<NameValuePair> paramList) {
        String result = ""; // 存放响应内容

        HttpClient httpClient = new DefaultHttpClient();
        HttpPost httpRequest = new HttpPost(url);
        // The header is added only once sessionid holds a captured cookie value.
        if (sessionid != "") {
            httpRequest.setHeader("Cookie", "JSESSIONID=" + sessionid);
        }
        try {
            // A null paramList sends the POST with no body.
            if (paramList != null) {
                HttpEntity httpEntity = new UrlEncodedFormEntity(paramList,"UTF-8");
                httpRequest.setEntity(httpEntity);
            }

            HttpResponse httpResponse = httpClient.execute(httpRequest);
            // On any other status the result stays "" and no session id is captured.
            if (httpResponse.getStatusLine().getStatusCode() == 200) {

                // The cookie is captured only once; later responses never replace the stored id.
                if (sessionid == "") {
                    // The cast holds because this client was created as a DefaultHttpClient above.
                    CookieStore cookieStore = ((DefaultHttpClient) httpClient).getCookieStore();
                    List<Cookie> cookies = cookieStore.getCookies();
                    for (int i = 0; i < cookies.size(); i++) {
                        if ("JSESSIONID".equals(cookies.get(i).getName())) {
                            sessionid = cookies.get(i).getValue();
                            break;
                        }
                    }
                }

                result = EntityUtils.toString(httpResponse.getEntity(), "UTF-8");
            }
        }
        catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            httpClient.getConnectionManager().shutdown(); // 关闭本次的客户端及其连接
        }
        return result;
    }
}
