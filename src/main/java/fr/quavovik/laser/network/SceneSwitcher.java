package fr.quavovik.laser.network;

import fr.quavovik.laser.Settings;

// Static entry points for the RequestThread requests.
// Each request method sets Settings.pendingRequest and makes sure the account flow has been started before issuing its request.
public class SceneSwitcher {

    public static boolean started;
    public static boolean busy;

    /**
     * With stored credentials this calls connectFacebookRequest directly and skips
     * ensureAccount, so busy stays unset. pendingRequest is left as it was.
     */
    public static void connectFacebook() {
        if(Settings.hasCredentials) {
            (new RequestThread()).connectFacebookRequest();
        } else {
            ensureAccount(false);
        }
    }

    public static void fetchLevels(String direction, String date, int offset) {
        // pendingRequest is set before the ensureAccount call. With needsReconnect false, that call never
        // overwrites it.
        Settings.pendingRequest = 11;
        ensureAccount(false);

        // Only the first call stores direction, date and offset and fetches levels. Later calls
        // only set pendingRequest and call ensureAccount. An offset of 3 is stored as "3".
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
                // -1 replaces pendingRequest only on a reconnect. The request methods pass false, so
                // their own value stays.
                if(needsReconnect) {
                    Settings.pendingRequest = -1;
                }
                req.registerAccountRequest();
            } else if(!Settings.confirmed) {
                RequestThread req = new RequestThread();
                if(needsReconnect) {
                    Settings.pendingRequest = -1;
                }

                req.confirmAccountRequest();
            } else if(needsReconnect) {
                RequestThread req = new RequestThread();
                req.connectRequest();
            }
        }
    }

    public static void saveLevel() {
        Settings.pendingRequest = 7;
        ensureAccount(false);
        RequestThread req = new RequestThread();
        req.saveLevelRequest();
    }

    public static void saveNamedProgress() {
        Settings.pendingRequest = 9;
        ensureAccount(false);
        RequestThread req = new RequestThread();
        req.saveNamedProgressRequest();
    }

    public static void saveProgress() {
        Settings.pendingRequest = 8;
        ensureAccount(false);
        RequestThread req = new RequestThread();
        req.saveProgressRequest();
    }

    public static void sendLevelTried() {
        Settings.pendingRequest = 4;
        ensureAccount(false);
        RequestThread req = new RequestThread();
        req.sendLevelTriedRequest();
    }

    public static void saveRate() {
        Settings.pendingRequest = 10;
        ensureAccount(false);
        RequestThread req = new RequestThread();
        req.saveRateRequest();
    }

    public static void updateFriends() {
        Settings.pendingRequest = 14;
        ensureAccount(false);
        RequestThread req = new RequestThread();
        req.updateFriendsRequest();
    }

    public static void fetchFriendsCamp() {
        Settings.pendingRequest = 13;
        ensureAccount(false);
        RequestThread req = new RequestThread();
        req.fetchFriendsCampRequest();
    }

    public static void updatePseudo() {
        Settings.pendingRequest = 15;
        ensureAccount(false);
        RequestThread req = new RequestThread();
        req.updatePseudoRequest();
    }

    public static void sendPurchase() {
        Settings.pendingRequest = 16;
        ensureAccount(false);
        RequestThread thread = new RequestThread();
        thread.sendPurchaseRequest();
    }
}
