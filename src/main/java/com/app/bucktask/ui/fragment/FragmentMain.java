/*
 * Rebuilds the home layout from a JSON list of categories kept in shared preferences: one category
 * view per entry and one button card per button, placed in a grid. A preference listener,
 * registered in onCreateView and removed in onDestroyView, redraws the layout whenever the cached
 * JSON changes while a view exists. A tap looks the button's action up in ACTIONS and builds an
 * intent with the common extras. For the redeem screen it also adds fields parsed from the url.
 */
package com.app.bucktask.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.app.bucktask.App;
import com.app.bucktask.databinding.FragmentMainBinding;
import com.app.bucktask.databinding.ItemHomeButtonBinding;
import com.app.bucktask.databinding.ItemHomeCategoryBinding;
import com.app.bucktask.model.HomeButton;
import com.app.bucktask.model.HomeCategory;
import com.app.bucktask.services.Webapi;
import com.app.bucktask.ui.FaqActivity;
import com.app.bucktask.ui.LeaderboardActivity;
import com.app.bucktask.ui.PageActivity;
import com.app.bucktask.ui.PromoCodeActivity;
import com.app.bucktask.ui.RedeemActivity;
import com.app.bucktask.ui.SettingActivity;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Home screen: the categories and buttons cached under "home_cache" (rebuilt when the splash
 * stores a newer cache). A button opens the screen that its btn_action names, with extras
 * "title", "url" and "slug" (the url).
 */
public class FragmentMain extends Fragment {

    /** The screen of each button action; a screen joins the home with one line here. */
    public static final Map<String, Class<? extends Activity>> ACTIONS = new HashMap<>();

    static {
        // Keys are the btn_action strings from the cached JSON; a tap on an action missing from
        // this map opens nothing.
        ACTIONS.put("page", PageActivity.class);
        ACTIONS.put("support", com.app.bucktask.ui.support.SupportActivity.class);
        ACTIONS.put("promo", com.app.bucktask.ui.promo.ChoosePromoActivity.class);
        ACTIONS.put("my_promo", com.app.bucktask.ui.promo.MyPromoActivity.class);
        ACTIONS.put("diamond", com.app.bucktask.ui.DiamondStoreActivity.class);
        ACTIONS.put("promo_code", PromoCodeActivity.class);
        ACTIONS.put("faq", FaqActivity.class);
        ACTIONS.put("leaderboard", LeaderboardActivity.class);
        ACTIONS.put("setting", SettingActivity.class);
        ACTIONS.put("videos", com.app.bucktask.ui.task.VideosActivity.class);
        ACTIONS.put("mquiz", com.app.bucktask.ui.task.MathQuizActivity.class);
        ACTIONS.put("scratch", com.app.bucktask.ui.task.ScratchActivity.class);
        ACTIONS.put("web", com.app.bucktask.ui.task.VisitEarnActivity.class);
        ACTIONS.put("daily_offer", com.app.bucktask.ui.task.DailyOfferActivity.class);
        ACTIONS.put("membership", com.app.bucktask.ui.MembershipActivity.class);
        ACTIONS.put("redeem", RedeemActivity.class);
    }

