package com.google.firebase.crashlytics;

/**
 * Stand-in for Firebase Crashlytics under Robolectric (test sources only; the app compiles against
 * the real AAR). The real one needs an initialised FirebaseApp and firebase-sessions, which asks
 * for a newer coroutines than the app's, so it cannot start here. This one keeps what it is told:
 * the log lines, the exceptions, the user id and the custom keys.
 */
public class FirebaseCrashlytics {
  private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

  public final java.util.List<String> logs = new java.util.concurrent.CopyOnWriteArrayList<>();
  public final java.util.List<Throwable> exceptions = new java.util.concurrent.CopyOnWriteArrayList<>();
  public final java.util.Map<String, Object> keys = new java.util.concurrent.ConcurrentHashMap<>();
  public volatile String userId;

  public static FirebaseCrashlytics getInstance() {
    return INSTANCE;
  }

  public void log(String message) {
    logs.add(message);
  }

  public void recordException(Throwable throwable) {
    exceptions.add(throwable);
  }

  public void setUserId(String id) {
    userId = id;
  }

  public void setCustomKey(String key, String value) {
    keys.put(key, value);
  }

  public void setCustomKey(String key, int value) {
    keys.put(key, value);
  }
}
