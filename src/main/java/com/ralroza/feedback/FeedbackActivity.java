/*
 * Collects a feedback message and passes it, with a subject, to whatever mail app handles a
 * mailto: send, while the close button just finishes the screen.
 */
package com.ralroza.feedback;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ralroza.alarmclock.R;
import com.ralroza.alarmclock.activity.ClassHelper;
import com.ralroza.alarmclock.activity.MainActivity;

/**
 * Feedback screen: hands the message to the mail app. Opened with MainActivity's VIP extra set,
 * the mail is marked as VIP support.
 */
public class FeedbackActivity extends AppCompatActivity {
    public EditText messageText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        messageText = findViewById(R.id.et_feedback_message);
        findViewById(R.id.btn_feedback_close).setOnClickListener(v -> finish());
        findViewById(R.id.btn_feedback_send).setOnClickListener(v -> send());
    }

    public void send() {
        // Trimming makes a message of only spaces count as empty, so the field shows the error and
        // nothing is sent.
        String message = messageText.getText().toString().trim();
        if (message.isEmpty()) {
            messageText.setError(getString(R.string.feedback_empty));
            return;
        }
        String subject = getString(R.string.app_name);
        // The extra name comes from ClassHelper.decodeShortArray over MainActivity.ENCODED;
        // without the extra the default false keeps the plain app-name subject.
        if (getIntent().getBooleanExtra(
                ClassHelper.decodeShortArray(MainActivity.ENCODED, 212, 12, 3060), false)) {
            subject = getString(R.string.feedback_subject_vip, subject);
        }
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                .putExtra(Intent.EXTRA_SUBJECT, subject)
                .putExtra(Intent.EXTRA_TEXT, message);
        // The screen finishes only when a mail app opened; otherwise a toast says none was found
        // and the typed message stays in the field.
        try {
            startActivity(intent);
            finish();
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.feedback_no_email_app, Toast.LENGTH_SHORT).show();
        }
    }
}
