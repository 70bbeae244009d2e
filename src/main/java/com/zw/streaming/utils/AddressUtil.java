/*
 * Builds reverse-geocoding and road-snapping requests against a configurable REST service and
 * turns the JSON replies into PositionInfoDto objects that carry a readable address. init must run
 * first: it stores the key and creates the shared pooled HTTP client, and each request method
 * returns null while the key is blank. The two getFormattedAddress methods build single-point or
 * batch query URLs and share getAddress for the GET call. The generatePositionInfo overloads parse
 * those replies and pass each regeocode node to getDetailedFormattedAddress, which adds
 * street-number or nearest-POI detail. getMaxSpeed builds its own three-point request and reads it
 * over a plain HttpURLConnection.
 */
package com.zw.streaming.utils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Lists;
import com.zw.streaming.entity.AddressInfo;
import com.zw.streaming.entity.adas.PositionInfoDto;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.http.HttpEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.message.BasicHeader;
import org.apache.http.util.EntityUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AddressUtil {

    private static Logger log = LoggerFactory.getLogger(AddressUtil.class);

    /**
     * Set only by init; while it is blank, getFormattedAddress and getMaxSpeed return null before
     * any network call.
     */
    private static String KEY;//高德地图Key

    /**
     * Base that every request URL is appended to; init(key, url) replaces it only with a non-blank
     * value.
     */
    private static String SERVICE_URL = "http://restapi.amap.com";//高德地图服务地址(gaode.url)

    private static final double EARTH_RADIUS = 6378137;//赤道半径(单位m)

    /**
     * Shared client built by the first init call and reused by getAddress; getFormattedAddress
     * reaches it only after init has set a non-blank key.
     */
    private static CloseableHttpClient httpClient;

    /**
     * Stores the key on every call but builds the client only once. A later call changes the key
     * but keeps the pool limits of 100 connections per route and 500 in total.
     */
    public static void init(String key) {
        KEY = key;
        if (httpClient == null) {
            ArrayList<BasicHeader> headers = Lists.newArrayList(
                    new BasicHeader("Content—Type","application/json"),
                    new BasicHeader("Connection","keep-alive"),
                    new BasicHeader("Accept—Encoding","gzip"),
                    new BasicHeader("Accept—Charset","utf-8"));

            httpClient =
                    HttpClients.custom().setDefaultHeaders(headers).setMaxConnPerRoute(100).setMaxConnTotal(500).build();
        }
    }

    /**
     * 同init(key), 并设置服务地址; url为空时保留原地址
     */
    public static void init(String key, String url) {
        if (StringUtils.isNotBlank(url)) {
            SERVICE_URL = url;
        }
        init(key);
    }

    /**
     * Reverse-geocodes one point: x and y go into location in the order given, with a 1000 m
     * radius and extensions=all, the form whose pois list parsePOIs reads.
     */
    public static String getFormattedAddress(String x, String y) throws Exception {
        if (StringUtils.isBlank(KEY)) {
            return null;
        }
        String urlNotGo = SERVICE_URL + "/v3/geocode/regeo?key=" + KEY + "&location=" + x + "," + y + "&radius=1000&extensions=all";
        return getAddress(urlNotGo);
    }

    /**
     * Batch form: each entry is split by regex, and its first two parts are joined as x,y with '|'
     * between pairs. With regex "," the list ["116.1,39.9", "116.2,39.8"] gives
     * location=116.1,39.9|116.2,39.8. An entry with fewer than two parts throws
     * ArrayIndexOutOfBoundsException. An empty list leaves location empty.
     */
    public static String getFormattedAddress(List<String> address, String regex) throws Exception {
        if (StringUtils.isBlank(KEY)) {
            return null;
        }
        StringBuilder addressBatch = new StringBuilder("location=");
        for (int i = 0; i < address.size(); i++) {
            String[] xy = address.get(i).split(regex);
            // Only the last pair omits the trailing '|' separator.
            if (i != address.size() - 1) {
                addressBatch.append(xy[0]).append(",").append(xy[1]).append("|");
            } else {
                addressBatch.append(xy[0]).append(",").append(xy[1]);
            }
        }
        String urlNotGo = SERVICE_URL + "/v3/geocode/regeo?key="+KEY+"&radius=1000&extensions=all&batch=true&"+addressBatch;
        return getAddress(urlNotGo);
    }

    private static String getAddress(String urlNotGo) throws Exception {
        HttpGet httpGet = new HttpGet(urlNotGo);
        // try-with-resources closes the response, which returns its connection to the client's
        // pool.
        try (CloseableHttpResponse response = httpClient.execute(httpGet)) {
            int statusCode = response.getStatusLine().getStatusCode();
            if (statusCode != 200) { //如果状态值为200，表示网页正常运行
                return null;
            }
            HttpEntity responseEntity = response.getEntity();
            String result = EntityUtils.toString(responseEntity, "utf-8"); //将响应内容转换为字符串
            return StringEscapeUtils.unescapeJava(result);
        }catch (IOException e) {
            log.info("读取数据失败",e);
        }
        return null;
    }

    public static void main(String[] args) throws IOException {
    }


    /**
     * Turns one sample into a three-point track and returns the raw reply text, one response line
     * plus a newline each. Because exceptions inside the try are only logged, a failure returns
     * whatever was read so far, possibly an empty string.
     */
    public static String getMaxSpeed(AddressInfo addressInfo) {
        if (StringUtils.isBlank(KEY)) {
            return null;
        }
        //---------------经纬度共3组，格式为 “longitude,latitude|longitude,latitude|longitude,latitude”。每组依次为第[N-1, N, N+1]时刻经纬度。（顺序：经度，纬度）--
        String location1 = addressInfo.getLongitude() + "," + addressInfo.getLatitude();
        // All three points share the longitude; the second and third replace the latitude's last
        // digit with that digit plus 1 and plus 2. For latitude "39.12345" the last digit is 5,
        // giving 39.12345, 39.12346 and 39.12347. A latitude not ending in a digit throws
        // NumberFormatException here, outside the try block.
        Integer baseNum = Integer.valueOf(addressInfo.getLatitude().substring(addressInfo.getLatitude().length() - 1, addressInfo.getLatitude().length()));
        String location2 = addressInfo.getLongitude() + "," + addressInfo.getLatitude().substring(0, addressInfo.getLatitude().length() - 1) + (baseNum + 1);
        String location3 = addressInfo.getLongitude() + "," + addressInfo.getLatitude().substring(0, addressInfo.getLatitude().length() - 1) + (baseNum + 2);
        String locations = location1 + "|" + location2 + "|" + location3;

        //----------------------时间：格式为 "time, time, time"。每组依次为第[N-1, N, N+1]时刻经纬度。（UTC 自1970年1月1日至今的秒数）(一般两点相差30秒)---------------
        String baseTime = addressInfo.getTime();
        // Times are seconds, stepped by 30, so time 1000 gives "1000,1030,1060". A time that is
        // not an integer throws NumberFormatException to the caller.
        String time2 = String.valueOf(Integer.parseInt(addressInfo.getTime()) + 30);
        String time3 = String.valueOf(Integer.parseInt(addressInfo.getTime()) + 60);
        String time = baseTime + "," + time2 + "," + time3;

        //----------------------方向角：格式为 "direction, direction, direction"------------------------------------
        String direction = addressInfo.getDirection() + "," + addressInfo.getDirection() + "," + addressInfo.getDirection();

        //----------------------速度：格式为 "speed, speed, speed"------------------------------------
        String speed = addressInfo.getSpeed() + "," + addressInfo.getSpeed() + "," + addressInfo.getSpeed();

        // The car id is the literal prefix b2b6 followed by getDeivceNum(), and direction and
        // speed repeat the single sample's value for all three points.
        String urlNotGo = SERVICE_URL + "/v3/autograsp?carid=b2b6" + addressInfo.getDeivceNum() + "&locations=" + locations
                + "&time=" + time + "&direction=" + direction + "&speed=" + speed + "&output=json&key=" + KEY;

        StringBuilder res = new StringBuilder();
        BufferedReader in = null;
        try {
            URL url = new URL(urlNotGo);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            conn.setDoOutput(true);
            conn.setDoInput(true);
            // Connect and read are each capped at 2000 ms; a timeout falls into the catch below.
            conn.setConnectTimeout(2000);
            conn.setReadTimeout(2000);
            in = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
            String line;
            while ((line = in.readLine()) != null) {
                res.append(line).append("\n");
            }
        } catch (Exception e) {
            log.error("逆地址编码异常" + e);
        } finally {
            // Closing the reader also closes the connection's input stream; a failure to close is
            // only logged.
            try {
                if (null != in) {
                    in.close();
                }
            } catch (IOException e) {
                log.error("流关闭异常" + e);
            }
        }
        return res.toString();
    }

    /**
     * Parses one reverse-geocoding reply into a PositionInfoDto holding the given coordinates. It
     * returns null when regeocode is missing or not an object, or when addressComponent is a JSON
     * array.
     */
    public static PositionInfoDto generatePositionInfo(String address, Float longitude, Float latitude) {
        PositionInfoDto positionInfoDto = new PositionInfoDto();
        Object regeocodeObj = JSONObject.parseObject(address).get("regeocode");
        if (!(regeocodeObj instanceof JSONObject)) {
            return null;
        }
        JSONObject regeocode = (JSONObject) regeocodeObj;
        address = regeocode.getString("formatted_address");
        // The reply marks an empty field as the text [] or {}; both become null, so
        // getDetailedFormattedAddress returns its not-located text.
        if(StringUtils.equals(address, "[]") || StringUtils.equals(address, "{}")){
            address = null;
        }
        Object obj = regeocode.get("addressComponent");
        if (obj instanceof JSONArray){
            return null;
        }
        JSONObject addressComponent = (JSONObject) obj;
        String province = addressComponent.getString("province");
        String city = addressComponent.getString("city");
        // A city given as [] or {} falls back to the province, and to null if the province is
        // empty as well. For example, city [] with province P gives city P.
        if(StringUtils.equals(city, "[]") || StringUtils.equals(city, "{}")){
            city = addressComponent.getString("province");
            if(StringUtils.equals(city, "[]") || StringUtils.equals(city, "{}")){
                city = null;
            }
        }
        String cityCode = addressComponent.getString("citycode");
        String district = addressComponent.getString("district");
        String adCode = addressComponent.getString("adcode");
        String township = addressComponent.getString("township");
        // streetNumber may be absent; street and number then stay null, and
        // getDetailedFormattedAddress returns the plain address.
        JSONObject streetNumber = addressComponent.getJSONObject("streetNumber");
        String street = null;
        String number = null;
        if(streetNumber != null){
            street = streetNumber.getString("street");
            number = streetNumber.getString("number");
        }
        positionInfoDto.setProvince(province);
        // Stores the enriched address built by getDetailedFormattedAddress rather than the raw
        // formatted_address.
        positionInfoDto.setFormattedAddress(getDetailedFormattedAddress(address, streetNumber, regeocode));
        positionInfoDto.setCity(city);
        positionInfoDto.setCityCode(cityCode);
        positionInfoDto.setDistrict(district);
        positionInfoDto.setAdcode(adCode);
        positionInfoDto.setTownship(township);
        positionInfoDto.setStreet(street);
        positionInfoDto.setStreetNumber(number);
        positionInfoDto.setLongitude(longitude);
        positionInfoDto.setLatitude(latitude);
        return positionInfoDto;
    }


    /**
     * Parses a batch reply. realAddress is used only for its size: one DTO per requested point,
     * matched by index to regeocodes. A null or empty reply object, or a missing or empty
     * regeocodes array, gives an empty list. Unlike the single-point form, no coordinates are set.
     */
    public static List<PositionInfoDto> generatePositionInfo(String address, List<String> realAddress) {
        List<PositionInfoDto> list = Lists.newLinkedList();

        JSONObject jsonb = JSONObject.parseObject(address);
        if(jsonb == null || jsonb.size() == 0) return list;
        JSONArray array = jsonb.getJSONArray("regeocodes");

        if(array == null || array.size() == 0) return list;
        for(int i = 0; i < realAddress.size(); i++){
            PositionInfoDto positionInfoDto = new PositionInfoDto();
            // The DTO is added before parsing, so a null regeocode still leaves an empty DTO at
            // index i and keeps the list aligned with realAddress.
            list.add(positionInfoDto);

            Object o = array.get(i);
            if(o == null) continue;
            JSONObject regeocode = (JSONObject) o;
            address = regeocode.getString("formatted_address");
            if(StringUtils.equals(address, "[]") || StringUtils.equals(address, "{}")){
                address = null;
            }
            Object obj = regeocode.get("addressComponent");
            if (obj instanceof JSONArray){
                // One addressComponent that is a JSON array makes the whole method return null,
                // dropping the DTOs already built.
                return null;
            }
            JSONObject addressComponent = (JSONObject) obj;
            String province = addressComponent.getString("province");
            String city = addressComponent.getString("city");
            if(StringUtils.equals(city, "[]") || StringUtils.equals(city, "{}")){
                city = addressComponent.getString("province");
                if(StringUtils.equals(city, "[]") || StringUtils.equals(city, "{}")){
                    city = null;
                }
            }
            String cityCode = addressComponent.getString("citycode");
            String district = addressComponent.getString("district");
            String adCode = addressComponent.getString("adcode");
            String township = addressComponent.getString("township");
            JSONObject streetNumber = addressComponent.getJSONObject("streetNumber");
            String street = null;
            String number = null;
            if(streetNumber != null){
                street = streetNumber.getString("street");
                number = streetNumber.getString("number");
            }
            positionInfoDto.setProvince(province);
            positionInfoDto.setFormattedAddress(getDetailedFormattedAddress(address, streetNumber, regeocode));
            positionInfoDto.setCity(city);
            positionInfoDto.setCityCode(cityCode);
            positionInfoDto.setDistrict(district);
            positionInfoDto.setAdcode(adCode);
            positionInfoDto.setTownship(township);
            positionInfoDto.setStreet(street);
            positionInfoDto.setStreetNumber(number);

        }
        return list;
    }

    /**
     * Picks the form of the address. A blank address gives 未定位:, a missing streetNumber gives the
     * address unchanged, a real house number (not blank, [] or {}) uses parseStreetNumber, and any
     * other case uses the first POI.
     */
    private static String getDetailedFormattedAddress(String formattedAddress, JSONObject streetInfo, JSONObject regeocode) {
        if(StringUtils.isBlank(formattedAddress)){
            return "未定位:";
        }
        if(Objects.isNull(streetInfo)){
            return formattedAddress;
        }
        String number = streetInfo.getString("number");
        if(StringUtils.isNotBlank(number) && !"[]".equals(number) && !"{}".equals(number)){
            return parseStreetNumber(formattedAddress, streetInfo);
        }
        else{
            return parsePOIs(formattedAddress, regeocode);
        }
    }

    /**
     * Removes every occurrence of the street and number from the address, then appends them at the
     * end, followed by direction and distance in whole metres. Address "XDistrictYRoad12" with
     * street "YRoad", number "12", direction "east" and distance "35.7" gives
     * "XDistrictYRoad12east35米".
     */
    private static String parseStreetNumber(String formattedAddress, JSONObject streetInfo){
        StringBuilder streetNumInfo = new StringBuilder();
        String street = streetInfo.getString("street");
        if(StringUtils.isNotBlank(street) && !"[]".equals(street) && !"{}".equals(street)){
            formattedAddress = formattedAddress.replace(street, "");
            streetNumInfo.append(street);
        }
        String number = streetInfo.getString("number");
        if(StringUtils.isNotBlank(number) && !"[]".equals(number) && !"{}".equals(number)){
            formattedAddress = formattedAddress.replace(number, "");
            streetNumInfo.append(number);
        }
        StringBuilder detailedFormattedAddress = new StringBuilder();
        detailedFormattedAddress.append(formattedAddress);
        detailedFormattedAddress.append(streetNumInfo);
        String direction = streetInfo.getString("direction");
        if(StringUtils.isNotBlank(direction) && !"[]".equals(direction) && !"{}".equals(direction)){
            detailedFormattedAddress.append(direction);
        }
        String distance = streetInfo.getString("distance");
        if(StringUtils.isNotBlank(distance) && !"[]".equals(distance) && !"{}".equals(distance)){
            try{
                // intValue truncates, so 35.7 becomes 35; a non-numeric distance is skipped and
                // nothing is appended.
                Double distanceDouble = Double.parseDouble(distance);
                detailedFormattedAddress.append(distanceDouble.intValue());
                detailedFormattedAddress.append("米");
            }catch (NumberFormatException ignored){}

        }
        return detailedFormattedAddress.toString();
    }

    /**
     * Works like parseStreetNumber but uses the first entry of pois, appending its name, direction
     * and distance; an empty pois list returns the address unchanged.
     */
    private static String parsePOIs(String formattedAddress, JSONObject regeocode){
        JSONArray poiArray = regeocode.getJSONArray("pois");
        if(poiArray.isEmpty()){
            return formattedAddress;
        }
        JSONObject poi = poiArray.getJSONObject(0);

        StringBuilder streetNumInfo = new StringBuilder();
        String name = poi.getString("name");
        if(StringUtils.isNotBlank(name) && !"[]".equals(name) && !"{}".equals(name)){
            formattedAddress = formattedAddress.replace(name, "");
            streetNumInfo.append(name);
        }

        StringBuilder detailedFormattedAddress = new StringBuilder();
        detailedFormattedAddress.append(formattedAddress);
        detailedFormattedAddress.append(streetNumInfo);
        String direction = poi.getString("direction");
        if(StringUtils.isNotBlank(direction) && !"[]".equals(direction) && !"{}".equals(direction)){
            detailedFormattedAddress.append(direction);
        }
        String distance = poi.getString("distance");
        if(StringUtils.isNotBlank(distance) && !"[]".equals(distance) && !"{}".equals(distance)){
            try{
                Double distanceDouble = Double.parseDouble(distance);
                detailedFormattedAddress.append(distanceDouble.intValue());
                detailedFormattedAddress.append("米");
            }catch (NumberFormatException ignored){}

        }
        return detailedFormattedAddress.toString();
    }

}
