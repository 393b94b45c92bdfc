/*
 * Gives the promotion-ad creation screen typed access to its views. These include edit fields,
 * upload buttons with image, logo and video previews, a recycler list, and the cost and total text
 * views. The constructor assigns each argument to the field of the same name and does no checks,
 * so the caller must find every view itself and pass them in the declared order. getRoot hands
 * back the RelativeLayout given first, which the screen sets as its content view.
 */
package com.app.bucktask.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of layout/activity_create_promo_ad.xml, written by hand because its screen builds it
 * with the public constructor (the layout is marked tools:viewBindingIgnore).
 */
public final class ActivityCreatePromoAdBinding implements ViewBinding {
    /**
     * Private, so only getRoot exposes it; under the ViewBinding contract it is the layout's top
     * view.
     */
    private final RelativeLayout rootView;
    public final Button btnAddCountry;
    public final AppCompatButton buyDiamond;
    public final TextView coins;
    public final LinearLayout container;
    public final AppCompatButton create;
    /**
     * Three FrameLayout drop zones, one each for image, logo and video, pair with the CardView,
     * thumbnail, edit and delete views declared further down, so a change to one media type
     * touches a group of fields spread through this list.
     */
    public final FrameLayout dropZoneImage;
    public final FrameLayout dropZoneLogo;
    public final FrameLayout dropZoneVideo;
    public final TextView enterYour;
    public final TextView enterYourTitle;
    public final TextView etViewNeed;
    public final EditText etlink;
    public final ImageView icon;
    public final ImageView imgDelete;
    public final ImageView imgEdit;
    public final LinearLayout layoutApinfo;
    public final LinearLayout layoutCoin;
    public final ImageView logoDelete;
    public final ImageView logoEdit;
    public final ImageView logoThumbnail;
    public final CardView lytLogo;
    public final CardView lytThumbnail;
    public final CardView lytVideo;
    public final TextView msg;
    public final TextView name;
    public final EditText postBtn;
    public final EditText postDesc;
    public final EditText postTitle;
    public final RecyclerView rvSelected;
    /**
     * A nested binding object rather than a single view. The caller must build the toolbar's
     * binding first and pass it here, and the toolbar's own views are reached through its fields.
     */
    public final ToolbarBinding toolbar;
    public final TextView tv1;
    public final TextView tv2;
    public final TextView tv21;
    public final TextView tvCountryName;
    public final TextView tvGrandTotal;
    public final TextView tvPricePerView;
    public final TextView tvTotalCost;
    public final TextView tvTotalTime;
    public final TextView tvTotalView;
    public final TextView tvTotalViewCost;
    public final TextView tvWatchTimeNote;
    public final AppCompatButton uploadImage1;
    public final AppCompatButton uploadLogo1;
    public final AppCompatButton uploadVideo;
    public final ImageView videoEdit;
    public final ImageView videoThumbnail;
    /**
     * A VideoView that can play the chosen video in place, while videoThumbnail beside it is only
     * a plain ImageView.
     */
    public final VideoView videoView;
    /**
     * view1 and view2 are typed only as View, so callers get just the base View methods on them
     * without a cast.
     */
    public final View view1;
    public final View view2;
    public final EditText watchTime;

    /**
     * Fifty-one parameters in the same order as the field list. Many share a type (TextView,
     * EditText, ImageView), so swapping two of the same type still compiles and silently binds the
     * wrong view.
     */
    public ActivityCreatePromoAdBinding(
            RelativeLayout rootView, Button btnAddCountry, AppCompatButton buyDiamond,
            TextView coins, LinearLayout container, AppCompatButton create,
            FrameLayout dropZoneImage, FrameLayout dropZoneLogo, FrameLayout dropZoneVideo,
            TextView enterYour, TextView enterYourTitle, TextView etViewNeed, EditText etlink,
            ImageView icon, ImageView imgDelete, ImageView imgEdit, LinearLayout layoutApinfo,
            LinearLayout layoutCoin, ImageView logoDelete, ImageView logoEdit,
            ImageView logoThumbnail, CardView lytLogo, CardView lytThumbnail, CardView lytVideo,
            TextView msg, TextView name, EditText postBtn, EditText postDesc, EditText postTitle,
            RecyclerView rvSelected, ToolbarBinding toolbar, TextView tv1, TextView tv2,
            TextView tv21, TextView tvCountryName, TextView tvGrandTotal, TextView tvPricePerView,
            TextView tvTotalCost, TextView tvTotalTime, TextView tvTotalView,
            TextView tvTotalViewCost, TextView tvWatchTimeNote, AppCompatButton uploadImage1,
            AppCompatButton uploadLogo1, AppCompatButton uploadVideo, ImageView videoEdit,
            ImageView videoThumbnail, VideoView videoView, View view1, View view2,
            EditText watchTime) {
        // Plain assignments with no null checks; a view passed as null only shows up later, when a
        // screen dereferences that field.
        this.rootView = rootView;
        this.btnAddCountry = btnAddCountry;
        this.buyDiamond = buyDiamond;
        this.coins = coins;
        this.container = container;
        this.create = create;
        this.dropZoneImage = dropZoneImage;
        this.dropZoneLogo = dropZoneLogo;
        this.dropZoneVideo = dropZoneVideo;
        this.enterYour = enterYour;
        this.enterYourTitle = enterYourTitle;
        this.etViewNeed = etViewNeed;
        this.etlink = etlink;
        this.icon = icon;
        this.imgDelete = imgDelete;
        this.imgEdit = imgEdit;
        this.layoutApinfo = layoutApinfo;
        this.layoutCoin = layoutCoin;
        this.logoDelete = logoDelete;
        this.logoEdit = logoEdit;
        this.logoThumbnail = logoThumbnail;
        this.lytLogo = lytLogo;
        this.lytThumbnail = lytThumbnail;
        this.lytVideo = lytVideo;
        this.msg = msg;
        this.name = name;
        this.postBtn = postBtn;
        this.postDesc = postDesc;
        this.postTitle = postTitle;
        this.rvSelected = rvSelected;
        this.toolbar = toolbar;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tv21 = tv21;
        this.tvCountryName = tvCountryName;
        this.tvGrandTotal = tvGrandTotal;
        this.tvPricePerView = tvPricePerView;
        this.tvTotalCost = tvTotalCost;
        this.tvTotalTime = tvTotalTime;
        this.tvTotalView = tvTotalView;
        this.tvTotalViewCost = tvTotalViewCost;
        this.tvWatchTimeNote = tvWatchTimeNote;
        this.uploadImage1 = uploadImage1;
        this.uploadLogo1 = uploadLogo1;
        this.uploadVideo = uploadVideo;
        this.videoEdit = videoEdit;
        this.videoThumbnail = videoThumbnail;
        this.videoView = videoView;
        this.view1 = view1;
        this.view2 = view2;
        this.watchTime = watchTime;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
