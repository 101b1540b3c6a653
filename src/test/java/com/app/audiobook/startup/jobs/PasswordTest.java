/*
 * Drives the library's password screens under Robolectric and checks the result against the test
 * server through serverGet. One test walks the whole path: the home menu, the check of the current
 * password, then the new-password screen. It then asks the server which password it now accepts.
 * The other two tests open a single screen directly and check the refusals shown on its status
 * line. Each status is read straight after setText, so the screens are expected to validate as the
 * text changes. A last server check proves that a refused or mismatched entry sent no change.
 */
package com.app.audiobook.startup.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.app.audiobook.startup.AppTestBase;
import com.app.audiobook.startup.R;
import com.app.audiobook.startup.activity.mylibrary.ActivityChangePassword;
import com.app.audiobook.startup.activity.mylibrary.ActivityNewPassword;
import com.app.audiobook.startup.dialog.DialogCommon;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Change the library password. */
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class PasswordTest extends AppTestBase {

    /**
     * Both password screens put their validation message in this status line, so every check of a
     * refusal or an acceptance reads it here.
     */
    static String status(Activity a) {
        return ((TextView) a.findViewById(R.id.tv_status_txt)).getText().toString();
    }

    /**
     * Replaces the whole text of the field. setText notifies text watchers at once, so a screen
     * that validates on change has already updated its status when this returns.
     */
    static void type(Activity a, int field, String text) {
        ((EditText) a.findViewById(field)).setText(text);
    }

    /** The server's answer to a password check (resCd 0 right, 1003 wrong). */
    static boolean serverAccepts(String password) throws Exception {
        // Always asks with the fixed PA_ID and USER_ID, so it tests the signed-in reader's
        // password. Any reply without resCd 0, including 1003, gives false.
        return serverGet("user/bp/password/check.json?paId=" + PA_ID + "&userId=" + USER_ID + "&userPwd=" + password).contains("\"resCd\":0");
    }

    static Activity newPasswordScreen() {
        // Opens the new-password screen directly, without the menu and without the check of the
        // old password.
        return launch(ActivityNewPassword.class, new Intent(ApplicationProvider.getApplicationContext(), ActivityNewPassword.class));
    }

    @Test
    public void passwordChangedOnTheServer() throws Exception {
        // The path starts at the home's menu button. Each follow returns the activity that the
        // previous screen started.
        signIn();
        Activity home = openHome();
        home.findViewById(R.id.btn_menu).performClick();
        Activity menu = follow(home);
        menu.findViewById(R.id.ll_change_pw).performClick();
        Activity check = follow(menu);
        assertEquals(ActivityChangePassword.class, check.getClass());
        type(check, R.id.et_password, USER_PW);
        check.findViewById(R.id.ll_confirm).performClick();
        // The old password is checked over the network, and the next screen starts only after the
        // reply. The test polls for a started activity rather than waiting a fixed time.
        waitUntil("the check of the old password", () -> shadowOf(check).peekNextStartedActivity() != null);
        Activity change = follow(check);
        assertEquals(ActivityNewPassword.class, change.getClass());
        // The check screen finishes itself when it hands over, so going back does not return to
        // it.
        assertTrue(check.isFinishing());

        type(change, R.id.et_password_1, "river2025");
        type(change, R.id.et_password_2, "river2025");
        // Both fields agree, and river2025 has letters and digits within 5 to 10 characters, so
        // the status shows acceptance before confirm is pressed.
        assertEquals("The password is valid.", status(change));
        change.findViewById(R.id.ll_confirm).performClick();
        // Confirm sends the change, and the DialogCommon appears only with the server's answer.
        waitUntil("the change's answer", () -> ShadowDialog.getLatestDialog() instanceof DialogCommon);
        DialogCommon done = (DialogCommon) ShadowDialog.getLatestDialog();
        assertEquals("Your password has been changed.", done.getMessage());
        // The positive button closes the dialog and finishes the new-password screen.
        done.getBtnPositive().performClick();
        assertTrue(change.isFinishing());
        // The server now accepts the new password and refuses the old one, so the change reached
        // the server and not only the screen.
        assertTrue(serverAccepts("river2025"));
        assertFalse(serverAccepts(USER_PW));
    }

    @Test
    public void wrongOrEmptyOldPasswordIsRefused() throws Exception {
        signIn();
        // Launched directly with nothing typed, so the first confirm meets an empty field.
        Activity check = launch(ActivityChangePassword.class, new Intent(ApplicationProvider.getApplicationContext(), ActivityChangePassword.class));
        check.findViewById(R.id.ll_confirm).performClick();
        // Asserted right after the click, without waiting, so the empty field is refused on the
        // device before any request.
        assertEquals("Enter your current password.", status(check));

        type(check, R.id.et_password, "read9999");
        check.findViewById(R.id.ll_confirm).performClick();
        // read9999 is not the reader's password. The refusal depends on the server's answer, so
        // the status is polled.
        waitUntil("the refusal", () -> "The current password is wrong.".equals(status(check)));
        // After the refusal the field is cleared, no next screen has started and the check screen
        // stays open.
        assertEquals("", ((EditText) check.findViewById(R.id.et_password)).getText().toString());
        assertNull(shadowOf(check).getNextStartedActivity());
        assertFalse(check.isFinishing());
    }

    @Test
    public void newPasswordNeedsLettersAndDigits() throws Exception {
        signIn();
        Activity change = newPasswordScreen();
        String rule = "Use 5 to 10 characters with both letters and digits.";
        // abcdefg has seven letters but no digit, and ab1 has both kinds but only three
        // characters, so each leaves the rule text in the status.
        type(change, R.id.et_password_1, "abcdefg");
        assertEquals(rule, status(change));   // no digit
        type(change, R.id.et_password_1, "ab1");
        assertEquals(rule, status(change));   // too short
        type(change, R.id.et_password_1, "lamp42");
        // lamp42 and lamp43 each pass the rule, so only the mismatch message can appear.
        type(change, R.id.et_password_2, "lamp43");
        assertEquals("The two passwords do not match.", status(change));

        // a mismatch sends nothing
        change.findViewById(R.id.ll_confirm).performClick();
        // settle lets anything the click might have queued run before the checks.
        settle();
        assertEquals("The two passwords do not match.", status(change));
        // The old password is still the accepted one, which shows that nothing reached the server.
        assertTrue(serverAccepts(USER_PW));
    }
}
