/*
 * Assigns an IntentRouter to RouteActivity's navigator field, with no null check.
 */
package co.ixnovik.ixnovik.navigation;

public final class RouteActivityMembersInjector {

  public static void injectNavigator(RouteActivity instance, IntentRouter navigator) {
    instance.navigator = navigator;
  }

}
