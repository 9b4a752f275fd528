/*
 * Username and password pair produced by login resolution, with value equality over both fields.
 */
package app.branch

class LoginParams(val username: String, val password: String): LoginResult() {
    /**
     * Fixed at construction; true when either field is empty.
     */
    val missing = username.isEmpty() || password.isEmpty()
    val complete = !missing

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoginParams) return false

        if (username != other.username) return false
        if (password != other.password) return false

        return true
    }

    /**
     * Same 31-multiplier combination as equals uses, so equal objects hash alike.
     */
    override fun hashCode(): Int {
        var result = username.hashCode()
        result = 31 * result + password.hashCode()
        return result
    }

    override fun toString(): String {
        return "LoginParams(username=$username, password=$password)"
    }
}
