/*
 * Robolectric tests of the login flow against the account server. Signing in stores the token,
 * account and member state and closes the page. The sign-in form rejects bad input and reports
 * server and network errors as toasts. The sign-up form validates every field and then registers.
 * Each test reaches LoginActivity as the app does, through the payment gate while signed out, and
 * waits for real network replies with waitUntil.
 */
package account

import android.view.View
import app.payment.PaymentManager
import app.signup.SignInFragment
import app.signup.SignUpFragment
import com.ellerix.waitransorgo.R
import com.ellerix.watransfer.ui.homepage.MainActivity
import com.ellerix.watransfer.ui.login.LoginActivity
import com.ellerix.watransfer.utils.SpUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SignInTest : StandInTest() {
    /** A gated action while signed out opens the login page, as the app's gate starts it. */
    private fun gateToLogin(): LoginActivity {
        val host = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // gateAction returns false when it blocks the action; signed out, it starts LoginActivity,
        // which is built from the captured intent.
        assertFalse(PaymentManager.gateAction(host, "BENEFIT", null))
        return open<LoginActivity>(nextStarted()!!).get()
    }

    /**
     * Both pages are fragments found by tag; the sign-up lookup is nullable because that page may
     * not exist yet.
     */
    private fun LoginActivity.signIn() = (supportFragmentManager.findFragmentByTag("sign_in") as SignInFragment)
    private fun LoginActivity.signUpPage() = supportFragmentManager.findFragmentByTag("sign_up") as SignUpFragment?

    private fun LoginActivity.typeAndSignIn(email: String, pwd: String): String? {
        with(signIn().binding) {
            edtAccount.setText(email)
            edtPwd.setText(pwd)
            btnNext.performClick()
        }
        // Returns the latest toast, which is how the sign-in form reports validation errors at
        // once; server replies come later and need waitUntil.
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun signInStoresTokenAndMemberStateThenCloses() {
        signUp()
        // Grants sku 103 on the server and then logs out, so isPermanentMember can only come back
        // through what the later sign-in fetches.
        server.grant(EMAIL, "103")
        PaymentManager.logout()
        idle()
        val login = gateToLogin()
        login.typeAndSignIn(EMAIL, PWD)
        // Waits for both the page to finish and the member flag, since sign-in and the member
        // fetch complete on network threads.
        waitUntil { login.isFinishing && SpUtils.User.isPermanentMember }
        assertTrue(SpUtils.User.isLogin)
        // The stored token and the token live data the app observes must agree after sign-in.
        assertEquals(SpUtils.User.token, PaymentManager.tokenLiveData.value)
        assertEquals(EMAIL, SpUtils.User.account)
    }

    @Test
    fun signInRulesServerErrorsAndOtherLinks() { // rules and error paths
        signUp()
        PaymentManager.logout()
        idle()
        val login = gateToLogin()
        // The account field is prefilled with the last signed-in email even after logout.
        assertEquals(EMAIL, login.signIn().binding.edtAccount.text.toString()) // last account filled in
        // Checks run in order: empty email, then email format, then a password shorter than 6;
        // each is reported by toast at once.
        assertEquals("Email Address can not be empty!", login.typeAndSignIn("", PWD))
        assertEquals("Please fill in the correct email address!", login.typeAndSignIn("ann@example", PWD))
        assertEquals("The password length must be at least 6!", login.typeAndSignIn(EMAIL, "abc12"))
        // A wrong password reaches the server and comes back as its error message, hence the wait.
        login.typeAndSignIn(EMAIL, "wrong123")
        waitUntil { ShadowToast.getTextOfLatestToast() == "Incorrect email or password" }
        // With the server down the error becomes the app's network message; nothing is stored and
        // the page stays open.
        server.down = true
        login.typeAndSignIn(EMAIL, PWD)
        waitUntil { ShadowToast.getTextOfLatestToast() == "Network error! Please check the network" }
        assertFalse(SpUtils.User.isLogin)
        assertFalse(login.isFinishing)
        login.signIn().binding.tvSignUp.performClick() // ClickDispatcher 5
        idle()
        // The sign-up fragment is now shown.
        assertTrue(login.signUpPage()!!.isVisible)
        login.signIn().binding.btnSkipped.performClick() // ClickHandler 5
        // Skipping goes to MainActivity and closes the login page.
        assertEquals(MainActivity::class.java.name, nextClass())
        assertTrue(login.isFinishing)
    }

    @Test
    fun signUpChecksFieldsRegistersAndSignsInWithTheSameValues() {
        val login = gateToLogin()
        login.signIn().binding.tvSignUp.performClick()
        idle()
        val page = login.signUpPage()!!
        val b = page.binding
        // Fields in the order of submit's values: email, password, confirmation, first name, last
        // name.
        val fields = listOf(b.edtAccount, b.edtPwd, b.edtConfirmPwd, b.edtFirstName, b.edtLastName)
        fun submit(vararg values: String, button: View = b.btnNext): List<String?> {
            fields.forEachIndexed { i, e -> e.setText(values[i]) }
            button.performClick()
            // Reads each field's error after the click; null means that field passed.
            return fields.map { it.error?.toString() }
        }
        // Every field is checked, not only the first failing one, so all five show an error.
        assertEquals(List(5) { "Can't be empty" }, submit("", "", "", "", ""))
        // Sign-up rules are stricter than sign-in: the password needs 8 to 16 characters and the
        // first name at most 20, so 21 "A"s fail while "Lee" passes.
        assertEquals(listOf("Please enter a correct email address", "Please set up a password with 8 to 16 characters",
            "The password doesn't match the confirmed password", "Please enter your first name in 20 characters or less", null),
            submit("ann@", "abc1", "abc2", "A".repeat(21), "Lee"))
        // Eight letters pass the length rule but fail the letters-and-digits rule.
        assertEquals("Please enter a combination of letters and numbers for your password",
            submit(EMAIL, "abcdefgh", "abcdefgh", "Ann", "Lee")[1])
        // The other button reports the mismatched confirmation by toast instead of field errors,
        // and no account is created.
        submit(EMAIL, PWD, "abc12346", "Ann", "Lee", button = b.root.findViewById(R.id.tv_login)) // ClickHandler 6
        assertEquals("The passwords entered twice do not match, please re-enter", ShadowToast.getTextOfLatestToast())
        idle()
        assertFalse(server.hasAccount(EMAIL))

        // The hint's links are click spans; each starts a view intent whose URL names its
        // document.
        clickWord(b.tvBottomHint, "Terms of Service")
        assertTrue(nextStarted()!!.dataString!!.contains("terms"))
        clickWord(b.tvBottomHint, "Privacy Policy")
        assertTrue(nextStarted()!!.dataString!!.contains("privacy"))
        b.tvGoSignIn.performClick() // ClickListener 7
        idle()
        // Going back shows the sign-in page and hides the sign-up page.
        assertTrue(login.signIn().isVisible && !page.isVisible)
        login.signIn().binding.tvSignUp.performClick()
        idle()

        // Spaces around the email are accepted and the account is stored under the bare email; a
        // successful sign-up also signs in and closes the page.
        submit(" $EMAIL ", PWD, PWD, "Ann", "Lee")
        waitUntil { login.isFinishing && SpUtils.User.isLogin }
        assertTrue(server.hasAccount(EMAIL))
        PaymentManager.logout()
        idle()
        // Signing in again with the same values after logout shows the server kept the password
        // sent at sign-up.
        val again = gateToLogin()
        again.typeAndSignIn(EMAIL, PWD)
        waitUntil { again.isFinishing && SpUtils.User.isLogin }
    }
}
