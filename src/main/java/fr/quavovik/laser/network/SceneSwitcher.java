package fr.quavovik.laser.network;

import fr.quavovik.laser.Settings;

// Static entry points for the RequestThread requests.
// Each request method sets Settings.hintCount and makes sure the login flow has been started before issuing its request.
public class SceneSwitcher {

    public static boolean started;
    public static boolean busy;

    /**
     * With stored credentials this calls connectFacebookRequest directly and skips
     * ensureAccount, so busy stays unset. hintCount is left as it was.
     */
    public static void connectFacebook() {
        if(Settings.hasCredentials) {
            (new RequestThread()).connectFacebookRequest();
        } else {
            ensureAccount(false);
        }
    }

    public static void fetchLevels(String direction, String date, int offset) {
        // hintCount is set before the login call. With needsReconnect false, that call never
        // overwrites it.
        Settings.hintCount = 11;
        ensureAccount(false);

        // Only the first call stores direction, date and offset and fetches levels. Later calls
        // only set hintCount and try the login. An offset of 3 is stored as "3".
        if(!started) {
            started = true;
            Settings.listDirection = direction;
            Settings.listDate = date;
            Settings.listIndex = String.valueOf(offset);
            RequestThread req = new RequestThread();
            req.fetchLevelsRequest();
        }
    }

    // Runs only once: registers, confirms or reconnects depending on the stored state.
    public static void ensureAccount(boolean needsReconnect) {

        if(!busy) {
            // busy is set even when no branch sends a request, for example when already registered
            // with needsReconnect false. After that, a later reconnect call does nothing.
            busy = true;
            if(!Settings.hasCredentials) {
                RequestThread req = new RequestThread();
                // -1 replaces hintCount only on a reconnect. The request methods pass false, so
                // their own value stays.
                if(needsReconnect) {
                    Settings.hintCount = -1;
                }
                req.registerAccountRequest();
            } else if(!Settings.confirmed) {
                RequestThread req = new RequestThread();
                if(needsReconnect) {
                    Settings.hintCount = -1;
                }

                req.confirmAccountRequest();
            } else if(needsReconnect) {
                RequestThread req = new RequestThread();
                req.connectRequest();
            }
        }
    }

    public static void saveLevel() {
        Settings.hintCount = 7;
        ensureAccount(false);
        RequestThread req = new RequestThread();
        req.saveLevelRequest();
    }

    public static void saveNamedProgress() {
        Settings.hintCount = 9;
        ensureAccount(false);
        RequestThread req = new RequestThread();
        req.saveNamedProgressRequest();
    }

    public static void saveProgress() {
        Settings.hintCount = 8;
        ensureAccount(false);
        RequestThread req = new RequestThread();
        req.saveProgressRequest();
    }

    public static void sendLevelTried() {
        Settings.hintCount = 4;
        ensureAccount(false);
        RequestThread req = new RequestThread();
        req.sendLevelTriedRequest();
    }

    public static void saveRate() {
        Settings.hintCount = 10;
        ensureAccount(false);
        RequestThread req = new RequestThread();
        req.saveRateRequest();
    }

    public static void updateFriends() {
        Settings.hintCount = 14;
        ensureAccount(false);
        RequestThread req = new RequestThread();
        req.updateFriendsRequest();
    }

    public static void fetchFriendsCamp() {
        Settings.hintCount = 13;
        ensureAccount(false);
        RequestThread req = new RequestThread();
        req.fetchFriendsCampRequest();
    }

    public static void updatePseudo() {
        Settings.hintCount = 15;
        ensureAccount(false);
        RequestThread req = new RequestThread();
        req.updatePseudoRequest();
    }

    public static void sendPurchase() {
        Settings.hintCount = 16;
        ensureAccount(false);
        RequestThread thread = new RequestThread();
        thread.sendPurchaseRequest();
    }
}
