/*
 * Account view model for concession accounts that adds nothing and uses the shared account getters
 * unchanged.
 */
package memberships;

import android.content.Context;

import java.util.Locale;

import nz.co.torlalio.accounts.model.TorlalioAccount;

public class ConcessionAccountViewModel extends AccountViewModel {
	public ConcessionAccountViewModel(Context context, TorlalioAccount account, Locale locale) {
		super(context, account, locale);
	}
}
