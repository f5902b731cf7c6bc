/*
 * Shows the cart kept in the local database, lets the user remove items and choose to apply a
 * wallet balance, then opens address selection. onCreate binds the views and reads the logged-in
 * user from the session. Only when a user exists does it fill the list from the local cart and
 * fetch the wallet amount from the server. The fields price, Walletprice and walletCheck are
 * shared by the delete callback, the checkbox listener and ProcessToPay, so the button label and
 * the extras sent onward depend on which of these ran last.
 */
package com.zalririx.khaturepair.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalririx.khaturepair.R;
import com.zalririx.khaturepair.adapter.AddToCartListAdapter;
import com.zalririx.khaturepair.dataDB.DatabaseHandler;
import com.zalririx.khaturepair.helper.CustomProgress;
import com.zalririx.khaturepair.helper.SessionManager;
import com.zalririx.khaturepair.model.CartDataModel;
import com.zalririx.khaturepair.model.DeleteCartIDModel;
import com.zalririx.khaturepair.model.SessionUserModel;
import com.zalririx.khaturepair.model.UserWalletAmount;
import com.zalririx.khaturepair.retrofit.API;
import com.zalririx.khaturepair.retrofit.ApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentActivity extends AppCompatActivity implements View.OnClickListener {
    @BindView(R.id.txtTotalPrice)
    AppCompatTextView txtTotalPrice;
    @BindView(R.id.imgBack)
    AppCompatImageView imgBack;
    @BindView(R.id.txtToolbarTitle)
    AppCompatTextView txtToolbarTitle;
    @BindView(R.id.txtCount)
    AppCompatTextView txtCount;
    @BindView(R.id.llTotal)
    LinearLayout llTotal;
    @BindView(R.id.listOfBuyService)
    RecyclerView listOfBuyService;
    @BindView(R.id.llOne)
    LinearLayout llOne;
    @BindView(R.id.btnAddToCart)
    AppCompatButton btnAddToCart;

    /**
     * Replaced with server data by getAddedcartList; the visible list is built from database rows
     * instead.
     */
    List<CartDataModel.Datum> cartDataModels = new ArrayList<>();
    AddToCartListAdapter addToCartListAdapter;
    String UserID;
    /**
     * Cart total parsed from db.getTotalAmount(); it stays 0 when the cart is empty or no session
     * exists.
     */
    double price = 0;
    @BindView(R.id.txtNoData)
    AppCompatTextView txtNoData;
    @BindView(R.id.checkboxWalletAmount)
    AppCompatCheckBox checkboxWalletAmount;
    /**
     * Set to "yes" only when the checkbox is checked and Walletprice is above 0; it is passed to
     * the next screen as an extra.
     */
    String walletCheck ="no";
    private DatabaseHandler db;
    SessionUserModel sessionUserModel;
    /**
     * Filled by the getWalletAmount response; it reads 0 until that asynchronous call returns.
     */
    double Walletprice;
    SessionManager sessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        // Must run before any bound field is used, because it assigns every @BindView field
        // through PaymentActivity_ViewBinding.
        ButterKnife.bind(this);
        db = new DatabaseHandler(this);
        sessionManager = new SessionManager(PaymentActivity.this);
        sessionUserModel = sessionManager.getUserDetails();
        // Without a session, UserID stays null and neither the cart nor the wallet is loaded,
        // though the toolbar and listeners are still set up below.
        if (sessionUserModel != null) {
            UserID = sessionUserModel.getUserId();
            setItemOnCart();
            getWalletAmount();
        }
        txtToolbarTitle.setText("Cart List");

        imgBack.setOnClickListener(this);
        btnAddToCart.setOnClickListener(this);
        checkboxWalletAmount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: price 500 and wallet 200 give the label "300.0 RS. ..." (a double
                // formatted with %s); a wallet of 700 is clamped by Math.max to 0.0.
                if (((CheckBox) v).isChecked()) {
                    Log.d("TAG", "onCreate: check :");
                    // If the wallet response has not arrived yet, Walletprice is still 0, so
                    // checking the box leaves walletCheck at "no".
                    if (Walletprice > 0) {
                        walletCheck="yes";
                        btnAddToCart.setText(String.format("%s RS.    Proceed  to book  ", Math.max(0, price - Walletprice)));
                    } else {
                        walletCheck="no";
                        btnAddToCart.setText(String.format("%s RS.    Proceed  to book  ", price));
                    }
                } else {
                    Log.d("TAG", "onCreate: not check id : ");
                    walletCheck="no";
                    btnAddToCart.setText(String.format("%s RS.    Proceed  to book  ", price));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only imgBack and btnAddToCart are registered with this listener; any other id falls
        // through.
        switch (v.getId()) {
            case R.id.imgBack:
                onBackPressed();
                break;

            case R.id.btnAddToCart:
                ProcessToPay();
                break;
        }
    }

    public void getWalletAmount() {
        // Integer.parseInt runs outside the try, so a non-numeric UserID throws here rather than
        // in the callback. Retrofit delivers the callback on the main thread on Android, which
        // lets it update views directly.
        ApiClient.getClient().create(API.class).getUserWalletAmount(Integer.parseInt(UserID)).enqueue(new Callback<UserWalletAmount>() {
            @Override
            public void onResponse(Call<UserWalletAmount> call, Response<UserWalletAmount> response) {
                try {
                    if (response.isSuccessful()) {
                        // A null body throws on getData(); the catch below turns that into a log
                        // line and a toast.
                        if (response.body().getData() != null) {
                            Walletprice = response.body().getData().getWalletAmount();
                            // The checkbox is shown only for a positive balance, so a zero balance
                            // can never be applied.
                            if (Walletprice > 0) {
                                checkboxWalletAmount.setVisibility(View.VISIBLE);
                                checkboxWalletAmount.setText(String.format("Use your wallet amount %s RS.", String.valueOf(Walletprice)));

                            } else {
                                checkboxWalletAmount.setVisibility(View.GONE);
                            }
                            Log.d("TAG", "onResponse: price : " + Walletprice);
                        } else {
                            Toast.makeText(PaymentActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    Log.d("TAG", "onResponse: " + e.getMessage());
                    Toast.makeText(PaymentActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<UserWalletAmount> call, Throwable t) {
                // A failed request is only logged, and the checkbox keeps its visibility from the
                // layout.
                Log.d("TAG", "onFailure: " + t.getMessage());
            }
        });
    }

    /**
     * Sends the full wallet balance together with the yes/no flag, not the amount deducted from
     * the total.
     */
    public void ProcessToPay() {
        Intent intent = new Intent(PaymentActivity.this, AddSelectAddressActivity.class);

        intent.putExtra("walletCheck", walletCheck);
        intent.putExtra("wallet_amount", Walletprice);
        startActivity(intent);
    }


    public void getAddedcartList(String UserID) {
        // The progress dialog is hidden on each exit path: a handled response, an exception and a
        // network failure.
        CustomProgress.getInstance().showProgress(PaymentActivity.this, "", true);
        ApiClient.getClient().create(API.class).getCartList(Integer.parseInt(UserID)).enqueue(new Callback<CartDataModel>() {
            @Override
            public void onResponse(Call<CartDataModel> call, Response<CartDataModel> response) {
                try {
                    CustomProgress.getInstance().hideProgress();
                    if (response.isSuccessful()) {

                        // Overwrites the field with the server list; a null body throws and is
                        // caught below.
                        cartDataModels = response.body().getData();
                        cartDataModels.size();


                    } else {

                        Toast.makeText(PaymentActivity.this, "No Data.", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    CustomProgress.getInstance().hideProgress();
                    Log.d("TAG", "onResponse: " + e.getMessage());
                    Toast.makeText(PaymentActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CartDataModel> call, Throwable t) {
                CustomProgress.getInstance().hideProgress();
                Log.d("TAG", "onFailure: " + t.getMessage());
            }
        });
    }


    /**
     * Deletes the item on the server, then reloads the server cart list only when the delete
     * succeeded.
     */
    public void DeleteData(int id) {

        ApiClient.getClient().create(API.class).DeleteFromCart(id).enqueue(new Callback<DeleteCartIDModel>() {
            @Override
            public void onResponse(Call<DeleteCartIDModel> call, Response<DeleteCartIDModel> response) {
                try {

                    if (response.isSuccessful()) {

                        getAddedcartList(UserID);

                    } else {

                        Toast.makeText(PaymentActivity.this, "No Data.", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {

                    Log.d("TAG", "onResponse: " + e.getMessage());
                    Toast.makeText(PaymentActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<DeleteCartIDModel> call, Throwable t) {
                Log.d("TAG", "onFailure: " + t.getMessage());
                Toast.makeText(PaymentActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Returns RESULT_OK with result "105" to a caller that started this screen for a result, then
     * closes it.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("result", "105");
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Chooses between the filled and the empty layout from the local cart count, and builds the
     * list only in the filled case.
     */
    private void setItemOnCart() {
        if (db.getCartCount() > 0) {

            llOne.setVisibility(View.VISIBLE);
            // llTotal is hidden in both branches, even though txtTotalPrice is still set below.
            llTotal.setVisibility(View.GONE);
            btnAddToCart.setVisibility(View.VISIBLE);
            txtNoData.setVisibility(View.GONE);
            txtCount.setText(String.valueOf(db.getCartCount()));
            // The adapter receives this snapshot of the database rows; the delete callback
            // recomputes totals from the database rather than from this list.
            final ArrayList<HashMap<String, String>> dataCart = db.getCartAll();

            addToCartListAdapter = new AddToCartListAdapter(getApplicationContext(), dataCart, new AddToCartListAdapter.DeleteItem() {
                @Override
                public void DeleteItemData(HashMap<String, String> dataCart, int position, String id) {
                    // The row id arrives as a string and is parsed to int for the server call.
                    DeleteData(Integer.parseInt(id));
                    addToCartListAdapter.notifyDataSetChanged();
                    if (db.getCartCount() > 0) {
                        price = Double.parseDouble(db.getTotalAmount());
                        txtCount.setText(String.valueOf(db.getCartCount()));
                        // Keeps the wallet deduction after a deletion when walletCheck is "yes".
                        // For example, a remaining total of 300 with a wallet of 100 shows 200.0.
                        btnAddToCart.setText(String.format("%s RS.    Proceed  to book  ", walletCheck.equals("yes") ? Math.max(0, price - Walletprice) : price));
                        txtTotalPrice.setText(String.format("%s Rs.", String.valueOf(db.getTotalAmount())));
                    } else {

                        txtNoData.setVisibility(View.VISIBLE);
                        llOne.setVisibility(View.GONE);
                        llTotal.setVisibility(View.GONE);
                        btnAddToCart.setVisibility(View.GONE);
                        Toast.makeText(PaymentActivity.this, "No Data.", Toast.LENGTH_SHORT).show();

                    }
                }
            });
            LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext());
            listOfBuyService.setLayoutManager(manager);
            listOfBuyService.setItemAnimator(new DefaultItemAnimator());
            listOfBuyService.setAdapter(addToCartListAdapter);
            // Sets the first price and label; walletCheck starts at "no", so the label shows the
            // raw database total string with no deduction.
            if (db.getCartCount() > 0) {
                price = Double.parseDouble(db.getTotalAmount());
                btnAddToCart.setText(String.format("%s RS.    Proceed  to book  ", db.getTotalAmount()));
                txtTotalPrice.setText(String.format("%s Rs.", String.valueOf(db.getTotalAmount())));
            }
        } else {
            // Empty cart: shows only the no-data text and hides the list, the totals and the book
            // button.
            txtNoData.setVisibility(View.VISIBLE);
            llOne.setVisibility(View.GONE);
            llTotal.setVisibility(View.GONE);
            btnAddToCart.setVisibility(View.GONE);
            Toast.makeText(PaymentActivity.this, "No Data.", Toast.LENGTH_SHORT).show();
        }
    }

    private void getTasks() {

    }


}
