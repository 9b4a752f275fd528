/*
 * Support entity for a problem report, adding the Reason later sent to crash reporting.
 */
package app.scan.factory

import co.ixnovik.ixnovik.common.request.Reason

class Issue(email: String, description: String, val reason: Reason) : SupportEntity(email, description)
