// Stand-in for the keeplive library's configuration (the library is not served): which service to run,
// how often, and whether the schedule outlives a reboot.
package com.keeplive;

import android.app.job.JobService;

public class KeepLiveConfig {

    final Class<? extends JobService> service;
    final boolean persistent;
    final long interval;

    private KeepLiveConfig(Builder builder) {
        service = builder.service;
        persistent = builder.persistent;
        interval = builder.interval;
    }

    public static class Builder {
        private Class<? extends JobService> service;
        private boolean persistent;
        private long interval;

        public Builder setService(Class<? extends JobService> service) {
            this.service = service;
            return this;
        }

        public Builder setPersistent(boolean persistent) {
            this.persistent = persistent;
            return this;
        }

        public Builder setInterval(long interval) {
            this.interval = interval;
            return this;
        }

        public KeepLiveConfig build() {
            return new KeepLiveConfig(this);
        }
    }
}
