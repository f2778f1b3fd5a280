package app.club.match;

/**
 * The signed-in account's referral side: its profile's referCode is the code of the user who
 * referred it (HomeData's Referred_By), empty when nobody did.
 */
public final class ReferPanel {
    public final Profile profile;
    public final Holder holder;

    public ReferPanel(Profile profile) {
        this.profile = profile;
        this.holder = new Holder(this);
    }

    public static final class Profile {
        public final String referCode;

        public Profile(String referCode) {
            this.referCode = referCode;
        }
    }

    public static final class Holder {
        public final ReferPanel parent;

        public Holder(ReferPanel parent) {
            this.parent = parent;
        }

        /** What sends a commission: the holder whose panel names the referrer. */
        public interface CommissionCallback {
            Holder getHolder();
        }
    }
}
