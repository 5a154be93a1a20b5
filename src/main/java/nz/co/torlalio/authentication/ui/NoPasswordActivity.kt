/*
 * Base screen that asks for an email address and requests a sign-in with it, leaving subclasses to
 * supply the title, instruction text, target action and next screen. onCreate binds the layout,
 * gets a SignInViewModel, observes its signInResult and styles the toolbar. The send button is
 * enabled only while the email field has text; a click validates the address, shows a loading
 * dialog and calls signIn with the subclass's targetAction. The response hides the dialog and
 * either shows the error message in a toast or opens nextIntent with an open animation.
 */
package nz.co.torlalio.authentication.ui

import app.core.AnalyticsEvents
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import base.BaseActivity
import base.LoadingDialog
import app.ui.binding.PasswordLayoutBaseBinding
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.OnTextChanged
import app.di.ComponentBuilderFactory
import javax.inject.Inject
import nz.co.torlalio.App
import nz.co.torlalio.R
import app.authbindings.NoPasswordSubcomponent
import nz.co.torlalio.authentication.viewmodel.SignInViewModel
import nz.co.torlalio.authentication.viewmodel.ViewModelFactory
import nz.co.torlalio.common.model.ApiResult
import nz.co.torlalio.common.model.Status
import util.ActivityUtils
import validation.EmailValidator

abstract class NoPasswordActivity : BaseActivity() {
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var toast: Toast

    @Inject
    lateinit var analyticsHelper: AnalyticsEvents

    protected lateinit var viewModel: SignInViewModel
    protected lateinit var binding: PasswordLayoutBaseBinding
    private lateinit var loadingDialog: LoadingDialog

    @get:StringRes
    protected abstract val titleResId: Int

    @get:StringRes
    protected abstract val messageResId: Int

    /**
     * Passed unchanged to signIn alongside the email.
     */
    protected abstract val targetAction: String

    /**
     * Read only after a successful sign-in response.
     */
    protected abstract val nextIntent: Intent

    /**
     * Back and the toolbar's up arrow both close with the same stay/close-translate animation
     * pair.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.stay, R.anim.activity_close_translate)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
                this,
                R.layout.activity_no_password,
                )
        // Relies on viewModelFactory already being injected; the view model then gets its own
        // dependencies from the App component before its result is observed.
        viewModel = ViewModelProviders.of(this, viewModelFactory)
                .get(SignInViewModel::class.java)
        (application as App).component.inject(viewModel)
        viewModel.signInResult.observe(this) { onResponse(it) }
        // Binding must follow setContentView so the annotated click and text handlers attach to
        // the inflated views.
        ButterKnife.bind(this)
        loadingDialog = LoadingDialog(this)

        this.setSupportActionBar(binding.appBar.toolbar)
        setTitle(titleResId)
        val actionBar = supportActionBar
        ActivityUtils.setupStatusBar(this)

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
        }
        ActivityUtils.styleToolbar(this, binding.appBar.toolbar)

        binding.noPasswordInstructions.setText(messageResId)
    }

    override fun injectDependencies(componentBuilderFactory: ComponentBuilderFactory) {
        val builder = componentBuilderFactory.createBuilder(NoPasswordActivity::class.java)
                as NoPasswordSubcomponent.Builder

        (builder.module(NoPasswordSubcomponent.Module(this)).build()
                as NoPasswordSubcomponent).inject(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        loadingDialog.dismiss()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                overridePendingTransition(R.anim.stay, R.anim.activity_close_translate)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onStart() {
        super.onStart()
        analyticsHelper.trackPage(getString(R.string.PageNamesLoginSendCode))
    }

    @OnTextChanged(value = [R.id.input_email], callback = OnTextChanged.Callback.TEXT_CHANGED)
    fun onEmailChanged(s: CharSequence) {
        // Typing "a" enables the button and clearing the field disables it; whether the address is
        // valid is checked only on click.
        binding.sendCodeButton.isEnabled = s.isNotEmpty()
    }

    @OnClick(R.id.button_send_code)
    fun onSendButtonClicked(@Suppress("UNUSED_PARAMETER") button: View) {
        // Concatenating with "" turns the field's editable text into a String for both the
        // validator and the request.
        if (EmailValidator.isValid("" + binding.emailInput.text)) {
            analyticsHelper.trackAction(getString(R.string.ActionNamesLoginSendCodeSubmitted))
            loadingDialog.show()
            viewModel.signIn("" + binding.emailInput.text, targetAction)
        } else {
            toast.setText(R.string.InvalidEmailErrorMessage)
            toast.show()
        }
    }

    private fun onResponse(response: ApiResult<*>) {
        this.handleResponse(response)
    }

    /**
     * Any status other than ERROR counts as success; the response data is not inspected before
     * moving on.
     */
    private fun handleResponse(result: ApiResult<*>) {
        loadingDialog.hide()
        if (result.status == Status.ERROR) {
            toast.setText(getString(result.messageId))
            toast.show()
        } else {
            startActivity(nextIntent)
            overridePendingTransition(R.anim.activity_open_translate, R.anim.stay)
        }
    }
}
