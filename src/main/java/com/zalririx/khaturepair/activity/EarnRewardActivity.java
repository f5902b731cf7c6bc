/*
 * Runs a reward spin wheel. It loads rewards from the server, gives the LuckyWheelView one slice
 * per reward, spins to a random slice when play is pressed, and records the won reward for the
 * logged-in user. onCreate sets up the toolbar and a fixed rules list, then starts getRewardList,
 * and the wheel's play and selection listeners are wired only once that request succeeds. The
 * shared data list holds the slices, and the index from getRandomIndex both sets the spin target
 * and picks the item passed to addReward. While the Lottie animation is visible, the first back or
 * up press only hides it.
 */
package com.zalririx.khaturepair.activity;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.zalririx.khaturepair.CustomDialogClass;
import com.zalririx.khaturepair.R;
import com.zalririx.khaturepair.adapter.RecyclerAdapter;
import com.zalririx.khaturepair.helper.CustomProgress;
import com.zalririx.khaturepair.helper.SessionManager;
import com.zalririx.khaturepair.model.AddRewardModel;
import com.zalririx.khaturepair.model.RewardListModel;
import com.zalririx.khaturepair.model.SessionUserModel;
import com.zalririx.khaturepair.retrofit.API;
import com.zalririx.khaturepair.retrofit.ApiClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rubikstudio.library.LuckyWheelView;
import rubikstudio.library.model.LuckyItem;

