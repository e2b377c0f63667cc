/*
 * Each test extends JobTestBase and drives real screens under Robolectric against PortalServer,
 * whose stored records PortalState exposes for checking. Taps and typing go through the base class
 * helpers. Replies are awaited with waitUntil or waitForToast on a condition rather than with
 * fixed sleeps. Assertions check both sides: what the screen shows, read through text, shows and
 * toastAfter, and what the server recorded, such as members, SMS rows and passwords.
 * PortalServer.failNext makes a named request fail once, which opens the error paths.
 */
package com.member.e_mind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.member.e_mind.adapter.ForgotPasswordBottomSheet;
import com.member.e_mind.adapter.ForgotPasswordComBottomSheet;
import com.member.e_mind.auth.Change_Password;
import com.member.e_mind.auth.LoginActvity;
import com.member.e_mind.auth.RegistrationActivity;
import com.member.e_mind.auth.RegistrationothersActivity;
import com.member.e_mind.auth.Splash_Screen;
import com.member.e_mind.dashboard.MainActivity_Other;
import com.member.e_mind.support.SavePref;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import portal.PortalServer;
import portal.PortalState;

/** Launch, log in, forgot password, register, change password, sign out. */
public class AuthJobsTest extends JobTestBase {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Whether a TextView under the view shows this text (a Snackbar's, for one). */
    private static boolean shows(View view, String text) {
        // Only an exact, whole-text match counts; the search goes depth first and stops at the
        // first hit.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private static String toastAfter(Runnable action) {
        // Recorded toasts are cleared first, so a toast left by an earlier step cannot be taken
        // for this action's.
        ShadowToast.reset();
        action.run();
        return waitForToast();
    }

    private static String splashGoesTo() {
        Splash_Screen splash = launch(Splash_Screen.class);
        // The version text is on screen as soon as the splash is created, before its delay runs.
        assertEquals("App Version: 1.0.15", text(splash, R.id.app_version_tv));
        // 2600 ms of main looper time is enough for the splash's delayed hand-off; the next screen
        // is only named here, never built.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2600));
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    private static MainActivity_Other dashboard(String id, String password) {
        // signIn returns the Intent that login starts, and the dashboard is built from that
        // Intent.
        return launch(MainActivity_Other.class, signIn(id, password));
    }

    /**
     * With nobody signed in, the splash leads to login; after a sign-in, the same launch leads
     * straight to the dashboard, so the sign-in survives a new launch.
     */
    @Test
    public void launchOpensLoginThenTheSignedInMembersDashboard() {
        assertEquals(LoginActvity.class.getName(), splashGoesTo());
        signIn("EM100001", "pass123");
        assertEquals(MainActivity_Other.class.getName(), splashGoesTo());
    }

    @Test
    public void logInOpensTheMembersDashboardAndTheProjectFieldPicksFromTheList() {
        LoginActvity login = launch(LoginActvity.class);
        // The first project request fails: the tap must show "Network error" in the view tree and
        // leave no progress dialog behind.
        PortalServer.failNext("GetProject");
        click(login, R.id.et_loanType);
        waitUntil("the failure message", () -> shows(login.getWindow().getDecorView(), "Network error"));
        assertFalse(progressShowing());
        // A second tap retries and opens the dialog that holds the project list.
        click(login, R.id.et_loanType);
        waitUntil("the project list", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.rv_loanType) != null);
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.rv_loanType);
        // Rows arrive asynchronously; two are served, and tapping the one at position 1 writes
        // "Associate" into the field.
        waitUntil("the projects", () -> list.getChildCount() == 2);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("Associate", text(login, R.id.et_loanType));

        MainActivity_Other dashboard = dashboard("EM100002", "pass456");
        // Sign-in stores the member id under "keyother", the key Bank_Detail reads.
        assertEquals("EM100002", SavePref.getString(dashboard, "keyother"));
        assertEquals("Priya Verma", text(dashboard, R.id.txtUserName));
    }

