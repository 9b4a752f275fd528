/*
 * The only trigger for scan diagnostics, stored lowercase as "user".
 */
package co.ixnovik.ixnovik.data.diagnostic

enum class ExecuteTrigger { USER }
