/*
 * Support entity for plain feedback, carrying only email and description.
 */
package app.scan.factory

class Feedback(email: String, description: String) : SupportEntity(email, description)
