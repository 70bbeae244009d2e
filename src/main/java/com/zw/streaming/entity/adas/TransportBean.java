/*
 * Lombok data bean of vehicle descriptors; the primitive adCode defaults to zero, never null.
 */
package com.zw.streaming.entity.adas;

import lombok.Data;

@Data
public class TransportBean {
  //品牌
  private String brand;
  //行政区划
  private int adCode;
  //车身颜色
  private String vehicleColor;
  //车辆类型描述
  private String vehicleTypeDesc;
  //所属企业名称
  private String enterPriseName;

}
