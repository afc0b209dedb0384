package ixsavo.oknet.okhttp;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds the main host and the hosts registered under a name, for requests to pick by name.
 */
public final class OkDomain {
    private static final ConcurrentHashMap<String, String> DOMAINS = new ConcurrentHashMap<>();
    private static volatile String mainDomain;

    private OkDomain() {
    }

    public static void setMainDomain(String url) {
        mainDomain = url;
    }

    public static void setDomain(String name, String url) {
        DOMAINS.put(name, url);
    }
}
