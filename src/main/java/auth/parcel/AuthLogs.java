/*
 * Creates Logger instances under the fixed "Auth" name plus the given tags.
 */
package auth.parcel;

import logging.Logger;

public abstract class AuthLogs {

    public static Logger create(String... tags) {
        return new Logger("Auth", tags);
    }
}
