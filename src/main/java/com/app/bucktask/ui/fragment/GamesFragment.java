/*
 * Reuses the videos layout for a game list that TaskList fills and manages, passing it the games
 * title and the value 2. Tapping an item opens PlayTimeActivity with the item's id, its url and
 * its time as a string. After that screen sets the static removeItem flag, the next onResume
 * clears the flag and calls list.dropOpened.
 */
package com.app.bucktask.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.app.bucktask.R;
import com.app.bucktask.databinding.ActivityVideosBinding;
import com.app.bucktask.model.TaskCallback;
import com.app.bucktask.ui.task.PlayTimeActivity;
import com.app.bucktask.ui.task.TaskList;

/**
 * Games to play for coins; each opens in PlayTimeActivity with type "game".
 */
public class GamesFragment extends Fragment {
    /** Set by PlayTimeActivity when a credit says the game is done for the user. */
    public static boolean removeItem;
    TaskList list;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ActivityVideosBinding bind = ActivityVideosBinding.inflate(inflater, container, false);
        // The lambda refers to list, which has been assigned before any click can run.
        list = new TaskList(requireActivity(), bind, getString(R.string.task_games), 2, position -> {
            TaskCallback.DataItem item = list.items.get(position);
            startActivity(new Intent(requireActivity(), PlayTimeActivity.class).putExtra("type", "game").putExtra("id", item.getId())
                    .putExtra("url", item.getUrl()).putExtra("time", String.valueOf(item.getTime())));
        });
        bind.tool.back.setOnClickListener(v -> requireActivity().getOnBackPressedDispatcher().onBackPressed());
        return bind.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (removeItem) {
            // The flag is cleared before acting, so each setting of the flag leads to one drop.
            removeItem = false;
            list.dropOpened();
        }
    }
}
