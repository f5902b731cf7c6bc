/*
 * Shows the account menu screen. onCreateView binds the layout's views, reads the stored user from
 * SessionManager, starts an asynchronous wallet-amount request and sends every menu item's clicks
 * to onClick. onClick opens the matching activity, sends a share intent with the user's referral
 * code, logs out, shows the wallet dialog or calls checkRewardStatus. The wallet request fills
 * Walletprice from a Retrofit callback, and the wallet dialog reads that field later, so the
 * amount shown depends on whether the reply has arrived yet. checkRewardStatus shows a progress
 * dialog and asks the server about the user's reward. It then opens one of two activities based on
 * the reply's success flag.
 */
package com.zalririx.khaturepair.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalririx.khaturepair.R;
import com.zalririx.khaturepair.activity.AllCustomerReviewListActivity;
import com.zalririx.khaturepair.activity.EarnRewardActivity;
import com.zalririx.khaturepair.activity.HelpActivity;
import com.zalririx.khaturepair.activity.PaymentActivity;
import com.zalririx.khaturepair.activity.PrivacyPolicyActivity;
import com.zalririx.khaturepair.activity.ProfileActivity;
import com.zalririx.khaturepair.activity.TermsConditionActivity;
import com.zalririx.khaturepair.activity.WinDetail_Activity;
import com.zalririx.khaturepair.helper.CustomDialogClass;
import com.zalririx.khaturepair.helper.CustomProgress;
import com.zalririx.khaturepair.helper.SessionManager;
import com.zalririx.khaturepair.model.Reward_Detail_Model;
import com.zalririx.khaturepair.model.SessionUserModel;
import com.zalririx.khaturepair.model.UserWalletAmount;
import com.zalririx.khaturepair.retrofit.API;
import com.zalririx.khaturepair.retrofit.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One listener instance serves all ten clickable menu views, and the view ID chooses the action.
 */
public class AccountFragment extends Fragment implements View.OnClickListener {

    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView, so the bound view
     * fields are only usable between those two calls.
     */
    Unbinder unbinder;
    @BindView(R.id.txtProfile)
    AppCompatTextView txtProfile;
    @BindView(R.id.txtReviewList)
    AppCompatTextView txtReviewList;
    @BindView(R.id.txtShare)
    AppCompatTextView txtShare;
    @BindView(R.id.txtHelpApp)
    AppCompatTextView txtHelpApp;
    @BindView(R.id.txtPrivacy)
    AppCompatTextView txtPrivacy;
    @BindView(R.id.txtTerms)
    AppCompatTextView txtTerms;
    @BindView(R.id.txtLogout)
    AppCompatTextView txtLogout;
    @BindView(R.id.imgBack)
    AppCompatImageView imgBack;
    @BindView(R.id.txtToolbarTitle)
    AppCompatTextView txtToolbarTitle;
    @BindView(R.id.txtAddToCart)
    AppCompatTextView txtAddToCart;
    @BindView(R.id.txtWallet)
    AppCompatTextView txtWallet;
    @BindView(R.id.txtAchiveReward)
    AppCompatTextView txtAchiveReward;


    SessionManager sessionManager;
    SessionUserModel sessionUserModel;
    /**
     * Stays null when SessionManager has no stored user.
     */
    String UserID;
    /**
     * Holds 0.0 until the first successful wallet reply writes it; a failed request leaves the
     * previous value.
     */
    double Walletprice;

    /**
     * Both parameters are ignored; the fragment gets an empty arguments Bundle.
     */
    public static AccountFragment newInstance(String param1, String param2) {
        AccountFragment fragment = new AccountFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_account, container, false);
        // Must run before any bound field is used, because the listener and toolbar calls below
        // read fields that this call fills.
        unbinder = ButterKnife.bind(this, view);
        sessionManager = new SessionManager(getActivity());
        sessionUserModel = sessionManager.getUserDetails();
        if (sessionUserModel != null) {
            UserID = sessionUserModel.getUserId();
        }
        // Returns at once, because the request is enqueued; Walletprice is written later in the
        // callback.
        getWalletAmount();
        txtProfile.setOnClickListener(this);
        txtReviewList.setOnClickListener(this);
        txtShare.setOnClickListener(this);
        txtHelpApp.setOnClickListener(this);
        txtPrivacy.setOnClickListener(this);
        txtTerms.setOnClickListener(this);
        txtLogout.setOnClickListener(this);
        txtAddToCart.setOnClickListener(this);
        txtWallet.setOnClickListener(this);
        txtAchiveReward.setOnClickListener(this);


