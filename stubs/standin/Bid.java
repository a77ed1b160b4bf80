// Shared by the ad SDK stand-ins in stubs/ (it stands in for no SDK of its own): the bid of an ad,
// computed from its slot id, and the win and loss notices that the ads hear, kept where a caller
// can read them.
package standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Bid {
    /** The notices heard, oldest first: the slot id, "win" or "loss", and the notice's values, spaced. */
    public static final List<String> NOTICES = Collections.synchronizedList(new ArrayList<>());

    private Bid() {
    }

    /** The eCPM (in cents) that an ad of [slot] bids: the number its last three digits make (8000250: 250), else 0. */
    public static int ecpm(String slot) {
        try {
            return (int) (Long.parseLong(slot) % 1000);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Keeps a notice that an ad of [slot] heard. */
    public static void heard(String slot, String notice, Object... values) {
        StringBuilder line = new StringBuilder(slot).append(' ').append(notice);
        for (Object value : values) line.append(' ').append(value);
        NOTICES.add(line.toString());
    }
}
