/*
 * Holds one address as five strings: an id, two address lines and a coordinate pair. The getters
 * and setters only read and write fields, with no checks.
 */
package com.valvavia.onlinedelivery.model.user.address;

/** One saved address as the loading screen reads it. */
public class UserAddressResult {
    private String uId;
    private String uAddress1;
    private String uAddress2;
    /**
     * Latitude and longitude stay strings here, so a caller that needs numbers must parse them
     * itself, and a null or non-numeric value reaches that parse unchanged.
     */
    private String uLat;
    private String uLong;

    public UserAddressResult() {
    }

    public String getuId() {
        return uId;
    }

    public void setuId(String uId) {
        this.uId = uId;
    }

    public String getuAddress1() {
        return uAddress1;
    }

    public void setuAddress1(String uAddress1) {
        this.uAddress1 = uAddress1;
    }

    public String getuAddress2() {
        return uAddress2;
    }

    public void setuAddress2(String uAddress2) {
        this.uAddress2 = uAddress2;
    }

    public String getuLat() {
        return uLat;
    }

    public void setuLat(String uLat) {
        this.uLat = uLat;
    }

    public String getuLong() {
        return uLong;
    }

    public void setuLong(String uLong) {
        this.uLong = uLong;
    }
}