        imgBack.setVisibility(View.GONE);
        txtToolbarTitle.setText("My Account");
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view field, so no code may touch them after this point; a second
        // unbind on the same binder throws IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        // Switches on the clicked view's ID; an ID without a case does nothing.
        switch (v.getId()) {
            case R.id.txtProfile:
                Intent profile = new Intent(getActivity(), ProfileActivity.class);
                startActivity(profile);
                break;

            case R.id.txtReviewList:
                Intent reviewList = new Intent(getActivity(), AllCustomerReviewListActivity.class);
                startActivity(reviewList);
                break;

            case R.id.txtShare:
                // Any exception while building or launching the share intent is caught and shown
                // as a short toast with its message.
                try {
                    Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_SUBJECT, "My application name");
                    // The referral code is quoted inside the text, so the code "AB12" produces
                    // "...referral code 'AB12' when...".
                    String shareBody = "I'm from  KHATU repair  Please use this referral code '" + sessionManager.getUserRefferalCode() +
                            "' when will you going for vehicle service.";
                    shareBody = shareBody + "\n\n" + "https://play.google.com/store/apps/details?id=com.zalririx.khaturepair" + "\n\n";
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    // createChooser lets the user pick the app that receives the plain-text
                    // message, instead of using a default handler.
                    startActivity(Intent.createChooser(intent, "Here is referral code."));
                } catch (Exception e) {
                    Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.txtHelpApp:
                Intent help = new Intent(getActivity(), HelpActivity.class);
                startActivity(help);
                break;
            case R.id.txtPrivacy:
                Intent privacy = new Intent(getActivity(), PrivacyPolicyActivity.class);
                startActivity(privacy);
                break;
            case R.id.txtTerms:
                Intent terms = new Intent(getActivity(), TermsConditionActivity.class);
                startActivity(terms);
                break;
            case R.id.txtLogout:
                // Delegates the whole logout to the static SessionManager method, passing the host
                // activity.
                SessionManager.logoutUser(getActivity());
                break;
            case R.id.txtAddToCart:
                Intent payment = new Intent(getActivity(), PaymentActivity.class);
                startActivity(payment);
                break;
            case R.id.txtAchiveReward:
                checkRewardStatus();
                break;
            case R.id.txtWallet:
                CustomDialogClass cdc = new CustomDialogClass(getActivity());
                // A transparent window background stops the default dialog frame from being drawn
                // behind the dialog's own layout.
                cdc.getWindow().setBackgroundDrawable(
                        new ColorDrawable(Color.TRANSPARENT));
                // String.valueOf on a double always keeps a decimal part, so 150 becomes "150.0
                // RS.". A tap before the reply arrives shows "0.0 RS.".
                cdc.walletAmount(String.valueOf(Walletprice)+" RS.");
                cdc.show();

                break;
        }
    }

    /**
     * UserID must be a numeric string, because Integer.parseInt throws NumberFormatException
     * before any request is sent. Retrofit runs the Android callbacks below on the main thread, so
     * they may touch the UI and the Walletprice field.
     */
    public void getWalletAmount() {
        API api = ApiClient.getClient().create(API.class);
        Call<UserWalletAmount> call = api.getUserWalletAmount(Integer.parseInt(UserID));
        call.enqueue(new Callback<UserWalletAmount>() {
            @Override
            public void onResponse(@NonNull Call<UserWalletAmount> call, @NonNull Response<UserWalletAmount> response) {
                try {
                    // A non-2xx reply is ignored without feedback. A successful reply with null
                    // data shows the HTTP reason phrase in a toast.
                    if (response.isSuccessful()) {
                        if (response.body().getData() != null) {
                            Walletprice = response.body().getData().getWalletAmount();
                            Log.d("TAG", "onResponse: price : " + Walletprice);
                        } else {
                            Toast.makeText(getContext(), response.message(), Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    Log.d("TAG", "onResponse: " + e.getMessage());
                    Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<UserWalletAmount> call, @NonNull Throwable t) {
                // Network or conversion failures are only logged; the user sees no message and
                // Walletprice is unchanged.
                Log.d("TAG", "onFailure: " + t.getMessage());
            }
        });
    }

    /**
     * Reads the user again from a new SessionManager rather than from the fields. The progress
     * dialog is shown before the call and hidden first in both callbacks, so it is closed whether
     * the request succeeds or fails.
     */
    private void checkRewardStatus() {
        SessionManager sessionManager = new SessionManager(getActivity());
        SessionUserModel model = sessionManager.getUserDetails();
        Log.e("User Id", sessionManager.getUserId());
        CustomProgress.getInstance().showProgress(getActivity(), "Please wait", true);
        API api = ApiClient.getClient().create(API.class);
        Call<Reward_Detail_Model> call = api.check_reward(model.getUserId());
        call.enqueue(new Callback<Reward_Detail_Model>() {
            @Override
            public void onResponse(@NonNull Call<Reward_Detail_Model> call, @NonNull Response<Reward_Detail_Model> response) {
                CustomProgress.getInstance().hideProgress();
                // A non-2xx reply, or one that comes after the fragment has left its activity, only
                // hides the progress dialog, and no screen is opened.
                if (response.isSuccessful() && getActivity() != null) {
                    Log.e("response", response.body().getMsg());
                    // String.matches tests the whole string as a regex, so only exactly "1" opens
                    // the win screen; "01" or "1 " go to EarnRewardActivity.
                    if (response.body().getSuccess().matches("1")) {
                        Intent intent = new Intent(getActivity(), WinDetail_Activity.class);
                        Bundle bundle = new Bundle();
                        // The reward data goes into the Bundle under the key "data", which needs
                        // its type to be Serializable.
                        bundle.putSerializable("data", response.body().getData());
                        intent.putExtras(bundle);
                        getActivity().startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), EarnRewardActivity.class);
                        getActivity().startActivity(intent);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<Reward_Detail_Model> call, @NonNull Throwable t) {
                // On failure the progress dialog is hidden and the error only logged, so no screen
                // opens.
                CustomProgress.getInstance().hideProgress();
                Log.d("TAG", "onFailure: " + t.getMessage());
            }
        });
    }
}