    FragmentMainBinding bind;
    /**
     * Kept in a field because unregister needs the same listener instance that was registered.
     */
    final SharedPreferences.OnSharedPreferenceChangeListener cacheListener = (prefs, key) -> {
        // bind is null between onDestroyView and the next onCreateView, so a change in that window
        // is skipped; the next view's own showHome reads the newer cache.
        if ("home_cache".equals(key) && bind != null) showHome();
    };

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        bind = FragmentMainBinding.inflate(inflater, container, false);
        App.getInstance().getSharedPref().registerOnSharedPreferenceChangeListener(cacheListener);
        showHome();
        return bind.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Unregistered before bind is cleared, so no later change can call showHome on a released
        // binding.
        App.getInstance().getSharedPref().unregisterOnSharedPreferenceChangeListener(cacheListener);
        bind = null;
        super.onDestroyView();
    }

    private void showHome() {
        // With no cache, the default "[]" parses to an empty list and the screen shows no
        // categories.
        String json = App.getInstance().getSharedPref().getString("home_cache", "[]");
        List<HomeCategory> categories = new Gson().fromJson(json, new TypeToken<List<HomeCategory>>() {}.getType());
        LayoutInflater inflater = getLayoutInflater();
        // Cleared first so that each redraw replaces the old categories instead of adding a second
        // copy.
        bind.list.removeAllViews();
        for (HomeCategory category : categories) {
            ItemHomeCategoryBinding cat = ItemHomeCategoryBinding.inflate(inflater, bind.list, true);
            cat.title.setText(category.getTitle());
            cat.title.setVisibility(category.getHideTitle() == 1 ? View.GONE : View.VISIBLE);
            // view_mode 1 lays the buttons out two to a row, any other mode one to a row
            cat.buttons.setColumnCount(category.getViewMode() == 1 ? 2 : 1);
            // A category without buttons still keeps its title row, unless hide_title hides it.
            if (category.getButtons() == null) continue;
            for (HomeButton button : category.getButtons()) {
                ItemHomeButtonBinding item = ItemHomeButtonBinding.inflate(inflater, cat.buttons, false);
                item.title.setText(button.getTitle());
                item.subtitle.setText(button.getSubtitle());
                item.btn.setText(button.getBtnName());
                // A null btn_name hides the button view and leaves only the card's texts.
                item.btn.setVisibility(button.getBtnName() == null ? View.GONE : View.VISIBLE);
                // mutate gives this card its own background drawable, so tinting one card does not
                // tint others that share the resource.
                if (button.getBackgroundColor() != null) item.card.getBackground().mutate().setTint(Color.parseColor(button.getBackgroundColor()));
                if (button.getTextColor() != null) item.title.setTextColor(Color.parseColor(button.getTextColor()));
                if (button.getBtnColor() != null) item.btn.setBackgroundColor(Color.parseColor(button.getBtnColor()));
                if (button.getBtnTextColor() != null) item.btn.setTextColor(Color.parseColor(button.getBtnTextColor()));
                if (button.getIcon() != null) {
                    // An icon path that contains "http" is used as a full address; any other path
                    // is appended to Webapi.IMAGES.
                    Glide.with(this).load(button.getIcon().contains("http") ? button.getIcon() : Webapi.IMAGES + button.getIcon()).into(item.icon);
                } else item.icon.setVisibility(View.GONE);
                // An undefined row and column with column weight 1 and width 0 let the grid split
                // each row evenly, so a two-column category gets two equal halves.
                GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED), GridLayout.spec(GridLayout.UNDEFINED, 1f));
                params.width = 0;
                cat.buttons.addView(item.getRoot(), params);
                // button is the loop variable, so each card's lambda keeps its own HomeButton.
                item.getRoot().setOnClickListener(v -> open(button));
            }
        }
    }

    private void open(HomeButton button) {
        // the games list is a fragment of the home screen's container
        if ("game".equals(button.getBtnAction())) ((com.app.bucktask.ui.MainActivity) requireActivity()).showFragment(new GamesFragment());
        Class<? extends Activity> screen = ACTIONS.get(button.getBtnAction());
        // ACTIONS has no "game" key, so after showing the games fragment the method returns here,
        // as it does for any unknown action.
        if (screen == null) return;
        Intent intent = new Intent(requireActivity(), screen)
                .putExtra("title", button.getTitle())
                .putExtra("url", button.getUrl())
                .putExtra("slug", button.getUrl());
        if (screen == RedeemActivity.class) {
            // A redeem category's url: "<category id>?input_type=<0 text, 1 e-mail, 2 number>&placeholder=..&note=.."
            Uri uri = Uri.parse(button.getUrl());
            String inputType = uri.getQueryParameter("input_type");
            intent.putExtra("id", uri.getPath())
                    .putExtra("note", uri.getQueryParameter("note"))
                    .putExtra("placeholder", uri.getQueryParameter("placeholder"))
                    .putExtra("inputType", inputType == null ? 0 : Integer.parseInt(inputType));
        }
        startActivity(intent);
    }
}
