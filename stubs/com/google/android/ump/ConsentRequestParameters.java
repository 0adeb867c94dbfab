/* Stand-in for the User Messaging Platform SDK, which is not served here: only the members this app calls. */
package com.google.android.ump;

public class ConsentRequestParameters {

    public static class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
