package com.zalririx.khaturepair.activity;

import com.zalririx.khaturepair.R;

/**
 * Privacy policy screen opened from the Account tab; it shows the page text under a toolbar whose back arrow
 * closes it.
 */
public class PrivacyPolicyActivity extends HelpActivity {

    @Override
    protected int pageTitle() {
        return R.string.privacy_policy;
    }

    @Override
    protected int pageText() {
        return R.string.privacy_page_text;
    }
}
