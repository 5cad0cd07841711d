package com.google.firebase.perf.metrics;

/**
 * Stand-in for a Firebase Performance trace (see FirebasePerformance): nothing is measured or
 * reported.
 */
public class Trace {

    public Trace(String name) {
    }

    public void start() {
    }

    public void stop() {
    }
}
