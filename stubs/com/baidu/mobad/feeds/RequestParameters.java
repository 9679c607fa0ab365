package com.baidu.mobad.feeds;

/**
 * Stand-in for the Baidu ad SDK, used to run the library here: request options for a feed load. The
 * options have no effect here.
 */
public final class RequestParameters {
    private RequestParameters() {
    }

    public static final class Builder {
        public Builder downloadAppConfirmPolicy(int policy) {
            return this;
        }

        public Builder addExtra(String key, String value) {
            return this;
        }

        public RequestParameters build() {
            return new RequestParameters();
        }
    }
}
