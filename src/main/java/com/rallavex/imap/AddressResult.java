/*
 * Immutable result of a location lookup. ofLatLng yields a result whose address is null, while
 * ofAddress pairs an address string with its coordinates.
 */
package com.rallavex.imap;

public class AddressResult {
    private final String address;
    private final ILatLng latLng;

    private AddressResult(ILatLng latLng) {
        // Results built through ofLatLng always carry a null address, so callers of getAddress
        // must handle null.
        this.address = null;
        this.latLng = latLng;
    }

    public static final AddressResult ofLatLng(ILatLng iLatLng) {
        return new AddressResult(iLatLng);
    }

    public static final AddressResult ofAddress(String address, ILatLng latLng) {
        return new AddressResult(address, latLng);
    }

    public String getAddress() {
        return address;
    }

    public ILatLng getLatLng() {
        return latLng;
    }



    private AddressResult(String address, ILatLng latLng) {
        this.address = address;
        this.latLng = latLng;
    }
}
