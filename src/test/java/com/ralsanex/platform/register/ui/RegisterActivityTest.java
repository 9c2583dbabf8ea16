/*
 * Drives the registration screen against the stub server. A complete form with a valid phone
 * creates an account and signs it in; the new password then logs in through the encrypted login
 * API, while the verification code used as a password is refused. A phone number containing
 * letters is rejected before any request is sent. With the agreement unchecked, no user with that
 * number is stored. Setup routes RxJava's computation scheduler to a one-thread pool and teardown
 * restores it, so the screen's delayed tasks can be awaited and cannot outlive the test.
 */
package com.ralsanex.platform.register.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralsanex.platform.LoginManager;
import com.ralsanex.platform.MainActivity;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.apiservice.LoginRegRequest;
import com.ralsanex.platform.network.NetworkManager;
import com.ralsanex.platform.network.response.ResponseTransformer;
import com.ralsanex.platform.util.AppInitializer;

import io.reactivex.Scheduler;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * A registration starts two timers (2 s: the main screen; 3 s: the login flag and its listeners,
     * on the timer's thread): they run on this pool, so the test can wait for them to end (else they
     * fire during a later test class and write its login flag).
     */
    private final ScheduledThreadPoolExecutor timers = new ScheduledThreadPoolExecutor(1);

    @Before
    public void timersOnTheTestsPool() {
        // Every request for the computation scheduler now returns this one scheduler backed by the
        // test's pool, so delayed work the screen starts on it runs there.
        Scheduler scheduler = Schedulers.from(timers);
        RxJavaPlugins.setComputationSchedulerHandler(s -> scheduler);
    }

    @After
    public void computationSchedulerBack() {
        // Null restores RxJava's default computation scheduler, so later tests do not schedule
        // onto this pool; shutdownNow then drops whatever a test did not wait for.
        RxJavaPlugins.setComputationSchedulerHandler(null);
        timers.shutdownNow();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 600 rounds of 25 ms (about 15 s), draining the main looper each round so
        // callbacks posted there run; on timeout it returns without failing.
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Sets all four inputs with the agreement checked and a fixed code of "1234", so each test
     * only changes the field it is about.
     */
    private static RegisterActivity fill(String phone, String password) {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.phoneEdit)).setText(phone);
        ((EditText) activity.findViewById(R.id.passwordEdit)).setText(password);
        ((EditText) activity.findViewById(R.id.codeEdit)).setText("1234");
        ((CheckBox) activity.findViewById(R.id.agreementCheckBox)).setChecked(true);
        return activity;
    }

    @Test
    public void aRegistrationSignsTheUserInAndTheNewPasswordLogsInLater() throws Exception {
        AppInitializer.init(RuntimeEnvironment.getApplication());
        RegisterActivity activity = fill("13922225555", "reg-pass1");
        activity.findViewById(R.id.register).performClick();
        waitFor(() -> LoginManager.getInstance().getUser() != null
                && "13922225555".equals(LoginManager.getInstance().getUser().getMobile()));
        assertEquals("13922225555", LoginManager.getInstance().getUser().getMobile());

        // A fresh login with the new password through the same encrypted service must return the
        // signed-in user's uid, showing the server stored that password for this account.
        LoginRegRequest api = NetworkManager.getInstance().createEncryptedService(LoginRegRequest.class);
        assertEquals(LoginManager.getInstance().getUid(), api.loginByAccount("13922225555", "reg-pass1", "")
                .compose(ResponseTransformer.handleResult()).blockingFirst().data.uid);
        boolean refused = false;
        // Logging in with the code "1234" as the password must fail; the failure reaches the test
        // as a RuntimeException thrown out of blockingFirst.
        try {
            api.loginByAccount("13922225555", "1234", "").compose(ResponseTransformer.handleResult()).blockingFirst();
        } catch (RuntimeException e) {
            refused = true;
        }
        assertTrue(refused);

        // both timers have run (a delayed task still runs after shutdown): the main screen opened
        timers.shutdown();
        // shutdown still lets queued delayed tasks run, and awaitTermination waits up to 10 s for
        // both timers; if they have not finished by then, the assertion fails.
        assertTrue(timers.awaitTermination(10, TimeUnit.SECONDS));
        // Draining the main looper runs anything the timers posted to the main thread before the
        // started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPhoneNumberWithLettersIsRefusedBeforeAnythingIsSent() {
        // The number has letters in it, so the check happens before any request is sent and the
        // error text is visible at once, with no waiting.
        RegisterActivity activity = fill("1392222abcd", "reg-pass1");
        activity.findViewById(R.id.register).performClick();
        TextView error = activity.findViewById(R.id.errorText);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(activity.getString(R.string.phone_number_error), error.getText().toString());
    }

    @Test
    public void withTheAgreementUncheckedTappingRegisterMakesNoAccount() throws Exception {
        AppInitializer.init(RuntimeEnvironment.getApplication());
        RegisterActivity activity = fill("13922226666", "reg-pass1");
        ((CheckBox) activity.findViewById(R.id.agreementCheckBox)).setChecked(false);
        // a field edited after unchecking enables the button again
        ((EditText) activity.findViewById(R.id.codeEdit)).setText("5678");
        // This confirms the click below really goes through the screen's handler rather than being
        // ignored by a disabled button.
        assertTrue(activity.findViewById(R.id.register).isEnabled());
        activity.findViewById(R.id.register).performClick();
        // A fixed wait of 80 rounds of 25 ms (about 2 s) is used because success here is the
        // absence of a request, so there is nothing to poll for.
        for (int i = 0; i < 80; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Every stored user record is checked; this number differs from the one the first test
        // registers, so an account made there cannot match.
        for (JsonObject user : SERVER.server().stored("users")) {
            assertNotEquals("13922226666", user.get("mobile").getAsString());
        }
    }
}
