/*
 * Sends HTTP requests with HttpURLConnection and reads the replies. getResult does the raw
 * exchange and returns the body bytes, getObj parses those bytes as a JSON object, and
 * getUploadInformation posts a JSON string and returns the reply as text. The getBoolean,
 * getString and getInt helpers then read values from a parsed JSONObject. They return the default
 * dv whenever the key is absent, the object is null or conversion fails. All methods are static
 * and keep no state between calls.
 */
package com.belbera.telling.utils;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpClient {
    /**
     * 访问网络
     *
     * @param url 请求路径
     * @param method 请求方式
     * @param params 请求参数
     * @param timeOut 设置超时
     * @return 请求结果数据,出错时返回 null
     */
    public static byte[] getResult(String url, String method,String params,int timeOut) {
        // Returns null only when an exception is thrown. A reply other than HTTP 200 leaves bos
        // empty, so the caller gets an empty array instead.
        HttpURLConnection conn = null;
        ByteArrayOutputStream bos=new ByteArrayOutputStream();
        try {
            if (method.equals("GET") && (params != null)&&params.length()>0) {
                if(url.indexOf("?")>0){
                    if(url.endsWith("&")){
                        url += params;
                    }else{
                        url += "&" + params;
                    }
                }else{
                    url += "?" + params;
                }
            }
            // 1.创建一个链接的 URL 对象
            URL u = new URL(url);
            // timeOut is in seconds. Both the connect and read timeouts below are timeOut * 1000
            // milliseconds, so 10 gives 10000 ms.
            conn = (HttpURLConnection) u.openConnection();
            // 2. 设置超时
            conn.setConnectTimeout(timeOut * 1000);
            //设置读取超时,防止假死
            conn.setReadTimeout(timeOut * 1000);
            // 3. 请求方式
            if (method.equals("POST")) {
                conn.setDoOutput(true); // 第一步写完后写你要提交参数或数据（流）
            }
            conn.setDoInput(true);//允许输入流，即允许下载
            conn.setRequestMethod(method);//使用指定的方式
            conn.setRequestProperty("content-type", "application/x-www-form-urlencoded");
            conn.setIfModifiedSince(99999999);
            // 4.连接远程的资源
            conn.connect();
            // POST params are written as the raw body after connect, encoded with the platform
            // default charset. A failing write returns null, as any other failure does.
            if (method.equals("POST") && (params != null)&&params.length()>0) {
                // 获取URLConnection对象对应的输出流
                OutputStream os = conn.getOutputStream();
                // 发送数据
                try{
                    os.write(params.getBytes());
                }catch(Exception e){
                    return null;
                }
                os.flush();
                os.close();
            }
            // 5.获取请求结果的数据
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream is = conn.getInputStream();
                byte[] b=new byte[1024];
                int len=0;
                // Copies the body in chunks of up to 1024 bytes until read reports the end of the
                // stream.
                while((len=is.read(b, 0, 1024))>0){
                    bos.write(b, 0, len);
                }
                is.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }finally{
            // Runs on success and failure alike, so the connection is released before every
            // return.
            if(conn!=null)conn.disconnect();
        }
        return bos.toByteArray();
    }
    /**
     * 访问网络上的 JSON 数据,并把 JSON 数据转成 JSONObject
     * @param url
     * @param method
     * @param params
     * @param timeOut
     * @return
     */
    public static JSONObject getObj(String url, String method,String params,int timeOut) {
        // Returns null when getResult failed or the bytes are not a JSON object. The empty body
        // from a non-200 reply also fails to parse and yields null. Bytes are decoded with the
        // platform default charset.
        byte[] body=getResult(url, method, params, timeOut);
        if (body == null) {
            return null;
        }
        String info=new String(body);
        JSONObject jsob = null;

        try {
            jsob = new JSONObject(info);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsob;
    }
    public static boolean getBoolean(String key,boolean dv,JSONObject jsonobje){

        // A missing key (JSONObject.get throws), a null object or any other error falls back to
        // dv. parseBoolean is true only for "true" in any case, so a present value such as "yes"
        // gives false, not dv.
        try{
            Object r=jsonobje.get(key);

            if (r == null) {
                return dv;
            }
            return Boolean.parseBoolean(r .toString());
        }catch(Exception e){}
        return dv;
    }
    public static String getString(String key,String dv,JSONObject jsonobje){
        // A present value of any type is returned through toString, so the number 5 becomes "5".
        try{
            Object r=jsonobje.get(key);
            if (r == null) {
                return dv;
            }
            return r.toString();
        }catch(Exception e){

        }
        return dv;

    }

    public static int getInt(String key, int dv,JSONObject jsonobje) {
        try{
            Object r=jsonobje.get(key);

            if (r == null) {
                return dv;
            }
            // A present value that is not integer text, such as 3.5, makes parseInt throw, and dv
            // is returned.
            return Integer.parseInt(r .toString());
        }catch(Exception e){}
        return dv;
    }

    /**
     * 向url地址投递JSON数据
     * @param url 请求地址
     * @param json json请求数据
     * @return 返回数据
     */
    public static String getUploadInformation(String url, String json) {
        // Returns an empty string when the URL is malformed, the reply is not HTTP 200 or any step
        // throws. Otherwise it returns the reply lines joined with their line breaks removed.
        URL tempurl = null;
        try {
            //创建URL对象
            tempurl = new URL(url);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        System.out.println(tempurl);
        String result = "";
        if (tempurl != null) {
            HttpURLConnection con = null;
            PrintWriter out = null;
            try {
                //建立通信
                con = (HttpURLConnection) tempurl.openConnection();
                //设置请求的方式
                con.setRequestMethod("POST");
                //设置传输数据的格式
                con.setRequestProperty("Content-Type", " application/json");
                con.setRequestProperty("accept", "*/*");
                con.setRequestProperty("connection", "Keep-Alive");
                //设置运行输出的方式
                con.setDoOutput(true);
                con.setDoInput(true);
                con.connect();
                //发送json数据====================开始
                out = new PrintWriter(con.getOutputStream());
                // The JSON text is written as given and flushed so that it reaches the connection
                // before the response code is read.
                out.print(json);
                out.flush();
                //发送json数据====================结束
                if (con.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(con.getInputStream()));
                    String line = "";
                    while ((line = reader.readLine()) != null) {
                        result += line;
                    }
                    reader.close();
                } else {
                    System.out.println("请求失败----Code:" + con.getResponseCode() + "Message:" + con.getResponseMessage());
                }
            } catch (Exception e) {
                System.out.println("error >>> " + e.toString());
                e.printStackTrace();
            } finally {
                if (out != null) out.close();
                if (con != null) con.disconnect();
            }
        }
        return result;
    }
}
