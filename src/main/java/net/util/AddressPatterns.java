package net.util;

import java.util.regex.Pattern;

public final class AddressPatterns {
    /**
     * Matches what looks like an IPv4 or IPv6 literal rather than a host name.
     */
    public static final Pattern IP_ADDRESS_PATTERN =
            Pattern.compile("([0-9a-fA-F]*:[0-9a-fA-F:.]*)|([\\d.]+)");
}
