/*
 * Tests FeedbackActivity, which sends the typed message as a mailto ACTION_SENDTO intent and then
 * finishes. One test reaches the screen through both of the Help screen's links and checks that an
 * empty message is refused with an error. The other starts it with the VIP extra and checks the
 * subject. send builds a new activity from the given start intent each time.
 */
package com.ralroza.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.ralroza.alarmclock.R;
import com.ralroza.alarmclock.activity.ClassHelper;
import com.ralroza.alarmclock.activity.Help;
import com.ralroza.alarmclock.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The feedback screen, from the help screen and as the menu's VIP support item starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    /** Writes the message, sends it, and returns the mail handed to the mail app. */
    private static Intent send(Intent start, String message) {
        // A new activity each time, so the same start intent can be reused after the empty
        // attempt.
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, start).setup().get();
        feedback.messageText.setText(message);
        feedback.findViewById(R.id.btn_feedback_send).performClick();
        Intent mail = shadowOf(feedback).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals(message, mail.getStringExtra(Intent.EXTRA_TEXT));
        // The screen finishes once the mail is handed off.
        assertTrue(feedback.isFinishing());
        return mail;
    }

    @Test
    public void sendsFeedbackFromHelp() {
        Help help = Robolectric.buildActivity(Help.class).setup().get();
        // This link starts FeedbackActivity too; reading its intent here leaves the send button's
        // intent next in the queue.
        help.binding.tvStillNotWorking.performClick();
        assertEquals(FeedbackActivity.class.getName(),
                shadowOf(help).getNextStartedActivity().getComponent().getClassName());
        help.binding.btnSendFeedback.performClick();
        Intent start = shadowOf(help).getNextStartedActivity();

        // An empty message is not sent.
        FeedbackActivity empty = Robolectric.buildActivity(FeedbackActivity.class, start).setup().get();
        empty.findViewById(R.id.btn_feedback_send).performClick();
        assertNotNull(empty.messageText.getError());
        // No mail app is started for an empty message.
        assertNull(shadowOf(empty).getNextStartedActivity());

        Intent mail = send(start, "It rang late");
        // Without the VIP extra, the subject is just the app name.
        assertEquals(help.getString(R.string.app_name), mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void vipSupportMarksTheSubject() {
        Context app = RuntimeEnvironment.getApplication();
        // The extra's key is the string ClassHelper.decodeShortArray returns for
        // MainActivity.ENCODED with these arguments, and it is set to true.
        Intent start = new Intent(app, FeedbackActivity.class)
                .putExtra(ClassHelper.decodeShortArray(MainActivity.ENCODED, 212, 12, 3060), true);
        Intent mail = send(start, "Please help");
        // With the extra, the subject is the VIP format wrapped around the app name.
        assertEquals(app.getString(R.string.feedback_subject_vip, app.getString(R.string.app_name)),
                mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