    @Test
    public void logInRefusesAWrongPasswordAndBlankFields() {
        LoginActvity login = launch(LoginActvity.class);
        // With both fields blank, the refusal appears as text inside the screen's view tree.
        click(login, R.id.btn_login);
        waitUntil("the blank-fields message",
                () -> shows(login.getWindow().getDecorView(), "Fields cannot be blank, please enter value"));

        type(login, R.id.member_id, "EM100001");
        type(login, R.id.input_password, "wrong");
        // A wrong password is reported by toast, and login neither starts a screen nor finishes.
        assertEquals("Invalid Password", toastAfter(() -> click(login, R.id.btn_login)));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    @Test
    public void forgotPasswordSendsTheMemberIdAndShowsTheReply() {
        LoginActvity login = launch(LoginActvity.class);
        click(login, R.id.btn_forgotPass);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The same dialog is tried three ways, a blank id, the unknown EM999999 and EM100001, and
        // each is checked by its own reply.
        assertEquals("Please Enter Member ID",
                toastAfter(() -> dialog.findViewById(R.id.btn_forgotPass).performClick()));
        ((EditText) dialog.findViewById(R.id.et_memberId)).setText("EM999999");
        assertEquals("Member ID not found",
                toastAfter(() -> dialog.findViewById(R.id.btn_forgotPass).performClick()));
        ((EditText) dialog.findViewById(R.id.et_memberId)).setText("EM100001");
        dialog.findViewById(R.id.btn_forgotPass).performClick();
        // The success text arrives in a newer dialog, so the latest dialog is looked up again
        // instead of reusing the first one.
        waitUntil("the reply", () -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_success) != null);
        // Only the last four digits of the registered mobile number are shown.
        assertEquals("Your password has been sent to your registered mobile number XXXXXX0001",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_success)).getText().toString());
        // PortalState keeps each SMS sent; the first holds EM100001 and a text carrying its
        // current password.
        Map<String, Object> sms = PortalState.table("sms").get(0);
        assertEquals("EM100001", sms.get("member"));
        assertEquals("Your password is pass123", sms.get("text"));

        // Both bottom-sheet variants must act like the dialog: a blank id is refused and EM100003
        // gets the masked-number reply.
        for (BottomSheetDialogFragment sheet
                : new BottomSheetDialogFragment[]{new ForgotPasswordBottomSheet(), new ForgotPasswordComBottomSheet()}) {
            sheet.show(login.getSupportFragmentManager(), null);
            // idle runs the pending fragment transaction, so requireView has a view to return.
            shadowOf(Looper.getMainLooper()).idle();
            View view = sheet.requireView();
            assertEquals("Please Enter Member ID",
                    toastAfter(() -> view.findViewById(R.id.btn_forgotPass).performClick()));
            ((EditText) view.findViewById(R.id.et_memberId)).setText("EM100003");
            assertEquals("Your password has been sent to your registered mobile number XXXXXX0003",
                    toastAfter(() -> view.findViewById(R.id.btn_forgotPass).performClick()));
            sheet.dismiss();
        }
        // One SMS from the dialog plus one from each sheet makes three, so the refused blank and
        // unknown ids sent none.
        assertEquals(3, PortalState.table("sms").size());
    }

    /** On the sign-up screen: mobile number, OTP, then the form's referral code, name, state and district. */
    private static void fillSignUp(Activity screen, String mobile, String referral) {
        type(screen, R.id.et_mobileNumber, mobile);
        // On RegistrationothersActivity the resend link has to be tapped to get an OTP;
        // RegistrationActivity receives one without it.
        if (screen instanceof RegistrationothersActivity) click(screen, R.id.tv_resendOtp);
        // The screen fills the OTP field itself once the code arrives; PortalState.otp is the code
        // the server issued for that number.
        waitUntil("the OTP", () -> text(screen, R.id.et_otpNum).equals(PortalState.otp(mobile)));
        click(screen, R.id.btn_verifyOtp);
        // Only a verified OTP makes the registration form visible.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.linear_regForm).getVisibility());
        type(screen, R.id.et_referral, referral);
        type(screen, R.id.et_name, "Neha Gupta");
        type(screen, R.id.et_emailId, "neha@mail.example");
        type(screen, R.id.et_password, "neha123");
        type(screen, R.id.et_confirmpassword, "neha123");
        Spinner states = screen.findViewById(R.id.spinner_state);
        Spinner districts = screen.findViewById(R.id.spinner_district);
        // The first state is preselected, so its three districts load before any choice is made.
        waitUntil("the first state's districts", () -> screen.findViewById(R.id.rel_city).isShown()
                && districts.getAdapter() != null && districts.getAdapter().getCount() == 3);
        states.setSelection(1);
        // Both states have three districts, so the count alone cannot show the reload; "Pune" at
        // row 0 shows the new list has arrived.
        waitUntil("Maharashtra's districts",
                () -> districts.getAdapter().getCount() == 3 && "Pune".equals(districts.getItemAtPosition(0)));
        districts.setSelection(1);
        // idle delivers the district selection before the caller taps sign-up.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void signUpCreatesTheMember(Activity screen, String mobile) {
        click(screen, R.id.btn_signUp);
        waitUntil("the success dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.txtMessage) != null);
        // The server assigns the member id, so the new member is found by mobile number.
        PortalState.Member m = PortalState.memberByMobile(mobile);
        assertEquals("Registration successful. Your Member ID is " + m.id
                        + ". Your transaction PIN has been sent to your mobile.",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtMessage)).getText().toString());
        assertEquals("Neha Gupta", m.name);
        // Position 1 in each spinner is stored as state "2" and district "202".
        assertEquals("2", m.state);
        assertEquals("202", m.district);
        // Done leads back to login, and the new id with the chosen password signs in to the
        // dashboard.
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_Done).performClick();
        assertEquals(LoginActvity.class.getName(), nextScreen(screen).getComponent().getClassName());
        assertEquals(MainActivity_Other.class.getName(), signIn(m.id, "neha123").getComponent().getClassName());
    }

    @Test
    public void signUpFromTheLoginScreenCreatesAMemberWhoCanLogIn() throws Exception {
        LoginActvity login = launch(LoginActvity.class);
        click(login, R.id.btnSignUp);
        RegistrationothersActivity signUp = follow(login);
        fillSignUp(signUp, "9811122233", "EM100001");
        // A valid referral code brings in the sponsor's name from the server before submitting.
        waitUntil("the sponsor's name", () -> text(signUp, R.id.et_referralby).equals("Amit Sharma"));
        signUpCreatesTheMember(signUp, "9811122233");
        // The referral code is saved as the new member's sponsor.
        assertEquals("EM100001", PortalState.memberByMobile("9811122233").sponsor);
    }

    @Test
    public void signUpChecksShowTheirOwnMessages() {
        RegistrationothersActivity signUp = launch(RegistrationothersActivity.class);
        // A five-digit number is rejected with an error on the field itself.
        type(signUp, R.id.et_mobileNumber, "98111");
        click(signUp, R.id.tv_resendOtp);
        assertEquals("Please Enter Valid Mobile No.",
                ((EditText) signUp.findViewById(R.id.et_mobileNumber)).getError().toString());
        type(signUp, R.id.et_mobileNumber, "9811122233");
        click(signUp, R.id.tv_resendOtp);
        waitUntil("the OTP", () -> text(signUp, R.id.et_otpNum).equals(PortalState.otp("9811122233")));
        // A wrong code is toasted, and the form stays hidden.
        type(signUp, R.id.et_otpNum, "000000");
        assertEquals("OTP not Matched", toastAfter(() -> click(signUp, R.id.btn_verifyOtp)));
        assertEquals(View.GONE, signUp.findViewById(R.id.linear_regForm).getVisibility());
        type(signUp, R.id.et_otpNum, PortalState.otp("9811122233"));
        click(signUp, R.id.btn_verifyOtp);
        waitUntil("the states", () -> ((Spinner) signUp.findViewById(R.id.spinner_state)).getAdapter() != null);

        EditText referral = signUp.findViewById(R.id.et_referral);
        // The referral is looked up as it is typed: an unknown id is toasted and the sponsor row
        // stays hidden.
        assertEquals("Record not found", toastAfter(() -> referral.setText("EM999999")));
        assertEquals(View.GONE, signUp.findViewById(R.id.show_rel).getVisibility());
        // Sign-up then checks one thing per tap, in order: empty referral, name, password match.
        // Only after that does the server reject the seven-character EM99999 as a sponsor.
        referral.setText("");
        click(signUp, R.id.btn_signUp);
        assertEquals("Please Referral Code", referral.getError().toString());
        referral.setText("EM99999");
        click(signUp, R.id.btn_signUp);
        assertEquals("Please Enter Name", ((EditText) signUp.findViewById(R.id.et_name)).getError().toString());

        type(signUp, R.id.et_name, "Neha Gupta");
        type(signUp, R.id.et_password, "neha123");
        click(signUp, R.id.btn_signUp);
        assertEquals("Password does not match", ((EditText) signUp.findViewById(R.id.et_confirmpassword)).getError().toString());
        type(signUp, R.id.et_confirmpassword, "neha123");
        click(signUp, R.id.btn_signUp);
        // The server's refusal comes back as an AlertDialog, and no member is stored.
        waitUntil("the error dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Invalid Sponsor ID"));
        assertNull(PortalState.memberByMobile("9811122233"));

        // With no state list (its request failed) the form asks for a state and sends nothing.
        PortalServer.failNext("GetState");
        // Referral, name and mobile are filled, so the state check is what stops it.
        RegistrationothersActivity noStates = launch(RegistrationothersActivity.class);
        type(noStates, R.id.et_referral, "EM100001");
        type(noStates, R.id.et_name, "Neha Gupta");
        type(noStates, R.id.et_mobileNumber, "9811122233");
        assertEquals("Please Select State", toastAfter(() -> click(noStates, R.id.btn_signUp)));
        assertNull(PortalState.memberByMobile("9811122233"));
    }

    @Test
    public void registrationStartedByTheHostCreatesAMember() {
        // The same state-list failure on the other registration screen also stops at the state
        // check.
        PortalServer.failNext("GetState");
        RegistrationActivity noStates = launch(RegistrationActivity.class);
        type(noStates, R.id.et_name, "Neha Gupta");
        type(noStates, R.id.et_mobileNumber, "9811144400");
        assertEquals("Please Select State", toastAfter(() -> click(noStates, R.id.btn_signUp)));

        RegistrationActivity signUp = launch(RegistrationActivity.class);
        fillSignUp(signUp, "9811144455", "EM100002");
        // A mismatching confirmation is refused here too, before the matching one completes the
        // sign-up.
        type(signUp, R.id.et_confirmpassword, "neha124");
        click(signUp, R.id.btn_signUp);
        assertEquals("Password does not match", ((EditText) signUp.findViewById(R.id.et_confirmpassword)).getError().toString());
        type(signUp, R.id.et_confirmpassword, "neha123");
        signUpCreatesTheMember(signUp, "9811144455");
        // EM100002, the referral given, becomes the sponsor.
        assertEquals("EM100002", PortalState.memberByMobile("9811144455").sponsor);
    }

    @Test
    public void changePasswordWorksAtTheNextLogin() throws Exception {
        MainActivity_Other dashboard = dashboard("EM100001", "pass123");
        click(dashboard, R.id.rl_changePassword);
        Change_Password change = follow(dashboard);
        type(change, R.id.et_oldPassword, "nope");
        type(change, R.id.et_newPassword, "fresh1");
        type(change, R.id.et_confirmPassword, "fresh1");
        // A wrong old password is toasted, and the screen stays open for another try.
        assertEquals("Old password is wrong", toastAfter(() -> click(change, R.id.btn_changePassword)));
        type(change, R.id.et_oldPassword, "pass123");
        assertEquals("Password changed successfully", toastAfter(() -> click(change, R.id.btn_changePassword)));
        // Success finishes the screen, and the server now holds the new password.
        assertTrue(change.isFinishing());
        assertEquals("fresh1", PortalState.member("EM100001").password);

        // The new password signs in, and the old one is refused on a fresh login screen.
        assertNotNull(signIn("EM100001", "fresh1"));
        LoginActvity login = launch(LoginActvity.class);
        type(login, R.id.member_id, "EM100001");
        type(login, R.id.input_password, "pass123");
        assertEquals("Invalid Password", toastAfter(() -> click(login, R.id.btn_login)));
    }

    @Test
    public void signOutOpensLoginAndTheNextLaunchToo() {
        MainActivity_Other dashboard = dashboard("EM100001", "pass123");
        click(dashboard, R.id.rl_logout);
        // Sign-out first asks for confirmation in an AlertDialog.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shows(confirm.getWindow().getDecorView(), "Are you sure that you want to Sign Out?"));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming opens login and finishes the dashboard; the cleared sign-in also sends the
        // next launch to login.
        assertEquals(LoginActvity.class.getName(), nextScreen(dashboard).getComponent().getClassName());
        assertTrue(dashboard.isFinishing());
        assertEquals(LoginActvity.class.getName(), splashGoesTo());
    }
}
