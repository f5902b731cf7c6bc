package com.zalririx.khaturepair;

/**
 * One row of VideosAdapter.
 */
public class VideoItem {
    public String videoTitle;
    public String videoDesc;
    public String videoURL;
}
