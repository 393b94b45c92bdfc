/*
 * Gives the website-promotion creation screen typed access to its views. These include edit
 * fields, an image upload area with a file name label, a recycler list, and the cost and total
 * text views. The constructor copies each argument into the field of the same name and checks
 * nothing, so the caller must look up every view and pass it in the declared order. getRoot
 * returns the RelativeLayout passed first, which the screen sets as its content view.
 */
package com.app.bucktask.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of layout/activity_create_promo_web.xml, written by hand because its screen builds it
 * with the public constructor (the layout is marked tools:viewBindingIgnore).
 */
public final class ActivityCreatePromoWebBinding implements ViewBinding {
    /**
     * Private and reached only through getRoot; under the ViewBinding contract it is the layout's
     * top view.
     */
    private final RelativeLayout rootView;
    public final Button btnAddCountry;
    public final AppCompatButton buyDiamond;
    public final TextView coins;
    public final LinearLayout container;
    public final AppCompatButton create;
    public final TextView enterYour;
    public final TextView enterYourTitle;
    public final TextView etViewNeed;
    public final EditText etlink;
    public final ImageView icon;
    public final LinearLayout layoutApinfo;
    public final LinearLayout layoutCoin;
    public final TextView msg;
    public final TextView name;
    public final EditText postDesc;
    /**
     * postThumb is an EditText, not an image view, so it holds typed text rather than a picture.
     */
    public final EditText postThumb;
    public final EditText postTitle;
    public final RecyclerView rvSelected;
    /**
     * A nested binding object rather than a view. The caller builds it for the toolbar first and
     * passes it in, and the toolbar's views are reached through its own fields.
     */
    public final ToolbarBinding toolbar;
    public final TextView tv1;
    public final TextView tv2;
    public final TextView tv21;
    public final TextView tvCountryName;
    public final TextView tvFileName;
    public final TextView tvGrandTotal;
    public final TextView tvPricePerView;
    public final TextView tvTotalCost;
    public final TextView tvTotalTime;
    public final TextView tvTotalView;
    public final TextView tvTotalViewCost;
    public final TextView tvWatchTimeNote;
    /**
     * uploadImage is a LinearLayout while uploadImage1 is a button, so they are distinct views
     * that can each take their own click handler.
     */
    public final LinearLayout uploadImage;
    public final AppCompatButton uploadImage1;
    public final View view1;
    public final View view2;
    public final EditText watchTime;

    /**
     * Thirty-seven parameters in field order. Many share a type, so swapping two TextViews or
     * EditTexts still compiles and binds the wrong view.
     */
    public ActivityCreatePromoWebBinding(
            RelativeLayout rootView, Button btnAddCountry, AppCompatButton buyDiamond,
            TextView coins, LinearLayout container, AppCompatButton create, TextView enterYour,
            TextView enterYourTitle, TextView etViewNeed, EditText etlink, ImageView icon,
            LinearLayout layoutApinfo, LinearLayout layoutCoin, TextView msg, TextView name,
            EditText postDesc, EditText postThumb, EditText postTitle, RecyclerView rvSelected,
            ToolbarBinding toolbar, TextView tv1, TextView tv2, TextView tv21,
            TextView tvCountryName, TextView tvFileName, TextView tvGrandTotal,
            TextView tvPricePerView, TextView tvTotalCost, TextView tvTotalTime,
            TextView tvTotalView, TextView tvTotalViewCost, TextView tvWatchTimeNote,
            LinearLayout uploadImage, AppCompatButton uploadImage1, View view1, View view2,
            EditText watchTime) {
        // Plain assignments with no null checks; a missing view only shows up when a screen later
        // uses that field.
        this.rootView = rootView;
        this.btnAddCountry = btnAddCountry;
        this.buyDiamond = buyDiamond;
        this.coins = coins;
        this.container = container;
        this.create = create;
        this.enterYour = enterYour;
        this.enterYourTitle = enterYourTitle;
        this.etViewNeed = etViewNeed;
        this.etlink = etlink;
        this.icon = icon;
        this.layoutApinfo = layoutApinfo;
        this.layoutCoin = layoutCoin;
        this.msg = msg;
        this.name = name;
        this.postDesc = postDesc;
        this.postThumb = postThumb;
        this.postTitle = postTitle;
        this.rvSelected = rvSelected;
        this.toolbar = toolbar;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tv21 = tv21;
        this.tvCountryName = tvCountryName;
        this.tvFileName = tvFileName;
        this.tvGrandTotal = tvGrandTotal;
        this.tvPricePerView = tvPricePerView;
        this.tvTotalCost = tvTotalCost;
        this.tvTotalTime = tvTotalTime;
        this.tvTotalView = tvTotalView;
        this.tvTotalViewCost = tvTotalViewCost;
        this.tvWatchTimeNote = tvWatchTimeNote;
        this.uploadImage = uploadImage;
        this.uploadImage1 = uploadImage1;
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
