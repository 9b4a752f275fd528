/*
 * What started a profile change, stored lowercase, for example "app_link".
 */
package co.ixnovik.ixnovik.data.diagnostic

enum class SetProfileTrigger { USER, APP_LINK, BRANCH_LINK }
