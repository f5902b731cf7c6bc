package com.zalririx.khaturepair.helper;

/**
 * Implemented by fragments that handle Back themselves. The host activity asks the fragment in
 * its container first.
 */
public interface IOnBackPressed {
    boolean onBackPressed();
}
