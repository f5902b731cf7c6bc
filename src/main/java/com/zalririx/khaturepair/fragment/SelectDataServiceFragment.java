/*
 * Shows the product types of one main category, whose id arrives through the constructor or the
 * "Id" argument. onCreateView binds the views and requests the list for that id; the reply fills a
 * vertical list. Picking a row builds the next fragment's arguments from the row's id and mainId
 * and swaps it into the host's R.id.fragment_container with a back stack entry. The back icon
 * loads a new HomeFragment the same way.
 */
package com.zalririx.khaturepair.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalririx.khaturepair.R;
import com.zalririx.khaturepair.adapter.ProductListAdapter;
import com.zalririx.khaturepair.helper.CustomProgress;
import com.zalririx.khaturepair.model.SubServiceModel;
import com.zalririx.khaturepair.retrofit.API;
import com.zalririx.khaturepair.retrofit.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the product types of a main category. Picking one opens SelectCCTypeFragment with
 * "SubCatId" (the product type) and "Id" (the main category).
 */
public class SelectDataServiceFragment extends Fragment implements View.OnClickListener {

    @BindView(R.id.rvProductList)
    RecyclerView rvProductList;
    @BindView(R.id.imgBack)
    AppCompatImageView imgBack;
    @BindView(R.id.txtToolbarTitle)
    AppCompatTextView txtToolbarTitle;
    Unbinder unbinder;

    /**
     * Same key HomeFragment uses when it puts the category id into the arguments.
     */
    private static final String ARG_PARAM1 = "Id";

    /**
     * Id of the main category; sent as the request parameter and passed on as "Id" to the next
     * fragment.
     */
    private int mainId;

    /**
     * The no-argument constructor the system uses when it recreates the fragment; mainId then
     * comes only from the arguments.
     */
    public SelectDataServiceFragment() {
    }

    /**
     * Sets mainId at once, but onCreate overwrites it from the arguments whenever any arguments
     * are present.
     */
    public SelectDataServiceFragment(int mainId) {
        this.mainId = mainId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If arguments exist but hold no "Id", getInt returns 0 and mainId becomes 0.
        if (getArguments() != null) {
            mainId = getArguments().getInt(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_data_service, container, false);
        unbinder = ButterKnife.bind(this, view);
        imgBack.setOnClickListener(this);
        txtToolbarTitle.setText("Select Product");
        // Fires the request each time the view is created, including on return from the back
        // stack.
        getProductTypeList(mainId);
        return view;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.imgBack) {
            // A fresh HomeFragment goes on top through replaceFragment, so home rebuilds and
            // resends all its requests, and this screen stays on the back stack under it.
            replaceFragment(new HomeFragment());
        }
    }

    public void getProductTypeList(int catId) {
        // Opened before the request and hidden in both callbacks, so the dialog closes on success,
        // failure or a thrown exception.
        CustomProgress.getInstance().showProgress(getActivity(), "Please wait", true);
        Call<SubServiceModel> call = ApiClient.getClient().create(API.class).getSubCategory(catId);
        call.enqueue(new Callback<SubServiceModel>() {
            @Override
            public void onResponse(Call<SubServiceModel> call, Response<SubServiceModel> response) {
                CustomProgress.getInstance().hideProgress();
                try {
                    if (response.isSuccessful()) {
                        // Only a success of exactly "1" builds the list; any other value shows the
                        // HTTP reason phrase as a toast.
                        if (response.body().getSuccess().matches("1")) {
                            ProductListAdapter productListAdapter = new ProductListAdapter(getActivity(), response.body().getData(),
                                    new ProductListAdapter.OnItemClick() {
                                        @Override
                                        public void OnClick(int i, String title, int id) {
                                            Bundle bundle = new Bundle();
                                            Fragment selectCCTypeFragment = new SelectCCTypeFragment();
                                            // "SubCatId" is the tapped row's id and "Id" repeats
                                            // mainId, so the next screen gets both levels of the
                                            // choice.
                                            bundle.putInt("SubCatId", id);
                                            bundle.putInt("Id", mainId);
                                            selectCCTypeFragment.setArguments(bundle);
                                            replaceFragment(selectCCTypeFragment);
                                        }
                                    });
                            rvProductList.setLayoutManager(new LinearLayoutManager(getActivity()));
                            rvProductList.setItemAnimator(new DefaultItemAnimator());
                            rvProductList.setAdapter(productListAdapter);
                        } else {
                            Toast.makeText(getActivity(), response.message(), Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception ex) {
                    Log.d("TAG", "onResponse: " + ex.getMessage());
                }
            }

            @Override
            public void onFailure(Call<SubServiceModel> call, Throwable t) {
                CustomProgress.getInstance().hideProgress();
                Log.d("TAG", "onFailure: " + t.getMessage());
            }
        });
    }

    public void replaceFragment(Fragment fragment) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, fragment);
        // The back stack entry lets Back return to this product list.
        transaction.addToBackStack(null);
        transaction.commit();
    }
}
