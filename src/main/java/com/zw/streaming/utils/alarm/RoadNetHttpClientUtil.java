/*
 * Calls an external road-network speed service over HTTP with one shared Apache HttpClient, and
 * reads its URL, uid and switches once, in a static block, from streamingload.properties.
 * postJsonData sends a JSON body by POST; getRoadNetLocation builds a GET query from three
 * location entries and returns the service's "road" object marked errcode "1" on success. Failed
 * requests go through handleErrorData, which writes errcode "0" and an error message into the
 * result and counts failures. At 20 counted failures it puts an "error" entry into timeOutCache,
 * and that entry expires five minutes after being written.
 */
package com.zw.streaming.utils.alarm;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;
import com.zw.util.FileHelper;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.flink.api.java.utils.ParameterTool;
import org.apache.http.HttpEntity;
import org.apache.http.ParseException;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.HttpClientUtils;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.util.EntityUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 用来调用查询路网超速获取超速信息
 */
public class RoadNetHttpClientUtil {

    private static final Logger log = LoggerFactory.getLogger(RoadNetHttpClientUtil.class);

    /** 失败次数 */
    private static AtomicLong numberOfFailures = new AtomicLong();

    /** 路网地址 */
    public static String ROAD_NET_URL;

    /** 路网ID */
    public static String UID;

    /** 是否启动路网 */
    public static Boolean ROAD_NET_SWITCH;

    /** 是否启动路网日志 */
    public static Boolean ROAD_NET_LOG_SWITCH;

    /**
     * Holds at most the "error" entry written by handleErrorData, which vanishes five minutes
     * after its last write.
     */
    public static Cache<Object, Object> timeOutCache = CacheBuilder.newBuilder()
        .expireAfterWrite(5, TimeUnit.MINUTES).build();

    static {
        try {
            // 解析相关的配置文件
            ParameterTool params = FileHelper
                .loadPropsFromFile(String.format("%s.properties", "streamingload"));
            // Assignments stop at the first missing or invalid key; getRequired and getBoolean
            // throw for a missing key, so that field and every later one stay null, and the error
            // is only logged.
            ROAD_NET_URL = params.getRequired("road.net.url.truck.car");
            UID = params.getRequired("road.net.uid.truck.car");
            ROAD_NET_SWITCH = params.getBoolean("road.net.switch");
            ROAD_NET_LOG_SWITCH = params.getBoolean("road.net.log.switch");
        } catch (Exception e) {
            log.error("获取路网超速报警参数接口地址异常", e);
        }
    }

    private static CloseableHttpClient httpClient;

    /**
     * 创建httpclient对象（单例模式）
     *
     * @return
     */
    private static CloseableHttpClient createDefault() {
        // Builds the client lazily on first use; both request methods then reuse this one
        // instance.
        if (httpClient == null) {
            httpClient = HttpClientBuilder.create().build();
        }
        return httpClient;
    }

    /**
     * httppost
     *
     * @param url
     * @param params
     * @return
     */
    public static JSONObject postJsonData(String url, String params) {
        JSONObject resultObject = new JSONObject();
        // Http客户端
        CloseableHttpClient httpclient = createDefault();

        HttpPost httpPost = new HttpPost(url);
        httpPost.addHeader("Connection", "close");
        httpPost.addHeader("Content-type", "application/json; charset=utf-8");
        httpPost.addHeader("User-Agent", "imgfornote");
        httpPost.setHeader("Accept", "application/json");

        // Waits up to 5 s to connect but only 1 s for data between packets.
        RequestConfig requestConfig = RequestConfig.custom().setConnectTimeout(5000).setSocketTimeout(1000)
            .build();
        httpPost.setConfig(requestConfig);

        CloseableHttpResponse response;
        try {
            httpPost.setEntity(new StringEntity(params, Charset.forName("UTF-8")));
            response = httpclient.execute(httpPost);
        } catch (IOException e) {
            handleErrorData(resultObject, 1);
            return resultObject;
        }
        // The response is closed once handled; "Connection: close" also asks the server to drop
        // the connection.
        if (null != response) {
            if (response.getStatusLine().getStatusCode() == 200) {
                HttpEntity httpEntity = response.getEntity();
                String result;
                try {
                    result = EntityUtils.toString(httpEntity);
                } catch (ParseException | IOException e) {
                    HttpClientUtils.closeQuietly(response);
                    handleErrorData(resultObject, 0);
                    return resultObject;
                }
                // On success the parsed body replaces the result object, so the caller gets the
                // service's own fields with no errcode added here.
                resultObject = JSONObject.parseObject(result);
                numberOfFailures.set(0);
            } else {
                // A non-200 status counts as a failure with the generic service error message.
                handleErrorData(resultObject, 0);
            }
            HttpClientUtils.closeQuietly(response);
        }
        return resultObject;
    }

