/*
 * Extends WeatherInfo with one formatted-address String. Its equals, canEqual and hashCode
 * consider only formatAddress and do not call the WeatherInfo versions, so two instances with the
 * same address compare equal whatever their inherited state holds.
 */
package com.zw.streaming.entity.adas;

public class AddressWeatherInfo extends WeatherInfo {
    private String formatAddress;

    public AddressWeatherInfo() {
    }

    public String getFormatAddress() {
        return this.formatAddress;
    }

    public void setFormatAddress(String formatAddress) {
        this.formatAddress = formatAddress;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof AddressWeatherInfo)) return false;
        final AddressWeatherInfo other = (AddressWeatherInfo) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$formatAddress = this.getFormatAddress();
        final Object other$formatAddress = other.getFormatAddress();
        if (this$formatAddress == null ? other$formatAddress != null : !this$formatAddress.equals(other$formatAddress))
            return false;
        return true;
    }

    /**
     * Accepts only AddressWeatherInfo and its subclasses; equals calls it on the other object, so
     * a subclass overriding it can decline equality.
     */
    @Override
    protected boolean canEqual(final Object other) {
        return other instanceof AddressWeatherInfo;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $formatAddress = this.getFormatAddress();
        // A null address gives 1 * 59 + 43 = 102.
        result = result * PRIME + ($formatAddress == null ? 43 : $formatAddress.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "AddressWeatherInfo(formatAddress=" + this.getFormatAddress() + ")";
    }
}
