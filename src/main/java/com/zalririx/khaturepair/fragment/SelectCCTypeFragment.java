/*
 * Lists CC types for one sub-category and main category loaded from the server. Choosing a type
 * replaces this screen with ServiceAsPerCCTypeFragment, carrying the chosen ids. The ids come from
 * the constructor or from the argument Bundle, which onCreate reads and which takes precedence.
 * Both the back arrow and onBackPressed replace this screen with SelectDataServiceFragment for the
 * main category. A separate dialog checks a vehicle number against a fixed pattern and records the
 * outcome in isError.
 */
package com.zalririx.khaturepair.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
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
import com.zalririx.khaturepair.adapter.CCTypesAdapter;
import com.zalririx.khaturepair.helper.IOnBackPressed;
import com.zalririx.khaturepair.model.CCTypeModel;
import com.zalririx.khaturepair.retrofit.API;
import com.zalririx.khaturepair.retrofit.ApiClient;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelectCCTypeFragment extends Fragment implements View.OnClickListener, IOnBackPressed {

    /**
     * Written by the vehicle-number dialog: true for empty or invalid input, false once the input
     * passes and the dialog closes.
     */
    Boolean isError = true;
    View focusView = null;

    @BindView(R.id.rvCCList)
    RecyclerView rvCCList;
    @BindView(R.id.imgBack)
    AppCompatImageView imgBack;
    @BindView(R.id.txtToolbarTitle)
    AppCompatTextView txtToolbarTitle;
    Unbinder unbinder;

    /**
     * Key for the sub-category id, written by newInstance and read into mParam1.
     */
    private static final String ARG_PARAM1 = "SubCatId";
    /**
     * Key for the main category id, read into mParam3. onClick and onBackPressed write the same
     * key for SelectDataServiceFragment.
     */
    private static final String ARG_PARAM3 = "Id";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Sub-category id, passed to getCCTypesList as its first argument.
     */
    private int mParam1;
    private int mParam3;// Id -  For Main category Id
    private String mParam2;
    CCTypesAdapter ccTypesAdapter;
    int subCatId;

    /**
     * Both ids stay 0 until onCreate reads arguments.
     */
    public SelectCCTypeFragment() {
    }


    /**
     * onCreateView loads the list for a positive sub.
     */
    public SelectCCTypeFragment(int sub, int id, String mParam2) {
        this.mParam3 = id;
        this.mParam1 = sub;

    }

    public static SelectCCTypeFragment newInstance(String param1, String param2) {
        // Passing 0 makes onCreateView skip loading unless onCreate reads a positive SubCatId.
        SelectCCTypeFragment fragment = new SelectCCTypeFragment(0, 0, "");
        Bundle args = new Bundle();
        // Integer.parseInt throws NumberFormatException for non-numeric text. No Id is put, so
        // mParam3 reads back as 0. For example, newInstance("7", "x") gives mParam1 7 and mParam3
        // 0.
        args.putInt(ARG_PARAM1, Integer.parseInt(param1));
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Values from arguments replace the constructor's.
            mParam1 = getArguments().getInt(ARG_PARAM1);
            // A missing key yields 0 and overwrites the constructor's value. For example,
            // arguments holding only SubCatId 7 turn a constructor id of 3 into 0.
            mParam3 = getArguments().getInt(ARG_PARAM3);
            Log.d("TAG", "onCreate: m1" + mParam1);
            Log.d("TAG", "onCreate: m3" + mParam3);

        }
    }

    @Override
    public void onClick(View view) {
        // Only the back arrow is registered with this listener, in onCreateView.
        if (view.getId() == R.id.imgBack) {
            Bundle bundle = new Bundle();
            // The main category id is given both to the constructor and to the Id argument.
            Fragment selectDataServiceFragment = new SelectDataServiceFragment(mParam3);
            bundle.putInt("Id", mParam3);

            selectDataServiceFragment.setArguments(bundle);
            replaceFragment(selectDataServiceFragment);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.activity_select_c_c_types, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Set before the request, so the back arrow works while the list is loading or after the
        // request has failed.
        imgBack.setOnClickListener(this);
        txtToolbarTitle.setText("Select CC  type");
        // Loaded with each view, so the reply always finds rvCCList, also when Back shows this
        // fragment again.
        if (mParam1 > 0) {
            getCCTypesList(mParam1, mParam3);
        }
        return view;
    }


    /**
     * Callers pass the sub-category, then the main category. The API receives them as
     * (mainCategoryId, subCategoryId).
     */
    public void getCCTypesList(int subCategoryId, int mainCategoryId) {
        Log.e("catId", String.valueOf(mainCategoryId));
        Log.e("subcatId", String.valueOf(subCategoryId));
        Call<CCTypeModel> call = ApiClient.getClient().create(API.class).getCCtypeList(mainCategoryId,subCategoryId);
        call.enqueue(new Callback<CCTypeModel>() {
            @Override
            public void onResponse(Call<CCTypeModel> call, Response<CCTypeModel> response) {
                // Only a successful HTTP response is handled. Other statuses show nothing.
                if (response.isSuccessful()) {
                    // Needs the exact string 1. Any other success value toasts the HTTP status
                    // message, not a message from the body.
                    if (response.body().getSuccess().matches("1")){
                        List<CCTypeModel.Datum> ccType = new ArrayList<>();
                        ccType = response.body().getData();
                             // The adapter receives the sub-category id with the list. Its click
                             // callback hands back the chosen row's ccId and position.
                             ccTypesAdapter = new CCTypesAdapter(subCategoryId,ccType
                                    , getActivity(), new CCTypesAdapter.OnItemClick() {
                                 @Override
                                 public void ItemClick(int ccId, int position) {
                                     Bundle bundle = new Bundle();
                                     Fragment actServiceAsCCTypeFragment = new ServiceAsPerCCTypeFragment();
                                     // SubId carries the sub-category and MainCId the main
                                     // category. vehicle_number is empty and ListData is
                                     // "Product".
                                     bundle.putInt("postion", 1);
                                     bundle.putInt("SubId", subCategoryId);
                                     bundle.putInt("MainCId", mainCategoryId);
                                     bundle.putInt("ccID", ccId);
                                     bundle.putString("vehicle_number","");
                                     bundle.putString("ListData","Product");
                                     actServiceAsCCTypeFragment.setArguments(bundle);
                                     replaceFragment(actServiceAsCCTypeFragment);



                                 }
                             });
                            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                            rvCCList.setLayoutManager(layoutManager);
                            rvCCList.setItemAnimator(new DefaultItemAnimator());
                            rvCCList.setAdapter(ccTypesAdapter);
                    }else{
                        Toast.makeText(getActivity(), response.message(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<CCTypeModel> call, Throwable t) {
                Log.d("TAG", "onFailure: " + t.getMessage());
            }
        });
    }

    public void replaceFragment(Fragment fragment) {
        // Uses the manager this fragment is attached to, so fragment_container must exist in the
        // host layout. addToBackStack lets a back-stack pop bring this fragment back, and commit
        // schedules the change rather than applying it at once.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public boolean onBackPressed() {
        Bundle bundle = new Bundle();
        Fragment selectDataServiceFragment = new SelectDataServiceFragment(mParam3);
        bundle.putInt("Id", mParam3);

        selectDataServiceFragment.setArguments(bundle);
        replaceFragment(selectDataServiceFragment);
        return true;
    }

    /**
     * Builds an AlertDialog from view_dialog. Submit checks etUserInput and closes the dialog only
     * on valid input, while Cancel closes it without changing isError.
     */
    void alertDialogDemo(int c, int s, int id) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_dialog, null);


// Initialize a new instance of alert dialog builder object
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());


        builder.setView(view);

        final EditText userInput = (EditText) view
                .findViewById(R.id.etUserInput);

        Button btnSubmit = (Button) view.findViewById(R.id.btn_login);
        String userName = userInput.getText().toString();
        Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);

        // Create the dialog
        AlertDialog alertDialog = builder.create();
        btnSubmit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The text is read again at click time, so the check uses what the user typed.
                if (userInput.getText().toString().equalsIgnoreCase("")) {
                    userInput.requestFocus();
                    Toast.makeText(getContext(), "Please enter your Vehicle number.", Toast.LENGTH_SHORT).show();
                    isError = true;
                } else if (!isValidVehiclesNo(userInput.getText().toString())) {
                    isError = true;
                    userInput.requestFocus();
                    Toast.makeText(getContext(), "Please enter your Valid Vehicle number.", Toast.LENGTH_SHORT).show();
                } else {
                    isError = false;

                    alertDialog.dismiss();
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Accepts exactly two uppercase letters, two digits, two uppercase letters and four digits.
     * For example, "AB12CD3456" passes, while "ab12cd3456" and "AB12C3456" fail. Null returns
     * false.
     */
    public static boolean isValidVehiclesNo(String strVehiclesNo) {
        Pattern ptvno;
        ptvno = Pattern.compile("^[A-Z]{2}[0-9]{2}[A-Z]{2}[0-9]{4}$");
        if (strVehiclesNo == null) {
            return false;
        }
        return ptvno.matcher(strVehiclesNo).matches();
    }


}
