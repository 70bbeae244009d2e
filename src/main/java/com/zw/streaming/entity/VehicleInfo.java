/*
 * Holds one vehicle record as a plain data object: the vehicle's own attributes, its owner, its
 * organization group, and the bound device, SIM card and icon details. It has no behaviour of its
 * own, and all access goes through the accessors Lombok generates.
 */
package com.zw.streaming.entity;

import java.util.Date;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over every field, and the class
 * keeps the implicit no-argument constructor. All fields start null except
 * savingProductsInstallTime, which has an initializer. Callers that unbox plateColor, flag,
 * isVideo or isStart must handle null first.
 */
@Data
public class VehicleInfo {

    //主键ID
    private String id;
    //车牌号
    private String vehicleNumber;
    //车主姓名
    private String vehicleOwner;
    //车主电话
    private String vehicleOwnerPhone;
    //车辆别名
    private String aliases;
    //车辆类型ID
    private String vehicleType;
    //车辆行业
    private String vehiclet;
    //底盘号
    private String chassisNumber;
    //发动机号
    private String engineNumber;
    //车辆颜色
    private String vehicleColor;
    //监测类型
    private String monitorType;
    //车辆品牌
    private String brand;
    //区域归属
    private String areaAttribute;
    //省
    private String province;
    //市
    private String city;
    //燃料类型
    private String fuelType;
    //车牌颜色
    private Integer plateColor;
    //是否启用
    private Integer flag;
    //创建数据时间
    private Date createDataTime;
    //创建数据用户名
    private String createDataUsername;
    //修改数据时间
    private Date updateDataTime;
    //修改数据用户名
    private String updateDataUsername;
    //组织机构id
    private String groupId;
    //组织机构名称(查询时)
    private String groupName;

    //车辆类别
    private String vehicleCategory;
    //分组名称
    private String assignmentName;

    //设备id
    private String deviceId;
    //设备号
    private String deviceNumber;
    //设备类型
    private String deviceType;
    //是否视频车
    private Integer isVideo;
    //手机号
    private String mobile;
    //安装方姓名
    private String professionalsName;
    //绑定关联ID
    private String bindId;
    //设备安装日期
    private String savingProductsInstallTime = "";
    //是否启动
    private Integer isStart;
    //车辆类型图标
    private String vehicleTypeIcon;
    //车辆类别图标
    private String categoryIcon;
    //sim卡号
    private String simcardNumber;
}
