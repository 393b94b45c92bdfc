// Stand-in for the maker's library (com.techappinnovation.lib): base activity of some screens.
package com.techappinnovation.lib.widgets;

import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class AppCompactActivity extends AppCompatActivity {

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
