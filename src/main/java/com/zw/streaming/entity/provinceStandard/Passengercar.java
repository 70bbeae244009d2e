/*
 * Carries three string fields: device id, certification id and passengercarover. equals, hashCode
 * and toString are all value-based over those three fields.
 */
package com.zw.streaming.entity.provinceStandard;

public class Passengercar {
	private String deviceId;

	private String certificationID;

	private String passengercarover;

	public String getDeviceId() {
		return deviceId;
	}

	public String getCertificationID() {
		return certificationID;
	}

	public String getPassengercarover() {
		return passengercarover;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setCertificationID(String certificationID) {
		this.certificationID = certificationID;
	}

	public void setPassengercarover(String passengercarover) {
		this.passengercarover = passengercarover;
	}

	public boolean equals(final Object o) {
		if (o == this) return true;
		// Any Passengercar or subclass passes this check; the canEqual call below then lets a
		// subclass decline.
		if (!(o instanceof Passengercar)) return false;
		final Passengercar other = (Passengercar) o;
		if (!other.canEqual((Object) this)) return false;
		final Object this$deviceId = this.getDeviceId();
		final Object other$deviceId = other.getDeviceId();
		// Strings compare by content. Two nulls count as equal, while null against a non-null
		// value does not.
		if (this$deviceId == null ? other$deviceId != null : !this$deviceId.equals(other$deviceId)) return false;
		final Object this$certificationID = this.getCertificationID();
		final Object other$certificationID = other.getCertificationID();
		if (this$certificationID == null ? other$certificationID != null : !this$certificationID.equals(other$certificationID))
			return false;
		final Object this$passengercarover = this.getPassengercarover();
		final Object other$passengercarover = other.getPassengercarover();
		if (this$passengercarover == null ? other$passengercarover != null : !this$passengercarover.equals(other$passengercarover))
			return false;
		return true;
	}

	protected boolean canEqual(final Object other) {
		return other instanceof Passengercar;
	}

	/**
	 * Uses the same three fields as equals, so equal objects hash alike.
	 */
	public int hashCode() {
		final int PRIME = 59;
		int result = 1;
		final Object $deviceId = this.getDeviceId();
		// Start at 1 and for each field compute result * 59 plus its hash, using 43 for null. For
		// example, a null deviceId gives 1*59+43=102 after the first step.
		result = result * PRIME + ($deviceId == null ? 43 : $deviceId.hashCode());
		final Object $certificationID = this.getCertificationID();
		result = result * PRIME + ($certificationID == null ? 43 : $certificationID.hashCode());
		final Object $passengercarover = this.getPassengercarover();
		result = result * PRIME + ($passengercarover == null ? 43 : $passengercarover.hashCode());
		return result;
	}

	/**
	 * A field that was never set prints as "null".
	 */
	public String toString() {
		return "Passengercar(deviceId=" + this.getDeviceId() + ", certificationID=" + this.getCertificationID() + ", passengercarover=" + this.getPassengercarover() + ")";
	}
}
