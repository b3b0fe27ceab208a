package app.signup

/** Email address, the same pattern the sign-in and the other sign-up validator use. */
const val EMAIL_PATTERN =
    "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$"

/** Password: printable ASCII holding at least one letter and one digit. */
const val PWD_PATTERN = "^(?=.*[A-Za-z])(?=.*[0-9])[\\x21-\\x7E]+$"