public class EarnRewardActivity extends AppCompatActivity {
    RecyclerView listView;
    LuckyWheelView luckyWheelView;
    LottieAnimationView animationView;
    /**
     * Slice list shared by the wheel, getRandomIndex and the selection listeners; items are only
     * appended, so slice order is the order in which they were added.
     */
    List<LuckyItem> data = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earn_reward);
        luckyWheelView = (LuckyWheelView) findViewById(R.id.luckyWheel);
        animationView = (LottieAnimationView) findViewById(R.id.animation_view);

        setActionBar();
        setRulesView();
        getRewardList();

    }
    /**
     * Appends twelve fixed slices labelled 100 to 3000 and wires play and the selection listener
     * to them; a result shows the label in a CustomDialogClass with an empty reward id.
     */
    private void setWheelData() {
        // This local variable shadows the luckyWheelView field, so the listeners below use the
        // view found here.
        LuckyWheelView luckyWheelView = (LuckyWheelView) findViewById(R.id.luckyWheel);
        animationView = (LottieAnimationView) findViewById(R.id.animation_view);


        LuckyItem luckyItem1 = new LuckyItem();
        luckyItem1.topText = "100";
        luckyItem1.color = 0xfff44336;
        data.add(luckyItem1);

        LuckyItem luckyItem2 = new LuckyItem();
        luckyItem2.topText = "200";
        luckyItem2.color = 0xff03a9f4;
        data.add(luckyItem2);
        LuckyItem luckyItem3 = new LuckyItem();
        luckyItem3.topText = "300";
        luckyItem3.color = 0xff9c27b0;
        data.add(luckyItem3);
        LuckyItem luckyItem4 = new LuckyItem();
        luckyItem4.topText = "400";
        luckyItem4.color = 0xff2196f3;

        data.add(luckyItem4);
        LuckyItem luckyItem5 = new LuckyItem();
        luckyItem5.topText = "500";
        luckyItem5.color = 0xffe91e63;

        data.add(luckyItem5);
        LuckyItem luckyItem6 = new LuckyItem();
        luckyItem6.topText = "600";
        luckyItem6.color = 0xffffcc80;


        data.add(luckyItem6);
        LuckyItem luckyItem7 = new LuckyItem();
        luckyItem7.topText = "700";
        luckyItem7.color = 0xff00bcd4;
        data.add(luckyItem7);
        LuckyItem luckyItem8 = new LuckyItem();
        luckyItem8.topText = "800";
        luckyItem8.color = 0xff009688;
        data.add(luckyItem8);
        LuckyItem luckyItem9 = new LuckyItem();
        luckyItem9.topText = "900";
        luckyItem9.color = 0xff4caf50;
        data.add(luckyItem9);
        LuckyItem luckyItem10 = new LuckyItem();
        luckyItem10.topText = "1000";
        luckyItem10.color = 0xffffe0b2;
        data.add(luckyItem10);
        LuckyItem luckyItem11 = new LuckyItem();
        luckyItem11.topText = "2000";
        luckyItem11.color = 0xffff4081;
        data.add(luckyItem11);
        LuckyItem luckyItem12 = new LuckyItem();
        luckyItem12.topText = "3000";
        luckyItem12.color = 0xffffe0b2;
        data.add(luckyItem12);
        luckyWheelView.setData(data);
        // Sets the wheel's round count to 5, and touch is turned off so the wheel turns only
        // through the play button.
        luckyWheelView.setRound(5);
        luckyWheelView.pielView.setTouchEnabled(false);


        findViewById(R.id.play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = getRandomIndex();
                luckyWheelView.startLuckyWheelWithTargetIndex(index);
            }
        });
        luckyWheelView.setLuckyRoundItemSelectedListener(new LuckyWheelView.LuckyRoundItemSelectedListener() {
            @Override
            public void LuckyRoundItemSelected(int index) {

                animationView.setVisibility(View.VISIBLE);
                CustomDialogClass customDialogClass = new CustomDialogClass(EarnRewardActivity.this, data.get(index).topText, "");
                customDialogClass.show();
                // Hiding play after a result allows only one spin per instance of this screen.
                findViewById(R.id.play).setVisibility(View.GONE);

            }
        });

    }

    /**
     * Shows the up arrow and hides the title; the up press itself is handled in
     * onOptionsItemSelected.
     */
    private void setActionBar() {

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        try {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayShowTitleEnabled(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // While the animation is visible, the first press only hides it and asks for another
        // press; the next press finishes the activity. All items still return the superclass
        // result.
        if (item.getItemId() == android.R.id.home) {
            if (animationView.isShown()) {
                animationView.setVisibility(View.GONE);
                Toast.makeText(this, "Please , Press again", Toast.LENGTH_SHORT).show();
            } else {
                finish();

            }
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows the animation and hides it after 5000 ms through a Handler on the calling thread's
     * looper.
     */
    private void startAnimtation() {
        animationView.setVisibility(View.VISIBLE);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                animationView.setVisibility(View.GONE);
            }
        }, 5000);
    }

    private int getRandomIndex() {
        // nextInt(size) gives 0 to size - 1, for example 0 to 4 for five slices; with an empty
        // list nextInt throws IllegalArgumentException.
        int rand = new Random().nextInt(data.size()) + 0;
        return rand;
    }

    private int getRandomRound() {
        Random rand = new Random();
        // nextInt(10) yields 0 to 9, so the result is between 15 and 24 inclusive.
        return rand.nextInt(10) + 15;
    }

    @Override
    public void onBackPressed() {
        // Same two-step exit as the up button: a visible animation is hidden first, and the
        // activity closes on the next press.
        if (animationView.isShown()) {
            Toast.makeText(this, "Please , Press again", Toast.LENGTH_SHORT).show();
            animationView.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }

    }

    /**
     * Shows the rule strings from getList in a vertical RecyclerView.
     */
    private void setRulesView() {
        listView = (RecyclerView) findViewById(R.id.listView);
        listView.setLayoutManager(new LinearLayoutManager(this));
        RecyclerAdapter recyclerAdapter = new RecyclerAdapter(getApplicationContext(), getList());
        listView.setAdapter(recyclerAdapter);
    }

    private List<String> getList() {
        List<String> stringList = new ArrayList<>();
        stringList.add("1. You have use promo code only one time");
        stringList.add("2. you have win reward in every week one time");
        stringList.add("3. after win reward , copy promo code and paste when place your order");
        return stringList;
    }

    // call api to get reward list
    private void getRewardList() {
        // play gets its listener only here, after a reply whose success is "1"; until then the
        // wheel has no slices from this screen, and failures are only logged.
        API api = ApiClient.getClient().create(API.class);
        Call<RewardListModel> call = api.get_rewardslist();
        call.enqueue(new Callback<RewardListModel>() {
            @Override
            public void onResponse(Call<RewardListModel> call, Response<RewardListModel> response) {
                try {
                    if (response.isSuccessful()) {
                        // matches treats "1" as a regular expression over the whole string, so
                        // only exactly "1" passes and "10" does not.
                        if (response.body().getSuccess().matches("1")) {
                            double random = Math.random();

                            List<RewardListModel.Datum> datumList = response.body().getData();
                            Log.e("size", String.valueOf(datumList.size()));
                            // Each server reward becomes one slice that shows its price and
                            // carries its id as rewardid for addReward.
                            for (int i = 0; i < datumList.size(); i++) {
                                LuckyItem luckyItem = new LuckyItem();
                                RewardListModel.Datum datum = datumList.get(i);
                                // add data in list
                                luckyItem.secondaryText = datum.getPrice();
                                // ORing with 0xff000000 makes a random 24-bit RGB value fully
                                // opaque; for example, Math.random() = 0.5 gives 0x7fffff and the
                                // color 0xff7fffff.
                                luckyItem.color = 0xff000000 | (int) (Math.random() * 0xffffff);
                                luckyItem.rewardid = String.valueOf(datum.getId());
                                data.add(luckyItem);
                            }

                            // and set in data
                            luckyWheelView.setLuckyWheelTextColor(getResources().getColor(R.color.colorwhite));
                            // Set after the loop so the wheel gets all slices at once; a second
                            // run of getRewardList would leave both batches in data.
                            luckyWheelView.setData(data);
                            luckyWheelView.setRound(5);
                            luckyWheelView.pielView.setTouchEnabled(false);


                            findViewById(R.id.play).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    int index = getRandomIndex();
                                    luckyWheelView.startLuckyWheelWithTargetIndex(index);
                                }
                            });
                            // The wheel reports the index it stopped on, which is the target from
                            // getRandomIndex, so data.get(index) is the won reward.
                            luckyWheelView.setLuckyRoundItemSelectedListener(new LuckyWheelView.LuckyRoundItemSelectedListener() {
                                @Override
                                public void LuckyRoundItemSelected(int index) {
                                    animationView.setVisibility(View.VISIBLE);
                                    findViewById(R.id.play).setVisibility(View.GONE);
                                    addReward(data.get(index));

                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    // A null body or a null success field ends here, and the exception message is
                    // shown as a toast.
                    Log.d("TAG", "onResponse: " + e.getMessage());
                    Toast.makeText(EarnRewardActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<RewardListModel> call, Throwable t) {
                Log.d("TAG", "onFailure: " + t.getMessage());
            }
        });
    }

    /**
     * Posts the user id and reward id to add_reward and, when success is "1", shows the reward's
     * price and id in a CustomDialogClass.
     */
    private void addReward(LuckyItem item) {
        // get logged-in user
        SessionManager sessionManager = new SessionManager(EarnRewardActivity.this);
        // userModel is used without a null check below, so this path needs a logged-in session.
        SessionUserModel userModel = sessionManager.getUserDetails();
        CustomProgress.getInstance().showProgress(EarnRewardActivity.this, "Please wait", true);

        // call api to add reward
        API api = ApiClient.getClient().create(API.class);
        Call<AddRewardModel> addRewardModelCall = api.add_reward(userModel.getUserId(), item.rewardid);
        addRewardModelCall.enqueue(new Callback<AddRewardModel>() {
            @Override
            public void onResponse(Call<AddRewardModel> call, Response<AddRewardModel> response) {

                try {
                    // Hiding first means every branch below, including the catch, leaves the
                    // dialog closed.
                    CustomProgress.getInstance().hideProgress();
                    if (response.isSuccessful()) {

                        if (response.body().getSuccess().matches("1")) {
                            CustomDialogClass customDialogClass = new CustomDialogClass(EarnRewardActivity.this, item.secondaryText, item.rewardid);
                            customDialogClass.show();
                        } else {
                            Toast.makeText(EarnRewardActivity.this, "Reward not added.", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // response.message() is the HTTP status message of the unsuccessful reply.
                        Toast.makeText(EarnRewardActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    CustomProgress.getInstance().hideProgress();
                    Log.d("TAG", "onResponse: " + e.getMessage());
                    Toast.makeText(EarnRewardActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<AddRewardModel> call, Throwable t) {
                // Network or conversion failures close the dialog and show the throwable's
                // message.
                CustomProgress.getInstance().hideProgress();
                Log.d("TAG", "onFailure: " + t.getMessage());
                Toast.makeText(EarnRewardActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

}
