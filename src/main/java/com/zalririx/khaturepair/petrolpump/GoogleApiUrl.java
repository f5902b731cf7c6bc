package com.zalririx.khaturepair.petrolpump;

public class GoogleApiUrl {

    // Locality of the device, written by the address screen from the geocoder.
    public static String LOCATIONNAME = "";
}
