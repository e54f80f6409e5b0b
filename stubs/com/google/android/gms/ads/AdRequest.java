/*
 * Stand-in for the Google Mobile Ads AdRequest and its Builder (obfuscated names, plus build() that the
 * game calls): the targeting an ad request carries. Nothing sends it anywhere.
 */
package com.google.android.gms.ads;

import android.location.Location;
import android.os.Bundle;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class AdRequest {

    public final Date birthday;
    public final int gender;
    public final Set<String> keywords;
    public final Location location;
    public final Boolean testing;
    public final Boolean childDirected;
    public final Map<Class<?>, Bundle> networkExtras;

    private AdRequest(Builder builder) {
        birthday = builder.birthday;
        gender = builder.gender;
        keywords = Collections.unmodifiableSet(new LinkedHashSet<String>(builder.keywords));
        location = builder.location;
        testing = builder.testing;
        childDirected = builder.childDirected;
        networkExtras = Collections.unmodifiableMap(new HashMap<Class<?>, Bundle>(builder.networkExtras));
    }

    public static final class Builder {
        private Date birthday;
        private int gender;
        private final Set<String> keywords = new LinkedHashSet<String>();
        private Location location;
        private Boolean testing;
        private Boolean childDirected;
        private final Map<Class<?>, Bundle> networkExtras = new HashMap<Class<?>, Bundle>();

        /**
         * Setters here return nothing, where the SDK's Builder setters return the builder for
         * chaining.
         */
        public void a(Date birthday) {
            this.birthday = birthday;
        }

        public void a(int gender) {
            this.gender = gender;
        }

        /** Adds a keyword. */
        public void a(String keyword) {
            keywords.add(keyword);
        }

        public void a(Location location) {
            this.location = location;
        }

        public void b(boolean testing) {
            this.testing = testing;
        }

        public void a(boolean childDirected) {
            this.childDirected = childDirected;
        }

        /** The extras bundle for one mediation adapter class. */
        public void a(Class<?> adapterClass, Bundle extras) {
            networkExtras.put(adapterClass, extras);
        }

        public AdRequest a() {
            return new AdRequest(this);
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
