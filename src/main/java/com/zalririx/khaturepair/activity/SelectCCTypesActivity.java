/*
 * Opens a screen with a list view and a back icon and records the "Id" extra as subCatId, using 0
 * when no extras were passed. Only the back icon gets a listener, and onClick returns to the
 * previous screen for it.
 */
package com.zalririx.khaturepair.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalririx.khaturepair.R;
import com.zalririx.khaturepair.adapter.CCTypesAdapter;

public class SelectCCTypesActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Comes from the "Id" extra, and getInt also yields 0 when extras exist but lack that key.
     */
    int subCatId;

    @BindView(R.id.rvCCList)
    RecyclerView rvCCList;
    @BindView(R.id.imgBack)
    AppCompatImageView imgBack;
    @BindView(R.id.txtToolbarTitle)
    AppCompatTextView txtToolbarTitle;

    CCTypesAdapter ccTypesAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_c_c_types);
        ButterKnife.bind(this);

        imgBack.setOnClickListener(this);

        Bundle extras = getIntent().getExtras();
        if (extras == null) {

            subCatId= 0;

        } else {

            subCatId = extras.getInt("Id");

        }

    }


    @Override
    public void onClick(View view) {

        // Ids other than imgBack match no case and do nothing.
        switch (view.getId()){
            case R.id.imgBack:
                onBackPressed();
                break;
        }
    }

}
