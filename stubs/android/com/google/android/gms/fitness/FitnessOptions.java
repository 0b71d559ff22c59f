// A stand-in for an unserved library (Google Fit, play-services-fitness), with only what the app
// calls: the data types and access it asks for, as the OAuth scopes that Google sign-in
// (play-services-auth, served) requests and checks through GoogleSignInOptionsExtension.
package com.google.android.gms.fitness;

import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignInOptionsExtension;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.fitness.data.DataType;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class FitnessOptions implements GoogleSignInOptionsExtension {
    public static final int ACCESS_READ = 0;

    private final ArrayList<String> scopes;

    private FitnessOptions(Set<String> scopes) {
        this.scopes = new ArrayList<>(scopes);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public int getExtensionType() {
        return FITNESS;
    }

    @Override
    public List<Scope> getImpliedScopes() {
        List<Scope> list = new ArrayList<>();
        for (String uri : scopes) list.add(new Scope(uri));
        return list;
    }

    @Override
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("scopes", scopes);
        return bundle;
    }

    public static final class Builder {
        private final Set<String> scopes = new LinkedHashSet<>();

        /** The app asks only for ACCESS_READ. */
        public Builder addDataType(DataType dataType, int access) {
            // access is ignored and the read scope is always added, unlike Google Fit, where
            // ACCESS_WRITE asks for write.
            scopes.add(dataType.readScope);
            return this;
        }

        public FitnessOptions build() {
            return new FitnessOptions(scopes);
        }
    }
}
