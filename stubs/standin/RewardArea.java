package standin;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the stand-in server: each user's prizes (won in the lottery and group jobs, or seeded) and addresses.
 */
public class RewardArea implements StandInServer.Area {

    public static class Prize {
        public final String prizeId;
        public final String phone;
        public final String podiumId;
        public final String title;
        public final String grade;
        public final String sponsor;
        /** The state the prize is in; the reward pages filter on it. */
        public String state = "0";

        Prize(String prizeId, String phone, String podiumId, String title, String grade, String sponsor) {
            this.prizeId = prizeId;
            this.phone = phone;
            this.podiumId = podiumId;
            this.title = title;
            this.grade = grade;
            this.sponsor = sponsor;
        }
    }

    public final List<Prize> prizes = new ArrayList<Prize>();

    /** Gives the user a prize, as a win in a lottery or group activity does. */
    public synchronized Prize addPrize(Users.User user, String podiumId, String title, String grade, String sponsor) {
        Prize prize = new Prize(String.valueOf(5001 + prizes.size()), user.phone, podiumId, title, grade, sponsor);
        prizes.add(prize);
        return prize;
    }

    @Override
    public void register(StandInServer server) {
    }
}
