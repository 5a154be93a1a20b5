// Stand-in for com.google.android.gms.fitness.FitnessOptions (play-services-fitness is not served
// here), written from the app's calls: builder().addDataType(type, ACCESS_READ).build(), handed to
// GoogleSignIn as a sign-in extension. Each (type, access) implies one scope; a sign-in grants
// them to the account.
package com.google.android.gms.fitness;

import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignInOptionsExtension;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.fitness.data.DataType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class FitnessOptions implements GoogleSignInOptionsExtension {
    public static final int ACCESS_READ = 0;

    private final List<Scope> impliedScopes;

    private FitnessOptions(Set<Scope> scopes) {
        this.impliedScopes = Collections.unmodifiableList(new ArrayList<>(scopes));
    }

    public static Builder builder() {
        return new Builder();
    }

    /** The scope for reading a data type ({@link #ACCESS_READ}) or another access to it. */
    static Scope scopeFor(DataType dataType, int access) {
        return new Scope("fitness:" + dataType.getName() + (access == ACCESS_READ ? ":read" : ":access" + access));
    }

    @Override
    public int getExtensionType() {
        return FITNESS;
    }

    @Override
    public Bundle toBundle() {
        return new Bundle();
    }

    @Override
    public List<Scope> getImpliedScopes() {
        return impliedScopes;
    }

    public static final class Builder {
        private final Set<Scope> scopes = new LinkedHashSet<>();

        private Builder() {
        }

        public Builder addDataType(DataType dataType, int access) {
            scopes.add(scopeFor(dataType, access));
            return this;
        }

        public FitnessOptions build() {
            return new FitnessOptions(scopes);
        }
    }
}
