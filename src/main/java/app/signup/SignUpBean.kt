package app.signup

/** The checked sign-up form. */
data class SignUpBean(
    val email: String,
    val pwd: String,
    val cPwd: String,
    val lastName: String,
    val firstName: String,
    val step: Int,
)
