package nz.co.torlalio.authentication.ui

import android.content.Intent
import nz.co.torlalio.R

/**
 * Requests a code for an account without a password yet; the code screen then leads to setting
 * one.
 */
class NewUserActivity : NoPasswordActivity() {
    override val titleResId: Int
        get() = R.string.NewUserScreenTitle

    override val messageResId: Int
        get() = R.string.NoPasswordInstructions

    override val targetAction: String
        get() = "SetupNewUser"

    override val nextIntent: Intent
        get() = Intent(applicationContext, VerifyCodeActivity::class.java).setAction("action_set_password")
}
