/*
 * Shows a dialog telling the user an amount was won and lets them claim it. onCreate builds the
 * view and wires the three buttons to onClick. The yes button calls getReward, which reads the
 * user id from the session, shows a progress indicator and asks the server for the reward
 * asynchronously. When the reply succeeds it opens WinDetail_Activity with the returned data.
 * Every tap also closes the dialog, so the request's callback relies on the stored activity rather
 * than on this dialog.
 */
package com.zalririx.khaturepair;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalririx.khaturepair.activity.WinDetail_Activity;
import com.zalririx.khaturepair.helper.CustomProgress;
import com.zalririx.khaturepair.helper.SessionManager;
import com.zalririx.khaturepair.model.Reward_Detail_Model;
import com.zalririx.khaturepair.model.SessionUserModel;
import com.zalririx.khaturepair.retrofit.API;
import com.zalririx.khaturepair.retrofit.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CustomDialogClass extends Dialog implements
        View.OnClickListener {

    String amount;
    String rId="";
    public Activity c;
    public Dialog d;
    public TextView yes, no;
    TextView body_msg;
    ImageView close_btn;
    View view;

    /**
     * The amount is kept to be shown in the message. The activity is kept in c so the
     * request callback can start the next screen after this dialog has closed.
     */
    public CustomDialogClass(Activity a, String amount, String rId) {
        super(a);
        this.c = a;
        this.amount = amount;
        this.rId = rId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, since Android rejects window features requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.alert_dialog_layout);

        TextView bodyMessage = findViewById(R.id.txt_body_message);
        yes = (TextView) findViewById(R.id.btn_yes);
        no = (TextView) findViewById(R.id.btn_no);
        close_btn = (ImageView) findViewById(R.id.close_btn);
        yes.setOnClickListener(this);
        no.setOnClickListener(this);
        close_btn.setOnClickListener(this);
        // For an amount of "50" this reads "50 ₹ is Won"; the amount is not formatted, so it shows
        // exactly as passed in.
        bodyMessage.setText(amount+" ₹"+" is Won");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_yes:
                getReward();
                break;
            case R.id.btn_no:
                dismiss();
                break;
            case R.id.close_btn:
                dismiss();
                break;
            default:
                break;
        }
        // Runs after every branch, so a yes tap closes the dialog while getReward's request is
        // still pending.
        dismiss();
    }


    private void getReward() {
        SessionManager sessionManager = new SessionManager(c);
        SessionUserModel userData = sessionManager.getUserDetails();

        // Shown before the request is queued; the response, exception and failure paths each hide
        // it again.
        CustomProgress.getInstance().showProgress(c, "Please wait", true);
        API api = ApiClient.getClient().create(API.class);
        api.check_reward(userData.getUserId()).enqueue(new Callback<Reward_Detail_Model>() {
            @Override
            public void onResponse(Call<Reward_Detail_Model> call, Response<Reward_Detail_Model> response) {
                try {
                    CustomProgress.getInstance().hideProgress();
                    // matches takes a regex that must cover the whole string, so only a success
                    // value of exactly "1" opens the next screen, and any other reply does nothing
                    // visible. A null body throws here and lands in the catch below.
                    if (response.isSuccessful() && response.body().getSuccess().matches("1")) {

                        Intent i = new Intent(c, WinDetail_Activity.class);
                        Bundle bun = new Bundle();
                        // The reward data travels as a Serializable extra under the key "data";
                        // the receiving screen must read it with that same key.
                        bun.putSerializable("data", response.body().getData());
                        i.putExtras(bun);
                        c.startActivity(i);
                    }
                } catch (Exception e) {
                    CustomProgress.getInstance().hideProgress();
                    Log.d("TAG", "onResponse: " + e.getMessage());

                }
            }

            @Override
            public void onFailure(Call<Reward_Detail_Model> call, Throwable t) {
                CustomProgress.getInstance().hideProgress();
                Log.d("TAG", "onFailure: " + t.getMessage());
            }

        });

    }

}
