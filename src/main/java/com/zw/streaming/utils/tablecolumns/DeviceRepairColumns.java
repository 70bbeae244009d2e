/*
 * Holds the column names used for device repair records as public string constants, each value
 * spelled exactly like its constant name. Code that reads or writes these columns can then share
 * one spelling instead of repeating literals.
 */
package com.zw.streaming.utils.tablecolumns;

public class DeviceRepairColumns {

	/**
	 * Values are upper-case and must match the stored column names exactly; changing a value
	 * changes it for every reader and writer that uses the constant.
	 */
	public static final String GROUP_ID = "GROUP_ID";
	public static final String TIME = "TIME";
	public static final String TYPE = "TYPE";
	public static final String MONITOR_ID = "MONITOR_ID";
	public static final String MONITOR_NAME = "MONITOR_NAME";
	public static final String ASSIGNMENT_NAME = "ASSIGNMENT_NAME";
	public static final String GROUP_NAME = "GROUP_NAME";
	public static final String PLATE_COLOR = "PLATE_COLOR";
	public static final String VEHICLE_TYPE = "VEHICLE_TYPE";
	public static final String DEVICE_ID = "DEVICE_ID";
	public static final String TERMINAL_VENDOR = "TERMINAL_VENDOR";
	public static final String TERMINAL_TYPE = "TERMINAL_TYPE";
	public static final String DEVICE_NUMBER = "DEVICE_NUMBER";
	public static final String HANDLE_STATUS = "HANDLE_STATUS";
	public static final String REPAIR_DATE = "REPAIR_DATE";
	public static final String CONFIRM_REMARK = "CONFIRM_REMARK";
	public static final String FINISH_REMARK = "FINISH_REMARK";
}
