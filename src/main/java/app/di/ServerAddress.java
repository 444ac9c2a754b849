package app.di;

/**
 * The system property inventory.server (e.g. "http://127.0.0.1:8080") replaces the scheme and
 * host(:port) of an address written in the code; without it the address stays as written.
 */
public final class ServerAddress {
    private ServerAddress() {}

    public static String apply(String url) {
        String server = System.getProperty("inventory.server");
        if (server == null) {
            return url;
        }
        int hostStart = url.indexOf("://") + 3;
        int pathStart = url.indexOf('/', hostStart);
        return pathStart < 0 ? server : server + url.substring(pathStart);
    }
}
