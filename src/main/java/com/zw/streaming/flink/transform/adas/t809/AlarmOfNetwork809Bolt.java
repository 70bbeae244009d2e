/*
 * Parses each JSON 809 upstream message into a list of AlarmOfNetwork809 records and emits it
 * keyed by plate number. The plate and GPS frame are nested JSON inside the message body. A frame
 * with a null or zero alarm yields one record with no alarm type. Otherwise each set bit among the
 * low 32 alarm bits yields one record. Only the first record computes time, addresses and speed,
 * and the rest copy them. Any exception during parsing is logged and the message is dropped.
 */
package com.zw.streaming.flink.transform.adas.t809;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Lists;
import com.zw.streaming.entity.adas.AlarmOfNetwork809;
import com.zw.streaming.entity.provinceStandard.MainVehicleInfo;
import com.zw.streaming.entity.provinceStandard.T809Message;
import com.zw.streaming.entity.provinceStandard.VehicleGps;
import com.zw.streaming.utils.GpsDataTranslate;
import com.zw.streaming.worker.env.AlarmEnv;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.List;

import org.apache.flink.api.common.functions.RichFlatMapFunction;
import org.apache.flink.api.java.tuple.Tuple2;
import org.apache.flink.api.java.utils.ParameterTool;
import org.apache.flink.configuration.Configuration;
import org.apache.flink.util.Collector;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * kafka : output_superior_809
 * 解析809上转数据中的车辆报警，按车牌号输出
 */
public class AlarmOfNetwork809Bolt extends RichFlatMapFunction<String, Tuple2<String, Object>> {

    /**
     * Kept so that open can initialise the ADAS environment on the task side.
     */
    private ParameterTool params;
    private Logger log = LoggerFactory.getLogger(getClass());

    @Override
    public void flatMap(String value, Collector<Tuple2<String, Object>> out) throws Exception {
        try {
            T809Message t808Message = JSON.parseObject(value, T809Message.class);

            List<AlarmOfNetwork809> list = Lists.newLinkedList();
            String brand = parseAlarm(t808Message,list);
            // The size check matters because an alarm whose set bits all lie above bit 31 returns
            // a plate with an empty list. A null plate also suppresses output.
            if (brand != null && list.size() > 0) {
                out.collect(new Tuple2<>(brand,list));
            }
        } catch (Exception e) {
            log.error("解析kafka,topic为output_superior_809数据异常。", e);
        }
    }

    /**
     * 拼装VehicleGps的其余数据
     * @param vehicleGps
     * @param alarmOfNetwork809
     */
    private void assembleParameter(VehicleGps vehicleGps,AlarmOfNetwork809 alarmOfNetwork809){
        setTime(vehicleGps,alarmOfNetwork809);
        setAddress(vehicleGps.getLon().longValue(),vehicleGps.getLat().longValue(),alarmOfNetwork809);
        alarmOfNetwork809.setSpeed(vehicleGps.getVec1());
    }

    /**
     * 拼装VehicleGps的其余数据
     * @param vehicleGps
     * @param list
     */
    private void assembleParameter(VehicleGps vehicleGps,List<AlarmOfNetwork809> list){
        AlarmOfNetwork809 alarmOfNetwork809 = new AlarmOfNetwork809();

        setTime(vehicleGps,alarmOfNetwork809);
        setAddress(vehicleGps.getLon().longValue(),vehicleGps.getLat().longValue(),alarmOfNetwork809);
        alarmOfNetwork809.setSpeed(vehicleGps.getVec1());
        list.add(alarmOfNetwork809);
    }

    /**
     * 设置地址
     * @param longitude 经度
     * @param latitude 纬度
     * @param alarmOfNetwork809 基础量封装
     */
    private void setAddress(Long longitude,Long latitude,AlarmOfNetwork809 alarmOfNetwork809){
        // The raw coordinates are stored as "lon,lat" before correction, so the uncorrected
        // position is kept even if correction fails.
        alarmOfNetwork809.setOriginalAddress(longitude + "," +latitude);
        //进行位置的纠偏修正
        Double[] transform = GpsDataTranslate.transform(latitude, longitude);
        if(transform.length!=2){
            log.info("车辆上传的逆地址出错,车牌为："+alarmOfNetwork809.getBrand());
            alarmOfNetwork809.setAddress(null);
            return;
        }
        alarmOfNetwork809.setAddress(transform[1]+","+transform[0]);
    }

