package auth2;

import com.google.android.gms.common.api.Api;

/**
 * Declares no members of its own; it only ties subclasses to Api.ApiOptions.
 */
public abstract class AuthClientBase implements Api.ApiOptions {
}
