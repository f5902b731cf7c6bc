package com.zalririx.khaturepair.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zalririx.khaturepair.R;

/**
 * Help screen opened from the Account tab; it shows the page text under a toolbar whose back arrow
 * closes it. PrivacyPolicyActivity and TermsConditionActivity show their own page the same way.
 */
public class HelpActivity extends AppCompatActivity {
    Toolbar toolbar;
    TextView txtPageText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        toolbar = findViewById(R.id.toolbar);
        txtPageText = findViewById(R.id.txtPageText);
        toolbar.setTitle(pageTitle());
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        txtPageText.setText(pageText());
    }

    protected int pageTitle() {
        return R.string.help;
    }

    protected int pageText() {
        return R.string.help_page_text;
    }
}
