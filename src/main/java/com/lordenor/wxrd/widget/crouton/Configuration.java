/*
 * Carries a crouton's display duration, fixed once built; the Builder is the only way to create
 * one, and Crouton reads the field directly.
 */
package com.lordenor.wxrd.widget.crouton;

/**
 * How long a crouton stays on screen, in milliseconds.
 */
public class Configuration {

    final int durationInMilliseconds;

    private Configuration(Builder builder) {
        durationInMilliseconds = builder.duration;
    }

    public static class Builder {
        /**
         * Three seconds unless setDuration is called.
         */
        private int duration = 3000;

        public Builder setDuration(int duration) {
            this.duration = duration;
            return this;
        }

        public Configuration build() {
            return new Configuration(this);
        }
    }
}
