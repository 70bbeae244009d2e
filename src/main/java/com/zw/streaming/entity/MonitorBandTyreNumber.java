package com.zw.streaming.entity;

import java.io.Serializable;

import lombok.Data;

/**
 * 车辆绑定轮胎数量的实体类
 */
@Data
public class MonitorBandTyreNumber implements Serializable {

	/**
	 *  实现Serializable的类的子类也是可序列化的，
	 *  如果文件结构不兼容，那么在反序列化时将会抛出InvalidClassException。
	 *  要想反序列化成功，必须向后兼容，即要求序列化的类文件结构不能进行破坏性修改。
	 *  为了避免此问题的发生，就需要明确的指定serialVersionUID。
	 */
	private static final long serialVersionUID = -3660336192483699419L;
	
	/**
	 * 监控对象id即车辆id
	 */
	private String vehicleId;
	
	/**
	 * 绑定轮胎的数量
	 */
	private Integer numberOfTires;
	
}
