/*
 * Shows customer reviews, each with a user name, company name, service name and star rating taken
 * straight from AllCustomerReviewListModel entries. Binding copies these four values into the
 * holder's views, and there is no click handling.
 */
package com.zalririx.khaturepair.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.zalririx.khaturepair.R;
import com.zalririx.khaturepair.model.AllCustomerReviewListModel;

import java.util.ArrayList;
import java.util.List;

public class ReviewCustmoreListAdapter extends RecyclerView.Adapter<ReviewCustmoreListAdapter.MyViewHolder> {

    Context context;
    /**
     * Only a starting value; the constructor replaces it with the caller's list reference.
     */
    List<AllCustomerReviewListModel.Datum> reviewList = new ArrayList<>();

    public ReviewCustmoreListAdapter(Context context, List<AllCustomerReviewListModel.Datum> reviewList) {
        this.context = context;
        this.reviewList = reviewList;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_review_list_customer, parent, false);
        return new MyViewHolder(inflate);

    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // Every view is set on each bind, so a recycled holder keeps nothing from its previous
        // row.
        AllCustomerReviewListModel.Datum reviewData = reviewList.get(position);


        holder.txtUserNameReview.setText(reviewData.getUsername());
        holder.txtCompanyName.setText(reviewData.getCompanyname());
        holder.txtServiceName.setText(reviewData.getServiceName());

        // The value from getRating goes straight to the bar as the number of filled stars.
        holder.ratingUser.setRating(reviewData.getRating());

    }

    @Override
    public int getItemCount() {
        return reviewList.size();


    }

    /**
     * Holds the three text views and the rating bar, each looked up once per holder.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView txtUserNameReview, txtCompanyName, txtServiceName;

        RatingBar ratingUser;


        public MyViewHolder(View itemView) {
            super(itemView);

            txtUserNameReview = itemView.findViewById(R.id.txtUserNameReview);
            txtCompanyName = itemView.findViewById(R.id.txtCompanyName);
            txtServiceName = itemView.findViewById(R.id.txtServiceName);
            ratingUser = itemView.findViewById(R.id.ratingUser);


        }

    }
}
