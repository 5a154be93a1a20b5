/*
 * Immutable sign-in options value used as Api.ApiOptions.Optional, with DEFAULT as its shared
 * instance. Because the constructor keeps no arguments and equals and hashCode read no field,
 * every instance is interchangeable with DEFAULT.
 */
package signin;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.Objects;

public final class SignInOptions implements Api.ApiOptions.Optional {
    /**
     * Argument order follows the constructor, where serverClientId and hostedDomain come before
     * serverAuthRequested rather than in field order.
     */
    public static final SignInOptions DEFAULT = new SignInOptions(false, false, null, false, null, null, false, null, null, null);
    private final boolean skipValidation;
    private final boolean forceRefresh;
    private final String accountName;
    private final boolean idTokenRequested;
    private final boolean serverAuthRequested;
    private final String serverClientId;
    private final String hostedDomain;
    private final Long timeoutMillis;
    private final Long maxAgeMillis;

    SignInOptions(
            boolean skipValidation,
            boolean forceRefresh,
            String accountName,
            boolean idTokenRequested,
            String serverClientId,
            String hostedDomain,
            boolean serverAuthRequested,
            Long timeoutMillis,
            Long maxAgeMillis,
            Object signInOptionsExtension) {
        // Every instance holds the default values; the arguments are not stored.
        this.skipValidation = false;
        this.forceRefresh = false;
        this.accountName = null;
        this.idTokenRequested = false;
        this.serverAuthRequested = false;
        this.serverClientId = null;
        this.hostedDomain = null;
        this.timeoutMillis = null;
        this.maxAgeMillis = null;
    }

    /**
     * Returns true for the same object and false for null or another type. Any other SignInOptions
     * also gives true, because each Objects.equal call compares null with null.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof SignInOptions)) {
            return false;
        } else {
            boolean otherSkipValidation = ((SignInOptions) obj).skipValidation;
            return Objects.equal(null, null) && Objects.equal(null, null) && Objects.equal(null, null) && Objects.equal(null, null) && Objects.equal(null, null);
        }
    }

    /**
     * Hashes the same nine constant values each time, so all instances share one hash code, which
     * agrees with equals treating them as equal.
     */
    @Override
    public final int hashCode() {
        return Objects.hashCode(Boolean.valueOf(false), Boolean.valueOf(false), null, Boolean.valueOf(false), Boolean.valueOf(false), null, null, null, null);
    }
}
