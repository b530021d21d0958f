// Stand-in for Google Play services (not served here): a client that only records the APIs and the
// activity it was built with. It never connects to anything.
package com.google.android.gms.common.api;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {
    public final List<Api<?>> apis;
    public final FragmentActivity autoManageActivity;

    GoogleApiClient(Builder builder) {
        this.apis = builder.apis;
        this.autoManageActivity = builder.activity;
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static final class Builder {
        private final List<Api<?>> apis = new ArrayList<Api<?>>();
        private FragmentActivity activity;

        public Builder(Context context) {
        }

        public Builder addApi(Api<?> api) {
            apis.add(api);
            return this;
        }

        public Builder enableAutoManage(FragmentActivity activity, OnConnectionFailedListener listener) {
            this.activity = activity;
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(this);
        }
    }
}
