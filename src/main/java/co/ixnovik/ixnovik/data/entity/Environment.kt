/*
 * Four environment constants; ordinals follow the declared order.
 */
package co.ixnovik.ixnovik.data.entity

enum class Environment {
    STAGING, PRODUCTION, TEST, DEVELOPMENT
}
