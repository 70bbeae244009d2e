/*
 * Holds one vehicle's record inside a message body: vehicle number, colour, data type, a declared
 * length, an external id and a payload whose type the caller picks through T. Plain getters and
 * setters carry the values. equals, hashCode and toString all cover the same six fields, including
 * the payload, so equality also depends on how T implements equals.
 */
package com.zw.streaming.entity.provinceStandard;

/**
 * 该类为主交通信息的 车辆数据的 信息对象
 * @param <T>
 * 例如: <MainModule>
 */
public class MainVehicleInfo<T> implements T809MsgBody {
	private String vehicleNo;

	private Integer vehicleColor;

	private Integer dataType;

	/**
	 * Only stored; nothing in this class checks it against the payload.
	 */
	private Integer dataLength;
	private String externalVehicleId;
	/**
	 * The payload, for example a MainModule subtype; equals, hashCode and toString delegate to it,
	 * so a payload without value-based equals makes two otherwise identical records unequal.
	 */
	private T data;

	public String getVehicleNo() {
		return vehicleNo;
	}

	public Integer getVehicleColor() {
		return vehicleColor;
	}

	public Integer getDataType() {
		return dataType;
	}

	public Integer getDataLength() {
		return dataLength;
	}

	public String getExternalVehicleId() {
		return externalVehicleId;
	}

	public T getData() {
		return data;
	}

	public void setVehicleNo(String vehicleNo) {
		this.vehicleNo = vehicleNo;
	}

	public void setVehicleColor(Integer vehicleColor) {
		this.vehicleColor = vehicleColor;
	}

	public void setDataType(Integer dataType) {
		this.dataType = dataType;
	}

	public void setDataLength(Integer dataLength) {
		this.dataLength = dataLength;
	}

	public void setExternalVehicleId(String externalVehicleId) {
		this.externalVehicleId = externalVehicleId;
	}

	public void setData(T data) {
		this.data = data;
	}

	public boolean equals(final Object o) {
		if (o == this) return true;
		// The raw instanceof check ignores T, so two records with different type arguments but
		// equal field values compare equal.
		if (!(o instanceof MainVehicleInfo)) return false;
		final MainVehicleInfo<?> other = (MainVehicleInfo<?>) o;
		// Asking the other object's canEqual lets a subclass that overrides it refuse equality
		// with a plain instance, which keeps equals symmetric.
		if (!other.canEqual((Object) this)) return false;
		final Object this$vehicleNo = this.getVehicleNo();
		final Object other$vehicleNo = other.getVehicleNo();
		// A field pair matches when both are null or when equals agrees; the first mismatch
		// returns false and skips the remaining fields.
		if (this$vehicleNo == null ? other$vehicleNo != null : !this$vehicleNo.equals(other$vehicleNo)) return false;
		final Object this$vehicleColor = this.getVehicleColor();
		final Object other$vehicleColor = other.getVehicleColor();
		if (this$vehicleColor == null ? other$vehicleColor != null : !this$vehicleColor.equals(other$vehicleColor))
			return false;
		final Object this$dataType = this.getDataType();
		final Object other$dataType = other.getDataType();
		if (this$dataType == null ? other$dataType != null : !this$dataType.equals(other$dataType)) return false;
		final Object this$dataLength = this.getDataLength();
		final Object other$dataLength = other.getDataLength();
		if (this$dataLength == null ? other$dataLength != null : !this$dataLength.equals(other$dataLength))
			return false;
		final Object this$externalVehicleId = this.getExternalVehicleId();
		final Object other$externalVehicleId = other.getExternalVehicleId();
		if (this$externalVehicleId == null ? other$externalVehicleId != null : !this$externalVehicleId.equals(other$externalVehicleId))
			return false;
		final Object this$data = this.getData();
		final Object other$data = other.getData();
		if (this$data == null ? other$data != null : !this$data.equals(other$data)) return false;
		return true;
	}

	protected boolean canEqual(final Object other) {
		return other instanceof MainVehicleInfo;
	}

	/**
	 * Must stay in step with equals: both use the same six fields, so equal records give equal
	 * hashes.
	 */
	public int hashCode() {
		final int PRIME = 59;
		int result = 1;
		final Object $vehicleNo = this.getVehicleNo();
		// Each step computes result * 59 plus the field's hash, or 43 for null. With vehicleNo and
		// vehicleColor both null the first two steps give 1*59+43=102, then 102*59+43=6061; int
		// overflow in later steps just wraps around.
		result = result * PRIME + ($vehicleNo == null ? 43 : $vehicleNo.hashCode());
		final Object $vehicleColor = this.getVehicleColor();
		result = result * PRIME + ($vehicleColor == null ? 43 : $vehicleColor.hashCode());
		final Object $dataType = this.getDataType();
		result = result * PRIME + ($dataType == null ? 43 : $dataType.hashCode());
		final Object $dataLength = this.getDataLength();
		result = result * PRIME + ($dataLength == null ? 43 : $dataLength.hashCode());
		final Object $externalVehicleId = this.getExternalVehicleId();
		result = result * PRIME + ($externalVehicleId == null ? 43 : $externalVehicleId.hashCode());
		final Object $data = this.getData();
		result = result * PRIME + ($data == null ? 43 : $data.hashCode());
		return result;
	}

	/**
	 * Unset fields print as "null", and the payload prints through its own toString.
	 */
	public String toString() {
		return "MainVehicleInfo(vehicleNo=" + this.getVehicleNo() + ", vehicleColor=" + this.getVehicleColor() + ", dataType=" + this.getDataType() + ", dataLength=" + this.getDataLength() + ", externalVehicleId=" + this.getExternalVehicleId() + ", data=" + this.getData() + ")";
	}
}
