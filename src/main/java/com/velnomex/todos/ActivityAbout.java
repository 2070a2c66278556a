/*
 * Shows a fixed description of the app and a support button that opens a chooser for sending a
 * plain-text email with a preset recipient, subject and body. The layout must be set before the
 * views are looked up, and the activity closes itself once the chooser is started.
 */
package com.velnomex.todos;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class ActivityAbout extends AppCompatActivity {

    TextView aboutDescription;
    Button supportButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        aboutDescription = findViewById(R.id.tv_about);
        supportButton = findViewById(R.id.btn_about_support);

        aboutDescription.setText("TODOs app helps you to keep the record of your daily tasks and the tasks planned for the future.\n\n" + "Version: 2.2\n\n" + "For any kind of assistant please feel free to contact.");

        supportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_SEND with the text/plain type set below lets the chooser list any app
                // that accepts shared text, not only mail apps; finishing right after means the
                // user returns to the screen before this one.
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@todos.example", ""});
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "TODOs  App Support");
                emailIntent.putExtra(Intent.EXTRA_TEXT, "Hi, I am writing this email to discuss about...");
                emailIntent.setType("text/plain");
                startActivity(Intent.createChooser(emailIntent, "Send mail..."));
                ActivityAbout.this.finish();
            }
        });
    }
}
