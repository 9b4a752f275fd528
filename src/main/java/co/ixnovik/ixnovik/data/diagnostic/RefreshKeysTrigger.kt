/*
 * What started a key refresh, stored lowercase, for example "login".
 */
package co.ixnovik.ixnovik.data.diagnostic

enum class RefreshKeysTrigger { SECURITY_TIME, LOGIN, SCHEDULER, USER }