    /**
     * 设置时间
     */
    private void setTime(VehicleGps vehicleGps,AlarmOfNetwork809 alarmOfNetwork809){
        // Date is the ISO form from LocalDate.toString, and time is epoch seconds read at UTC+8.
        // Out-of-range fields such as month 13 throw here. Those fields are then left unset, and
        // the frame is printed to stderr instead.
        try {
            LocalDateTime dateTime = LocalDateTime.of(vehicleGps.getYear(),
                    vehicleGps.getMonth(), vehicleGps.getDay(), vehicleGps.getHour(), vehicleGps.getMinute(), vehicleGps.getSecond());
            LocalDate localDate = dateTime.toLocalDate();
            alarmOfNetwork809.setDate(localDate.toString());
            alarmOfNetwork809.setTime(dateTime.toEpochSecond(ZoneOffset.of("+8")));
        }catch (Exception e){
            e.printStackTrace();
            System.err.println(JSON.toJSONString(vehicleGps));
        }
    }

    /**
     * 解析GPS里的内容
     *
     * @param t808Message 上转数据
     * @param list 系列的AlarmOfNetwork809
     */
    private String parseAlarm(T809Message t808Message, List<AlarmOfNetwork809> list) {
        // msgBody is re-serialised with toString and parsed again as MainVehicleInfo. A null
        // result skips the message.
        MainVehicleInfo mainVehicleInfo = JSON.parseObject(t808Message.getMsgBody().toString(), MainVehicleInfo.class);
        if (mainVehicleInfo == null) {
            return null;
        }
        //1.车牌号
        String brand = mainVehicleInfo.getVehicleNo();
        Object data = mainVehicleInfo.getData();
        //2.从data中挖数据 data为null的情况下都不处理，不存盘
        if(data == null){
            return null;
        }
        //3.main中的数据状态为gps数据
        VehicleGps vehicleGps = JSONObject.parseObject(data.toString(),VehicleGps.class);
        // Only the year is checked; a frame without it has no usable timestamp and is skipped.
        if(vehicleGps.getYear() == null){
            return null;
        }

        Long alarmStatus = vehicleGps.getAlarm();
        //没有警报信息时也要保存这一帧的数据
        if(alarmStatus == null || alarmStatus == 0){
            assembleParameter(vehicleGps,list);
            return brand;
        }

        //4.alarm不为0的情况下，针对所有的2^n个二从低位到高位解析
        for(int i = 0 ;i <32;i++){
            double pow = Math.pow(2,i);
            int result = (int)(alarmStatus&(long)pow);
            if(result != 0){
                AlarmOfNetwork809 alarmOfNetwork809 = new AlarmOfNetwork809();
                alarmOfNetwork809.setAlarmType(i);
                alarmOfNetwork809.setBrand(brand);

                //需要拼装数据。第一条数据补全
                if(list.size() == 0) {
                    assembleParameter(vehicleGps,alarmOfNetwork809);
                }//除第一条之外的数据都是共享第一条的数据
                else {
                    AlarmOfNetwork809 alarmOfNetwork8091 = list.get(0);
                    alarmOfNetwork809.setAddress(alarmOfNetwork8091.getAddress());
                    alarmOfNetwork809.setTime(alarmOfNetwork8091.getTime());
                    alarmOfNetwork809.setDate(alarmOfNetwork8091.getDate());
                    alarmOfNetwork809.setOriginalAddress(alarmOfNetwork8091.getOriginalAddress());
                    alarmOfNetwork809.setSpeed(alarmOfNetwork8091.getSpeed());
                }

                list.add(alarmOfNetwork809);
            }
        }

        return brand;
    }



    public AlarmOfNetwork809Bolt(ParameterTool params) {
        this.params = params;
    }

    @Override
    public void open(Configuration parameters) throws Exception {
        // Runs once per task before any flatMap call.
        AlarmEnv.initAdasEnv(params);
    }

    @Override
    public void close() throws Exception {

    }
}
