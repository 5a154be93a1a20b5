package nz.co.torlalio.authentication.ui

import android.content.Intent
import nz.co.torlalio.R

/**
 * Requests a code to reset a forgotten password; the code screen then leads to setting a new one.
 */
class ForgotPasswordActivity : NoPasswordActivity() {
    override val titleResId: Int
        get() = R.string.ForgotPasswordScreenTitle

    override val messageResId: Int
        get() = R.string.NoPasswordInstructions

    override val targetAction: String
        get() = "ForgotPassword"

    override val nextIntent: Intent
        get() = Intent(applicationContext, VerifyCodeActivity::class.java).setAction("action_forgot_password")
}
