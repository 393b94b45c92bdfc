// Replacement for the maker library's app-core activity: a click opens the link it carries.
package com.techappinnovation.lib.appcore;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public class MyActivity extends AppCompatActivity {

    public static void handleClick(MyActivity activity, String link, View view) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }
}
