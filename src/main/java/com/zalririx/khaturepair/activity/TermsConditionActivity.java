package com.zalririx.khaturepair.activity;

import com.zalririx.khaturepair.R;

/**
 * Terms and conditions screen opened from the Account tab; it shows the page text under a toolbar whose back arrow
 * closes it.
 */
public class TermsConditionActivity extends HelpActivity {

    @Override
    protected int pageTitle() {
        return R.string.terms_conditions;
    }

    @Override
    protected int pageText() {
        return R.string.terms_page_text;
    }
}
