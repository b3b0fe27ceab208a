package referrer

import android.os.Bundle

/** Answer of the install-referrer service: [bundle] holds "install_referrer" (the referrer query) and its timestamps. */
class ReferrerDetails(val bundle: Bundle)