    /**
     * 处理httppost错误数据
     * 
     * @param resultObject
     * @param errorType
     */
    private static void handleErrorData(JSONObject resultObject, Integer errorType) {
        resultObject.put("errcode", "0");
        if (errorType == 1) {
            resultObject.put("errmsg", "读取数据超时");
        } else {
            resultObject.put("errmsg", "服务异常！");
        }
        // Example: after 19 earlier failures this call makes 20, so the cache entry is written and
        // the counter restarts at 0.
        if (numberOfFailures.addAndGet(1) >= 20) {
            timeOutCache.put("error", "timeOut");
            numberOfFailures.set(0);
            log.info("路网超速接口失败次数已达上限，限制访问5分钟");
        }
    }

    /**
     * 通过出入口拼接参数请求路网获取超速信息
     *
     * @return
     * @throws Exception
     */
    public static JSONObject getRoadNetLocation(String url, JSONArray locations, String mid) throws Exception {
        JSONObject resultObject = new JSONObject();
        String urlNotGo;
        try {
            StringBuilder points = new StringBuilder();
            StringBuilder speeds = new StringBuilder();
            // Needs at least three entries; a shorter array throws, which is caught below and
            // gives an empty result without counting a failure. Example: points become
            // "lon1,lat1,lon2,lat2,lon3,lat3" and speeds "s1,s2,s3"; an entry without a speed
            // contributes "null".
            JSONObject location = locations.getJSONObject(0);
            points.append(location.getString("point")).append(",");
            speeds.append(location.getString("speed")).append(",");
            location = locations.getJSONObject(1);
            points.append(location.getString("point")).append(",");
            speeds.append(location.getString("speed")).append(",");
            location = locations.getJSONObject(2);
            points.append(location.getString("point"));
            speeds.append(location.getString("speed"));
            urlNotGo = url + "?st=truck&points="+points+"&speed="+speeds+"&carid="+mid+"&count=3&uid="+UID+"&cd=wgs84&output=json";
        } catch (Exception e) {
            log.info("路网超速组装访问参数异常!车辆id："+mid, e);
            return resultObject;
        }
        // Http客户端
        CloseableHttpClient httpclient = createDefault();
        HttpGet httpGet = new HttpGet(urlNotGo);
        httpGet.setConfig(RequestConfig.custom().setConnectTimeout(5000).setSocketTimeout(1000).build());
        // try-with-resources closes the response on every path.
        try (CloseableHttpResponse response = httpclient.execute(httpGet)) {
            int statusCode = response.getStatusLine().getStatusCode();
            if (statusCode == 200) {
                HttpEntity responseEntity = response.getEntity();
                String result = EntityUtils.toString(responseEntity, "utf-8");
                JSONObject obj = JSONObject.parseObject(StringEscapeUtils.unescapeJava(result));
                // A 200 response whose status is not "ok", or any non-200 status, returns an empty
                // object and does not count as a failure.
                if (Objects.equals(obj.get("status"), "ok")) {
                    resultObject = obj.getJSONObject("result").getJSONObject("road");
                    resultObject.put("errcode", "1");
                }
            }
        } catch (IOException e) {
            // Only I/O errors are counted as failures; other runtime errors, such as unparsable
            // JSON, propagate to the caller.
            handleErrorData(resultObject, 0);
            log.info("路网超速接口读取数据失败!", e);
        }
        return resultObject;
    }

    /**
     * Posts a fixed two-point sample to ROAD_NET_URL, then prints the round-trip time in
     * milliseconds and the response.
     */
    public static void main(String[] args) throws InterruptedException {
        String str = "[{\"deviceID\":\"83731b6135442e00fc9347bdb55f2980\",\"gpstime\":1521770416,\"longitude\":1266364362,\"latitude\":457851513,\"speed\":21,\"heading\":251},"
            + "{\"deviceID\":\"83731b6135442e00fc9347bdb55f2980\",\"gpstime\":1521770419,\"longitude\":1266367473,\"latitude\":457852935,\"speed\":25,\"heading\":265}]";
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject jsonObject = RoadNetHttpClientUtil.postJsonData(
            RoadNetHttpClientUtil.ROAD_NET_URL,
            str);
        long currentTimeMillis1 = System.currentTimeMillis();
        System.out.println("查询时长: " + (currentTimeMillis1 - currentTimeMillis));
        System.out.println(jsonObject.toJSONString());
    }
}
