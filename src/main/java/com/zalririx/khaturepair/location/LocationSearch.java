package com.zalririx.khaturepair.location;

/**
 * One Places autocomplete prediction: its full description and its two formatted parts.
 */
public class LocationSearch {
    String description;
    String mainText;
    String secondaryText;

    public LocationSearch(String description, String mainText, String secondaryText) {
        this.description = description;
        this.mainText = mainText;
        this.secondaryText = secondaryText;
    }
}
