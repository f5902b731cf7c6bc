/*
 * Shows a list of photo file names as thumbnails, each loaded by Glide from the uploads prefix
 * plus the name. Every bind also builds an ImagePopup for the same URL and wires a tap on the
 * thumbnail to open it. The popup has a black background, is not full screen, and closes when the
 * image is tapped. The activity passed in serves as the context for both Glide and the popup.
 */
package com.zalririx.khaturepair.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ceylonlabs.imageviewpopup.ImagePopup;
import com.zalririx.khaturepair.R;
import com.zalririx.khaturepair.activity.ServiceDetailsDataActivity;

import java.util.ArrayList;
import java.util.List;

public class ServicePhotoAdapter extends RecyclerView.Adapter<ServicePhotoAdapter.MyViewHolder> {
    ServiceDetailsDataActivity context;
    List<String> attachmentPhotoList = new ArrayList<>();


    public ServicePhotoAdapter(ServiceDetailsDataActivity context, List<String> attachmentPhotoList) {
        this.context = context;
        this.attachmentPhotoList = attachmentPhotoList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_service_photo, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {

        String imagePath = "http://files.example/uploads/" + attachmentPhotoList.get(position);
        Glide.with(context).load(imagePath).into(holder.imgServicePhoto);


        // A new popup is built on each bind, so a recycled holder's click listener is replaced
        // with one that points at the current photo.
        final ImagePopup imagePopup = new ImagePopup(context);
        imagePopup.setBackgroundColor(Color.BLACK);
        imagePopup.setFullScreen(false);
        // The close icon is hidden, so tapping the image, enabled on the next line, closes the
        // popup.
        imagePopup.setHideCloseIcon(true);
        imagePopup.setImageOnClickClose(true);
        // The popup is prepared with the same URL, fetched through Picasso rather than Glide.
        imagePopup.initiatePopupWithPicasso(imagePath);

        holder.imgServicePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imagePopup.viewPopup();
            }
        });

    }

    @Override
    public int getItemCount() {
        return attachmentPhotoList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        AppCompatImageView imgServicePhoto;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            imgServicePhoto = itemView.findViewById(R.id.imgServicePhoto);
        }
    }
}
