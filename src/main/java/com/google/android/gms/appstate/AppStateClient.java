/*
 * Public client that forwards each connection and state operation to one dl instance, built once
 * from the Builder's context, listeners, account name and scopes. Callers build it, connect, then
 * issue loads, updates and deletes whose results arrive through the listener or callbacks they
 * pass in. The int constants give names to status codes, with STATUS_OK as 0 and
 * STATUS_INTERNAL_ERROR as 1.
 */
package com.google.android.gms.appstate;

import android.content.Context;

import com.google.android.gms.appstate.f;
import com.google.android.gms.common.c_2;
import com.google.android.gms.internal.dl;
import com.google.android.gms.internal.ez;

public final class AppStateClient implements c_2 {
    public static final int STATUS_CODE_2 = 2;
    public static final int STATUS_CODE_2000 = 2000;
    public static final int STATUS_CODE_2001 = 2001;
    public static final int STATUS_CODE_2002 = 2002;
    public static final int STATUS_CODE_2003 = 2003;
    public static final int STATUS_CODE_3 = 3;
    public static final int STATUS_CODE_4 = 4;
    public static final int STATUS_CODE_5 = 5;
    public static final int STATUS_CODE_6 = 6;
    public static final int STATUS_CODE_7 = 7;
    public static final int STATUS_INTERNAL_ERROR = 1;
    public static final int STATUS_OK = 0;
    private final dl client;

    public static final class Builder {
        /**
         * Shared static scope array, assigned without copying whenever setScopes is not called.
         */
        private static final String[] DEFAULT_SCOPES;
        private String accountName;
        private Context mContext;
        private c_2.b_2 connectionFailedListener;
        private String[] scopes;
        private c_2.a_2 connectionCallbacks;

        static {
            DEFAULT_SCOPES = new String[]{"https://www.googleapis.com/auth/appstate"};
        }

        public Builder(Context context, c_2.a_2 connectionCallbacks, c_2.b_2 listener) {
            this.scopes = DEFAULT_SCOPES;
            // This placeholder account name stays in effect unless setAccountName replaces it with
            // the value returned by ez.dN.
            this.accountName = "<<default account>>";
            this.mContext = context;
            this.connectionCallbacks = connectionCallbacks;
            this.connectionFailedListener = listener;
        }

        public AppStateClient build() {
            return new AppStateClient(this.mContext, this.connectionCallbacks, this.connectionFailedListener,
                    this.accountName, this.scopes);
        }

        public Builder setAccountName(String accountName) {
            this.accountName = ez.dN(accountName);
            return this;
        }

        public Builder setScopes(String... scopes) {
            // The varargs array is stored as-is, so calling with no arguments replaces the
            // defaults with an empty array.
            this.scopes = scopes;
            return this;
        }
    }

    /**
     * Private, so Builder.build is the only way to get an instance; all state lives in the single
     * dl created here.
     */
    private AppStateClient(Context context, c_2.a_2 connectionCallbacks, c_2.b_2 connectionFailedListener,
            String accountName, String[] scopes) {
        this.client = new dl(context, connectionCallbacks, connectionFailedListener, accountName, scopes);
    }

    /**
     * The a, b and c overloads each take a c_2.a_2 or c_2.b_2 listener and forward it to dl's
     * method of the same name; the b overloads return dl's boolean unchanged.
     */
    @Override
    public void a(c_2.a_2 listener) {
        this.client.a(listener);
    }

    @Override
    public void a(c_2.b_2 listener) {
        this.client.a(listener);
    }

    /**
     * loadState runs its listener through ez.E first, so this is the path that hands dl a null
     * listener; the cast selects the OnStateLoadedListener overload of dl.a.
     */
    public void clearStateListener() {
        this.client.a((OnStateLoadedListener) null);
    }

    @Override
    public void connect() {
        this.client.connect();
    }

    /**
     * Unlike loadState, the listener here gets no ez.E check before reaching dl.
     */
    public void deleteState(OnStateDeletedListener listener, int stateKey) {
        this.client.a(listener, stateKey);
    }

    @Override
    public void disconnect() {
        this.client.disconnect();
    }

    /**
     * Both limits are read from dl on each call rather than cached here.
     */
    public int getMaxNumKeys() {
        return this.client.Km();
    }

    public int getMaxStateSize() {
        return this.client.Kn();
    }

    @Override
    public boolean isConnected() {
        return this.client.isConnected();
    }

    @Override
    public boolean b(c_2.a_2 listener) {
        return this.client.b(listener);
    }

    @Override
    public boolean b(c_2.b_2 listener) {
        return this.client.b(listener);
    }

    @Override
    public boolean isConnecting() {
        return this.client.isConnecting();
    }

    public void loadState(OnStateLoadedListener listener) {
        ez.E(listener, "Must provide a valid listener");
        this.client.a(listener);
    }

    public void loadStateForKey(AppStateCallbacks callbacks, int stateKey) {
        this.client.a(callbacks, stateKey);
    }

    /**
     * Disconnect must run before connect on the same dl; the client object and its listeners are
     * kept.
     */
    public void reconnect() {
        this.client.disconnect();
        this.client.connect();
    }

    @Override
    public void c(c_2.a_2 listener) {
        this.client.c(listener);
    }

    @Override
    public void c(c_2.b_2 listener) {
        this.client.c(listener);
    }

    public void setResultCallback(f onAckListener) {
        this.client.a(onAckListener);
    }

    /**
     * Shares dl.b with the three-argument updateState but passes null callbacks, skipping the ez.E
     * check that updateState applies.
     */
    public void updateDefaultState(int stateKey, byte[] data) {
        this.client.b(null, stateKey, data);
    }

    public void updateState(AppStateCallbacks callbacks, int stateKey, byte[] statePayload) {
        ez.E(callbacks, "Must provide a valid listener");
        this.client.b(callbacks, stateKey, statePayload);
    }

    /**
     * The conflict-version overload goes to dl.a instead of dl.b, and its callbacks are not
     * checked with ez.E.
     */
    public void updateState(AppStateCallbacks callbacks, int stateKey, String conflictVersion, byte[] statePayload) {
        this.client.a(callbacks, stateKey, conflictVersion, statePayload);
    }
}
